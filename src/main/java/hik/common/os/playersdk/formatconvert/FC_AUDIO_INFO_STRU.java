/*
 * JNA mirror of a native audio-description struct holding the codec, track index, channel count,
 * bit width, sample rate and bit rate. JNA lays out memory in the getFieldOrder sequence, so that
 * list must match the native member order; the two shorts between the ints get the platform's
 * default alignment. ByReference and ByValue choose whether the struct travels as a pointer or is
 * copied inline when it is a parameter or field.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * FC_AUDIO_INFO_STRU  音频信息
 **/
public class FC_AUDIO_INFO_STRU  extends Structure {
    public FC_AUDIO_INFO_STRU() {
    }

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(  "enCodec",  "nTrackId",  "nChannels",  "nBitsPerSample",  "nSamplesRate",  "nBitRate"  );
    }

    /**
     * @param enCodec      音频编码器
     * @param nTrackId     音频索引（保留字段）
     * @param nChannels    音频声道数
     * @param nBitsPerSample 音频位宽
     * @param nSamplesRate 音频采样率
     * @param nBitRate     音频码率
     */
    public FC_AUDIO_INFO_STRU(int enCodec, int nTrackId, short nChannels, short nBitsPerSample, int nSamplesRate, int nBitRate) {
        super();
        this.enCodec = enCodec;
        this.nTrackId = nTrackId;
        this.nChannels = nChannels;
        this.nBitsPerSample = nBitsPerSample;
        this.nSamplesRate = nSamplesRate;
        this.nBitRate = nBitRate;
    }
    /**
     * Casts the struct onto existing native memory; the Java fields keep their defaults until
     * read() copies the native values in.
     */
    public FC_AUDIO_INFO_STRU(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends FC_AUDIO_INFO_STRU implements Structure.ByReference {

    };
    public static class ByValue extends FC_AUDIO_INFO_STRU implements Structure.ByValue {

    };
    public int enCodec;
    public int nTrackId;
    public short nChannels;
    public short nBitsPerSample;
    public int nSamplesRate;
    public int nBitRate;
}
