/*
 * Describes a single POS text line as one JNA structure: its column and row plus 128 characters of
 * text and 32 reserved bytes. FC_POS_INFO_ARRAY points at lines of this kind.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_POS_LINE_SINGLE extends Structure {
    public static class ByReference extends FC_POS_LINE_SINGLE implements Structure.ByReference {

    }

    public static class ByValue extends FC_POS_LINE_SINGLE implements Structure.ByValue {

    }


    public int nPosX;//列 
    public int nPosY;//行 
    /**
     * JNA maps Java char to native wchar_t. These 128 elements therefore take 128 times the
     * platform's wchar_t width in native memory.
     */
    public char[] strPOS = new char[128];//POS叠加内容

    public byte[] nReseverd = new byte[32];         //预留

    public FC_POS_LINE_SINGLE()
    {
        super();
    }

    /**
     * Throws IllegalArgumentException unless strPOS keeps its length of 128 and nReseverd its
     * length of 32.
     */
    public FC_POS_LINE_SINGLE(int nPosX, int nPosY, char[] strPOS,byte[] nReseverd) {
        super();
        this.nPosX = nPosX;
        this.nPosY = nPosY;
        if ((strPOS.length != this.strPOS.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.strPOS = strPOS;
        if ((nReseverd.length != this.nReseverd.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.nReseverd = nReseverd;
    }

    public FC_POS_LINE_SINGLE(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("nPosX","nPosY","strPOS","nReseverd");
    }


}
