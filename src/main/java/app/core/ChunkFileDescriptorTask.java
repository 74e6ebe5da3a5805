package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.core.p_2;
import app.core.t_2;

public final class ChunkFileDescriptorTask extends e7.d_2 {

    public final t_2 service;
    public final int sessionId;
    public final String moduleName;
    public final int chunkNumber;
    public final String sliceId;
    public final TaskCompletionSource completion;

    public ChunkFileDescriptorTask(t_2 service, TaskCompletionSource task, int sessionId, String moduleName, String sliceId, int chunkNumber, TaskCompletionSource completion) {
        super(task);
        this.service = service;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.chunkNumber = chunkNumber;
        this.sliceId = sliceId;
        this.completion = completion;
    }

    @Override
    public final void a() {
        int sessionId = this.sessionId;
        int chunkNumber = this.chunkNumber;
        String sliceId = this.sliceId;
        String moduleName = this.moduleName;
        t_2 service = this.service;
        TaskCompletionSource completion = this.completion;
        try {
            e7.h0_2 binder = service.c.k;
            String packageName = service.a;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);
            binder.G0(packageName, bundle, t_2.i(), new p_2(service, completion));
        } catch (RemoteException e) {
            // The arguments follow the placeholders: module, slice, chunk, session.
            t_2.f.f(6, "getChunkFileDescriptor(%s, %s, %d, session=%d)", new Object[]{moduleName, sliceId, Integer.valueOf(chunkNumber), Integer.valueOf(sessionId)});
            completion.trySetException(new RuntimeException(e));
        }
    }
}
