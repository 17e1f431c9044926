/*
 * Carries one status message from native transcoding callbacks: the track and message type, a
 * pointer to the message payload with its length, and the frame number, timestamp and duration.
 * Four further fields switch meaning depending on whether the message concerns video or audio.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 格式转换状态信息 -- 转码信息
 */
public class FC_MSGCB_INFO_STRU extends Structure {
	// 解码信息
	public int nTrack;								// 解码出数据所属轨
	public int nMsgType;							// 回调信息类型
	/**
	 * Only the address crosses into Java; the payload bytes can be copied with getByteArray(0,
	 * nMsgDataLen). Because the pointer width varies, nMsgDataLen sits at offset 12 on 32-bit
	 * platforms and 16 on 64-bit ones.
	 */
	public Pointer pMsgData;						// 信息数据
	public int nMsgDataLen;							// 信息数据长度
	public int nDataType;							// 数据类型
	public int nFrameNum;							// 帧序号
	public int nFrameTime;							// 帧时间戳(单位毫秒）
	public int nTimePerFrame;						// 每帧时长
	
	// 音视频信息
	public int nWidthOrChannels;					// 视频宽/音频通道数
	public int nHeightOrSmpRate;					// 视频高/音频采样率
	public int nFrameRateOrBitRate;					// 视频帧率/音频码率
	public int nFrameTypeOrBPS;						// 视频帧类型/音频采样精度
	public int[] nReserved = new int[2];			// 保留字段
	
	public FC_MSGCB_INFO_STRU() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("nTrack", "nMsgType", "pMsgData", "nMsgDataLen", "nDataType", "nFrameNum", "nFrameTime", "nTimePerFrame", "nWidthOrChannels", "nHeightOrSmpRate", "nFrameRateOrBitRate", "nFrameTypeOrBPS", "nReserved");
	}
	
	public FC_MSGCB_INFO_STRU(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_MSGCB_INFO_STRU implements Structure.ByValue {}
	public static class ByReference extends FC_MSGCB_INFO_STRU implements Structure.ByReference {}
}
