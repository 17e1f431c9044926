/*
 * Carries width and height for video, or channel count and sample rate for audio, in the same two
 * ints, followed by 16 reserved ints. That is 72 bytes in all, exchanged with the native library
 * through JNA.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_RAW_INFO_STRU extends Structure {
    public static class ByReference extends FC_RAW_INFO_STRU implements Structure.ByReference {
    }

    public static class ByValue extends FC_RAW_INFO_STRU implements Structure.ByValue {

    }


    public int nWidthOrChannels;    //视频图像宽 音频声道数           /* Converted image width/Audio channel number */
    public int nHeightOrSampleRate; //视频图像高  音频采样率           /* Converted image height/Audio sampling rate */


    /**
     * The length of 16 is part of the native layout; JNA sizes the structure from it.
     */
    public int[] nReserved = new int[16];                       // 保留字段           /* reserved field */


    public FC_RAW_INFO_STRU() {
        super();
    }

    /**
     * Throws IllegalArgumentException unless nReserved has exactly 16 elements; the array is kept
     * as given, not copied.
     */
    public FC_RAW_INFO_STRU(int nWidthOrChannels, int nHeightOrSampleRate, int[] nReserved) {
        super();
        this.nWidthOrChannels = nWidthOrChannels;
        this.nHeightOrSampleRate = nHeightOrSampleRate;
        if ((nReserved.length != this.nReserved.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.nReserved = nReserved;
    }

    public FC_RAW_INFO_STRU(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("nWidthOrChannels","nHeightOrSampleRate","nReserved");
    }
}
