/*
 * Describes one POS line with its own pixel position, text and embedded style parameters, so each
 * line can be styled separately. FC_POS_INFO_STRU refers to lines of this kind.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_POS_LINE_STRU extends Structure {
    public static class ByReference extends FC_POS_LINE_STRU implements Structure.ByReference {

    }

    public static class ByValue extends FC_POS_LINE_STRU implements Structure.ByValue {

    }


    public int nPosX;//水平显示的像素位置
    public int nPosY;//垂直显示的像素位置
    /**
     * JNA maps Java char to native wchar_t, so the text is passed as a full 128-element array
     * whatever its real length.
     */
    public char[] strPOS = new char[128];//POS叠加内容，长度上限128
    /**
     * Embedded by value: the parameter block's full layout is inlined after strPOS rather than
     * stored as an address.
     */
    public FC_POS_PARAM_STRU stPOSParam;//该行的参数设置


    public FC_POS_LINE_STRU()
    {
        super();
    }

    public FC_POS_LINE_STRU(int nPosX,int nPosY, char[] strPOS, FC_POS_PARAM_STRU stPOSParam) {
        super();
        this.nPosX =nPosX;
        this.nPosY=nPosY;
        if ((strPOS.length != this.strPOS.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.strPOS = strPOS;
        this.stPOSParam = stPOSParam;
    }

    public FC_POS_LINE_STRU(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("nPosX","nPosY","strPOS","stPOSParam");
    }


}
