package app.core;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class KeepAliveTask extends RemoteTask {

    public final AssetPackServiceImpl service;
    public final TaskCompletionSource completion;

    public KeepAliveTask(AssetPackServiceImpl service, TaskCompletionSource task, TaskCompletionSource completion) {
        super(task);
        this.service = service;
        this.completion = completion;
    }

    /**
     * Uses service.keepAliveConnection, not the serviceConnection used by the other tasks. A
     * failure is only logged, and completion is not called on that path.
     */
    @Override
    public final void execute() {
        try {
            service.keepAliveConnection.binder.keepAlive(service.packageName, AssetPackServiceImpl.options(), new KeepAliveCallback(service, completion));
        } catch (RemoteException e) {
            AssetPackServiceImpl.LOGGER.error(e, "keepAlive");
        }
    }
}
