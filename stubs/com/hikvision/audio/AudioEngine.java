// Stand-in for the vendor's audio engine library (AudioEngine, the recorder and player of talk
// audio), which no registry serves and whose native library is not supplied; written for this
// project from its callers, with only the members they call. It acts like an engine on a device
// with no sound hardware: every call succeeds (returns 0), recording delivers no data to the
// callback, and data given to play is dropped. Nothing is decoded, recorded or written to a file.
package com.hikvision.audio;

import android.media.AudioManager;

public class AudioEngine {
    /** Success, as every call here returns. */
    public static final int OK = 0;

    private final int mode;
    private AudioCodecParam recordParam;
    private AudioCodecParam playParam;
    private AudioEngineCallBack.RecordDataCallBack callBack;
    private boolean open;
    private boolean recording;
    private boolean playing;

    /** mode: the engine's use (1 play, 2 record, 3 both), kept as given. */
    public AudioEngine(int mode) {
        this.mode = mode;
    }

    public int open() {
        open = true;
        return OK;
    }

    public int close() {
        recording = false;
        playing = false;
        open = false;
        return OK;
    }

    /** paramType 1 sets the recording's encoding, 2 the playing's. */
    public int setAudioParam(AudioCodecParam param, int paramType) {
        if (paramType == 1) {
            recordParam = param;
        } else {
            playParam = param;
        }
        return OK;
    }

    public int setAudioCallBack(AudioEngineCallBack.RecordDataCallBack callBack, int callBackType) {
        this.callBack = callBack;
        return OK;
    }

    public int startRecord() {
        recording = true;
        return OK;
    }

    public int stopRecord() {
        recording = false;
        return OK;
    }

    public int startPlay() {
        playing = true;
        return OK;
    }

    public int stopPlay() {
        playing = false;
        return OK;
    }

    /** Takes audio to play; there is nothing to play it on, so it is dropped. */
    public int inputData(byte[] data, int length) {
        return OK;
    }

    public int setWriteFileEx(boolean enable, String path) {
        return OK;
    }

    public int setMicroPhone(int type) {
        return OK;
    }

    public int setAECType(int type) {
        return OK;
    }

    public int setAecConfig(int enable, int level, int delay, int channel, int mode) {
        return OK;
    }

    public int setIntercomType(int type) {
        return OK;
    }

    public int setSpeakerType(AudioManager audioManager, int type) {
        return OK;
    }

    public int openAGC(int index, boolean enable) {
        return OK;
    }
}
