/*
 * Holds the one QP value used when H.265 rate control runs at a fixed QP; as a member of the
 * rate-control union it reaches native memory only when the union's type is set to this class.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_H265_RC_FIXQP_CFG extends Structure {
	public int nQp;		//设置的qp值
	
	public FC_H265_RC_FIXQP_CFG() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("nQp");
	}
	
	public FC_H265_RC_FIXQP_CFG(int nQp) {
		super();
		this.nQp = nQp;
	}
	
	public FC_H265_RC_FIXQP_CFG(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_H265_RC_FIXQP_CFG implements Structure.ByValue {}
	public static class ByReference extends FC_H265_RC_FIXQP_CFG implements Structure.ByReference {}
}
