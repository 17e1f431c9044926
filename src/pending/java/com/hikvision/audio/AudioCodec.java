/*
 * Wraps a native audio engine behind one integer port handle. The constructor asks the library for
 * a port, and every public method forwards that port plus its own arguments to the matching
 * private native method, returning the library's result unchanged. The calls cover opening,
 * feeding and closing encoders and decoders, tuning switches (AEC, AGC, ALC, EQ, pitch shift),
 * file playback and timing, multi-channel mixing, and callback registration. The only Java-side
 * logic is rejecting null path strings with a fixed negative code and computing string lengths
 * before the native call. Call release when the port is no longer needed.
 */
package com.hikvision.audio;

class AudioCodec {
    /**
     * Paired decode and encode size constants for each codec; nothing inside this class reads
     * them, so a caller has to pick the pair that matches the audioType it opens, e.g. G711 gives
     * 160 on the encode side and 320 on the decode side.
     */
    public static final int AACLD_DEC_SIZE = 2048;
    public static final int AACLD_ENC_SIZE = 2048;
    public static final int AAC_DEC_SIZE = 320;
    public static final int AAC_ENC_SIZE = 640;
    public static final int G711_DEC_SIZE = 320;
    public static final int G711_ENC_SIZE = 160;
    public static final int G722_DEC_SIZE = 1280;
    public static final int G722_ENC_SIZE = 80;
    public static final int G723_DEC_SIZE = 480;
    public static final int G723_ENC_SIZE = 20;
    public static final int G726_DEC_SIZE = 640;
    public static final int G726_ENC_SIZE = 80;
    public static final int G729_DEC_SIZE = 160;
    public static final int G729_ENC_SIZE = 10;
    public static final int MPEG2_DEC_SIZE = 4608;
    public static final int MPEG2_ENC_SIZE = 144;
    public static final int OPUS_DEC_SIZE = 2048;
    public static final int OPUS_ENC_SIZE = 2048;
    private static final String TAG = "AudioCodec";
    /**
     * Stays -1 until the constructor stores the value from GetPort; every wrapper passes it as the
     * first native argument, and release leaves the field unchanged.
     */
    private int mPort = -1;

    /**
     * Each native method except GetPort takes the port first; all of them return int except
     * GetAecParam, which returns an AudioEngineParam object, and GetFileTime, which returns a
     * long.
     */
    private native int CloseAudioDecoder(int port);

    private native int CloseAudioEncoder(int port);

    private native int CloseFile(int port);

    private native int DecodeAudioData(int port, byte[] inputBuf, int inputSize, byte[] outputBuf, boolean pcmPackage);

    private native int DemuxAudioData(int port, byte[] inputBuf, int inputSize, byte[] outputBuf);

    private native int EncodeAudioData(int port, byte[] inputBuf, int inputSize);

    private native int EncodeAudioDataWithRef(int port, byte[] inputBuf, int inputSize, byte[] refData, int refSize, byte[] outputBuf);

    private native int FastDenoiseMode(int port, boolean boost);

    private native int FreePort(int port);

    private native int GetAecConfig(int port, int mask);

    private native AudioEngineParam GetAecParam(int port);

    private native int GetAlcParam(int port);

    private native long GetFileTime(int port);

    private native int GetIntercomType(int port);

    private native int GetPlayedTime(int port);

    /**
     * The only native call that takes no port, because it is the one that hands a port out.
     */
    private native int GetPort();

    private native int InputMixChannelData(int port, int channelId, byte[] inputData, int length, boolean block);

    private native int LocalAEC(int port, boolean enable, String fileName, int fileNameLength, String newFileName, int newFileNameLength);

    private native int MuxAudioData(int port, byte[] inputBuf, int inputSize, byte[] outputBuf);

    private native int OpenAGC(int port);

    private native int OpenAMer(int port);

    private native int OpenAecHF(int port);

    private native int OpenAgcEx(int port, int agcParam, boolean logUp);

    private native int OpenAlc(int port, boolean enable, int alcParam);

