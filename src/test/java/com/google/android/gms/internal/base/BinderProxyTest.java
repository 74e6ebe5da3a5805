package com.google.android.gms.internal.base;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: zaa sends a transaction to a zab, which checks the descriptor; errors come back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    private static final String DESCRIPTOR = "com.example.IEcho";

    /** Keeps what it was sent; a negative value is answered with an exception in the reply. */
    static final class Echo extends zab {
        int received;
        int code;

        Echo() {
            super(DESCRIPTOR);
        }

        @Override
        public boolean q1(int code, Parcel data, Parcel reply) {
            this.code = code;
            received = data.readInt();
            if (received < 0) {
                reply.writeException(new IllegalStateException("negative"));
            } else {
                reply.writeNoException();
            }
            return true;
        }
    }

    private static Parcel request(String descriptor, int value) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeInt(value);
        return data;
    }

    @Test
    public void aTransactionReachesTheStub() throws RemoteException {
        Echo stub = new Echo();
        zaa proxy = new zaa(stub, DESCRIPTOR);
        assertSame(stub, proxy.asBinder());
        assertSame(stub, stub.queryLocalInterface(DESCRIPTOR));
        proxy.A(request(proxy.b, 42), 3);
        assertEquals(42, stub.received);
        assertEquals(3, stub.code);
    }

    @Test
    public void anExceptionInTheReplyIsRethrown() throws RemoteException {
        zaa proxy = new zaa(new Echo(), DESCRIPTOR);
        try {
            proxy.A(request(DESCRIPTOR, -1), 1);
            fail("no exception");
        } catch (IllegalStateException expected) {
            assertEquals("negative", expected.getMessage());
        }
    }

    @Test
    public void aWrongDescriptorIsRefused() throws RemoteException {
        Echo stub = new Echo();
        try {
            new zaa(stub, "com.example.IOther").A(request("com.example.IOther", 1), 1);
            fail("accepted a foreign descriptor");
        } catch (SecurityException expected) {
            assertEquals(0, stub.received);
        }
    }
}
