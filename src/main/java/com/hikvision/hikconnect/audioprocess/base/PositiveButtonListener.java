/*
 * Positive-button click listener that passes the dialog and DialogInterface.BUTTON_POSITIVE to the
 * builder's positiveListener, which must be non-null. It then cancels the dialog unless the
 * builder's keepOpen flag is true.
 */
package com.hikvision.hikconnect.audioprocess.base;

import android.content.DialogInterface;
import android.view.View;

public final class PositiveButtonListener implements View.OnClickListener {

    public final CustomDialog.Builder builder;
    public final CustomDialog dialog;

    public PositiveButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        if (!builder.keepOpen) {
            dialog.cancel();
        }
    }
}
