/*
 * Defines only the view side of the play window. It covers toasts, loading and wake-up overlays,
 * window size and state, synchronous playback, enlargement, recording, record search, capture,
 * audio, stream changes, download progress, monthly record lists, walkie and PTZ display, and
 * remaining time. Many members are completion callbacks that report a success flag.
 */
package hik.common.os.videoplayer.contract;

import androidx.fragment.app.FragmentManager;

import hik.common.os.playersdk.view.PlayView;
import hik.common.os.videoplayer.model.OSVPDateRecord;
import hik.common.os.videoplayer.state.OSVPWindowState;

import java.util.List;

/**
 * 播放窗口
 */

public interface OSVPWindowContract {


    interface IView {

        void showToast(String message);

        void showLoading(boolean showLoading);

        int getWindowWidth();

        int getWindowHeight();

        OSVPWindowState getWindowState();

        void notifyWindowStateUpdated();

        void setSyncPlayback();

        void setSyncPlaybackFinish();

        void setEnlargeState(boolean show);

        void onRecordFinish(boolean isSuccess);

        void onSearchRecordFinish(boolean isSuccess);

        void setRecordState(boolean isOpenRecord);

        // 设置当前的播放视图。
        void setCurrentSurfaceView(PlayView playView);

        /**
         * Returns a List, while the record-browse view returns its surface views as an array.
         */
        List<PlayView> getSurfaceViews();

        void onChangeStreamFinish(int streamType);

        void onCaptureFinish(boolean isSuccess);

        void onAudioCtrlFinish(boolean isSuccess);

        void promptDownloadResult(boolean isSuccess, String prompt);

        FragmentManager getFragmentManager();

        void showOrHideWakeUp(boolean show);

        void showOrHideLoading(boolean show);

        void updateDownloadProgress(int progress);

        /**
         * Receives the per-date records for a month, presumably after a record search finishes.
         */
        void updateMonthLyRecord(List<OSVPDateRecord> dateRecords);

        void showWindowFloatMsg(String message);

        void setPlayingState(int playCount, String time);

        // 设置云台三相支架是否显示。
        void setPTZ3DZoomState(boolean visible);

        // 更新播放时间。
        void updatePlayedTime();

        // 设置对讲的状态，state表示禁用对讲还是开启对讲
        void setWalkieState(int state, String message);

        // 显示窗口剩余时长。
        void showLeftTime(boolean hasLeftTime,int leftTime);

    }
}
