/*
 * Multi-purpose carrier of two untyped fields whose meaning depends on the constructor. The
 * SessionStore/Bundle form answers get() by deciding whether a status update bundle may be applied
 * to its session. The Map form pairs a fixed method name with a map and hands both to a result in
 * onSuccess. The IBinder form wraps a remote binder as a messenger client.
 */
package gcm.messaging;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.core.ResultSupplier;
import app.core.SessionEntry;
import app.core.SessionStore;
import app.core.StatusTransitions;

import util.ParamUtils;

import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzfya;

import java.util.HashMap;
import java.util.Map;

public final class IpcRequest implements zzfya, ResultSupplier {

    public final Object target;
    public final Object data;

    public IpcRequest(SessionStore sessionStore, Bundle bundle) {
        this.target = sessionStore;
        this.data = bundle;
    }

    @Override
    public final Object get() {
        SessionStore sessionStore = (SessionStore) this.target;
        Bundle bundle = (Bundle) this.data;
        sessionStore.getClass();
        // A missing session_id reads as 0, and both 0 and an unknown id are accepted with TRUE.
        int sessionId = bundle.getInt("session_id");
        if (sessionId == 0) {
            return Boolean.TRUE;
        }
        HashMap<Integer, SessionEntry> sessions = sessionStore.sessions;
        if (!sessions.containsKey(sessionId)) {
            return Boolean.TRUE;
        }
        SessionEntry sessionEntry = sessions.get(sessionId);
        // A session in status 6 (canceled) accepts no further updates.
        if (sessionEntry.state.status == 6) {
            return Boolean.FALSE;
        }
        // Reads the new status under "status" combined with the bundle's key suffix, and accepts
        // it unless StatusTransitions says this change from the current status should be ignored.
        return !StatusTransitions.shouldIgnore(sessionEntry.state.status,
                bundle.getInt(ParamUtils.buildKey("status", SessionStore.keySuffix(bundle))));
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a zzcfi; it receives the method-name string and map stored by the Map
        // constructor.
        zzcfi receiver = (zzcfi) result;
        receiver.j0((String) this.target, (Map) this.data);
    }

    @Override
    public final void onFailure(Throwable error) {
    }

    public IpcRequest(Map map) {
        target = "sendMessageToNativeJs";
        data = map;
    }

    public IpcRequest(IBinder binder) throws RemoteException {
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        // Exactly one of target and data is set, by the binder's interface descriptor: target
        // holds a Messenger, data a zzd. Any other descriptor is logged and fails with
        // RemoteException.
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.target = new Messenger(binder);
            this.data = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.data = new zzd(binder);
            this.target = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor);
            throw new RemoteException();
        }
    }
}
