package app.wifi.scan;

import android.content.IntentFilter;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

import io.reactivex.Notification;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import ezpm.config3.WifiConnector;
import com.thanosfisherman.wifiutils.wifiState.WifiStateCallback;
import ezpm.imagedecode2.ReceiverUtils;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callback shared by several roles; what {@link #target} holds depends on the role it is created for.
 */
public final class WifiScanListener implements Function, Predicate, Consumer, WifiStateCallback {
    /**
     * Each role casts target differently: WifiConnector in onWifiEnabled, Consumer in accept, Function3 in apply, Class in
     * test. Calling a method for another role throws ClassCastException.
     */
    public final Object target;

    public WifiScanListener(Object target) {
        this.target = target;
    }

    @Override
    public void onWifiEnabled() {
        WifiConnector.log("WIFI ENABLED...");
        WifiConnector connector = (WifiConnector) this.target;
        ReceiverUtils.unregisterReceiver(connector.context, connector.stateReceiver);
        // Scanning is attempted only when connector.password is non-null; otherwise the method
        // ends after the first call.
        if (connector.password != null) {
            WifiConnector.log("START SCANNING....");
            // The scan-results receiver is registered only when startScan returns true; a false
            // return reports COULD_NOT_SCAN instead.
            if (connector.wifiManager.startScan()) {
                ReceiverUtils.registerReceiver(connector.context, connector.scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
                return;
            }
            connector.errorCallback.onConnectFailed(ConnectionErrorCode.COULD_NOT_SCAN);
            WifiConnector.log("ERROR COULDN'T SCAN");
        }
    }

    @Override
    public void accept(Object t) throws Exception {
        Consumer consumer = (Consumer) this.target;
        ObjectHelper.requireNonNull(t, "value is null");
        consumer.accept(Notification.createOnNext(t));
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Object[] array = (Object[]) obj;
        // Exactly three elements are required; any other length throws IllegalArgumentException.
        if (array.length == 3) {
            return ((Function3) this.target).apply(array[0], array[1], array[2]);
        }
        throw new IllegalArgumentException("Array of size 3 expected but got " + array.length);
    }

    @Override
    public boolean test(Object obj) {
        // isInstance returns false for null, so null never passes.
        return ((Class) this.target).isInstance(obj);
    }

    /**
     * Used by WifiScanHolder; none of the methods here cast target to AtomicBoolean.
     */
    public WifiScanListener() {
        this.target = new AtomicBoolean(false);
    }
}
