/*
 * A click listener that forwards clicks, with the clicked view, to one of three static handlers of
 * NvsResetHintStepFirstActivity, picked by the mode fixed at construction.
 */
package ezpm.resethint;

import android.view.View;

import hik.common.os.deviceaccess.reset.nvs.NvsResetHintStepFirstActivity;

public final class NvsResetHintStepFirstClickListener implements View.OnClickListener {

    public final int mode;
    public final NvsResetHintStepFirstActivity activity;

    public NvsResetHintStepFirstClickListener(NvsResetHintStepFirstActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 0 calls onBackClicked and 1 calls onBlueFlashHintClicked. 2 and any other value call
        // onConfirmClicked.
        switch (mode) {
            case 0:
                NvsResetHintStepFirstActivity.onBackClicked(activity, view);
                break;
            case 1:
                NvsResetHintStepFirstActivity.onBlueFlashHintClicked(activity, view);
                break;
            default:
                NvsResetHintStepFirstActivity.onConfirmClicked(activity, view);
                break;
        }
    }
}
