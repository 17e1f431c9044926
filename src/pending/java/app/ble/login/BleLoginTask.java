/*
 * Deferred BLE verification call: invoke forwards context, text, extraText and callback to
 * BleLoginManager and returns its result. The mode picks between the no-retry and retry-once
 * variants.
 */
package app.ble.login;

import android.content.Context;

import hik.common.os.deviceaccess.base.blelogin.BleLoginManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BleLoginTask implements Function0 {
    public final Context context;
    public final String text;
    public final String extraText;
    public final Function1 callback;
    public final int mode;

    /**
     * The parameter order differs from the sibling activation task: mode comes third, between the
     * two strings, and the callback comes last.
     */
    public BleLoginTask(Context context, String text, int mode, String extraText, Function1 function1) {
        this.mode = mode;
        this.context = context;
        this.text = text;
        this.extraText = extraText;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only mode 0 selects verifyWithoutRetry, and any other value selects retryVerifyOnce.
        switch (this.mode) {
            case 0:
                return BleLoginManager.verifyWithoutRetry(this.context, this.text, this.extraText, this.callback);
            default:
                return BleLoginManager.retryVerifyOnce(this.context, this.text, this.extraText, this.callback);
        }
    }
}
