/*
 * Declares the listener and control interfaces a preview screen uses for visibility, stream
 * quality, reset, live stream, recording playback, toolbar and PTZ camera control. Every interface
 * here except PtzControl extends VisibilityListener, so each of those can be shown or hidden
 * through setVisible. StreamQuality is an empty annotation kept only in source, so it marks
 * getQuality's return value but has no effect at run time. Quality values are
 * HiPlayerUtils.VIDEO_QUALITY constants.
 */
package hik.business.os.convergence.device.preview.contract;

import hik.business.os.convergence.device.preview.model.PTZ;
import hik.business.os.convergence.utils.HiPlayerUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 预览界面Contract
 */
public interface IPreviewContract {
    // 可见性监听
    interface VisibilityListener {
        // 是否可见
        void setVisible(boolean visiable);
    }
    // 码流质量监听
    interface QualityListener extends VisibilityListener {
        void onQualityChanged(HiPlayerUtils.VIDEO_QUALITY qualityLevel);
    }
    // 回掉监听
    interface CallbackMarker extends VisibilityListener {}
    // 重置监听
    interface ResetListener extends VisibilityListener {
        void onReset();
    }
    // 码流
    @Retention(value = RetentionPolicy.SOURCE)
    @interface StreamQuality {
    }
    // 码流控制
    interface StreamControl extends VisibilityListener{
        @IPreviewContract.StreamQuality
        HiPlayerUtils.VIDEO_QUALITY getQuality();

        boolean isMuted();

        boolean isFullScreen();

        boolean isStreaming();

        void reconnect();
        // 是否开启声音
        void setAudioEnabled(boolean isEnabled);

        void refreshStream();

        void setQuality(HiPlayerUtils.VIDEO_QUALITY quality);

        void setMuted(boolean isMuted);
    }
    // 回放控制
    //录像回放控制  视频文件回放
    interface PlaybackControl extends VisibilityListener {
        boolean isRecording();

        void stopRecording();
    }
    // 工具栏控制
    interface ToolbarControl extends VisibilityListener {
    }
    // 球机控制
    //PTZ 云镜/球机控制
    interface PtzControl {

        /**
         * The speed read here pairs with setSpeed below, which takes a level as an int.
         */
        int getSpeed();

        boolean isPtzActive();
        // 是否开启云台功能
        void setPtzEnabled(boolean isEnabled);

        void resetPtz();

        void startPtz(int direction);

        void stopPtz();

        void savePreset(String label, int token);

        void setZoom(PTZ.ZOOM direction);

        void setMove(PTZ.MOVE direction);

        void setIris(PTZ.IRIS direction);

        void setFocus(PTZ.FOCUS direction);

        void setSpeed(int level);
        // 摄像机是否支持云台
        boolean isSupported(int direction);

        void refresh();
    }

}
