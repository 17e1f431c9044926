/*
 * A click listener that forwards clicks, with the clicked view, to one of three static handlers of
 * NvsResetHintStepSecondActivity, picked by the mode fixed at construction.
 */
package ezpm.resethint;

import android.view.View;

import hik.common.os.deviceaccess.reset.nvs.NvsResetHintStepSecondActivity;

public final class NvsResetHintStepSecondClickListener implements View.OnClickListener {

    public final int mode;
    public final NvsResetHintStepSecondActivity activity;

    public NvsResetHintStepSecondClickListener(NvsResetHintStepSecondActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 calls onBackClicked and 1 calls onBlueFlashHintClicked. 2 and any other value call
        // onConfirmClicked.
        switch (mode) {
            case 0:
                NvsResetHintStepSecondActivity.onBackClicked(activity, v);
                break;
            case 1:
                NvsResetHintStepSecondActivity.onBlueFlashHintClicked(activity, v);
                break;
            default:
                NvsResetHintStepSecondActivity.onConfirmClicked(activity, v);
                break;
        }
    }
}
