/*
 * Two-argument Kotlin function that routes to one of two static handlers on
 * SelectDeviceSubTypeActivity, picked by mode. Mode 0 passes two strings to onAxEcoTokenResult,
 * and any other mode passes an index and a string to onSubTypeItemClick.
 */
package ezpm.callback4;

import hik.common.os.deviceaccess.choose.SelectDeviceSubTypeActivity;

import kotlin.jvm.functions.Function2;

public final class SubTypeSelectCallback implements Function2 {
    public final int mode;
    public final SelectDeviceSubTypeActivity activity;

    public SubTypeSelectCallback(SelectDeviceSubTypeActivity selectDeviceSubTypeActivity, int mode) {
        this.mode = mode;
        this.activity = selectDeviceSubTypeActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return SelectDeviceSubTypeActivity.onAxEcoTokenResult(this.activity, (String) obj, (String) obj2);
            default:
                // A null first argument throws NullPointerException on unboxing, and a non-Integer
                // throws ClassCastException.
                return SelectDeviceSubTypeActivity.onSubTypeItemClick(this.activity, ((Integer) obj).intValue(), (String) obj2);
        }
    }
}
