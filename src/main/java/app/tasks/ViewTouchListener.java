package app.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.o6;

public final class ViewTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The result of o6.a decides whether the touch is consumed.
        return o6.a(v, e);
    }
}
