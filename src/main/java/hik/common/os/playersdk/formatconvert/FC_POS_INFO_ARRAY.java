/*
 * Describes a block of POS text lines to overlay on a picture, for passing to native code through
 * JNA in the order getFieldOrder gives. pstPosLine holds the address of FC_POS_LINE_SINGLE data
 * and nLineNum the line count that goes with it. The spacing, source picture size and grey flag
 * apply to the block as a whole. stPOSParam is embedded inline, so its whole layout sits inside
 * this structure.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_POS_INFO_ARRAY extends Structure {
    /**
     * Marker subtype: where a field or parameter has this type, JNA passes the structure's address
     * instead of copying its bytes.
     */
    public static class ByReference extends FC_POS_INFO_ARRAY implements Structure.ByReference {

    }

    /**
     * Marker subtype: as a parameter or return type, JNA copies the structure's bytes by value.
     */
    public static class ByValue extends FC_POS_INFO_ARRAY implements Structure.ByValue {

    }

    /**
     * POS信息
     */
    public FC_POS_LINE_SINGLE.ByReference pstPosLine;           //FC_POS_LINE_SINGLE
    /**
     * POS行数
     */
    public int nLineNum;                  //POS行数

    /**
     *  水平间隔，单位像素
     */
    public short nSpacingX;	// 水平间隔，单位像素

    /**
     *  竖直间隔，单位像素 
     */
    public short nSpacingY;	// 竖直间隔，单位像素 
    public int nPicWidth;//POS叠加的原始图像的宽
    public int	nPicHeight;//POS叠加的原始图像的高


    /**
     * POS叠加参数 
     */
    public FC_POS_PARAM_STRU stPOSParam;			//POS参数
    public short nGrayPOS;//0:使用POS叠加头的颜色 1：使用灰色进行叠加，对于H265的软件实现的为YUV负值
    /**
     * Must stay 30 bytes long, because JNA sizes the native layout from it. After the two-byte
     * nGrayPOS, it brings the tail to 32 bytes.
     */
    public byte[] nReseverd = new byte[30];	//预留

    public FC_POS_INFO_ARRAY() {
        super();
    }

    /**
     * Throws IllegalArgumentException when nReseverd is not 30 long, and NullPointerException when
     * it is null. The arrays and structures passed in are kept as given, not copied.
     */
    public FC_POS_INFO_ARRAY(FC_POS_LINE_SINGLE.ByReference pstPosLine, int nLineNum, short nSpacingX, short nSpacingY, int nPicWidth, int nPicHeight, FC_POS_PARAM_STRU stPOSParam, short nGrayPOS, byte[] nReseverd) {
        super();
        this.pstPosLine = pstPosLine;
        this.nLineNum = nLineNum;
        this.nSpacingX = nSpacingX;
        this.nSpacingY = nSpacingY;
        this.nPicWidth = nPicWidth;
        this.nPicHeight = nPicHeight;
        this.stPOSParam = stPOSParam;
        this.nGrayPOS = nGrayPOS;
        if ((nReseverd.length != this.nReseverd.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.nReseverd = nReseverd;
    }

    /**
     * Maps this structure onto existing native memory at peer instead of allocating its own.
     */
    public FC_POS_INFO_ARRAY(Pointer peer) {
        super(peer);
    }

    /**
     * JNA lays the fields out in exactly this order. Each string must match a field name as
     * spelled, so any rename or reorder must change both sides together.
     */
    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("pstPosLine","nLineNum","nSpacingX","nSpacingY","nPicWidth","nPicHeight","stPOSParam","nGrayPOS","nReseverd");
    }


}
