/*
 * Dialog button handler for the biometric entry screen, where kind alone decides the action and
 * the pressed button index is ignored. Every branch dismisses the dialog first and then calls into
 * the activity: 0 opens the login guide, 1 starts the biometric flow, 2 reports the guide
 * dismissed and finishes, and any other kind calls exitToPasswordFallback.
 */
package ezpm.biometric;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity;
import hik.business.os.convergence.feature.account.biometric.BiometricEntryLauncher;

public final class BiometricDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BiometricEntryActivity activity;

    public BiometricDialogClickListener(BiometricEntryActivity biometricEntryActivity, int kind) {
        this.kind = kind;
        this.activity = biometricEntryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BiometricEntryLauncher biometricEntryLauncher;
        int kind = this.kind;
        BiometricEntryActivity biometricEntryActivity = this.activity;
        switch (kind) {
            case 0:
                biometricEntryLauncher = BiometricEntryActivity.Companion;
                dialogInterface.dismiss();
                biometricEntryActivity.navigateToLoginGuide();
                return;
            case 1:
                biometricEntryLauncher = BiometricEntryActivity.Companion;
                dialogInterface.dismiss();
                // The true argument is passed unchanged, and the view listener's kind 0 makes the
                // same call.
                biometricEntryActivity.startBiometricFlow(true);
                return;
            case 2:
                biometricEntryLauncher = BiometricEntryActivity.Companion;
                dialogInterface.dismiss();
                // onGuideDismissed runs before finish is requested, while the activity is still
                // active.
                biometricEntryActivity.onGuideDismissed();
                biometricEntryActivity.finish();
                return;
            default:
                biometricEntryLauncher = BiometricEntryActivity.Companion;
                dialogInterface.dismiss();
                biometricEntryActivity.exitToPasswordFallback();
                return;
        }
    }
}
