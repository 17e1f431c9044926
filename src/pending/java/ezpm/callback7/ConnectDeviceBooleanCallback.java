/*
 * Adapts a Kotlin one-argument callback that receives a Boolean to handlers that take the activity
 * and the text stored at construction. Mode 0 returns whatever handleSwitchWifiStoredCodeResult
 * returns; the other modes return Unit after their call.
 */
package ezpm.callback7;

import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;
import hik.common.os.deviceaccess.base.ap.activity.InitView2Callback;
import hik.common.os.deviceaccess.base.ap.activity.InitView3Callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ConnectDeviceBooleanCallback implements Function1 {
    public final NewApConnectDeviceWifiActivity activity;
    public final String text;
    public final int mode;

    public ConnectDeviceBooleanCallback(NewApConnectDeviceWifiActivity activity, String str, int i) {
        this.mode = i;
        this.activity = activity;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is unboxed before the switch, so a null argument throws
        // NullPointerException and a non-Boolean one throws ClassCastException in every mode.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (this.mode) {
            case 0:
                return NewApConnectDeviceWifiActivity.handleSwitchWifiStoredCodeResult(this.activity, this.text, booleanValue);
            case 1:
                // Modes 1 and the default call same-named methods on two different verify-dialog
                // callback classes, so swapping them changes behaviour.
                InitView2Callback.applyVerifyResult(this.activity, this.text, booleanValue);
                return Unit.INSTANCE;
            default:
                InitView3Callback.applyVerifyResult(this.activity, this.text, booleanValue);
                return Unit.INSTANCE;
        }
    }
}
