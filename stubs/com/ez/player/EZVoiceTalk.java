// Stand-in for the vendor's two-way talk SDK (EZVoiceTalk), which no registry serves;
// written for this project from its callers, with only the members they call. A talk starts (0), as
// with a device that is there and idle, but no audio is captured, sent or played and no listener is
// called; nothing leaves this machine. Settings are taken and answered as accepted.
package com.ez.player;

import android.content.Context;
import android.media.AudioManager;

import com.ez.statistics.PingCheckDef;
import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;
import com.ez.stream.QoSTalkParam;

import java.util.UUID;

public class EZVoiceTalk {

    private final TalkStatistics statistics = new TalkStatistics();
    private int ezAudioEncodeType = -1;

    public EZVoiceTalk(EZStreamClientManager manager, InitParam initParam, QoSTalkParam qosTalkParam) {
    }

    /** Reached only through a task dispatcher; the stand-in runs no network check. */
    public static void a(EZVoiceTalk talk, PingCheckDef.PingCheckRsp[] rsps, PingCheckDef.PingCheckReq req) {
    }

    public void enableRouter(Context context) {
    }

    public void setOnVoiceTalkListener(OnVoiceTalkListener listener) {
    }

    public void setOnLoudnessListener(OnLoudnessListener listener, float intervalSeconds) {
    }

    public void setOnSoundPlayedListener(OnSoundPlayedListener listener, String first, String second) {
    }

    public int getEzAudioEncodeType() {
        return ezAudioEncodeType;
    }

    public void setEzAudioEncodeType(int type) {
        ezAudioEncodeType = type;
    }

    public int startVoiceTalk(AudioManager audioManager, boolean fullDuplex, EZAudioParam param, boolean reserved) {
        return 0;
    }

    public void stopVoiceTalk() {
    }

    public void release() {
    }

    public int changeTalkPatten(boolean fullDuplex) {
        return 0;
    }

    public int switchMic(int index) {
        return 0;
    }

    public void switchAgc(boolean on, int channel) {
    }

    public void setVoiceTalkWriteFileEX(boolean enable, String path) {
    }

    public void setEZ3AAlgorithmModel(String model) {
    }

    public void enableEZ3AAlgorithm(boolean enable) {
    }

    public void openVoiceTalkMicrophone() {
    }

    public void closeVoiceTalkMicrophone() {
    }

    public void openVoiceTalkSpeaker() {
    }

    public void closeVoiceTalkSpeaker() {
    }

    public void setSpeakerphoneOn(boolean on) {
    }

    public void openPitchChanger(boolean open, int level) {
    }

    public void updateVoiceTalkButtonPressStatus(boolean pressed) {
    }

    /** -1: no talk transport is in use. */
    public int getTalkType() {
        return -1;
    }

    public TalkStatistics getStatistics() {
        return statistics;
    }

    /** What the talk would report; nothing was carried, so the reports are empty. */
    public static class TalkStatistics {
        private final String uuid = UUID.randomUUID().toString();

        public String getUuid() {
            return uuid;
        }

        public String getRootStaticJson() {
            return "";
        }

        public String[] getAllSubStatisticeJson() {
            return new String[0];
        }
    }

    public static class EZAudioParam {
        public boolean useTip;
        public String tipPath;
        public boolean systemAEC;
    }

    public interface OnVoiceTalkListener {
        boolean onError(EZVoiceTalk talk, int detailErrorCode);

        void onNeedToken(EZVoiceTalk talk);

        void onNetStatus(String status);
    }

    public interface OnSoundPlayedListener {
        void onSoundLowTip(float volume);
    }

    public interface OnLoudnessListener {
        void onReportLoudness(float loudness);
    }
}
