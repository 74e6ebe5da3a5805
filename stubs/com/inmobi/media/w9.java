// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: the WebView helper w9.h, whose entries answer the
// geolocation prompt (a grants, b denies, as GeoPermissionAllowListener / GeoPermissionDenyListener say)
// and handle touches on the media view (MediaTouchListener).
package com.inmobi.media;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;

public final class w9 {
    private w9() {
    }

    public static final class h {
        private h() {
        }

        // Grants the origin's geolocation request (not remembered) and closes the prompt.
        public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
            callback.invoke(origin, true, false);
            dialog.dismiss();
        }

        // Denies the origin's geolocation request (not remembered) and closes the prompt.
        public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
            callback.invoke(origin, false, false);
            dialog.dismiss();
        }

        // Gives the touched view focus on down and up, and leaves the touch unconsumed.
        public static boolean a(View view, MotionEvent event) {
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
                view.requestFocus();
            }
            return false;
        }
    }
}
