/*
 * Describes the media in a stream: the container format, per-kind stream counts, fixed slots for
 * eight video, eight audio and eight private-data descriptors, a stream bitmask and three reserved
 * ints. The getFieldOrder list, not the declaration order, fixes the native layout, so the format
 * and counts come first. The value constructor enforces the array lengths that this layout depends
 * on.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_MEDIA_INFO_STRU extends Structure {
	public FC_VIDEO_INFO_STRU[] stVideoInfo = new FC_VIDEO_INFO_STRU[8];	//视频流信息
	public FC_AUDIO_INFO_STRU[] stAudioInfo = new FC_AUDIO_INFO_STRU[8];	//音频流信息
	public FC_PRIVT_INFO_STRU[] stPrivtInfo = new FC_PRIVT_INFO_STRU[8];	//私有数据流信息
	/**
	 * Each bit stands for one media stream; for example, 5 (binary 101) has bits 0 and 2 set,
	 * flagging two streams.
	 */
	public int nStreamFlag;		// 码流标识,用按位表示，每个bit表示一路媒体流
	public int[] nReserved = new int[3];	//保留
	public int enSystemFormat;	// 码流格式
	public int nVideoStreamCount;		//输入媒体信息中视频流条数	
	public int nAudioStreamCount;		//输入媒体信息中音频流条数
	public int nPrivtStreamCount;		//输入媒体信息中私有流条数
	
	public FC_MEDIA_INFO_STRU() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("enSystemFormat", "nVideoStreamCount", "nAudioStreamCount", "nPrivtStreamCount", "stVideoInfo", "stAudioInfo", "stPrivtInfo"	, "nStreamFlag", "nReserved");
	}
	
	public FC_MEDIA_INFO_STRU(int enSystemFormat, int nVideoStreamCount, int nAudioStreamCount, int nPrivtStreamCount,
							  FC_VIDEO_INFO_STRU[] stVideoInfo, FC_AUDIO_INFO_STRU[] stAudioInfo, FC_PRIVT_INFO_STRU[] stPrivtInfo, int nStreamFlag, int[] nReserved) {
		super();
		// A wrong-length array would change the native size, so it is rejected with
		// IllegalArgumentException. The checks run in the order video, audio, private, reserved,
		// and the first bad one stops construction.
		if (stVideoInfo.length != this.stVideoInfo.length) throw new IllegalArgumentException("Wrong array size !");
		this.stVideoInfo = stVideoInfo;
		if (stAudioInfo.length != this.stAudioInfo.length) throw new IllegalArgumentException("Wrong array size !");
		this.stAudioInfo = stAudioInfo;
		if (stPrivtInfo.length != this.stPrivtInfo.length) throw new IllegalArgumentException("Wrong array size !");
		this.stPrivtInfo = stPrivtInfo;
		this.nStreamFlag = nStreamFlag;
		if (nReserved.length != this.nReserved.length) throw new IllegalArgumentException("Wrong array size !");
		this.nReserved = nReserved;
		this.enSystemFormat = enSystemFormat; this.nVideoStreamCount = nVideoStreamCount; this.nAudioStreamCount = nAudioStreamCount; this.nPrivtStreamCount = nPrivtStreamCount;
	}
	
	public FC_MEDIA_INFO_STRU(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_MEDIA_INFO_STRU implements Structure.ByValue {}
	public static class ByReference extends FC_MEDIA_INFO_STRU implements Structure.ByReference {}
}
