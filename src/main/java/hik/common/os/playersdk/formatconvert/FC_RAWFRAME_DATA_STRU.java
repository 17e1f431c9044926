/*
 * Describes one raw frame handed back by the native library. It holds a pointer to the frame bytes
 * with their length, a sequence number and a millisecond timestamp, plus a pointer to an
 * absolute-time structure. Three further ints change meaning between video and audio frames.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**************************************************************************************
* @DESCRIPTION:原始数据帧回调的帧信息
***************************************************************************************/
public class FC_RAWFRAME_DATA_STRU extends Structure {
    public static class ByReference extends FC_RAWFRAME_DATA_STRU implements Structure.ByReference{}

    public static class ByValue extends FC_RAWFRAME_DATA_STRU implements Structure.ByValue{}


    /**
     * Holds an address into native memory only. The nFrameLen bytes can be copied out with
     * pData.getByteArray(0, nFrameLen).
     */
    public Pointer pData; //图像数据
    public int nFrameLen; //图像长度
    public int nFrameNum; //帧序号
    /**
     * A signed int of milliseconds reaches its maximum after 2^31 - 1 ms, about 24.8 days.
     */
    public int nTimeStamp;  //时间戳，ms为单位
    public FC_GLOBAL_TIME_STRU.ByReference pGlobalTime;  //绝对时间戳
    public int  nWidthOrChannels;     /*  图像宽&音频声道数 */
    public int  nHeightOrSmpRate;     /*  图像高&音频采样率 */
    public int  nFrameTypeOrBPS;     /*  图像帧类型&音频比特率 */
    public Pointer pFCUser;    //用户数据指针
    public int[] nReserved = new int[8];



    /**
     * Has no field-by-field constructor; fields are either set directly or read from native memory
     * through the Pointer constructor.
     */
    public FC_RAWFRAME_DATA_STRU()
    {
        super();
    }
    public FC_RAWFRAME_DATA_STRU(Pointer peer) {
        super(peer);
    }
    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("pData", "nFrameLen", "nFrameNum", "nTimeStamp", "pGlobalTime", "nWidthOrChannels","nHeightOrSmpRate", "nFrameTypeOrBPS", "pFCUser", "nReserved");
    }

}
