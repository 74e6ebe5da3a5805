// Stand-in for play-services-base's com.google.android.gms.common.api.GoogleApiClient (play-services-base
// is not served here; ConnectionResult comes from the served play-services-basement). Only the nested
// connection-failure listener the app implements (app.tasks.ConnectionFailureListener) is declared.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }
}
