package hik.common.os.hiplayer.param;

/**
 * Audio codec settings: encode type, sample rate, bit rate, sample bit width and channel count.
 */
public class AudioCodecParam {
    public int enAudioEncodeType;
    public int nSampleRate;
    public int nBitRate;
    public int nBitWidth;
    public int nChannel;
}
