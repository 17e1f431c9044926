/*
 * JNA struct carrying extra output settings: a key-frame interval counted in frames, a maximum RTP
 * packet size, and sixteen reserved ints that fill out the native layout.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_EXTEND_INFO_STRU extends com.sun.jna.Structure {
	/** C type : int[16] */
	public int[] nReserved = new int[16];
	public FC_EXTEND_INFO_STRU() {
		super();
	}
	@Override
	public List<String> getFieldOrder() {
		return Arrays.asList("nKeyFrameInterval", "nOutRtpSize", "nReserved");
	}
	public FC_EXTEND_INFO_STRU(int nKeyFrameInterval, int nOutRtpSize, int nReserved[]) {
		super();
		this.nKeyFrameInterval = nKeyFrameInterval;
		this.nOutRtpSize = nOutRtpSize;
		// The array must have exactly 16 elements because JNA sizes the inline array from its
		// length; for example, an int[8] throws IllegalArgumentException and a null array throws
		// NullPointerException.
		if ((nReserved.length != this.nReserved.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.nReserved = nReserved;
	}
	public FC_EXTEND_INFO_STRU(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends FC_EXTEND_INFO_STRU implements com.sun.jna.Structure.ByReference {

    };
    public static class ByValue extends FC_EXTEND_INFO_STRU implements com.sun.jna.Structure.ByValue {

    };
	/** 关键帧间隔，以帧为单位 */
	public int nKeyFrameInterval;
	/** 单个RTP包的最大封装大小 */
	public int nOutRtpSize;
}
