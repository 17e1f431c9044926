/*
 * Deferred BLE activation call: invoke passes the stored context, text and callback to
 * BleLoginManager, and the mode picks which call is made.
 */
package app.ble.login;

import android.content.Context;

import hik.common.os.deviceaccess.base.blelogin.BleLoginManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BleConnectTask implements Function0 {
    public final Context context;
    public final String text;
    public final Function1 callback;
    public final int mode;

    /**
     * The mode is fixed at construction, so one instance always makes the same call.
     */
    public BleConnectTask(Context context, String str, Function1 function1, int i) {
        this.mode = i;
        this.context = context;
        this.text = str;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 runs activateWithoutRetry, and every other mode value, not only 1, falls through
        // to retryActivateOnce.
        switch (this.mode) {
            case 0:
                return BleLoginManager.activateWithoutRetry(this.context, this.text, this.callback);
            default:
                return BleLoginManager.retryActivateOnce(this.context, this.text, this.callback);
        }
    }
}
