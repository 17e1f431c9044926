/*
 * Reports a video track's codec, track id, bit rate, frame rate and picture size in 20 bytes: four
 * 4-byte fields followed by two shorts.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_VIDEO_INFO_STRU extends Structure {
    public static class ByReference extends FC_VIDEO_INFO_STRU implements Structure.ByReference {
    }

    public static class ByValue extends FC_VIDEO_INFO_STRU implements Structure.ByValue {
    }


    public int enCodec;                  //视频编码类型
    public int nTrackId;                //当前视频track id
    public int nBitRate;                //码率
    public float fFrameRate;           //帧率
    /**
     * Java short is signed, so a size above 32767 reads as negative. For example, 40000 shows as
     * -25536, and nWidth & 0xFFFF gives 40000 back.
     */
    public short nWidth;                 //视频宽
    public short nHeight;                //视频高



    public FC_VIDEO_INFO_STRU() {
        super();
    }

    /**
     * Stores the values unchecked; width and height must fit in a short.
     */
    public FC_VIDEO_INFO_STRU(int enCodec, int nTrackId, int nBitRate, float fFrameRate, short nWidth, short nHeight) {
        super();
        this.enCodec = enCodec;
        this.nTrackId = nTrackId;
        this.nBitRate = nBitRate;
        this.fFrameRate = fFrameRate;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
    }

    public FC_VIDEO_INFO_STRU(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("enCodec","nTrackId","nBitRate","fFrameRate","nWidth","nHeight");
    }

}
