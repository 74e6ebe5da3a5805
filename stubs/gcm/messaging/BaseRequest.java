// Stand-in for the Google Play services cloud-messaging request base (not served).
package gcm.messaging;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzq;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request to the messaging service: its id, its message code (what) and its data. The answer
 * bundle is given to handleResponse, which completes the request's task with setResult or setError.
 */
public abstract class BaseRequest<T> {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<T> taskCompletionSource = new TaskCompletionSource<>();

    public BaseRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    public abstract void handleResponse(Bundle bundle);

    public abstract boolean isOneWay();

    public final Task<T> getTask() {
        return taskCompletionSource.getTask();
    }

    public final void setResult(T result) {
        taskCompletionSource.setResult(result);
    }

    public final void setError(zzq error) {
        taskCompletionSource.setException(error);
    }
}
