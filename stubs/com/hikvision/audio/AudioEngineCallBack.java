// Stand-in for the vendor's audio engine library (AudioEngineCallBack), which no registry serves;
// written for this project from its callers, with only the members they use.
package com.hikvision.audio;

/** The callbacks through which an AudioEngine hands on audio. */
public final class AudioEngineCallBack {
    private AudioEngineCallBack() {
    }

    /** Receives recorded (or decoded) audio data of the given type. */
    public interface RecordDataCallBack {
        void onRecordDataCallBack(int dataType, byte[] data, int size);
    }
}
