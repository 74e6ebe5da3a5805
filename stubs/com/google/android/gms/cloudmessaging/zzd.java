// Stand-in for a Google Play services cloud-messaging internal (not served): the IMessengerCompat proxy.
package com.google.android.gms.cloudmessaging;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends Messages over a binder that speaks com.google.android.gms.iid.IMessengerCompat. */
public final class zzd implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.iid.IMessengerCompat";

    private final IBinder remote;

    public zzd(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Sends one message, one-way. */
    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            message.writeToParcel(data, 0);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
