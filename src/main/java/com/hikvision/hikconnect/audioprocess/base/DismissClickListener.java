/*
 * Click listener that holds one CustomDialog and cancels it on any click, the same as
 * CancelClickListener.
 */
package com.hikvision.hikconnect.audioprocess.base;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public DismissClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
