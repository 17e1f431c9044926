/*
 * Sends clicks from the wizard's volume-test dialog to one of five static handlers on
 * WizardVolumeTestFragmentDialog. The handler is picked by the key fixed at construction and is
 * given the dialog and the clicked view.
 */
package ezpm.dialog.click;

import android.view.View;

import hik.common.os.axalarmmodule.wizard.fragment.volumetest.WizardVolumeTestFragmentDialog;

public final class VolumeTestClickListener implements View.OnClickListener {

    public final int switchingKey;
    public final WizardVolumeTestFragmentDialog switchingOwner;

    public VolumeTestClickListener(WizardVolumeTestFragmentDialog switchingOwner, int switchingKey) {
        this.switchingKey = switchingKey;
        this.switchingOwner = switchingOwner;
    }

    @Override
    public final void onClick(View switchingParam) {
        // Keys 0 to 3 select low, middle, high volume and next step; every other key, including
        // negatives and 4 or more, runs the retry handler rather than failing.
        switch (switchingKey) {
            case 0:
                WizardVolumeTestFragmentDialog.onLowVolumeClick(switchingOwner, switchingParam);
                break;
            case 1:
                WizardVolumeTestFragmentDialog.onMiddleVolumeClick(switchingOwner, switchingParam);
                break;
            case 2:
                WizardVolumeTestFragmentDialog.onHighVolumeClick(switchingOwner, switchingParam);
                break;
            case 3:
                WizardVolumeTestFragmentDialog.onNextStepClick(switchingOwner, switchingParam);
                break;
            default:
                WizardVolumeTestFragmentDialog.onRetryClick(switchingOwner, switchingParam);

        }
    }
}