    private native int OpenAudioDecoder(int port, int audioType);

    private native int OpenAudioEncoder(int port, int audioType);

    private native int OpenEQ(int port, int eqLength, boolean enable, String filePath, int filePathLength);

    private native int OpenEq(int port, boolean enable, String filePath, int filePathLength);

    private native int OpenFile(int port, String fileName);

    private native int OpenPitchShifer(int port, boolean enable, int shiferMode, int shiferMultiple);

    private native int PauseSound(int port, int mode);

    private native int PlaySound(int port);

    private native int PreAudioData(int port, byte[] inputBuf, int inputSize);

    private native int SetAecBufRefIndex(int port, int refIndex);

    private native int SetAecConfig(int port, int mask, int enable, int delay, int channel, int aecLevel);

    private native int SetAecParam(int port, AudioEngineParam audioEngineParam);

    private native int SetAgcParam(int port, int agcMax, int agcMin, int enableNsWhenAgcAec);

    private native int SetAlcParam(int port, int alcParam);

    private native int SetAudioParam(int port, AudioCodecParam audioCodecParam, int inputSize);

    private native int SetAudioParamForMixChannel(int port, AudioCodecParam audioCodecParam, int channelId);

    private native int SetErrorInfoCallBack(int port, AudioEngineCallBack.ErrorInfoCallBack errorInfoCallBack);

    private native int SetFilePlayEndCB(int port, AudioEngineCallBack.AudFilePlayEndCB audFilePlayEndCB);

    private native int SetFileRefCB(int port, AudioEngineCallBack.AudFileRefCB audFileRefCB);

    private native int SetIntercomType(int port, int intercomType);

    private native int SetMaxMixChannelNum(int port, int channelNum);

    private native int SetPlayedTime(int port, int playedTime);

    private native int SetRTPIntercom(int port, boolean enable);

    private native int SetResampleCallBack(int port, AudioEngineCallBack.ResampleDataCallBack resampleDataCallBack);

    private native int SetVolume(int port, int volume);

    private native int SetWriteFile(int port, boolean flag);

    private native int StartMix(int port, int mixChannelNum, AudioPlayer audioPlayer);

    private native int StopMix(int port);

    private native int StopSound(int port);

    static {
        // Runs once when the class is initialized, before any native method can be bound; if the
        // library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class cannot be
        // used.
        System.loadLibrary("AudioEngine");
    }

    /**
     * The field initializer and this line both set -1 before GetPort overwrites it, so the native
     * result is the only value an instance ever holds.
     */
    public AudioCodec() {
        this.mPort = -1;
        this.mPort = GetPort();
    }

    /**
     * Hands the port back to the library; the wrappers below still pass the same mPort afterwards
     * because nothing clears it.
     */
    public int release() {
        return FreePort(this.mPort);
    }

    /**
     * The audioType value is passed through as is; pair with closeAudioDecoder on the same
     * instance.
     */
    public int openAudioDecoder(int audioType) {
        return OpenAudioDecoder(this.mPort, audioType);
    }

    public int closeAudioDecoder() {
        return CloseAudioDecoder(this.mPort);
    }

    /**
     * The size travels separately from the array, so only the first encInputSize bytes are meant
     * as input; nothing in Java checks it against the array length or checks decOutputBuf's
     * capacity.
     */
    public int decodeAudioData(byte[] encInputBuf, int encInputSize, byte[] decOutputBuf, boolean pcmPackage) {
        return DecodeAudioData(this.mPort, encInputBuf, encInputSize, decOutputBuf, pcmPackage);
    }

    public int openAudioEncoder(int audioType) {
        return OpenAudioEncoder(this.mPort, audioType);
    }

    public int closeAudioEncoder() {
        return CloseAudioEncoder(this.mPort);
    }

    /**
     * Unlike encodeAudioDataWithRef, this takes no output buffer, so its result comes back only
     * through the int return or through native state.
     */
    public int encodeAudioData(byte[] inputBuf, int inputSize) {
        return EncodeAudioData(this.mPort, inputBuf, inputSize);
    }

