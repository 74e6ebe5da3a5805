/*
 * Service-side Binder that registers itself under a descriptor and routes incoming transactions.
 * onTransact checks the interface token for ordinary call codes, gives system codes to Binder
 * first, then passes what remains to dispatchTransaction.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    public zab(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the system handler first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the parcel's leading token differs
            // from this descriptor, so such calls never reach dispatchTransaction.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // A system code that Binder did not handle also lands here, without the token check.
        return dispatchTransaction(code, parcel, reply);
    }
}
