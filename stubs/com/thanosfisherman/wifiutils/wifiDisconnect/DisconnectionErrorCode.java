/*
 * A small replacement for WifiUtils (com.thanosfisherman.wifiutils), written for this project from
 * its callers: why disconnecting from a Wi-Fi network failed.
 */
package com.thanosfisherman.wifiutils.wifiDisconnect;

public enum DisconnectionErrorCode {
    COULD_NOT_GET_WIFI_MANAGER,
    COULD_NOT_GET_CONNECTIVITY_MANAGER,
    COULD_NOT_DISCONNECT
}
