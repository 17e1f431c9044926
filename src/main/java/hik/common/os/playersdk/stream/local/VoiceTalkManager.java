/*
 * Runs a two-way voice talk session between the app and a device through HCNetSDK and a local
 * AudioEngine. start() reads the device's current audio compression, checks that this app can
 * handle it, and turns it into codec settings. It then starts playback, opens the SDK voice
 * session, and starts recording, in that order. Device audio arrives through forwardVoiceData into
 * inputData, and recorded audio leaves through onRecordDataCallBack to voiceComSendData. Both
 * paths only pass data while mIsTalking is set. stop() tears the steps down and restores the saved
 * AudioManager mode; if start() fails part way, it undoes the steps already taken.
 */
package hik.common.os.playersdk.stream.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_AUDIO_CHANNEL;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_AUDIO;
import com.hikvision.netsdk.VoiceDataCallBack;
import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;

import app.adddevice.ForwardingCallback;
import app.device.CommonUtils2;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.playersdk.internal.PlayerSDKLog;
import hik.common.os.playersdk.internal.util.GlobalHolder;
import hik.common.os.playersdk.service.IEzGlobalService;

import java.io.File;

public class VoiceTalkManager {
    private static final String TAG = "TalkManager";

    private static final int AUDIO_PARAM_MODE_RECORDE = 1;
    private static final int AUDIO_PARAM_MODE_PLAY = 2;
    private static final int AUDIO_RECORD = 0; // 录音
    private static final int AUDIO_PLAY = 1; // 放音

    // sdk音频类型
    private static final int SDK_AUDIO_TYPE_G722 = 0;   //G.722
    private static final int SDK_AUDIO_TYPE_G711_U = 1; //G.711ulaw
    private static final int SDK_AUDIO_TYPE_G711_A = 2; //G.711alaw
    private static final int SDK_AUDIO_TYPE_MP2L2 = 5;  //MP2L2
    private static final int SDK_AUDIO_TYPE_G726 = 6;   //G.726
    private static final int SDK_AUDIO_TYPE_AAC = 7;    //AAC

    // sdk音频码率
    private static final int AUDIO_BITRATE_DEF_INDEX = 0;
    private static final int AUDIO_BITRATE_8K_INDEX = 1;
    private static final int AUDIO_BITRATE_16K_INDEX = 2;
    private static final int AUDIO_BITRATE_32K_INDEX = 3;
    private static final int AUDIO_BITRATE_64K_INDEX = 4;
    private static final int AUDIO_BITRATE_128K_INDEX = 5;
    private static final int AUDIO_BITRATE_192K_INDEX = 6;
    private static final int AUDIO_BITRATE_40K_INDEX = 7;
    private static final int AUDIO_BITRATE_48K_INDEX = 8;
    private static final int AUDIO_BITRATE_56K_INDEX = 9;
    private static final int AUDIO_BITRATE_80K_INDEX = 10;
    private static final int AUDIO_BITRATE_96K_INDEX = 11;
    private static final int AUDIO_BITRATE_122K_INDEX = 12;
    private static final int AUDIO_BITRATE_144K_INDEX = 13;
    private static final int AUDIO_BITRATE_160K_INDEX = 14;

    // sdk音频采样率
    private static final int AUDIO_SAMPLERATE_DEF_INDEX = 0;
    private static final int AUDIO_SAMPLERATE_16K_INDEX = 1;
    private static final int AUDIO_SAMPLERATE_32K_INDEX = 2;
    private static final int AUDIO_SAMPLERATE_48K_INDEX = 3;
    private static final int AUDIO_SAMPLERATE_44K_INDEX = 4;
    private static final int AUDIO_SAMPLERATE_8K_INDEX = 5;

    private static final int AUDIO_CAE_INTERCOM = 3;//CAE采集模式

    private static final int AUDIO_RECORDE_DATA_CALLBACK = 2;

    /**
     * Created lazily by getInstance under the class lock, so every caller shares one engine, one
     * SDK handle and one talking flag.
     */
    private static VoiceTalkManager mSingleton = null;
    private final AudioManager mAudioManager;
    private boolean mIsTalking = false;
    private AudioEngine mAudioEngine = null;
    /**
     * -1 means no SDK voice session is open; startNetSDKVoiceCom refuses to open a second one
     * while this is 0 or more.
     */
    private int mVoiceTalkHandle = -1;
    /**
     * -2 marks that no AudioManager mode has been saved yet, so stop() leaves the mode alone.
     */
    int mAudioMode = -2;
    private int mUserId;

