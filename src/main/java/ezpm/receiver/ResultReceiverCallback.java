/*
 * A binder interface that delivers a result code and a Bundle. The descriptor is the interface
 * token that the proxy writes and the stub checks.
 */
package ezpm.receiver;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultReceiverCallback extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;
}
