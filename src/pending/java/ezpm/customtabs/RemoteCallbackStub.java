/*
 * Receiving side of the ITrustedWebActivityCallback Binder interface: subclasses implement
 * onExtraCallback, and onTransact unpacks incoming calls into it. asInterface returns the local
 * object when the binder belongs to this process, and otherwise wraps the binder in a Proxy for
 * remote calls.
 */
package ezpm.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteCallbackStub extends Binder implements ITrustedWebActivityCallback {
    static final int TRANSACTION_onExtraCallback = 2;

    public static ITrustedWebActivityCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(ITrustedWebActivityCallback.DESCRIPTOR);
        if (iInterface == null || !(iInterface instanceof ITrustedWebActivityCallback)) {
            Proxy proxy = new Proxy();
            proxy.binder = iBinder;
            return proxy;
        }
        return (ITrustedWebActivityCallback)iInterface;
    }

    @Override  // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override  // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ITrustedWebActivityCallback.DESCRIPTOR;
        // Codes 1 through 0xFFFFFF are user transaction codes; for them the sender must have
        // written the matching descriptor first, or enforceInterface throws SecurityException.
        if(code >= 1 && code <= 0xFFFFFF) {
            data.enforceInterface(descriptor);
        }

        // 1598968902 is IBinder.INTERFACE_TRANSACTION; replying with the descriptor lets clients
        // check which interface they reached.
        if(code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }

        if(code == 2) {
            String callbackName = data.readString();
            Bundle extraCallbackArgs = null;
            // A nonzero int marks that a Bundle follows; zero means onExtraCallback receives null
            // args.
            if(data.readInt() != 0) {
                extraCallbackArgs = (Bundle)Bundle.CREATOR.createFromParcel(data);
            }

            this.onExtraCallback(callbackName, extraCallbackArgs);
            // Records success in the reply so the sending side can read a status; no other result
            // is written.
            reply.writeNoException();
            return true;
        }
        // Any other code falls through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
