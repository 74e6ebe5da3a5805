package app.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.o6_2;

public final class ViewTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The result of o6_2.a decides whether the touch is consumed.
        return o6_2.a(v, e);
    }
}
