/*
 * Two-argument callback that routes to one of three static YsApConnectWifiActivity callbacks by a
 * fixed action, passing both arguments as strings. It returns whatever that callback returns.
 */
package ezpm.wifiguide.listeners;

import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiActivity;

import kotlin.jvm.functions.Function2;

/** Two-string callback that forwards to YsApConnectWifiActivity by action. */
public final class YsApConnectWifiFunction implements Function2 {
    public final YsApConnectWifiActivity activity;
    public final int action;

    public YsApConnectWifiFunction(YsApConnectWifiActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (action) {
            case 0:
                return YsApConnectWifiActivity.onApConnectCallback(activity, (String) a1, (String) a2);
            case 1:
                return YsApConnectWifiActivity.onWifiConnectCallback(activity, (String) a1, (String) a2);
            // Any action other than 0 or 1 is treated as a config result, for example 2 or -1.
            default:
                return YsApConnectWifiActivity.onConfigResultCallback(activity, (String) a1, (String) a2);
        }
    }
}
