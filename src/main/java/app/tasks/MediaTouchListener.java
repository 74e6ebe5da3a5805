package app.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.w9;

public final class MediaTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The result of w9.h.a decides whether the touch is consumed.
        return w9.h.a(v, e);
    }
}
