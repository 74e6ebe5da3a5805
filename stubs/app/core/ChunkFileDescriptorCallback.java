// Stand-in for Play Core asset delivery internals (not served): the callback of the chunk file-descriptor call.
package app.core;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Succeeds with the ParcelFileDescriptor the service sends under "chunk_file_descriptor". */
public final class ChunkFileDescriptorCallback extends ServiceCallback<ParcelFileDescriptor> {
    public ChunkFileDescriptorCallback(AssetPackServiceImpl service, TaskCompletionSource completion) {
        super(service, completion);
    }

    @Override
    protected ParcelFileDescriptor read(Bundle bundle) {
        return bundle.getParcelable("chunk_file_descriptor");
    }
}
