/*
 * Dialog button listener that keeps a WebView geolocation permission callback and the requesting
 * origin. On click it passes both, with the dialog and the index of the clicked button, to w9.h.b.
 */
package app.tasks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.w9;

public final class GeoPermissionDenyListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Takes the same origin and callback pair as the allow listener, in the same order.
     */
    public GeoPermissionDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Denies through w9.h.b; the allow listener calls a instead.
        w9.h.b(this.callback, this.origin, dialog, which);
    }
}
