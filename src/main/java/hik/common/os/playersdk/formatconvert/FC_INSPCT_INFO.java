/*
 * Describes the results of stream inspection: the container format and three stream counts,
 * followed by fixed slots for eight video and eight audio descriptors and three reserved ints. The
 * arrays always span all eight slots in native memory, whatever the counts say, and there is no
 * private-stream array here despite the private count.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_INSPCT_INFO extends Structure {
	public FC_VIDEO_INFO_V2[] stVideoInfo = new FC_VIDEO_INFO_V2[8];		// 视频流信息
	public FC_AUDIO_INFO_STRU[] stAudioInfo = new FC_AUDIO_INFO_STRU[8];	// 音频流信息
	public int[] nReserved = new int[3];									// 保留字段
	public int enSystemFormat;												// 码流格式
	public int nVideoStreamCount;											// 视频流条数
	public int nAudioStreamCount;											// 音频流条数
	public int nPrivtStreamCount;											// 私有流条数
	
	public FC_INSPCT_INFO() {
		super();
	}
	
	public List<String> getFieldOrder() {
		// Native order puts the format and the three counts first, although the Java declarations
		// list the arrays first. Because JNA follows this list, the counts sit at offsets 4 to 12
		// and the video array starts at 16.
		return Arrays.asList("enSystemFormat", "nVideoStreamCount", "nAudioStreamCount", "nPrivtStreamCount", "stVideoInfo", "stAudioInfo", "nReserved");
	}
	
	public FC_INSPCT_INFO(int enSystemFormat, int nVideoStreamCount, int nAudioStreamCount, int nPrivtStreamCount, FC_VIDEO_INFO_V2[] stVideoInfo, FC_AUDIO_INFO_STRU[] stAudioInfo, int[] nReserved) {
		super();
		// Each array must keep its declared length because that length fixes the native size. A
		// mismatch throws IllegalArgumentException before any scalar is stored, and accepted
		// arrays are kept by reference, not copied.
		if (stVideoInfo.length != this.stVideoInfo.length) throw new IllegalArgumentException("Wrong array size !");
		this.stVideoInfo = stVideoInfo;
		if (stAudioInfo.length != this.stAudioInfo.length) throw new IllegalArgumentException("Wrong array size !");
		this.stAudioInfo = stAudioInfo;
		if (nReserved.length != this.nReserved.length) throw new IllegalArgumentException("Wrong array size !");
		this.nReserved = nReserved;
		this.enSystemFormat = enSystemFormat; this.nVideoStreamCount = nVideoStreamCount; this.nAudioStreamCount = nAudioStreamCount; this.nPrivtStreamCount = nPrivtStreamCount;
	}
	
	public FC_INSPCT_INFO(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_INSPCT_INFO implements Structure.ByValue {}
	public static class ByReference extends FC_INSPCT_INFO implements Structure.ByReference {}
}
