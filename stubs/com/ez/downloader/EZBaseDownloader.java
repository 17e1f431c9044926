// Stand-in for the vendor's downloader SDK (EZBaseDownloader), which no registry
// serves; written for this project from its callers. A download starts (0) and then, as with a
// device that is there and idle, no data comes: nothing is written and no callback is called until
// the caller stops it. Nothing leaves this machine.
package com.ez.downloader;

import com.ez.player.EZMediaPlayer;
import com.ez.stream.VideoStreamInfo;

import java.util.ArrayList;

public abstract class EZBaseDownloader {

    private OnMsgCallBack callback;

    public void setMsgCallback(OnMsgCallBack callback) {
        this.callback = callback;
    }

    public int startDownload() {
        return 0;
    }

    public int startDownload(ArrayList<VideoStreamInfo> ranges) {
        return 0;
    }

    public void stopDownload() {
    }

    public void destroy() {
        callback = null;
    }

    /** No data moved, so there is nothing to report. */
    public String getDownloadStatistics() {
        return "";
    }

    public interface OnMsgCallBack {
        void onDataRefresh(int size);

        void onError(EZMediaPlayer.MediaError error, int detailErrorCode);

        void onInfo(EZMediaPlayer.MediaInfo info, int param);
    }
}
