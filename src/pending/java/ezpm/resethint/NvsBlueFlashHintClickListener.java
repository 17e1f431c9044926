/*
 * A click listener for an NvsBlueFlashHintDialog that forwards the clicked view to one of the
 * dialog's two static handlers.
 */
package ezpm.resethint;

import android.view.View;

import hik.common.os.deviceaccess.reset.nvs.NvsBlueFlashHintDialog;

public final class NvsBlueFlashHintClickListener implements View.OnClickListener {

    public final int mode;
    public final NvsBlueFlashHintDialog dialog;

    public NvsBlueFlashHintClickListener(NvsBlueFlashHintDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 routes to onCertainClicked. Every other value, not just 1, routes to
        // onCloseClicked.
        switch (mode) {
            case 0:
                NvsBlueFlashHintDialog.onCertainClicked(dialog, view);
                break;
            default:
                NvsBlueFlashHintDialog.onCloseClicked(dialog, view);
                break;
        }
    }
}
