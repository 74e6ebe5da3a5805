/*
 * Google API client connection failures all go to b6.a; the listener keeps no state of its own and
 * does nothing else with the result.
 */
package app.tasks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.b6;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Every connection failure result is passed on unchanged.
        b6.a(connectionResult);
    }
}
