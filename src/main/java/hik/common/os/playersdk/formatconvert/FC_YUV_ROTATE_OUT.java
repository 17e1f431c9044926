/*
 * Describes to JNA the native output record of a frame rotation: result buffer pointer, buffer
 * size, data length, width and height. It is FC_PicRotate's second argument, and values the native
 * side writes here show up in the Java fields once JNA reads the structure back after the call.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_YUV_ROTATE_OUT extends Structure {
    public Pointer pDataBuffer;
    public int nBufferSize;
    public int nDataLen;
    public int nWidth;
    public int nHeight;

    public FC_YUV_ROTATE_OUT() {
    }

    @Override
    public List<String> getFieldOrder() {
        // Order must match the native layout, because JNA places each field at the offset this
        // list gives it.
        return Arrays.asList("pDataBuffer", "nBufferSize", "nDataLen", "nWidth", "nHeight");
    }

    public FC_YUV_ROTATE_OUT(Pointer pDataBuffer, int nBufferSize, int nDataLen, int nWidth, int nHeight) {
        this.pDataBuffer = pDataBuffer;
        this.nBufferSize = nBufferSize;
        this.nDataLen = nDataLen;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
    }

    public FC_YUV_ROTATE_OUT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends FC_YUV_ROTATE_OUT implements Structure.ByReference {
    }

    public static class ByValue extends FC_YUV_ROTATE_OUT implements Structure.ByValue {
    }
}
