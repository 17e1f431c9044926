/*
 * Dispatches a click in the wizard signal-test dialog to its next, stop or retry handler, chosen
 * by the stored index, with the dialog and the clicked view.
 */
package app.wizard.signal;

import android.view.View;

import hik.common.os.axalarmmodule.wizard.fragment.signaltest.WizardSignalTestFragmentDialog;

public final class WizardSignalClickListener implements View.OnClickListener {

    public final int index;
    public final WizardSignalTestFragmentDialog dialog;

    public WizardSignalClickListener(WizardSignalTestFragmentDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            WizardSignalTestFragmentDialog.onNextButtonClick(this.dialog, view);
        } else if (index == 1) {
            WizardSignalTestFragmentDialog.onStopButtonClick(this.dialog, view);
        } else {
            // Only 0 and 1 have their own handlers; any other index, such as 2 or 7, retries.
            WizardSignalTestFragmentDialog.onRetryButtonClick(this.dialog, view);
        }
    }

}
