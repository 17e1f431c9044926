/*
 * Starts a Wi-Fi join with a recording callback, then empties the shadow scan results, broadcasts
 * that a scan is ready and idles the main looper so the receiver runs. The errors list is shared
 * between the callback and the final check, which expects exactly one COULD_NOT_CONNECT.
 */
package com.thanosfisherman.wifiutils.wifiScan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.timepicker.WifiConnectCallback;
import ezpm.config3.WifiConnector;

/** A device-AP join (as ApNetworkConfigPlugin starts it): the scan results hold no such network, so the join fails. */
@RunWith(RobolectricTestRunner.class)
public class WifiScanReceiverTest {

    @Test
    public void aScanWithoutTheNetworkReportsCouldNotConnect() {
        Application application = RuntimeEnvironment.getApplication();
        List<ConnectionErrorCode> errors = new ArrayList<>();
        WifiConnector connector = new WifiConnector(application);
        connector.ssid = "HAP_Q12345678";
        connector.password = "AP-password";
        // Set before connect() so an error reported at any point reaches the list.
        connector.listener = new WifiConnectCallback() {
            @Override public void onError(ConnectionErrorCode code) { errors.add(code); }
            @Override public void success() { }
        };
        connector.connect();

        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        // An empty list means no scan result carries the requested SSID.
        shadowOf(wifiManager).setScanResults(Collections.emptyList());
        application.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Runs the queued broadcast delivery on the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // A singleton list fails both when no error arrives and when one is reported twice.
        assertEquals(Collections.singletonList(ConnectionErrorCode.COULD_NOT_CONNECT), errors);
    }
}
