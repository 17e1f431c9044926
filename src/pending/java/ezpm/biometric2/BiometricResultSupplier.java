/*
 * A Function0 that, when invoked, passes its stored intent to one of two launcher functions: h
 * when kind is 0, and g for any other kind.
 */
package ezpm.biometric2;

import android.content.Intent;

import androidx.biometric.internal.ui.ConfirmCredentialUiLauncherKt;

import kotlin.jvm.functions.Function0;

public final class BiometricResultSupplier implements Function0 {

    public final int kind;

    public final Intent intent;

    public BiometricResultSupplier(int kind, Intent intent) {
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConfirmCredentialUiLauncherKt.h(this.intent);
            default:
                return ConfirmCredentialUiLauncherKt.g(this.intent);
        }
    }

}
