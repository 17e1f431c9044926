/*
 * Describes a block of picture data handed across JNA: its data type, a pointer to the buffer with
 * its length, and the picture width and height.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_YUV_DATA_STRU extends Structure {
    public static class ByReference extends FC_YUV_DATA_STRU implements Structure.ByReference{}
    public static class ByValue extends FC_YUV_DATA_STRU implements Structure.ByValue{}
    public int nDataType;       //数据类型，详见 FC_YUV_CALLBACK_TYPE
    /**
     * Holds an address only. The nDataLen bytes can be copied into Java with
     * pDataBuffer.getByteArray(0, nDataLen).
     */
    public Pointer pDataBuffer;  //数据指针
    public int nDataLen;        //数据长度
    public int nWidth;        //图像宽
    public int nHeight;       //图像高

    public FC_YUV_DATA_STRU(){
        super();
    }

    /**
     * Stores the pointer as given without copying the buffer, so that memory has to stay valid
     * while native code uses this structure.
     */
    public FC_YUV_DATA_STRU(int nDataType, Pointer pDataBuffer, int nDataLen, int nWidth, int nHeight) {
        super();
        this.nDataType = nDataType;
        this.pDataBuffer = pDataBuffer;
        this.nDataLen = nDataLen;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
    }

    public FC_YUV_DATA_STRU(Pointer pointer){
        super(pointer);
    }

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList("nDataType","pDataBuffer","nDataLen","nWidth","nHeight");
    }

}
