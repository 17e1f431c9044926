/*
 * A small replacement for WifiUtils (com.thanosfisherman.wifiutils), written for this project from
 * its callers: what WifiConnectionReceiver tells about the network it waits for.
 */
package com.thanosfisherman.wifiutils.wifiConnect;

public interface WifiConnectionCallback {

    void onConnectSuccess();

    void onConnectFailed(ConnectionErrorCode code);
}
