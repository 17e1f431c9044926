/*
 * Click listener that cancels the CustomDialog it was given, whatever view it is attached to.
 */
package com.hikvision.hikconnect.audioprocess.base;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public CancelClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
