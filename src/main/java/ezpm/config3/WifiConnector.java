/*
 * Builds the wifi receivers and their callbacks around one WifiManager, then `connect()` resets
 * receiver registration and gets wifi enabled. The constructor wires the scan receiver, connection
 * receiver and connectFlow timeout to the shared HandlerQueue and errorCallback, so later scan and
 * connection failures all report through one dispatcher. `connect()` either hands off straight to
 * stateListener, or waits for the wifi-state broadcast, or reports COULD_NOT_ENABLE_WIFI.
 */
package ezpm.config3;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.WifiConnectionReceiver;
import com.thanosfisherman.wifiutils.wifiScan.WifiScanReceiver;
import com.thanosfisherman.wifiutils.wifiState.WifiStateReceiver;

import ezpm.imagedecode2.ReceiverUtils;
import app.timepicker.ShareFileHelper;
import app.timepicker.WifiConnectCallback;
import app.verifycode.ActionDispatcher;
import axiom2.extdev.ui.MultiTaskRunnable;
import app.wifi.scan.WifiScanListener;
import ezpm.wifiui.hcDeviceInfo;

/**
 * Holds the wifi state, scan and connection receivers and enables wifi on request.
 */
public final class WifiConnector {

    public final WifiManager wifiManager;
    public final WifiScanReceiver scanReceiver;
    public final HandlerQueue connectionState;
    public final WifiConnectionReceiver connectionReceiver;
    public final ShareFileHelper connectFlow;
    public final Context context;
    public final WifiStateReceiver stateReceiver;
    /**
     * Given to stateReceiver, and also called directly by `connect()` when wifi is already on.
     */
    public final WifiScanListener stateListener = new WifiScanListener(this);

    public final ActionDispatcher errorCallback;

    public WifiConnectCallback listener;
    public final ConnectivityManager connectivityManager;
    public ScanResult scanResult;
    public String ssid;
    public String password;

    public WifiConnector(Context context) {
        final hcDeviceInfo scanCallback = new hcDeviceInfo(this, 27);
        this.errorCallback = new ActionDispatcher(this, 3);
        this.context = context;
        final Context applicationContext = context.getApplicationContext();
        // WifiManager is fetched from the application context, and a null manager aborts
        // construction with a RuntimeException before any receiver is created.
        this.wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            throw new RuntimeException("WifiManager is not supposed to be null");
        }
        // Unlike wifiManager, the connectivity manager comes from the caller's context and is not
        // null-checked.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.stateReceiver = new WifiStateReceiver(stateListener);
        this.scanReceiver = new WifiScanReceiver(scanCallback);
        this.connectionState = new HandlerQueue();
        this.connectionReceiver = new WifiConnectionReceiver(errorCallback, wifiManager);
        // The slots its readers use: WifiScanReceiver posts the timeout (picker) on the HandlerQueue
        // (activity) and stores the chosen network in items; the timeout (MultiTaskRunnable kind 6)
        // reports to errorCallback (shareManager) and checks the connection through options.
        this.connectFlow = new ShareFileHelper(connectionState, errorCallback, null);
        this.connectFlow.options = wifiManager;
        this.connectFlow.picker = new MultiTaskRunnable(connectFlow, 6);
    }

    /**
     * Writes at VERBOSE priority under the one-letter tag "d"; WifiNetworkCallback logs through it
     * as well.
     */
    public static void log(String text) {
        Log.println(Log.VERBOSE, "d", text);
    }

    /**
     * Unregisters all receivers, then enables wifi. If wifi is disabled, waits for the
     * state change broadcast; if it cannot be enabled, reports the error.
     */
    public final void connect() {
        Context ctx = context;
        // Every receiver is unregistered first, so each call starts from the same state before
        // stateReceiver may be registered again.
        ReceiverUtils.unregisterReceiver(ctx, stateReceiver);
        ReceiverUtils.unregisterReceiver(ctx, scanReceiver);
        ReceiverUtils.unregisterReceiver(ctx, connectionReceiver);

        final WifiManager wifiManager = this.wifiManager;
        if (wifiManager.isWifiEnabled()) {
            // Wifi is already on, so no state broadcast will come; the enabled path runs
            // synchronously here instead.
            stateListener.onWifiEnabled();
        } else if (wifiManager.setWifiEnabled(true)) {
            // `setWifiEnabled(true)` only starts the change, and its completion arrives as
            // WIFI_STATE_CHANGED_ACTION, which stateReceiver is registered for.
            IntentFilter ifilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
            ReceiverUtils.registerReceiver(
                    ctx, stateReceiver, ifilter
            );
        } else {
            // Enabling was refused, so the failure goes to errorCallback while no receiver is left
            // registered.
            errorCallback.onConnectFailed(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
            log("COULDN'T ENABLE WIFI");
        }
    }
}
