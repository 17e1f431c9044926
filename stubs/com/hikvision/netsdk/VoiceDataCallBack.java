// Stand-in for the vendor's network device SDK (VoiceDataCallBack), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** Receives the audio of a talk session. */
public interface VoiceDataCallBack {
    void fVoiceDataCallBack(int lVoiceComHandle, byte[] pRecvDataBuffer, int dwBufSize, int byAudioFlag);
}
