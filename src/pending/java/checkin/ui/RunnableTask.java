/*
 * Runnable that applies one of two static fragment operations to the stored fragment.
 */
package checkin.ui;

import androidx.biometric.internal.ui.ConfirmCredentialUiLauncherKt;
import androidx.fragment.app.Fragment;

public final class RunnableTask implements Runnable {
    public final Fragment fragment;
    public final int kind;

    public RunnableTask(Fragment aFragment, int aKind) {
        this.kind = aKind;
        this.fragment = aFragment;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0 -> Fragment.d1(fragment);
            // Any kind other than 0 runs the credential-UI launcher helper on the fragment.
            default -> ConfirmCredentialUiLauncherKt.a(fragment);
        }
    }
}