    public static synchronized VoiceTalkManager getInstance() {
        if (mSingleton == null) {
            mSingleton = new VoiceTalkManager();
        }
        return mSingleton;
    }

    // 设备对讲数据回调：将设备下发的音频数据送入播放
    public static void forwardVoiceData(VoiceTalkManager target, int handle, byte[] data, int dataLen, int flag) {
        if (!target.isTalking()) {
            return;
        }
        PlayerSDKLog.INSTANCE.i(TAG, "   fVoiceDataCallBack, length: " + dataLen);
        target.inputData(data, dataLen);
        return;
    }

    private VoiceTalkManager() {
        GlobalHolder g = GlobalHolder.INSTANCE;
        // Reads the application from GlobalHolder, so the application must be set there before the
        // first getInstance call.
        mAudioManager = (AudioManager) g.getApplication().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private boolean checkErrorCode(int errorCode) {
        // Any non-zero engine result is stored as the last error under the Walkie category, and
        // the caller gets false.
        if (errorCode != 0) {
            ErrorManager.getInstance().setLastError(new ErrorEntity(errorCode, ErrorEnum.Walkie, null));
            return false;
        }
        return true;
    }

    private void initAudioParams(NET_DVR_COMPRESSION_AUDIO recorderFormat, AudioCodecParam outParam) {
        // Maps the SDK encoding type to engine codec settings. For example, type 1 gives codec 2
        // at 8000 Hz and 64000 bps. An encoding type not listed here leaves the codec, rate and
        // bitrate fields unchanged.
        switch (recorderFormat.byAudioEncType) {
            case 0: {
                outParam.nCodecType = 3; //G.722
                outParam.nSampleRate = 16000;
                outParam.nBitRate = 16000;
                break;
            }
            case 1: {
                outParam.nCodecType = 2; //G.711ulaw
                outParam.nSampleRate = 8000;
                outParam.nBitRate = 64000;
                break;
            }
            case 2: {
                outParam.nCodecType = 1; //G.711alaw
                outParam.nSampleRate = 8000;
                outParam.nBitRate = 64000;
                break;
            }
            case 5: {
                outParam.nCodecType = 5; //MP2L2
                // The MP2L2 and AAC rates come from the device's index fields. For example, sample
                // index 3 gives 48000 Hz and bitrate index 4 gives 64000 bps.
                outParam.nSampleRate = parseSamplingRate(recorderFormat.byAudioSamplingRate);
                outParam.nBitRate = parseBitRate(recorderFormat.byAudioBitRate);
                PlayerSDKLog.INSTANCE.i(TAG, "MP2L2 param.nBitRate:" + outParam.nBitRate);
                PlayerSDKLog.INSTANCE.i(TAG, "MP2L2 param.nSampleRate:" + outParam.nSampleRate);
                break;
            }
            case 6: {
                outParam.nCodecType = 4; //G726
                outParam.nSampleRate = 8000;
                outParam.nBitRate = 16000;
                break;
            }
            case 7: {
                outParam.nCodecType = 6;
                outParam.nSampleRate = parseSamplingRate(recorderFormat.byAudioSamplingRate);
                outParam.nBitRate = parseBitRate(recorderFormat.byAudioBitRate);
                PlayerSDKLog.INSTANCE.i(TAG, "AAC param.nBitRate:" + outParam.nBitRate);
                PlayerSDKLog.INSTANCE.i(TAG, "AAC param.nSampleRate:" + outParam.nSampleRate);
                break;
            }
        }
        // Bit width and channel count are set the same way for every encoding type.
        outParam.nBitWidth = 2;
        outParam.nChannel = 1;
    }

    private boolean isAudioSupportType(NET_DVR_COMPRESSION_AUDIO comAudio, boolean hasSupportBitRate) {
        // G.722, both G.711 variants and G.726 are accepted at once, with no check of their rate
        // fields. AAC and MP2L2 are rejected when hasSupportBitRate is true; otherwise they fall
        // through to the index checks below.
        switch (comAudio.byAudioEncType) {
            case SDK_AUDIO_TYPE_G722:
            case SDK_AUDIO_TYPE_G711_U:
            case SDK_AUDIO_TYPE_G711_A:
            case SDK_AUDIO_TYPE_G726:
                return true;
            case SDK_AUDIO_TYPE_AAC:
            case SDK_AUDIO_TYPE_MP2L2:
                if (hasSupportBitRate) {
                    return false;
                }
                break;
            default:
                return false;
        }

        // Sample rate indices 0 to 5 pass; any other value rejects the format.
        switch (comAudio.byAudioSamplingRate) {
            case AUDIO_SAMPLERATE_DEF_INDEX:
            case AUDIO_SAMPLERATE_8K_INDEX:
            case AUDIO_SAMPLERATE_16K_INDEX:
            case AUDIO_SAMPLERATE_32K_INDEX:
            case AUDIO_SAMPLERATE_48K_INDEX:
            case AUDIO_SAMPLERATE_44K_INDEX:
                break;
            default:
                return false;
        }

        // Bitrate indices 0 to 14 pass; any other value rejects the format.
        switch (comAudio.byAudioBitRate) {
            case AUDIO_BITRATE_DEF_INDEX:
            case AUDIO_BITRATE_8K_INDEX:
            case AUDIO_BITRATE_16K_INDEX:
            case AUDIO_BITRATE_32K_INDEX:
            case AUDIO_BITRATE_64K_INDEX:
            case AUDIO_BITRATE_128K_INDEX:
            case AUDIO_BITRATE_192K_INDEX:
            case AUDIO_BITRATE_40K_INDEX:
            case AUDIO_BITRATE_48K_INDEX:
            case AUDIO_BITRATE_56K_INDEX:
            case AUDIO_BITRATE_80K_INDEX:
            case AUDIO_BITRATE_96K_INDEX:
            case AUDIO_BITRATE_122K_INDEX:
            case AUDIO_BITRATE_144K_INDEX:
            case AUDIO_BITRATE_160K_INDEX:
                return true;
            default:
                return false;
        }
    }

    // 本地录音数据回调：将采集到的音频数据发送给设备
    private void onRecordDataCallBack(byte[] data, int length) {
        // Recorded audio is dropped while no session is active, including before start() has
        // finished.
        if (!isTalking()) {
            return;
        }
        PlayerSDKLog.INSTANCE.i(TAG, "   onRecordDataCallBack, length: " + length);
        voiceComSendData(data, length);
    }

    private int parseBitRate(int bitRate) {
        // Index 0 and any unknown index fall back to 16000.
        int result = 16000;
        switch (bitRate) {
            case AUDIO_BITRATE_8K_INDEX:
                result = 8000;
                break;
            case AUDIO_BITRATE_16K_INDEX:
                result = 16000;
                break;
            case AUDIO_BITRATE_32K_INDEX:
                result = 32000;
                break;
            case AUDIO_BITRATE_64K_INDEX:
                result = 64000;
                break;
            case AUDIO_BITRATE_128K_INDEX:
                result = 128000;
                break;
            case AUDIO_BITRATE_192K_INDEX:
                result = 192000;
                break;
            case AUDIO_BITRATE_40K_INDEX:
                result = 40000;
                break;
            case AUDIO_BITRATE_48K_INDEX:
                result = 48000;
                break;
            case AUDIO_BITRATE_56K_INDEX:
                result = 56000;
                break;
            case AUDIO_BITRATE_80K_INDEX:
                result = 80000;
                break;
            case AUDIO_BITRATE_96K_INDEX:
                result = 96000;
                break;
            case AUDIO_BITRATE_122K_INDEX:
                result = 112000;
                break;
            case AUDIO_BITRATE_144K_INDEX:
                result = 144000;
                break;
            case AUDIO_BITRATE_160K_INDEX:
                result = 160000;
                break;
        }

        return result;
    }

    private int parseSamplingRate(int samplingRate) {
        // Indices 0 and 1, and any unknown index, all give 16000 Hz.
        int result = 16000;
        switch (samplingRate) {
            case AUDIO_SAMPLERATE_8K_INDEX:
                result = 8000;
                break;
            case AUDIO_SAMPLERATE_32K_INDEX:
                result = 32000;
                break;
            case AUDIO_SAMPLERATE_48K_INDEX:
                result = 48000;
                break;
            case AUDIO_SAMPLERATE_44K_INDEX:
                result = 44100;
                break;
        }

        return result;
    }

    private boolean voiceComSendData(byte[] pSendBuf, int dataSize) {
        // With no open session the SDK is not called. A failed send is only logged and does not
        // set ErrorManager's last error.
        if (-1 == mVoiceTalkHandle) {
            PlayerSDKLog.INSTANCE.i(TAG, "startVoiceCom order error");
            return false;
        } else {
            if (!HCNetSDK.getInstance().NET_DVR_VoiceComSendData(mVoiceTalkHandle, pSendBuf, dataSize)) {
                int sdkError = HCNetSDK.getInstance().NET_DVR_GetLastError();
                PlayerSDKLog.INSTANCE.i(TAG, "NET_DVR_VoiceComSendData failed! SDK error: " + sdkError);
                return false;
            }
            return true;
        }
    }

    private boolean startNetSDKVoiceCom(int mUserId, int dwChannelNum, VoiceDataCallBack cbVoiceDataCallBack) {
        // A session is already open, so this call is refused instead of replacing the handle.
        if (mVoiceTalkHandle >= 0) {
            CommonUtils2.reportError("OSCVG000099", ErrorManager.getInstance());
            return false;
        }

        // The callback receives the device's audio for as long as this handle is open.
        mVoiceTalkHandle = HCNetSDK.getInstance().NET_DVR_StartVoiceCom_MR_V30(mUserId, dwChannelNum, cbVoiceDataCallBack);

        if (-1 == mVoiceTalkHandle) {
            // Failure is recorded from the SDK's own last error, under the HCNetSDK category.
            ErrorEntity dvrerr = new ErrorEntity(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null);
            ErrorManager.getInstance().setLastError(dvrerr);
            return false;
        }

        return true;
    }

    private boolean startRecordOrPlay(NET_DVR_COMPRESSION_AUDIO recorderFormat, int audioType) {
        // The engine is created in start(), so this fails if start() has not yet reached that
        // step.
        if (mAudioEngine == null) {
            CommonUtils2.reportError("OSCVG000099", ErrorManager.getInstance());
            return false;
        } else {
            AudioCodecParam param = new AudioCodecParam();
            initAudioParams(recorderFormat, param);
            int errorCode;
            // 0 sets the record-mode parameters and starts capture; any other value sets playback
            // mode and starts the player. The start result is checked after this branch.
            if (audioType == 0) {
                errorCode = this.mAudioEngine.setAudioParam(param, AUDIO_PARAM_MODE_RECORDE);
                PlayerSDKLog.INSTANCE.i(TAG, "setAudioParam  errorCode:  " + Integer.toHexString(errorCode));
                if (!checkErrorCode(errorCode)) {
                    return false;
                }

                errorCode = mAudioEngine.startRecord();
                PlayerSDKLog.INSTANCE.i(TAG, "startRecord  errorCode: " + Integer.toHexString(errorCode));
            } else {
                errorCode = this.mAudioEngine.setAudioParam(param, AUDIO_PARAM_MODE_PLAY);
                if (!checkErrorCode(errorCode)) {
                    return false;
                }

                errorCode = mAudioEngine.startPlay();
                PlayerSDKLog.INSTANCE.i(TAG, "startPlay  errorCode: " + Integer.toHexString(errorCode));
            }

            if (!checkErrorCode(errorCode)) {
                return false;
            }
        }

        return true;
    }

    private boolean stopNetSDKVoiceCom() {
        // Clearing the handle lets a later startNetSDKVoiceCom open a new session; calling this
        // twice is harmless.
        if (mVoiceTalkHandle >= 0) {
            HCNetSDK.getInstance().NET_DVR_StopVoiceCom(mVoiceTalkHandle);
            mVoiceTalkHandle = -1;
        }

        return true;
    }

    private synchronized void stopRecordOrPlay(int audioType) {
        // A no-op until the engine exists, so teardown can run before start() ever succeeded.
        if (mAudioEngine == null) {
            return;
        } else if (audioType == AUDIO_RECORD) {
            mAudioEngine.stopRecord();
        } else {
            mAudioEngine.stopPlay();
        }
    }

    public int getUserID() {
        return this.mUserId;
    }

    public int inputData(byte[] audioData, int length) {
        // Returns -1 without an engine; otherwise it returns the engine's own result code.
        if (mAudioEngine == null) {
            return -1;
        } else {
            return mAudioEngine.inputData(audioData, length);
        }
    }

    public boolean isTalking() {
        return this.mIsTalking;
    }

    public boolean start(int userId, int channelNum, boolean useAudioChannel) {
        this.mUserId = userId;
        if (this.mIsTalking) {
            CommonUtils2.reportError("OSCVG000099", ErrorManager.getInstance());
            return false;
        } else {
            NET_DVR_COMPRESSION_AUDIO recorderFormat = new NET_DVR_COMPRESSION_AUDIO();
            boolean comRet;
            if (useAudioChannel) {
                NET_DVR_AUDIO_CHANNEL audioChl = new NET_DVR_AUDIO_CHANNEL();
                audioChl.dwChannelNum = channelNum;
                comRet = HCNetSDK.getInstance().NET_DVR_GetCurrentAudioCompress_V50(this.mUserId, audioChl, recorderFormat);
            } else {
                comRet = HCNetSDK.getInstance().NET_DVR_GetCurrentAudioCompress(this.mUserId, recorderFormat);
            }

            if (!comRet) {
                // If the compression query fails, the format falls back to G.722, and its other
                // fields keep the values of a freshly built structure.
                recorderFormat.byAudioEncType = SDK_AUDIO_TYPE_G722;
            }

            if (!isAudioSupportType(recorderFormat, useAudioChannel)) {
                // 不支持当前音频格式
                CommonUtils2.reportError("OSCVG000032", ErrorManager.getInstance());
                return false;
            }

            this.mAudioEngine = new AudioEngine(3);
            int openRet = this.mAudioEngine.open();
            if (!checkErrorCode(openRet)) {
                PlayerSDKLog.INSTANCE.i(TAG, " open AudioEngine errorCode: " + Integer.toHexString(openRet));
                return false;
            }

            IEzGlobalService service = GlobalHolder.INSTANCE.getGlobalService();
            // When the global service asks for it, the engine writes the talk stream under the
            // app's external files directory, in a "playersdk" folder.
            if (service.saveRawTalkStream()) {

                File tempFile = new File(GlobalHolder.INSTANCE.getApplication().getExternalFilesDir(null), "playersdk");
                tempFile.mkdirs();
                // The file is named after the current time in milliseconds, so each session gets
                // its own file.
                tempFile = new File(tempFile, "" + System.currentTimeMillis());
                this.mAudioEngine.setWriteFileEx(true, tempFile.getAbsolutePath());
            }

            // Playback starts before the SDK session opens, so the player is already running once
            // device audio can arrive.
            if (!startRecordOrPlay(recorderFormat, 1)) {
                this.mAudioEngine.close();
                this.mVoiceTalkHandle = -1;
                return false;
            }

            VoiceDataCallBack cbDataCallBack = new ForwardingCallback(this, 12);

            if (!startNetSDKVoiceCom(this.mUserId, channelNum, cbDataCallBack)) {
                // Only playback is running at this point, so that is all that needs to be stopped
                // before the engine is closed.
                stopRecordOrPlay(1);
                this.mAudioEngine.close();
                return false;
            }

            // The callback is registered before recording starts, so captured frames reach
            // onRecordDataCallBack from the first buffer.
            AudioEngineCallBack.RecordDataCallBack callBack = (dataType, data, size) -> onRecordDataCallBack(data, size);
            this.mAudioEngine.setAudioCallBack(callBack, AUDIO_RECORDE_DATA_CALLBACK);
            // If recording fails, the SDK session and playback are stopped, the engine is closed,
            // and the handle is reset.
            if (!startRecordOrPlay(recorderFormat, AUDIO_RECORD)) {
                stopNetSDKVoiceCom();
                stopRecordOrPlay(AUDIO_PLAY);
                this.mAudioEngine.close();
                this.mVoiceTalkHandle = -1;
                return false;
            }

            // The flag is set last, so no data is forwarded or sent until every step has
            // succeeded.
            this.mIsTalking = true;
            // The current mode is saved before the switch to communication mode with the
            // speakerphone on, so stop() can put it back.
            this.mAudioMode = this.mAudioManager.getMode();
            this.mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            this.mAudioManager.setSpeakerphoneOn(true);
            return true;
        }
    }

    @SuppressLint("WrongConstant")
    public void stop() {
        if (this.mIsTalking) {
            // The flag is cleared first, so both data callbacks stop passing audio before the
            // engine and the session are torn down.
            this.mIsTalking = false;
            stopRecordOrPlay(AUDIO_PLAY);

            stopRecordOrPlay(AUDIO_RECORD);

            stopNetSDKVoiceCom();
            this.mAudioEngine.close();
            this.mUserId = -1;

            // The mode is restored only if one was saved; mUserId has already been reset to -1.
            if ((this.mAudioMode == -2) || (this.mAudioManager == null)) {
                return;
            }
            this.mAudioManager.setMode(this.mAudioMode);
        }
    }

    /**
     * 对讲异常监听
     */
    public interface VoiceTalkExceptionListener {
        /**
         * 异常回调
         *
         * @param errorCode,异常码
         */
        void onException(int errorCode, int channelNo);
    }
}
