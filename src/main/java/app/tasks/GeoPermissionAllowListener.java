/*
 * Dialog button listener that keeps a WebView geolocation permission callback and the requesting
 * origin. On click it passes both, with the dialog and the index of the clicked button, to w9.h.a.
 */
package app.tasks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.w9;

public final class GeoPermissionAllowListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Origin comes before callback here, matching the deny listener, so both buttons of one prompt
     * can be built from the same pair.
     */
    public GeoPermissionAllowListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Grants through w9.h.a; the deny listener calls b instead.
        w9.h.a(this.callback, this.origin, dialog, which);
    }
}
