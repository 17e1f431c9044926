package app.video.output.dialogs;

import android.view.View;

import hik.common.os.videoplayer.view.alarmoutput.OSVPOutputTypeLandDialog;

/**
 * Click listener for the landscape output type dialog, dispatching on the index fixed at
 * construction. 0 runs the dialog's device handler, and any other value its channel handler, each
 * with the dialog and the clicked view.
 */
public final class LandDialogClickListener implements View.OnClickListener {
    public final int index;
    public final OSVPOutputTypeLandDialog dialog;

    public LandDialogClickListener(OSVPOutputTypeLandDialog oSVPOutputTypeLandDialog, int i) {
        this.index = i;
        this.dialog = oSVPOutputTypeLandDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                OSVPOutputTypeLandDialog.onDeviceClick(this.dialog, v);
                return;
            default:
                OSVPOutputTypeLandDialog.onChannelClick(this.dialog, v);
                return;
        }
    }
}
