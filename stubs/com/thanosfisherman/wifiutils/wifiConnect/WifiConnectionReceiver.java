/*
 * A small replacement for WifiUtils (com.thanosfisherman.wifiutils), written for this project from
 * its callers: registered for the supplicant and network state broadcasts once a connection to
 * the scan result in b_2 has been started, it reports success when WifiManager shows that network
 * connected, and failure when the supplicant reports an authentication error.
 */
package com.thanosfisherman.wifiutils.wifiConnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiConnectionReceiver extends BroadcastReceiver {

    private final WifiConnectionCallback callback;
    private final WifiManager wifiManager;

    /** The network being connected to; set before the receiver is registered. */
    public ScanResult b_2;

    public WifiConnectionReceiver(WifiConnectionCallback callback, WifiManager wifiManager) {
        this.callback = callback;
        this.wifiManager = wifiManager;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected() && isConnectedToTarget()) {
                callback.onConnectSuccess();
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
                callback.onConnectFailed(ConnectionErrorCode.COULD_NOT_CONNECT);
            }
        }
    }

    /** Whether WifiManager's current network is b_2, by BSSID or else by SSID. */
    @SuppressWarnings("deprecation")
    private boolean isConnectedToTarget() {
        ScanResult target = b_2;
        WifiInfo info = wifiManager.getConnectionInfo();
        if (target == null || info == null) {
            return false;
        }
        if (target.BSSID != null && target.BSSID.equalsIgnoreCase(info.getBSSID())) {
            return true;
        }
        String ssid = info.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return target.SSID != null && target.SSID.equals(ssid);
    }
}
