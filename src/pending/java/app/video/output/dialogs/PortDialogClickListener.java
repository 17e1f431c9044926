package app.video.output.dialogs;

import android.view.View;

import hik.common.os.videoplayer.view.alarmoutput.OSVPOutputTypePortDialog;

/**
 * Click listener for the portrait output type dialog, dispatching on the index fixed at
 * construction. 0 runs the NVR handler, 1 the IPC handler, and any other value cancel. Each
 * handler gets the stored dialog and the clicked view.
 */
public final class PortDialogClickListener implements View.OnClickListener {
    public final int index;
    public final OSVPOutputTypePortDialog dialog;

    public PortDialogClickListener(OSVPOutputTypePortDialog oSVPOutputTypePortDialog, int i) {
        this.index = i;
        this.dialog = oSVPOutputTypePortDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                OSVPOutputTypePortDialog.onNvrClick(this.dialog, v);
                return;
            case 1:
                OSVPOutputTypePortDialog.onIpcClick(this.dialog, v);
                return;
            default:
                OSVPOutputTypePortDialog.onCancelClick(this.dialog, v);
                return;
        }
    }
}
