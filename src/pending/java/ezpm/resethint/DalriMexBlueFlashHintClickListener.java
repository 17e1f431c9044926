/*
 * A click listener for a DalriMexBlueFlashHintDialog that forwards the clicked view to one of the
 * dialog's two static handlers.
 */
package ezpm.resethint;

import android.view.View;

import hik.common.os.deviceaccess.reset.nvs.DalriMexBlueFlashHintDialog;

public final class DalriMexBlueFlashHintClickListener implements View.OnClickListener {

    public final int mode;
    public final DalriMexBlueFlashHintDialog dialog;

    public DalriMexBlueFlashHintClickListener(DalriMexBlueFlashHintDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 routes to onCertainClicked. Every other value, not just 1, routes to
        // onCloseClicked.
        switch (mode) {
            case 0:
                DalriMexBlueFlashHintDialog.onCertainClicked(dialog, view);
                break;
            default:
                DalriMexBlueFlashHintDialog.onCloseClicked(dialog, view);
                break;
        }
    }
}
