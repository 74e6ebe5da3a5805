package gcm.messaging;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzq;

/**
 * Request of type 2 that expects only a receipt: a response with "ack" true completes it with
 * null, and any other response fails it.
 */
public final class OneWayRequest extends BaseRequest<Void> {
    public OneWayRequest(int requestId, Bundle bundle) {
        super(requestId, 2, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            setResult(null);
        } else {
            setError(new zzq("Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
