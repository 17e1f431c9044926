/*
 * One click-listener class serves nine different clicks. The selector given at construction picks
 * which static OSVPTimelapsePlayActivity handler receives the stored activity and the clicked
 * view. The listener keeps a strong reference to the activity for as long as the view holds the
 * listener.
 */
package app.timelapse.listeners;

import android.view.View;

import hik.common.os.videoplayer.view.timelapse.ui.OSVPTimelapsePlayActivity;

public final class TimelapseClickListener implements View.OnClickListener {
    public final OSVPTimelapsePlayActivity activity;
    public final int selector;

    public TimelapseClickListener(OSVPTimelapsePlayActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 7 go, in order, to the video share, fullscreen, screen tap, album, back,
        // image share, play and capture handlers. Any other value, including a negative one, calls
        // onDownloadClick.
        switch (selector) {
            case 0:
                OSVPTimelapsePlayActivity.onVideoShareClick(activity, view);
                return;
            case 1:
                OSVPTimelapsePlayActivity.onFullscreenClick(activity, view);
                return;
            case 2:
                OSVPTimelapsePlayActivity.onScreenTapClick(activity, view);
                return;
            case 3:
                OSVPTimelapsePlayActivity.openAlbum(activity, view);
                return;
            case 4:
                OSVPTimelapsePlayActivity.onBackClick(activity, view);
                return;
            case 5:
                OSVPTimelapsePlayActivity.onImageShareClick(activity, view);
                return;
            case 6:
                OSVPTimelapsePlayActivity.onPlayClick(activity, view);
                return;
            case 7:
                OSVPTimelapsePlayActivity.onCaptureClick(activity, view);
                return;
            default:
                OSVPTimelapsePlayActivity.onDownloadClick(activity, view);
                return;
        }
    }
}
