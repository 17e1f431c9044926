/*
 * JNA mirror of the per-packet information reported by the native side, shared by audio and video.
 * Several ints change meaning with the track type, as their field comments say. Memory follows
 * getFieldOrder, with stGlobalTime embedded inline as a full time struct, two one-byte flags among
 * the ints, and eight reserved ints at the end.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_DETAILED_CB_INFO_STRU extends com.sun.jna.Structure {
	/** C type : int[8] */
	public int[] nReserved = new int[8];
	public FC_DETAILED_CB_INFO_STRU() {
		super();
	}
	@Override
	public List<String> getFieldOrder() {
		// nReserved comes last here even though it is declared first in the class, because JNA
		// orders memory by this list rather than by declaration order.
		return Arrays.asList("nTrackIndex", "nFrameTypeOrBPS", "nWidthOrChannels", "nHeightOrSampleRate", "fFrameRate", "nAudioBitrate", "nFrameNum", "nTimeStamp", "stGlobalTime", "pData", "nDataLen", "bLastPacket", "bFirstPacket", "nDataType", "enSystemFormat", "enCodecType", "nReserved");
	}
	/**
	 * Wraps native memory without copying it; call read() before using the fields.
	 */
	public FC_DETAILED_CB_INFO_STRU(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends FC_DETAILED_CB_INFO_STRU implements com.sun.jna.Structure.ByReference {

    };
    public static class ByValue extends FC_DETAILED_CB_INFO_STRU implements com.sun.jna.Structure.ByValue {

    };
	/** 轨道索引，当前帧数据归属 */
	public int nTrackIndex;
	/** 如果是视频帧表示帧类型（#FC_VIDEO_FRAME_E），如果是音频帧表示bit depth */
	public int nFrameTypeOrBPS;
	/** 如果是视频帧表示视频宽度，如果是音频帧表示声道数量 */
	public int nWidthOrChannels;
	/** 如果是视频帧表示视频高度，如果是音频帧表示采样率 */
	public int nHeightOrSampleRate;
	/** 当前视频帧率 */
	public float fFrameRate;
	/** 当前音频码率 */
	public int nAudioBitrate;
	/** 数据包序号，用于判断丢包 */
	public int nFrameNum;
	/** 时间戳 */
	public int nTimeStamp;
	/** 绝对时间 */
	public FC_GLOBAL_TIME_STRU stGlobalTime;
	/** 回调数据指针（此处的ULONG_PTR和PF_INPUT_SOURCE_DATA中的一致） */
	public Pointer pData;
	/** 回调数据长度（此处的ULONG和PF_INPUT_SOURCE_DATA中的一致） */
	public int nDataLen;
	/** 是否FU分包的最后一包 */
	public byte bLastPacket;
	/** 是否FU分包的第一包 */
	public byte bFirstPacket;
	/** 回调输入源码流类型 */
	public int nDataType;
	/** 回调视频封装格式（#FC_SYSTEM_FORMAT_E），当POST_TYPE为#FC_POST_FORMAT_SYSTEM时有效 */
	public int enSystemFormat;
	/** 回调视频编码格式（#FC_CODEC_TYPE_E），当POST_TYPE为#FC_POST_FORMAT_ONLY_STREAM时有效 */
	public int enCodecType;
}
