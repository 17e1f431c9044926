/*
 * Reacts to the outcome of a wifi network request. When the network becomes available, it binds
 * the process to that network, sets wifi as the preferred network and, 500 ms later on the shared
 * HandlerQueue, runs a follow-up task built from the scan result and errorCallback. When the
 * network is lost, it unbinds and unregisters the callback through DispatchHolder. When no network
 * is found, it reports USER_CANCELLED.
 */
package ezpm.config3;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

import app.dispatch8.TaskDispatchRunnable;
import app.timepicker.DispatchHolder;
import app.verifycode.ActionDispatcher;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final ScanResult scanResult;
    public final HandlerQueue connector;
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;
    public final ActionDispatcher errorCallback;

    public WifiNetworkCallback(ConnectivityManager connectivityManager, HandlerQueue connector, WifiManager wifiManager, ScanResult scanResult, ActionDispatcher actionDispatcher) {
        this.connectivityManager = connectivityManager;
        this.connector = connector;
        this.wifiManager = wifiManager;
        this.scanResult = scanResult;
        this.errorCallback = actionDispatcher;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        WifiConnector.log("AndroidQ+ connected to wifi ");
        // Binding uses the ConnectivityManager held by the DispatchHolder singleton, not the
        // field; if none is stored, the bind is skipped and only a log line is written.
        final ConnectivityManager connectivityManager = DispatchHolder.getInstance().getConnectivityManager();
        if (connectivityManager != null) {
            connectivityManager.bindProcessToNetwork(network);
        } else {
            WifiConnector.log("ConnectivityManager is null. Did you call addNetworkCallback method first?");
        }
        this.connectivityManager.setNetworkPreference(ConnectivityManager.TYPE_WIFI);
        final TaskDispatchRunnable connectRunnable = new TaskDispatchRunnable(
                wifiManager,
                20,
                scanResult,
                errorCallback
        );
        // The follow-up runs 500 ms later on the HandlerQueue, not inside this callback.
        connector.postDelayed(connectRunnable, 500L);
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        WifiConnector.log("onLost");
        final ConnectivityManager connectivityManager = DispatchHolder.getInstance().getConnectivityManager();
        if (connectivityManager != null) {
            // Passing null clears the process binding, so traffic goes back to the default
            // network.
            connectivityManager.bindProcessToNetwork(null);
        } else {
            WifiConnector.log("ConnectivityManager is null. Did you call addNetworkCallback method first?");
        }
        DispatchHolder.getInstance().unregisterCallback();
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        WifiConnector.log("AndroidQ+ could not connect to wifi");
        // Whatever made the network unavailable, the failure is reported as USER_CANCELLED.
        errorCallback.onConnectFailed(ConnectionErrorCode.USER_CANCELLED);
    }
}
