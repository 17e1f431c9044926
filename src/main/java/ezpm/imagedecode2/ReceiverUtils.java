package ezpm.imagedecode2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import app.timepicker.DispatchHolder;
import app.verifycode.ActionDispatcher;
import ezpm.config3.HandlerQueue;
import ezpm.config3.WifiNetworkCallback;

import java.util.List;

/**
 * Wi-Fi helpers of the device-network join (WifiConnector, WifiScanReceiver and the timeout and
 * check tasks): the state, scan and connection receivers, the "connected to this access point"
 * check, dropping a saved network, and the join itself (a network request from Android 10 on,
 * a saved network configuration before).
 */
public final class ReceiverUtils {

    private ReceiverUtils() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    /**
     * WifiConnector unregisters all its receivers before it registers any of them again, so a
     * receiver that is not registered (or null) is passed over.
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // Not registered: nothing to undo.
        }
    }

    /**
     * True when the device is connected to the access point with this BSSID; a null BSSID never
     * matches.
     */
    public static boolean isConnectedTo(WifiManager wifiManager, String bssid) {
        if (bssid == null) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && bssid.equals(info.getBSSID());
    }

    /**
     * Drops the saved configurations of the scanned network after a failed join, so the next try
     * starts from a new one.
     */
    public static void resetNetwork(WifiManager wifiManager, ScanResult scanResult) {
        if (scanResult == null) {
            return;
        }
        List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
        if (configured == null) {
            return;
        }
        String quotedSsid = quoted(scanResult.SSID);
        for (WifiConfiguration config : configured) {
            if (quotedSsid.equals(config.SSID)) {
                wifiManager.removeNetwork(config.networkId);
            }
        }
        wifiManager.saveConfiguration();
    }

    /**
     * Starts joining the scanned network with the password. From Android 10 on the join is a
     * network request whose callback (WifiNetworkCallback) binds the process to the network and
     * reports to the dispatcher; DispatchHolder keeps it so that it can be released. Before that
     * the network is saved and enabled, and the connection receiver reports. False when the join
     * could not be started.
     */
    public static boolean connectToWifi(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager,
                                        HandlerQueue handlerQueue, ScanResult scanResult, String password,
                                        ActionDispatcher dispatcher, String ssid) {
        String name = ssid != null ? ssid : scanResult.SSID;
        String capabilities = scanResult.capabilities != null ? scanResult.capabilities : "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(name);
            if (scanResult.BSSID != null) {
                specifier.setBssid(MacAddress.fromString(scanResult.BSSID));
            }
            if (capabilities.contains("SAE")) {
                specifier.setWpa3Passphrase(password);
            } else if (capabilities.contains("PSK") || capabilities.contains("WPA")) {
                specifier.setWpa2Passphrase(password);
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            WifiNetworkCallback callback =
                    new WifiNetworkCallback(connectivityManager, handlerQueue, wifiManager, scanResult, dispatcher);
            DispatchHolder holder = DispatchHolder.getInstance();
            // An earlier request is released first, so only one join is pending.
            holder.disconnect();
            holder.addNetworkCallback(callback, connectivityManager);
            connectivityManager.requestNetwork(request, callback);
            return true;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(name);
        config.BSSID = scanResult.BSSID;
        if (capabilities.contains("WEP")) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.wepKeys[0] = quoted(password);
            config.wepTxKeyIndex = 0;
        } else if (capabilities.contains("PSK") || capabilities.contains("WPA")) {
            config.preSharedKey = quoted(password);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1) {
            return false;
        }
        return wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }

    private static String quoted(String value) {
        return "\"" + value + "\"";
    }
}
