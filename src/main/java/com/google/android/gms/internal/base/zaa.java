package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that pairs a remote binder with the interface descriptor its request parcels
 * are built against.
 */
public class zaa implements IInterface {
    public final IBinder a;
    public final String b;

    public zaa(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    // Sends the request parcel and recycles both parcels afterwards.
    public final void A(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(i, parcel, reply, 0);
            // Rethrows any exception the remote side wrote into the reply; the finally still
            // recycles both parcels.
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }
}
