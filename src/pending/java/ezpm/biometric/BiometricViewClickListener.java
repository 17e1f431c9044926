/*
 * View click handler for the biometric entry screen: kind 0 starts the biometric flow, and any
 * other kind leaves the screen, choosing by scene between password fallback and finishing.
 */
package ezpm.biometric;

import android.view.View;

import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity;
import hik.business.os.convergence.feature.account.biometric.BiometricEntryLauncher;

public final class BiometricViewClickListener implements View.OnClickListener {
    public final int kind;
    public final BiometricEntryActivity activity;

    public BiometricViewClickListener(BiometricEntryActivity biometricEntryActivity, int kind) {
        this.kind = kind;
        this.activity = biometricEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        BiometricEntryLauncher biometricEntryLauncher;
        int kind = this.kind;
        BiometricEntryActivity biometricEntryActivity = this.activity;
        switch (kind) {
            case 0:
                biometricEntryLauncher = BiometricEntryActivity.Companion;
                biometricEntryActivity.startBiometricFlow(true);
                return;
            default:
                biometricEntryLauncher = BiometricEntryActivity.Companion;
                // In the Login scene only exitToPasswordFallback is called and finish is not
                // called here. In any other scene onGuideDismissed is called and the activity
                // finishes, the same as dialog kind 2.
                if (biometricEntryActivity.getScene() == BiometricEntryActivity.Scene.Login) {
                    biometricEntryActivity.exitToPasswordFallback();
                    return;
                } else {
                    biometricEntryActivity.onGuideDismissed();
                    biometricEntryActivity.finish();
                    return;
                }
        }
    }
}
