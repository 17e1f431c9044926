/*
 * Negative-button click listener that passes the dialog and DialogInterface.BUTTON_NEGATIVE to the
 * builder's negativeListener, which must be non-null, then always cancels the dialog.
 */
package com.hikvision.hikconnect.audioprocess.base;

import android.content.DialogInterface;
import android.view.View;

public final class NegativeButtonListener implements View.OnClickListener {
    public final CustomDialog.Builder builder;
    public final CustomDialog dialog;

    public NegativeButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.cancel();
    }
}
