package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.core.ChunkFileDescriptorCallback;
import app.core.AssetPackServiceImpl;

public final class ChunkFileDescriptorTask extends RemoteTask {

    public final AssetPackServiceImpl service;
    public final int sessionId;
    public final String moduleName;
    public final int chunkNumber;
    public final String sliceId;
    public final TaskCompletionSource completion;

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
        int sessionId = this.sessionId;
        int chunkNumber = this.chunkNumber;
        String sliceId = this.sliceId;
        String moduleName = this.moduleName;
        AssetPackServiceImpl service = this.service;
        TaskCompletionSource completion = this.completion;
        try {
            AssetModuleService binder = service.serviceConnection.binder;
            String packageName = service.packageName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);
            binder.getChunkFileDescriptor(packageName, bundle, AssetPackServiceImpl.options(), new ChunkFileDescriptorCallback(service, completion));
        } catch (RemoteException e) {
            // The arguments follow the placeholders: module, slice, chunk, session.
            AssetPackServiceImpl.LOGGER.log(6, "getChunkFileDescriptor(%s, %s, %d, session=%d)", new Object[]{moduleName, sliceId, Integer.valueOf(chunkNumber), Integer.valueOf(sessionId)});
            completion.trySetException(new RuntimeException(e));
        }
    }
}
