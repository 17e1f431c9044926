/*
 * Runnable bound to a record download activity that runs one static activity method on it. Variant
 * 0 calls requestTimeBarSegments, 1 adjustPortVideoSize, 2 showDownloadGuideTip, 3
 * adjustLandVideoSize, and 4 or any other value reinitViewOnConfigChange.
 */
package app.videodownload.callback;

import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity;

/**
 * Runnable that calls one of several OSVPRecordDownloadActivity actions, selected by {@code variant}.
 */
public final class RecordDownloadRunnable implements Runnable {
    public final int variant;
    public final OSVPRecordDownloadActivity activity;

    public RecordDownloadRunnable(OSVPRecordDownloadActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The final variant is read on each call, so one instance repeats the same action every
        // time run is called.
        switch (variant) {
            case 0:  OSVPRecordDownloadActivity.requestTimeBarSegments(activity); break;
            case 1:  OSVPRecordDownloadActivity.adjustPortVideoSize(activity); break;
            case 2:  OSVPRecordDownloadActivity.showDownloadGuideTip(activity); break;
            case 3:  OSVPRecordDownloadActivity.adjustLandVideoSize(activity); break;
            case 4:
            default: OSVPRecordDownloadActivity.reinitViewOnConfigChange(activity); break;
        }
    }
}
