/*
 * Binder interface with one method that delivers a named extra callback and its Bundle; DESCRIPTOR
 * identifies it in transactions.
 */
package ezpm.customtabs;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITrustedWebActivityCallback extends IInterface {
    String DESCRIPTOR = "android$support$customtabs$trusted$ITrustedWebActivityCallback".replace('$', '.');

    void onExtraCallback(String str, Bundle bundle) throws RemoteException;
}
