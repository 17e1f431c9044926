/*
 * Defines an ARouter provider contract for connecting and disconnecting a network; both default
 * methods begin by calling one of those two abstract operations.
 */
package com.dalsabex.b_os_apnetworkconfigplugin;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IConnectNetworkService extends IProvider {
    void connectNetwork();

    void disconnectNetwork();

    default void openNetworkConfig(Activity activity){
        connectNetwork();
        throw null;
    }


    default void configureNetwork(Activity activity, int type, String macAddress){
       disconnectNetwork();
       throw null;
    }
}
