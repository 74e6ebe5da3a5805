// Stand-in for Play Core asset delivery internals (not served): the asset-module service binder interface.
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

/** The calls the asset-pack tasks make on the asset-module service. */
public interface AssetModuleService {
    /** Asks for the file descriptor of one chunk of a pack slice. */
    void getChunkFileDescriptor(String packageName, Bundle params, Bundle options, ChunkFileDescriptorCallback callback) throws RemoteException;

    /** Reports that a download session failed on the app side. */
    void notifySessionFailed(String packageName, Bundle params, Bundle options, ServiceCallback<?> callback) throws RemoteException;

    /** Keeps the service's extraction session alive. */
    void keepAlive(String packageName, Bundle options, KeepAliveCallback callback) throws RemoteException;
}
