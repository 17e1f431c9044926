/*
 * Extends the video information: after the same six fields as FC_VIDEO_INFO_STRU it adds total
 * duration in milliseconds and total frame count. A 16-byte device channel id and 16 reserved
 * bytes follow, for 60 bytes in all. Values arrive from native memory through JNA.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_VIDEO_INFO_V2 extends Structure {
    public static class ByReference extends FC_VIDEO_INFO_V2 implements Structure.ByReference {

    }

    public static class ByValue extends FC_VIDEO_INFO_V2 implements Structure.ByValue {

    }


    public int enCodec;                                     //视频编码类型，参见 FC_CODEC_TYPE
    /**
     * 当前回调的视频track id号
     */
    public int nTrackId;                                     //当前回调的视频track id号
    public int nBitRate;                                    //估计码率，单位Kbps    /* Estimated bit rate, in kpbs. */
    public float fFrameRate;                               // 当前帧率
    /**
     * Signed shorts: sizes above 32767 read as negative, so use nWidth & 0xFFFF and nHeight &
     * 0xFFFF for the full range.
     */
    public short nWidth;                                     // 当前视频宽
    public short nHeight;                                    //当前视频高
    public int nTotalTime;                              /// < 视频总时长，单位毫秒 */
    public int nTotalNum;                               /// < 视频总帧数 */
    /**
     * Raw bytes rather than a Java string; converting them to text is left to whoever reads the
     * field.
     */
    public byte[] cDevChanID = new byte[16];                                 /// < 设备通道号 */
    public byte[] nResevesd = new byte[16];                                  /// < 保留 */

    /**
     * Has no field-by-field constructor; fields are either set directly or read from native memory
     * through the Pointer constructor.
     */
    public FC_VIDEO_INFO_V2() {
        super();
    }



    public FC_VIDEO_INFO_V2(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("enCodec","nTrackId","nBitRate","fFrameRate","nWidth","nHeight","nTotalTime","nTotalNum","cDevChanID","nResevesd");
    }




}
