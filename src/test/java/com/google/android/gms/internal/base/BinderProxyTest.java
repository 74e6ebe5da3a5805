/*
 * Tests that a zaa sends a parcel to a zab stub under a transaction code, and that the stub
 * accepts it only when its interface token matches the descriptor. An exception the stub writes
 * into the reply is rethrown to the caller with the same type and message.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A zaa proxy sends a transaction to a zab stub, which checks the descriptor; errors come back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    /** Keeps the code and value it was sent; answers a negative value with an exception. */
    static final class Echo extends zab {
        /**
         * The transaction code and int from the most recent dispatch.
         */
        int code;
        int received;

        Echo() {
            super("com.example.IEcho");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
            this.code = code;
            received = data.readInt();
            // A negative value is answered with an exception in the reply; any other value with an
            // empty reply.
            if (received < 0) {
                reply.writeException(new IllegalStateException("negative"));
            } else {
                reply.writeNoException();
            }
            // Returning true reports the transaction as handled.
            return true;
        }
    }

    private static void send(String descriptor, Echo stub, int value) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The interface token comes first, so the stub can read and check it before the int
        // payload.
        data.writeInterfaceToken(descriptor);
        data.writeInt(value);
        // Sends under code 3, which the first test expects to see in stub.code.
        new zaa(stub, descriptor).transactAndReadException(data, 3);
    }

    @Test
    public void aTransactionReachesTheStubAndErrorsComeBack() throws RemoteException {
        Echo stub = new Echo();
        send("com.example.IEcho", stub, 42);
        // Shows the code and the int both reached the stub unchanged.
        assertEquals("3 42", stub.code + " " + stub.received);
        try {
            send("com.example.IEcho", stub, -1);
            fail("no exception");
        } catch (IllegalStateException expected) {
            assertEquals("negative", expected.getMessage());
        }
    }

    /**
     * A token that differs from the stub's descriptor is refused with a SecurityException.
     */
    @Test(expected = SecurityException.class)
    public void aWrongDescriptorIsRefused() throws RemoteException {
        send("com.example.IOther", new Echo(), 1);
    }
}
