/*
 * Runnable whose kind picks one of two jobs. Kind 0 refreshes a FloatingMagnetView's parent bounds
 * and then moves it to the edge it is on, passing flag to moveToEdge. Any other kind makes one
 * Wi-Fi connect attempt for a WiFiConnecter, reading its handler and WifiManager. The attempt runs
 * only while the static connecting flag is set. It tries the first scan result whose SSID matches,
 * and posts a follow-up task on the handler if the connect fails. When flag is true, it finally
 * sends empty message 0 to the handler 5000 ms later.
 */
package app.support;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import app.clicks.dispatch.FragmentDelayedRefreshTask;
import ezpm.ssid.SsidMatcher;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.component.utils.wifi.WiFiConnecter;
import hik.business.os.convergence.feature.functiondocs.globefloat.FloatingMagnetView;

import java.util.Iterator;
import java.util.List;


public final class FloatingTask implements Runnable {
    /**
     * Either a FloatingMagnetView or a WiFiConnecter, depending on kind; run casts it without
     * checking.
     */
    public final Object target;
    public final int kind;
    /**
     * For kind 0, passed to moveToEdge; otherwise, whether to send the delayed message 0 after the
     * attempt.
     */
    public final boolean flag;

    public FloatingTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean z = this.flag;
        Object obj = this.target;
        switch (kind) {
            case 0:
                FloatingMagnetView floatingMagnetView = (FloatingMagnetView) obj;
                // Bounds are refreshed first, so moveToEdge runs after the parent size has been
                // read again.
                floatingMagnetView.updateParentBounds();
                floatingMagnetView.moveToEdge(floatingMagnetView.atLeftEdge, z);
                return;
            default:
                WiFiConnecter wiFiConnecter = (WiFiConnecter) obj;
                Handler handler = wiFiConnecter.handler;
                WifiManager wifiManager = wiFiConnecter.wifiManager;
                // If connecting is already false, nothing is tried and no delayed message is sent.
                if (WiFiConnecter.connecting) {
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    // Null scan results skip the loop, but the delayed message is still sent when
                    // flag is true.
                    if (scanResults != null) {
                        Iterator<ScanResult> it = scanResults.iterator();
                        // Connect to the first scan result whose SSID matches
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            ScanResult next = it.next();
                            // connecting is checked again for each result; if it was cleared
                            // meanwhile, run returns at once and also skips the delayed message.
                            if (!WiFiConnecter.connecting) {
                                return;
                            }
                            String str = wiFiConnecter.ssid;
                            String str2 = next.SSID;
                            // (The compiled code's unused read of SsidMatcher.cache is not kept: the matcher holds no cache.)
                            // Only the first matching result is tried. The loop breaks after it
                            // whether the connect succeeded or not.
                            if (SsidMatcher.matches(str, str2, WiFiConnecter.matchMode)) {
                                boolean connected = false;
                                // A thrown exception leaves connected false, so it is treated like a
                                // failed connect and the failure task is posted.
                                try {
                                    // The static connectBySsid chooses between connecting by SSID
                                    // and password, or straight from the scan result.
                                    if (WiFiConnecter.connectBySsid) {
                                        connected = CommonUtils2.connectToNetwork(wifiManager, wiFiConnecter.ssid, wiFiConnecter.password, next);
                                    } else {
                                        connected = CommonUtils2.connectToScanResult(wifiManager, next, wiFiConnecter.password);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!connected) {
                                    // The posted task wraps this runnable with kind 3, and it runs
                                    // on the connecter's handler thread.
                                    handler.post(new FragmentDelayedRefreshTask(this, 3));
                                }
                                break;
                            }
                        }
                    }
                    // Example: with flag true, message 0 is sent 5000 ms later even when no scan
                    // result matched.
                    if (z) {
                        handler.sendEmptyMessageDelayed(0, 5000L);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
