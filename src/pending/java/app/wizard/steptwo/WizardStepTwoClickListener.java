/*
 * Gives the second wizard step's views one click listener type. The kind fixed at construction
 * picks which static handler on the activity receives the clicked view.
 */
package app.wizard.steptwo;

import android.view.View;

import hik.common.os.axalarmmodule.wizard.steptwo.WizardStepTwoActivity;

/**
 * Click listener that forwards to one of the activity's click handlers, chosen by kind.
 */
public final class WizardStepTwoClickListener implements View.OnClickListener {
    public final WizardStepTwoActivity activity;
    public final int kind;

    public WizardStepTwoClickListener(WizardStepTwoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 are back, exit, device install and host wizard. Kind 4 and every other
        // value, including negatives, reach the retry-host handler.
        switch (kind) {
            case 0:
                WizardStepTwoActivity.onBackClick(activity, view);
                return;
            case 1:
                WizardStepTwoActivity.onExitClick(activity, view);
                return;
            case 2:
                WizardStepTwoActivity.onDeviceInstallClick(activity, view);
                return;
            case 3:
                WizardStepTwoActivity.onHostWizardClick(activity, view);
                return;
            default:
                WizardStepTwoActivity.onRetryHostClick(activity, view);
        }
    }
}
