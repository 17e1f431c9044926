/*
 * The server side of the result-receiver binder. It registers under the descriptor, decodes
 * incoming transaction 1 into a code and Bundle, and passes them to the wrapped ResultReceiver's
 * send.
 */
package ezpm.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements ResultReceiverCallback {
    public static final int DEFAULT_CODE = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        // Lets queryLocalInterface return this object to callers in the same process, so they skip
        // parceling.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        // A stub stands only for a local receiver, whose send() posts to its handler or calls onReceiveResult.
        receiver.send(resultCode, resultData);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user call codes carry the interface token. System codes such as
        // INTERFACE_TRANSACTION do not, so enforcing the token on them would fail.
        if (code >= Binder.FIRST_CALL_TRANSACTION && code <= Binder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        if (code == INTERFACE_TRANSACTION) {
            // Answers descriptor queries so a client can check which interface the binder
            // implements.
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == 1) {
            // Reads in the order the proxy writes: the int code, then a typed Bundle that may be
            // null.
            onReceiveResult(data.readInt(), data.readTypedObject(Bundle.CREATOR));
            return true;
        }
        // Any other code falls back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
