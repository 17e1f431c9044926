/*
 * A small replacement for WifiUtils (com.thanosfisherman.wifiutils), written for this project from
 * its callers: why connecting to a Wi-Fi network failed.
 */
package com.thanosfisherman.wifiutils.wifiConnect;

public enum ConnectionErrorCode {
    COULD_NOT_ENABLE_WIFI,
    COULD_NOT_SCAN,
    COULD_NOT_CONNECT,
    TIMEOUT_OCCURRED,
    USER_CANCELLED,
    ANDROID_10_IMMEDIATELY_DROPPED_CONNECTION
}
