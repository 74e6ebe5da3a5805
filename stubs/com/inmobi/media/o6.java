// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ViewTouchListener returns o6.a(view, event);
// the stand-in keeps the last action it saw on each view and consumes the touch.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public final class o6 {
    public static volatile int lastAction = -1;
    public static volatile View lastView;

    private o6() {
    }

    public static boolean a(View view, MotionEvent event) {
        lastView = view;
        lastAction = event.getActionMasked();
        return true;
    }
}