    public int setFastDenoiseMode(boolean isBoost) {
        return FastDenoiseMode(this.mPort, isBoost);
    }

    public int openAMer() {
        return OpenAMer(this.mPort);
    }

    public int preAudioData(byte[] inputBuf, int inputSize) {
        return PreAudioData(this.mPort, inputBuf, inputSize);
    }

    /**
     * Forwards the parameter object together with the input size to the native engine.
     */
    public int setAudioParam(AudioCodecParam audioCodecParam, int inputSize) {
        return SetAudioParam(this.mPort, audioCodecParam, inputSize);
    }

    /**
     * A null name gets the negative constant straight away instead of reaching the native call;
     * localAEC, openEQ and openEq return the same value for null input.
     */
    public int openFile(String fileName) {
        if (fileName == null) {
            return -2147483645;
        }
        return OpenFile(this.mPort, fileName);
    }

    public int closeFile() {
        return CloseFile(this.mPort);
    }

    /**
     * Both names are required; each length is String.length(), a count of UTF-16 chars rather than
     * bytes, so "a.pcm" is passed as 5.
     */
    public int localAEC(boolean bEnable, String fileName, String newFileName) {
        if (fileName == null || newFileName == null) {
            return -2147483645;
        }
        int fLength = fileName.length();
        int fnLength = newFileName.length();
        return LocalAEC(this.mPort, bEnable, fileName, fLength, newFileName, fnLength);
    }

    public int setIntercomType(int intercomType) {
        return SetIntercomType(this.mPort, intercomType);
    }

    public int setRTPIntercom(boolean bEnable) {
        return SetRTPIntercom(this.mPort, bEnable);
    }

    /**
     * Differs from openEq only by also forwarding iEQLen; the path length is again a char count.
     */
    public int openEQ(int iEQLen, boolean bEnable, String filePath) {
        if (filePath == null) {
            return -2147483645;
        }
        int iFilePathLen = filePath.length();
        return OpenEQ(this.mPort, iEQLen, bEnable, filePath, iFilePathLen);
    }

    /**
     * Same null guard and char-count length as openEQ, but without an EQ length argument.
     */
    public int openEq(boolean bEnable, String filePath) {
        if (filePath == null) {
            return -2147483645;
        }
        int iFilePathLen = filePath.length();
        return OpenEq(this.mPort, bEnable, filePath, iFilePathLen);
    }

    public int openAlc(boolean bEnable, int alcPara) {
        return OpenAlc(this.mPort, bEnable, alcPara);
    }

    public int getAlcParam() {
        return GetAlcParam(this.mPort);
    }

    public int openAecHF() {
        return OpenAecHF(this.mPort);
    }

    public int openPitchShifer(boolean bEnable, int shiferMode, int shiferMultiple) {
        return OpenPitchShifer(this.mPort, bEnable, shiferMode, shiferMultiple);
    }

    public int setAgcParam(int agcMax, int agcMin, int enableNsWhenAgcAec) {
        return SetAgcParam(this.mPort, agcMax, agcMin, enableNsWhenAgcAec);
    }

    /**
     * The no-argument overload maps to OpenAGC, while the two-argument overload below maps to the
     * separate OpenAgcEx entry point.
     */
    public int openAGC() {
        return OpenAGC(this.mPort);
    }

    public int openAGC(int agcPara, boolean logUp) {
        return OpenAgcEx(this.mPort, agcPara, logUp);
    }

    public int setAlcParam(int alcPara) {
        return SetAlcParam(this.mPort, alcPara);
    }

    /**
     * The mask is forwarded unchanged; getAecConfig takes a mask too, presumably to pick which
     * setting it reads.
     */
    public int setAecConfig(int mask, int enable, int delay, int channel, int aecLevel) {
        return SetAecConfig(this.mPort, mask, enable, delay, channel, aecLevel);
    }

    public int getAecConfig(int mask) {
        return GetAecConfig(this.mPort, mask);
    }

