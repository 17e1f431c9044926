/*
 * Contract for the record-browse window. The presenter starts, stops, pauses and resumes playback.
 * The view supplies the surface views and media data, sets the progress maximum and current
 * progress, and shows the starting, stopped and start-finished states.
 */
package hik.common.os.videoplayer.contract;

import hik.common.os.playersdk.view.PlayView;
import hik.common.os.videoplayer.state.OSVPMediaData;

/**
 * 回看控制窗口
 *
 * @class: OSVPRecordBrowseContract
 */
public interface OSVPRecordBrowseContract {

    interface IView {

        PlayView[] getSurfaceViews();

        void setMaxProgress(int tMax);

        void updatePlayProgress(int progress) ;

        void setStartingPlayState();

        void setStoppedState();

        void setStartPlayFinishState(boolean success);

        OSVPMediaData getMediaData();
    }

    interface IPresenter {

        void startPlay();

        void stopPlay();

        void pausePlay();

        void resumePlay();
    }
}
