/*
 * Holds the single bitrate value for constant-bitrate H.265 rate control; as one member of the
 * rate-control union it fills 4 of that union's 8 bytes and is written only when the union's type
 * is set to this class.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_H265_RC_CBR_CFG extends Structure {
	public int nBitRate;		//码率
	
	public FC_H265_RC_CBR_CFG() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("nBitRate");
	}
	
	public FC_H265_RC_CBR_CFG(int nBitRate) {
		super();
		this.nBitRate = nBitRate;
	}
	
	public FC_H265_RC_CBR_CFG(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_H265_RC_CBR_CFG implements Structure.ByValue {}
	public static class ByReference extends FC_H265_RC_CBR_CFG implements Structure.ByReference {}
}
