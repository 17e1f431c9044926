/*
 * A small replacement for WifiUtils (com.thanosfisherman.wifiutils), written for this project from
 * its callers: what WifiStateReceiver tells when Wi-Fi has been switched on.
 */
package com.thanosfisherman.wifiutils.wifiState;

public interface WifiStateCallback {

    void onWifiEnabled();
}
