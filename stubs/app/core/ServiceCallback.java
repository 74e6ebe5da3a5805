// Stand-in for Play Core asset delivery internals (not served): the result callback of a remote asset-pack call.
package app.core;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the call's task from the service's answer: onResult succeeds with the value read from
 * the bundle, onError fails with an AssetPackException for the bundle's "error_code".
 */
public class ServiceCallback<T> {
    public final AssetPackServiceImpl service;
    public final TaskCompletionSource<T> completion;

    public ServiceCallback(AssetPackServiceImpl service, TaskCompletionSource<T> completion) {
        this.service = service;
        this.completion = completion;
    }

    public void onResult(Bundle bundle) {
        completion.trySetResult(read(bundle));
    }

    public void onError(Bundle bundle) {
        completion.trySetException(new AssetPackException(bundle.getInt("error_code", -100)));
    }

    /** The value a successful answer carries; none by default. */
    protected T read(Bundle bundle) {
        return null;
    }
}
