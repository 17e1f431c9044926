/*
 * The client side of the result-receiver binder: it packs a call into a parcel and sends it to a
 * remote binder.
 */
package ezpm.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverProxy implements ResultReceiverCallback {
    /**
     * Must be set before any call, because both methods use it without a null check.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(resultCode);
            data.writeTypedObject(resultData, 0);
            // One-way, so no reply parcel is passed. Code 1 is the code the stub decodes.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Doing this in finally returns the parcel to its pool even when transact throws.
            data.recycle();
        }
    }
}
