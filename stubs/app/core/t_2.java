// Stand-in for Play Core asset delivery internals (not served): the remote asset-pack service client.
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import logging.Logger2;

/**
 * The client of the Play asset-module service for one app package. c and d hold the binder of the
 * two service connections (requests and keep-alive); until a binder is set, every call on it fails
 * with RemoteException.
 */
public final class t_2 implements o2_2 {
    public static final Logger2 f = new Logger2("AssetPackServiceImpl");

    /** A binder that is not connected: every call fails. */
    public static final e7.h0_2 UNBOUND = new e7.h0_2() {
        @Override
        public void G0(String packageName, Bundle params, Bundle options, p_2 callback) throws RemoteException {
            throw new RemoteException("Asset module service is not bound");
        }

        @Override
        public void R3(String packageName, Bundle params, Bundle options, o_2<?> callback) throws RemoteException {
            throw new RemoteException("Asset module service is not bound");
        }

        @Override
        public void Y1(String packageName, Bundle options, r_2 callback) throws RemoteException {
            throw new RemoteException("Asset module service is not bound");
        }
    };

    public final String a;
    public final Binding c = new Binding();
    public final Binding d = new Binding();

    public t_2(String packageName) {
        this.a = packageName;
    }

    /** The options bundle sent with every call; this client adds no options. */
    public static Bundle i() {
        return new Bundle();
    }

    /** One service connection; k is its binder. */
    public static final class Binding {
        public volatile e7.h0_2 k = UNBOUND;
    }
}
