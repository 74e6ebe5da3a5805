// Stand-in for Play Core asset delivery internals (not served): the binder base of the asset-pack extraction service.
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** A local binder object that is its own interface. */
public abstract class ExtractionServiceBase extends Binder implements IInterface {
    public static final String DESCRIPTOR = "ipc.ExtractionServiceBase";

    public ExtractionServiceBase() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
