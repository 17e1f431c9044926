/*
 * Exposes the wizard activity's lookups and exit dialog as a Kotlin no-argument function, so each
 * is deferred until invoke and returns whatever the activity's static method returns.
 */
package app.wizard.steptwo;

import hik.common.os.axalarmmodule.wizard.steptwo.WizardStepTwoActivity;

import kotlin.jvm.functions.Function0;

/**
 * Forwards to one of the activity's actions, chosen by kind.
 */
public final class WizardStepTwoActionAdapter implements Function0 {
    public final WizardStepTwoActivity activity;
    public final int kind;

    public WizardStepTwoActionAdapter(WizardStepTwoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 pick the device id, data manager and install session, and any other kind
        // confirms exit.
        switch (kind) {
            case 0:
                return WizardStepTwoActivity.resolveDeviceIdExtra(activity);
            case 1:
                return WizardStepTwoActivity.resolveDataManager(activity);
            case 2:
                return WizardStepTwoActivity.resolveInstallSession(activity);
            default:
                return WizardStepTwoActivity.confirmExitAndShowConfigDialog(activity);
        }
    }
}
