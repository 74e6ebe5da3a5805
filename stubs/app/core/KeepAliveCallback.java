// Stand-in for Play Core asset delivery internals (not served): the callback of the keep-alive call.
package app.core;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Succeeds with whether the service will keep the session alive ("keep_alive"). */
public final class KeepAliveCallback extends ServiceCallback<Boolean> {
    public KeepAliveCallback(AssetPackServiceImpl service, TaskCompletionSource completion) {
        super(service, completion);
    }

    @Override
    protected Boolean read(Bundle bundle) {
        return bundle.getBoolean("keep_alive");
    }
}
