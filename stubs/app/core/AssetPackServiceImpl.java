// Stand-in for Play Core asset delivery internals (not served): the remote asset-pack service client.
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import logging.Logger;

/**
 * The client of the Play asset-module service for one app package. serviceConnection and
 * keepAliveConnection hold the binder of the two service connections (requests and keep-alive);
 * until a binder is set, every call on it fails with RemoteException.
 */
public final class AssetPackServiceImpl implements AssetPackService {
    public static final Logger LOGGER = new Logger("AssetPackServiceImpl");

    /** A binder that is not connected: every call fails. */
    public static final AssetModuleService UNBOUND = new AssetModuleService() {
        @Override
        public void getChunkFileDescriptor(String packageName, Bundle params, Bundle options, ChunkFileDescriptorCallback callback) throws RemoteException {
            throw new RemoteException("Asset module service is not bound");
        }

        @Override
        public void notifySessionFailed(String packageName, Bundle params, Bundle options, ServiceCallback<?> callback) throws RemoteException {
            throw new RemoteException("Asset module service is not bound");
        }

        @Override
        public void keepAlive(String packageName, Bundle options, KeepAliveCallback callback) throws RemoteException {
            throw new RemoteException("Asset module service is not bound");
        }
    };

    public final String packageName;
    public final Binding serviceConnection = new Binding();
    public final Binding keepAliveConnection = new Binding();

    public AssetPackServiceImpl(String packageName) {
        this.packageName = packageName;
    }

    /** The options bundle sent with every call; this client adds no options. */
    public static Bundle options() {
        return new Bundle();
    }

    /** One service connection and its binder. */
    public static final class Binding {
        public volatile AssetModuleService binder = UNBOUND;
    }
}
