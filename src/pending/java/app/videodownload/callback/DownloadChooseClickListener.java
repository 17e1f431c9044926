/*
 * Click listener bound to a download choice dialog that passes the dialog and clicked view to one
 * static handler. Variant 0 calls onDownloadCurrentClick, 1 onBatchDownloadClick, 2
 * onDownloadCenterClick, and 3 or any other value onCancelClick.
 */
package app.videodownload.callback;

import android.view.View;

import hik.common.os.videoplayer.view.download.OSVPDownloadChooseDialog;

/**
 * Click listener for OSVPDownloadChooseDialog, selected by {@code variant}.
 */
public final class DownloadChooseClickListener implements View.OnClickListener {
    public final int variant;
    public final OSVPDownloadChooseDialog dialog;

    public DownloadChooseClickListener(OSVPDownloadChooseDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Because default shares the cancel branch, an unexpected variant acts as cancel rather
        // than failing.
        switch (variant) {
            case 0:  OSVPDownloadChooseDialog.onDownloadCurrentClick(dialog, view); break;
            case 1:  OSVPDownloadChooseDialog.onBatchDownloadClick(dialog, view); break;
            case 2:  OSVPDownloadChooseDialog.onDownloadCenterClick(dialog, view); break;
            case 3:
            default: OSVPDownloadChooseDialog.onCancelClick(dialog, view); break;
        }
    }
}
