/*
 * Handles the broadcast sent when a Wi-Fi scan finishes, as one step of a connect attempt whose
 * state lives in the WifiConnector reached through the handler given to the constructor. It stops
 * listening for further scan broadcasts, picks the scan result whose SSID matches the wanted
 * network, and tries to connect with the stored password. On success it points the connection
 * receiver at that network, registers it for supplicant and network state changes, and restarts a
 * 30-second delayed callback. Every failure along the way reports COULD_NOT_CONNECT to the
 * connector's error callback.
 */
package com.thanosfisherman.wifiutils.wifiScan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.WifiConnectionReceiver;

import ezpm.config3.HandlerQueue;
import ezpm.config3.WifiConnector;
import axiom2.extdev.ui.MultiTaskRunnable;
import ezpm.imagedecode2.ReceiverUtils;
import app.timepicker.ShareFileHelper;
import app.verifycode.ActionDispatcher;
import ezpm.wifiui.hcDeviceInfo;

import java.util.Objects;

public class WifiScanReceiver extends BroadcastReceiver {
    public final hcDeviceInfo a;

    public WifiScanReceiver(hcDeviceInfo errorHandler) {
        this.a = errorHandler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        hcDeviceInfo errorHandler = this.a;
        // Calling getClass() only dereferences the handler, so a null handler throws
        // NullPointerException here before any state is touched.
        errorHandler.getClass();

        WifiConnector.log("GOT SCAN RESULTS");
        WifiConnector wifiConnector = (WifiConnector) errorHandler.connector;
        Context context2 = wifiConnector.context;
        ActionDispatcher actionDispatcher = wifiConnector.errorCallback;
        ShareFileHelper shareFileHelper = wifiConnector.connectFlow;
        WifiConnectionReceiver wifiConnectionReceiver = wifiConnector.connectionReceiver;

        // Unregistering first makes this receiver one-shot for the attempt, so a later scan
        // broadcast cannot start a second connect.
        ReceiverUtils.unregisterReceiver(context2, wifiConnector.scanReceiver);

        Iterable scanResultList = wifiConnector.wifiManager.getScanResults();
        String ssid = wifiConnector.ssid;
        // Without an SSID the previously stored scan result is kept
        if (ssid != null) {
            ScanResult matchedResult = null;
            // The first result with an equal SSID wins. Objects.equals lets null SSIDs pass
            // without throwing. If nothing matches, scanResult is set to null and the check below
            // fails the attempt.
            for (Object obj : scanResultList) {
                if (Objects.equals(((ScanResult) obj).SSID, ssid)) {
                    matchedResult = (ScanResult) obj;
                    break;
                }
            }
            wifiConnector.scanResult = matchedResult;
        }

        // Both a matched network and a password are needed, so a missing one fails before
        // connectToWifi is ever called.
        if (wifiConnector.scanResult == null || wifiConnector.password == null) {
            actionDispatcher.onConnectFailed(ConnectionErrorCode.COULD_NOT_CONNECT);
            return;
        }

        boolean connected = ReceiverUtils.connectToWifi(
                wifiConnector.context,
                wifiConnector.wifiManager,
                wifiConnector.connectivityManager,
                wifiConnector.connectionState,
                wifiConnector.scanResult,
                wifiConnector.password,
                actionDispatcher,
                wifiConnector.ssid
        );

        if (!connected) {
            actionDispatcher.onConnectFailed(ConnectionErrorCode.COULD_NOT_CONNECT);
            return;
        }

        // The chosen network is handed to the connection receiver before it is registered, so the
        // first state broadcast it gets already refers to this network.
        wifiConnectionReceiver.b_2 = wifiConnector.scanResult;
        ReceiverUtils.registerReceiver(context2, wifiConnectionReceiver, new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
        ReceiverUtils.registerReceiver(context2, wifiConnectionReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        ScanResult resultToTrack = wifiConnector.scanResult;
        HandlerQueue handlerQueue = (HandlerQueue) shareFileHelper.activity;
        MultiTaskRunnable callback = (MultiTaskRunnable) shareFileHelper.picker;
        // Cancelling before posting keeps at most one pending callback: a repeated scan restarts
        // the 30,000 ms delay instead of queueing a second run. items is set before posting so the
        // callback sees this result.
        handlerQueue.cancel(callback);
        shareFileHelper.items = resultToTrack;
        handlerQueue.postDelayed(callback, 30000L);
    }
}
