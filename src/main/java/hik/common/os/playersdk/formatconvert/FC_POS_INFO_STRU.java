/*
 * Holds a count of POS overlay lines and a reference to FC_POS_LINE_STRU data, where each line
 * carries its own position, text and style. It is passed to the native library through JNA.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_POS_INFO_STRU extends Structure {
    public static class ByReference extends FC_POS_INFO_STRU implements Structure.ByReference {

    }

    public static class ByValue extends FC_POS_INFO_STRU implements Structure.ByValue {

    }


    /**
     * Declared as ByReference, so JNA stores only an address here and the line data lives in a
     * separately allocated structure.
     */
    public FC_POS_LINE_STRU.ByReference pstFCPosLine;    //POS信息
    public int nLineNum;//POS叠加行数
    public byte[] nReserved = new byte[32];  //预留
    public FC_POS_INFO_STRU()
    {
        super();
    }

    /**
     * Requires nReserved to have exactly 32 elements, matching the fixed native size.
     */
    public FC_POS_INFO_STRU(FC_POS_LINE_STRU.ByReference pstFCPosLine,int nLineNum, byte[] nReserved) {
        super();
        this.pstFCPosLine = pstFCPosLine;
        this.nLineNum = nLineNum;
        if ((nReserved.length != this.nReserved.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.nReserved = nReserved;
    }

    public FC_POS_INFO_STRU(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("pstFCPosLine","nLineNum","nReserved");
    }


}
