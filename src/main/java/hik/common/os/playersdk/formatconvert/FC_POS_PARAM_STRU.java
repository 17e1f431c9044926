/*
 * Gives the colour, opacity, font size, font file and clockwise rotation of POS overlay text. It
 * is embedded by value in FC_POS_INFO_ARRAY and in FC_POS_LINE_STRU, so its size counts toward
 * both.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_POS_PARAM_STRU extends Structure {
    public static class ByReference extends FC_POS_PARAM_STRU implements Structure.ByReference {

    }

    public static class ByValue extends FC_POS_PARAM_STRU implements Structure.ByValue {

    }


    /**
     * 颜色数据,RGB空间
     */
    public byte chR;          //颜色数据 R
    /**
     * Java byte is signed, so a colour component above 127 reads back negative. For example, 200
     * shows as -56, and (chG & 0xFF) recovers 200.
     */
    public byte chG;          //颜色数据 G
    public byte chB;          //颜色数据 B
    /**
     * Alpha值,取值0.0-1.0，1代表不透明
     */
    public float fAlpha;	        //Alpha值
    /**
     * 字号
     */
    public int nTextSize;           //字号
    /**
     * 字体路径，绝对地址
     */
    public byte[] strFontPath = new byte[256];         //字体路径
    /**
     * 顺时针旋转角度，单位为弧度
     */
    public float fRotateAngle;          //顺时针旋转
    /**
     * With natural alignment the layout runs as follows: chR, chG and chB at bytes 0 to 2, one
     * padding byte, fAlpha at 4, nTextSize at 8, strFontPath from 12 to 267, fRotateAngle at 268,
     * and these 32 bytes from 272. That makes 304 bytes in all.
     */
    public byte[] nReserverd = new byte[32];


    public FC_POS_PARAM_STRU()
    {
        super();
    }

    /**
     * Throws IllegalArgumentException unless strFontPath is exactly 256 bytes and nReserverd
     * exactly 32. A font path must be encoded into the 256-byte array before it is passed in.
     */
    public FC_POS_PARAM_STRU(byte chR, byte chG, byte chB, float fAlpha, int nTextSize, byte[] strFontPath, float fRotateAngle, byte[] nReserverd) {
        super();
        this.chR = chR;
        this.chG = chG;
        this.chB = chB;
        this.fAlpha = fAlpha;
        this.nTextSize = nTextSize;
        if ((strFontPath.length != this.strFontPath.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.strFontPath = strFontPath;
        this.fRotateAngle = fRotateAngle;
        if ((nReserverd.length != this.nReserverd.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.nReserverd = nReserverd;
    }

    public FC_POS_PARAM_STRU(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("chR","chG","chB","fAlpha","nTextSize","strFontPath","fRotateAngle","nReserverd");
    }



}
