/*
 * Requests a file descriptor for one chunk of a module slice from the bound asset module service.
 * execute packs the session id, module name, slice id and chunk number into a Bundle and passes it
 * to the binder with the package name and the shared options. The result reaches completion
 * through a ChunkFileDescriptorCallback, and a RemoteException is logged and turned into a failed
 * completion.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ChunkFileDescriptorTask extends RemoteTask {

    public final AssetPackServiceImpl service;
    public final int sessionId;
    public final String moduleName;
    public final int chunkNumber;
    public final String sliceId;
    public final TaskCompletionSource completion;

    /**
     * task goes to the RemoteTask superclass, while completion is the source this task settles;
     * callers pass them as separate arguments.
     */
    public ChunkFileDescriptorTask(AssetPackServiceImpl service, TaskCompletionSource task, int sessionId, String moduleName, String sliceId, int chunkNumber, TaskCompletionSource completion) {
        super(task);
        this.service = service;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.chunkNumber = chunkNumber;
        this.sliceId = sliceId;
        this.completion = completion;
    }

    @Override
    public final void execute() {
        try {
            // The binder and package name are read when execute runs, not when the task is built.
            AssetModuleService binder = service.serviceConnection.binder;
            String packageName = service.packageName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);
            binder.getChunkFileDescriptor(packageName, bundle, AssetPackServiceImpl.options(), new ChunkFileDescriptorCallback(service, completion));
        } catch (RemoteException e) {
            AssetPackServiceImpl.LOGGER.log(Log.ERROR, "getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
            // Wrapping in RuntimeException lets the failure reach whoever waits on completion's
            // Task; trySetException leaves an already settled completion unchanged.
            completion.trySetException(new RuntimeException(e));
        }
    }
}
