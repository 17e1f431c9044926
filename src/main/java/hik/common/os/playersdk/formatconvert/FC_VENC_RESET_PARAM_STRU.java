/*
 * Carries encoder settings for a reset: picture size, GOP size, rate-control mode and bit rate,
 * followed by 16 reserved ints. That is 84 bytes in all, exchanged with the native library through
 * JNA.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_VENC_RESET_PARAM_STRU extends Structure {

    public static class ByReference extends FC_VENC_RESET_PARAM_STRU implements Structure.ByReference {

    }

    public static class ByValue extends FC_VENC_RESET_PARAM_STRU implements Structure.ByValue {

    }


    public int nPicWidth;           //编码图像宽
    public int nPicHeight;          //编码图像高
    public int nGopSize;            // gop数
    public int nRCMode;//码率控制类型，详见 FC_VENC_BPS_RC_ENUM_VALUE
    public int nBitRate; //编码每秒封包大小
    public int[] nReserved = new int[16];


    public FC_VENC_RESET_PARAM_STRU() {
        super();
    }

    /**
     * Stores the five settings unchecked, and throws IllegalArgumentException unless nReserved has
     * exactly 16 elements.
     */
    public FC_VENC_RESET_PARAM_STRU(int nPicWidth, int nPicHeight, int nGopSize, int nRCMode, int nBitRate, int[] nReserved) {
        super();
        this.nPicWidth = nPicWidth;
        this.nPicHeight = nPicHeight;
        this.nGopSize = nGopSize;
        this.nRCMode = nRCMode;
        this.nBitRate = nBitRate;
        if ((nReserved.length != this.nReserved.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.nReserved = nReserved;
    }

    public FC_VENC_RESET_PARAM_STRU(Pointer peer) {
        super(peer);
    }

    /**
     * The order matches the native layout. Every field is a 4-byte int, so no padding is inserted.
     */
    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("nPicWidth","nPicHeight","nGopSize","nRCMode","nBitRate","nReserved");
    }
}
