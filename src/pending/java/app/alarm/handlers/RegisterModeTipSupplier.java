/*
 * Lazily yields a value from RegisterModeTipDialog as a Kotlin Function0. Kind 0 returns the
 * result of resolveDeviceId, and any other kind returns the result of resolveDataManager.
 */
package app.alarm.handlers;

import hik.common.os.axalarmmodule.main.device.RegisterModeTipDialog;

import kotlin.jvm.functions.Function0;

public final class RegisterModeTipSupplier implements Function0 {
    public final RegisterModeTipDialog dialog;
    public final int kind;

    public RegisterModeTipSupplier(RegisterModeTipDialog registerModeTipDialog, int kind) {
        this.kind = kind;
        this.dialog = registerModeTipDialog;
    }

    @Override
    public final Object invoke() {
        RegisterModeTipDialog registerModeTipDialog;
        int kind = this.kind;
        // Starts as null, but every path through the switch assigns it, since default covers each
        // code that case 0 does not. The caller must cast the untyped result.
        Object object = null;
        switch (kind) {
            default: {
                registerModeTipDialog = this.dialog;
                object = RegisterModeTipDialog.resolveDataManager(registerModeTipDialog);
                break;
            }
            case 0: {
                registerModeTipDialog = this.dialog;
                object = RegisterModeTipDialog.resolveDeviceId(registerModeTipDialog);
            }
        }
        return object;
    }
}
