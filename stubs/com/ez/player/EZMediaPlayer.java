// Stand-in for the vendor's stream player (EZMediaPlayer), which no registry serves;
// written for this project from its callers, with only the members they call. It takes settings,
// surfaces and recordings, but no stream reaches it and nothing is decoded: a player that opens and
// shows no picture. It reports no video size, is never hardware decoding and calls no listener.
package com.ez.player;

import com.ez.stream.EZAutoDefReportParam;
import com.ez.stream.InitParam;

public class EZMediaPlayer {

    private volatile boolean recording;
    // No stream ever arrives, so no listener is ever called and these settings change nothing.
    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnDelayListener(OnDelayListener listener) {
    }

    public void setOnEZAdditionalInfoListener(OnEZAdditionalInfoListener listener) {
    }

    public void setRetryCount(int count) {
    }

    public void enableAutoDefinitionDetect(int[] param) {
    }

    public void start() {
    }

    /** Stopping ends a recording in progress. */
    public void stop() {
        recording = false;
    }

    public void release() {
        stop();
    }

    public void playSound() {
    }

    public void stopSound() {
    }

    /** Non-zero: no frame has been shown, so no picture is written. */
    public int capturePicture(String filePath, PlayerDisplayId displayId) {
        return -1;
    }

    /** -1: no play port is opened without a stream. */
    public int getPlayPort() {
        return -1;
    }

    /** No frame, so no on-screen time. */
    public EZOSDTime getOSDTime() {
        return null;
    }

    public boolean isHard() {
        return false;
    }

    /** -1: no stream link, so no link type. */
    public int getClientType() {
        return -1;
    }

    public int getVideoWidth(PlayerDisplayId displayId) {
        return 0;
    }

    public int getVideoHeight(PlayerDisplayId displayId) {
        return 0;
    }

    /** No stream, so no definition report. */
    public EZAutoDefReportParam getAutoDefReportParam() {
        return null;
    }

    public void updateInitParam(InitParam initParam) {
    }

    public void setStreamStrategy(String strategy) {
    }

    public void enableSmoothPlay(int mode) {
    }

    public int setHSParam(boolean enable, int level, int intervalMs) {
        return 0;
    }

    public int setImagePostProcessParameter(int type, float value) {
        return 0;
    }

    public int renderPrivateData(int type, int subType, int enable) {
        return 0;
    }

    public int setPrivateDataRenderSwitch(int type, int subType, int enable, int reserved) {
        return 0;
    }

    public int setIntelData(int enable) {
        return 0;
    }

    public int setSubText(int enable) {
        return 0;
    }

    public int setSubWindow(int enable) {
        return 0;
    }

    public int setWaterMarkEx(CydaLinWaterMarkEx waterMark) {
        return 0;
    }

    public int setEnableSuperEyeEffect(boolean enable, int mode, boolean keepEffect, boolean strictSync,
            PlayerDisplayId displayId) {
        return 0;
    }

    /** surface is whatever the project's play surface hands over (a Surface or SurfaceTexture). */
    public void setDisplayForPlayerId(Object surface, PlayerDisplayId displayId) {
    }

    public void setAssistantSurface(Object surface, int regionNum, PlayerDisplayId displayId) {
    }

    public boolean setDisplayRegionEx(int regionNum, Object surface, float left, float top, float right,
            float bottom, PlayerDisplayId displayId) {
        return true;
    }

    public void refreshPlay(PlayerDisplayId displayId, boolean checkRender) {
    }

    /** Recording runs between these calls; with no stream the file stays empty. */
    public boolean startRecordingEx(String filePath, int trackId) {
        if (recording) {
            return false;
        }
        recording = true;
        return true;
    }

    public void stopRecordingEx(int trackId) {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public enum MediaInfo {
        MEDIA_INFO_PLAY_PREPARED,
        MEDIA_INFO_START_PLAYING,
        MEDIA_INFO_PLAYING_FINISH,
        MEDIA_INFO_VIDEO_SIZE_CHANGED,
        MEDIA_INFO_STREAM_COUNT_CHANGED,
        MEDIA_INFO_NEED_TOKENS,
        MEDIA_INFO_DOWNLOAD_FILE_SIZE,
        MEDIA_INFO_CLOUD_IFRAME_CHANGE,
        MEDIA_INFO_AUTO_IMPROVE_DEFINITION,
        MEDIA_INFO_AUTO_REDUCE_DEFINITION,
        MEDIA_INFO_SWITCH_TO_PROXY,
        MEDIA_INFO_SWITCH_TO_P2P,
        MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM,
        MEDIA_INFO_SWITCH_TO_DIRECT_INNER,
        MEDIA_INFO_SWITCH_TO_DIRECT_OUTER,
        MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE
    }

    /** Passed to error listeners; the project names no value of it. */
    public enum MediaError {
    }

    /** The project only names this type in a log line. */
    public enum UrlType {
    }

    public enum PlayerDisplayId {
        DISPLAY_ID_E0,
        DISPLAY_ID_E1,
        DISPLAY_ID_E2,
        DISPLAY_ID_FUSION;

        /** The id that MEDIA_INFO_VIDEO_SIZE_CHANGED carries as its param. */
        public final int value = ordinal();
    }

    /** Private data carried in a stream. */
    public static class CydaLinPrivateInfo {
        public long nTimeStamp;
        public long nAbsTimeStamp;
        public byte[] data;
        public int nMainType;
        public int nSubType;
    }

    /** The on-screen time of a frame. */
    public static class EZOSDTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    public interface OnInfoListener {
        boolean onInfo(EZMediaPlayer player, MediaInfo info, int param);
    }

    public interface OnErrorListener {
        boolean onError(EZMediaPlayer player, MediaError error, int detailErrorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(EZMediaPlayer player);
    }

    public interface OnDelayListener {
        void onDelay(EZMediaPlayer player, float delay);
    }

    public interface OnDisplayListener {
        void onDisplay(byte[] data, int p1, int p2, int p3, int p4);
    }

    public interface OnRenderListener {
        void onRender(int p1, int p2, int p3);
    }

    public interface OnEZAdditionalInfoListener {
        void onAdditionalInfo(CydaLinPrivateInfo info);
    }
}