    public AudioEngineParam getAecParam() {
        return GetAecParam(this.mPort);
    }

    public int setAecParam(AudioEngineParam aecPara) {
        return SetAecParam(this.mPort, aecPara);
    }

    /**
     * The public name drops "Buf": this forwards to SetAecBufRefIndex.
     */
    public int setAecRefIndex(int refIndex) {
        return SetAecBufRefIndex(this.mPort, refIndex);
    }

    public int playSound() {
        return PlaySound(this.mPort);
    }

    public int setVolume(int volume) {
        return SetVolume(this.mPort, volume);
    }

    public int stopSound() {
        return StopSound(this.mPort);
    }

    public int pauseSound(int mode) {
        return PauseSound(this.mPort, mode);
    }

    public int setWriteFile(boolean flag) {
        return SetWriteFile(this.mPort, flag);
    }

    /**
     * The callback object is passed to native code together with this port; the remaining setters
     * up to setResampleCallBack follow the same pattern for their own callback types.
     */
    public int setErrorInfoCallBack(AudioEngineCallBack.ErrorInfoCallBack CallBackObj) {
        return SetErrorInfoCallBack(this.mPort, CallBackObj);
    }

    public int setFilePlayEndCB(AudioEngineCallBack.AudFilePlayEndCB cb) {
        return SetFilePlayEndCB(this.mPort, cb);
    }

    /**
     * Played time is exchanged as an int, while getFileTime below returns a long.
     */
    public int getPlayedTime() {
        return GetPlayedTime(this.mPort);
    }

    public int setPlayedTime(int playedTime) {
        return SetPlayedTime(this.mPort, playedTime);
    }

    public long getFileTime() {
        return GetFileTime(this.mPort);
    }

    public int setFileRefCB(AudioEngineCallBack.AudFileRefCB cb) {
        return SetFileRefCB(this.mPort, cb);
    }

    public int getIntercomType() {
        return GetIntercomType(this.mPort);
    }

    public int setResampleCallBack(AudioEngineCallBack.ResampleDataCallBack callBackObj) {
        return SetResampleCallBack(this.mPort, callBackObj);
    }

    /**
     * The caller supplies outputBuf; demux and mux both forward inputSize separately from the
     * array length.
     */
    public int demuxAudioData(byte[] inputBuf, int inputSize, byte[] outputBuf) {
        return DemuxAudioData(this.mPort, inputBuf, inputSize, outputBuf);
    }

    public int muxAudioData(byte[] inputBuf, int inputSize, byte[] outputBuf) {
        return MuxAudioData(this.mPort, inputBuf, inputSize, outputBuf);
    }

    /**
     * Adds a reference buffer and its size to the plain encode call and writes into a
     * caller-supplied output buffer.
     */
    public int encodeAudioDataWithRef(byte[] inputBuf, int inputSize, byte[] refData, int refSize, byte[] encOutputBuf) {
        return EncodeAudioDataWithRef(this.mPort, inputBuf, inputSize, refData, refSize, encOutputBuf);
    }

    /**
     * Passes the AudioPlayer object to native code together with the channel count.
     */
    public int startMix(int mixChannelNum, AudioPlayer audioPlayer) {
        return StartMix(this.mPort, mixChannelNum, audioPlayer);
    }

    public int stopMix() {
        return StopMix(this.mPort);
    }

    /**
     * bBlock is forwarded as is; channelId selects the mix channel that this data belongs to.
     */
    public int inputMixChannelData(int channelId, byte[] inputData, int nLen, boolean bBlock) {
        return InputMixChannelData(this.mPort, channelId, inputData, nLen, bBlock);
    }

    public int setAudioParamForMixChannel(AudioCodecParam audioParam, int channelId) {
        return SetAudioParamForMixChannel(this.mPort, audioParam, channelId);
    }

    public int setMaxMixChannelNum(int channelNum) {
        return SetMaxMixChannelNum(this.mPort, channelNum);
    }
}
