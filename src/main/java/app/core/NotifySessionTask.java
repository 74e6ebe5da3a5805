package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotifySessionTask extends RemoteTask {

    public final AssetPackServiceImpl service;
    public final int sessionId;
    public final TaskCompletionSource completion;

    public NotifySessionTask(AssetPackServiceImpl service, TaskCompletionSource task, int sessionId, TaskCompletionSource completion) {
        super(task);
        this.service = service;
        this.sessionId = sessionId;
        this.completion = completion;
    }

    /**
     * Sends only the session id. The outcome arrives through the ServiceCallback; a RemoteException
     * is only logged here, and completion is not touched on that path.
     */
    @Override
    public final void execute() {
        try {
            AssetModuleService binder = service.serviceConnection.binder;
            String packageName = service.packageName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            binder.notifySessionFailed(packageName, bundle, AssetPackServiceImpl.options(), new ServiceCallback<>(service, completion));
        } catch (RemoteException e) {
            AssetPackServiceImpl.LOGGER.error(e, "notifySessionFailed");
        }
    }
}
