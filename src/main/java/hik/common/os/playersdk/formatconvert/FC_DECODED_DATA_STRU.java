/*
 * JNA struct describing one decoded frame: a raw data pointer with its length, a frame sequence
 * number, a timestamp and a pointer to an absolute-time struct. Because pGlobalTime is declared
 * ByReference, the native layout holds a pointer at that position rather than an embedded time
 * struct.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_DECODED_DATA_STRU extends com.sun.jna.Structure {
    public FC_DECODED_DATA_STRU() {
    }

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(  "pData",  "nFrameLen",  "nFrameNum",  "nTimeStamp",  "pGlobalTime"  );
    }

    /**
     * @param pData        数据指针
     * @param nFrameLen    帧长度
     * @param nFrameNum    帧序号
     * @param nTimeStamp   时间戳
     * @param pGlobalTime 绝对时间结构
     */
    public FC_DECODED_DATA_STRU(Pointer pData, int nFrameLen, int nFrameNum, int nTimeStamp, FC_GLOBAL_TIME_STRU.ByReference pGlobalTime) {
        super();
        this.pData = pData;
        this.nFrameLen = nFrameLen;
        this.nFrameNum = nFrameNum;
        this.nTimeStamp = nTimeStamp;
        this.pGlobalTime = pGlobalTime;
    }
    public FC_DECODED_DATA_STRU(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends FC_DECODED_DATA_STRU implements Structure.ByReference {

    };
    public static class ByValue extends FC_DECODED_DATA_STRU implements Structure.ByValue {

    };
    public Pointer pData;
    public int nFrameLen;
    public int nFrameNum;
    public int nTimeStamp;
    /**
     * Null maps to a null native pointer; on read(), a non-null native pointer is loaded into a
     * time struct that JNA creates or updates.
     */
    public FC_GLOBAL_TIME_STRU.ByReference pGlobalTime;
}
