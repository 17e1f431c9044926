/*
 * Adapts a Kotlin two-argument callback taking two Strings to wifi refresh handlers, passing the
 * activity fixed at construction first. Modes 0 to 5 return the handler's own result, while the
 * two helper-class branches return Unit.
 */
package ezpm.callback7;

import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;
import hik.common.os.deviceaccess.base.ap.activity.InitView2Callback;
import hik.common.os.deviceaccess.base.ap.activity.InitView3Callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ConnectDeviceStringCallback implements Function2 {
    public final NewApConnectDeviceWifiActivity activity;
    public final int mode;

    public ConnectDeviceStringCallback(NewApConnectDeviceWifiActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the switch, so a non-String argument throws
        // ClassCastException in every mode; null passes the cast and reaches the handler.
        String str = (String) obj;
        String str2 = (String) obj2;
        switch (this.mode) {
            case 0:
                return NewApConnectDeviceWifiActivity.refreshWifiFromSwitchV2Retry(this.activity, str, str2);
            case 1:
                return NewApConnectDeviceWifiActivity.refreshWifiFromSwitchToOther(this.activity, str, str2);
            case 2:
                return NewApConnectDeviceWifiActivity.refreshWifiFromSwitchV2Default(this.activity, str, str2);
            case 3:
                return NewApConnectDeviceWifiActivity.refreshWifiFromSwitchV2Callback(this.activity, str, str2);
            case 4:
                return NewApConnectDeviceWifiActivity.refreshWifiAndPwdFromSwitchV2(this.activity, str, str2);
            case 5:
                return NewApConnectDeviceWifiActivity.refreshWifiFromAdminPwdInput(this.activity, str, str2);
            case 6:
                // Modes 0 to 5 go to the activity's own refresh handlers, 6 to InitView2Callback, and any
                // other value to InitView3Callback.
                InitView2Callback.refreshWifiAndPwd(this.activity, str, str2);
                return Unit.INSTANCE;
            // Any value outside 0 to 6, including negatives, lands here.
            default:
                InitView3Callback.refreshWifiAndPwd(this.activity, str, str2);
                return Unit.INSTANCE;
        }
    }
}
