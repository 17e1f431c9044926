/*
 * Adapts a Kotlin one-argument callback to four NewApConnectDeviceWifiActivity handlers picked by
 * mode, returning each handler's result. Modes 1 and 2 expect a String; mode 0 and every other
 * value expect a Boolean.
 */
package ezpm.callback7;

import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;

import kotlin.jvm.functions.Function1;

public final class ConnectDeviceCallback implements Function1 {
    public final NewApConnectDeviceWifiActivity activity;
    public final int mode;

    public ConnectDeviceCallback(NewApConnectDeviceWifiActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Unboxing means a null argument throws NullPointerException here and in the
                // default branch, and a wrong type throws ClassCastException in any mode.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return NewApConnectDeviceWifiActivity.handleSwitchWifiToOtherResult(this.activity, booleanValue);
            case 1:
                return NewApConnectDeviceWifiActivity.handleSwitchWifiVerifyCodeInput(this.activity, (String) obj);
            case 2:
                return NewApConnectDeviceWifiActivity.handleSwitchWifiRandomCodeInput(this.activity, (String) obj);
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return NewApConnectDeviceWifiActivity.handleCheckSwitchWifiResult(this.activity, booleanValue2);
        }
    }
}
