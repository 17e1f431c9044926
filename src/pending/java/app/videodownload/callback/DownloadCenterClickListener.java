/*
 * Click listener bound to a download center dialog: variant 0 calls onBackClick, and 1 or any
 * other value calls onCloseClick, each given the dialog and the clicked view.
 */
package app.videodownload.callback;

import android.view.View;

import hik.common.os.videoplayer.view.download.OSVPDownloadCenterDialog;

/**
 * Click listener for OSVPDownloadCenterDialog, selected by {@code variant}.
 */
public final class DownloadCenterClickListener implements View.OnClickListener {
    public final int variant;
    public final OSVPDownloadCenterDialog dialog;

    public DownloadCenterClickListener(OSVPDownloadCenterDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unknown variants take the onCloseClick path.
        switch (variant) {
            case 0:  OSVPDownloadCenterDialog.onBackClick(dialog, view); break;
            case 1:
            default: OSVPDownloadCenterDialog.onCloseClick(dialog, view); break;
        }
    }
}
