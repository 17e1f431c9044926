/*
 * Carries the maximum bitrate and the I-frame weighting value for variable-bitrate H.265 rate
 * control. At 8 bytes it is the largest member of the rate-control union, so it alone sets that
 * union's native size.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_H265_RC_VBR_CFG extends Structure {
	public int nMaxBitRate;		//最大码率
	public int nChangePos;		//I帧加权系数
	
	public FC_H265_RC_VBR_CFG() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("nMaxBitRate", "nChangePos");
	}
	
	public FC_H265_RC_VBR_CFG(int nMaxBitRate, int nChangePos) {
		super();
		this.nMaxBitRate = nMaxBitRate; this.nChangePos = nChangePos;
	}
	
	public FC_H265_RC_VBR_CFG(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_H265_RC_VBR_CFG implements Structure.ByValue {}
	public static class ByReference extends FC_H265_RC_VBR_CFG implements Structure.ByReference {}
}
