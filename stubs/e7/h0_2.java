// Stand-in for Play Core asset delivery internals (not served): the asset-module service binder interface.
package e7;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.o_2;
import app.core.p_2;
import app.core.r_2;

/** The calls the asset-pack tasks make on the asset-module service. */
public interface h0_2 {
    /** Asks for the file descriptor of one chunk of a pack slice. */
    void G0(String packageName, Bundle params, Bundle options, p_2 callback) throws RemoteException;

    /** Reports that a download session failed on the app side. */
    void R3(String packageName, Bundle params, Bundle options, o_2<?> callback) throws RemoteException;

    /** Keeps the service's extraction session alive. */
    void Y1(String packageName, Bundle options, r_2 callback) throws RemoteException;
}
