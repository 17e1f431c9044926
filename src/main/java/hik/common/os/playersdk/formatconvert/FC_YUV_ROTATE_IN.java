/*
 * Describes to JNA the native input record for a frame rotation: data type, pointer to the pixel
 * bytes, byte count, width, height and angle code. FC_PicRotate takes it as its first argument,
 * and JNA copies these fields into native memory before that call.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_YUV_ROTATE_IN extends Structure {
    public int nDataType;
    public Pointer pDataBuffer;
    public int nDataLen;
    public int nWidth;
    public int nHeight;
    public int enAngle;

    public FC_YUV_ROTATE_IN() {
    }

    @Override
    public List<String> getFieldOrder() {
        // JNA lays out native memory in exactly this order, so it must match the native
        // declaration field for field; a missing or reordered name shifts every later field.
        return Arrays.asList("nDataType", "pDataBuffer", "nDataLen", "nWidth", "nHeight", "enAngle");
    }

    public FC_YUV_ROTATE_IN(int nDataType, Pointer pDataBuffer, int nDataLen, int nWidth, int nHeight, int enAngle) {
        this.nDataType = nDataType;
        this.pDataBuffer = pDataBuffer;
        this.nDataLen = nDataLen;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.enAngle = enAngle;
    }

    /**
     * Wraps native memory that already exists instead of allocating new memory for the fields.
     */
    public FC_YUV_ROTATE_IN(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends FC_YUV_ROTATE_IN implements Structure.ByReference {
    }

    public static class ByValue extends FC_YUV_ROTATE_IN implements Structure.ByValue {
    }
}
