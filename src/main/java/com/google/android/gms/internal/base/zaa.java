/*
 * Client-side proxy around a remote IBinder that keeps the binder and its interface descriptor,
 * hands the binder back from asBinder, and sends caller-filled parcels as blocking transactions.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public zaa(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Sends the request parcel and recycles both parcels afterwards.
    public final void transactAndReadException(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call wait for the reply, and readException rethrows any exception
            // the remote side wrote into it.
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            // Recycling happens even when transact or readException throws, so callers must not
            // touch the request parcel after this call.
            parcel.recycle();
            reply.recycle();
        }
    }
}
