/*
 * Runs a bounded Wi-Fi reconnect loop on an Android Handler for one of two WiFiConnecter types:
 * mode 0 selects the imported one, any other mode the fully qualified one. Each message counts one
 * attempt, tries to switch Wi-Fi on, starts a scan if it is on, and then retries the connection.
 * After four counted attempts the next message instead resets the counter, clears that type's
 * static scanning flag, reports failure to the owner's listener, and releases or stops the owner.
 */
package app.telephony;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.dalsabex.b_os_apnetworkconfigplugin.tool.wifi.WiFiConnecter;
import ezpm.apconfig.WifiConnectHelper;
import ezpm.exec.ExecutorPools;
import app.log.Logger2;
import app.support.FloatingTask;
import app.text2.Helpers;

public final class WiFiConnectHandler extends Handler {
    /**
     * Fixed at construction and used to pick the cast applied to owner, so owner must be of the
     * matching WiFiConnecter type or handleMessage throws ClassCastException.
     */
    public final int mode;
    public final Object owner;
    /**
     * Attempts made since the last give-up, kept across messages; this class resets it only when
     * the limit is reached.
     */
    public int attempts = 0;

    public WiFiConnectHandler(Object owner, int mode) {
        // The no-argument Handler constructor attaches to the calling thread's Looper, so this
        // must be created on a thread that has one, or construction throws.
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                WiFiConnecter wiFiConnecter = (WiFiConnecter) this.owner;
                WifiManager wifiManager = wiFiConnecter.wifiManager;
                int count = this.attempts;
                // Counts 0 to 3 go ahead and increment; e.g. the fifth message finds 4, so four
                // retries run before failure is reported.
                if (count >= 4) {
                    this.attempts = 0;
                    WiFiConnecter.scanning = false;
                    WifiConnectHelper wifiConnectHelper = wiFiConnecter.connectListener;
                    if (wifiConnectHelper != null) {
                        wifiConnectHelper.handleConnectResult(false, 4);
                    }
                    wiFiConnecter.release();
                    return;
                }
                this.attempts = count + 1;
                WiFiConnecter.scanning = true;
                boolean isWifiEnabled = wifiManager.isWifiEnabled();
                // If setWifiEnabled throws, isWifiEnabled stays false and no scan is attempted; a
                // false return has the same effect.
                if (!isWifiEnabled) {
                    try {
                        isWifiEnabled = wifiManager.setWifiEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (isWifiEnabled) {
                    try {
                        wifiManager.startScan();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The retry is called directly from this handler whether or not Wi-Fi came on or a
                // scan started.
                wiFiConnecter.retryConnect(true);
                return;
            default:
                hik.business.os.convergence.component.utils.wifi.WiFiConnecter wiFiConnecter2 = (hik.business.os.convergence.component.utils.wifi.WiFiConnecter) this.owner;
                WifiManager wifiManager2 = wiFiConnecter2.wifiManager;
                int count2 = this.attempts;
                // Stays false when startScan throws, so the log line below then records false.
                boolean scanStarted = false;
                if (count2 >= 4) {
                    this.attempts = 0;
                    hik.business.os.convergence.component.utils.wifi.WiFiConnecter.scanning = false;
                    hik.business.os.convergence.component.utils.wifi.WiFiConnecter.ActionListener failureListener = wiFiConnecter2.listener;
                    if (failureListener != null) {
                        failureListener.onFailure(4);
                    }
                    wiFiConnecter2.stop();
                    return;
                }
                this.attempts = count2 + 1;
                hik.business.os.convergence.component.utils.wifi.WiFiConnecter.scanning = true;
                boolean isWifiEnabled2 = wifiManager2.isWifiEnabled();
                if (!isWifiEnabled2) {
                    try {
                        isWifiEnabled2 = wifiManager2.setWifiEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Helpers.logBoolean("setWifiEnabled:", "WiFiConnecter", isWifiEnabled2);
                if (isWifiEnabled2) {
                    try {
                        scanStarted = wifiManager2.startScan();
                    } catch (Exception e) {
                        Logger2.debug("WiFiConnecter", "startScan:false");
                        e.printStackTrace();
                    }
                    Helpers.logBoolean("startScan:", "WiFiConnecter", scanStarted);
                }
                // Unlike mode 0, the retry is handed to the executor from ExecutorPools instead of
                // being called directly from this handler.
                ExecutorPools.getWifiConnecterExecutor().execute(new FloatingTask(wiFiConnecter2, true, 1));
                return;
        }
    }
}
