/*
 * Passes the hardware encoder engine choice and the target bitrate to native code as two
 * consecutive 4-byte ints, engine at offset 0 and bitrate at offset 4, in getFieldOrder order.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_HWENC_PARAM extends Structure {
	public int nEncEngine;		//编码引擎
	public int nBitRate;		//编码码率
	
	public FC_HWENC_PARAM() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("nEncEngine", "nBitRate");
	}
	
	public FC_HWENC_PARAM(int nEncEngine, int nBitRate) {
		super();
		this.nEncEngine = nEncEngine; this.nBitRate = nBitRate;
	}
	
	public FC_HWENC_PARAM(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_HWENC_PARAM implements Structure.ByValue {}
	public static class ByReference extends FC_HWENC_PARAM implements Structure.ByReference {}
}
