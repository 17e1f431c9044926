/*
 * Gathers the source and target codec, resolution, GOP length, bitrate and frame rate for mobile
 * transcoding. It also holds an opaque user pointer, a hardware-decode callback and 64 reserved
 * bytes, all laid out in getFieldOrder order.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 移动端转码参数
 */
public class FC_MOBILE_TRANS_PARAM_INIT_STRU extends Structure {
	public int nSrcCodecType;						// 源编码类型
	public int nSrcWidth;							// 源图像宽
	public int nSrcHeight;							// 源图像高
	public int nDestCodecType;						// 目标编码类型
	public int nDestWidth;							// 目标图像宽
	public int nDestHeight;							// 目标图像高
	public int nDestGopLen;							// GOP长度
	public int nDestBitRate;						// 目标编码码率
	public float fFrameRate;						// 帧率
	/**
	 * Eight ints and the float fill offsets 0 to 35, so this pointer starts at 36 on 32-bit
	 * platforms and at 40 on 64-bit ones after alignment padding.
	 */
	public Pointer pFCUser;							// 用户数据
	public FormatConversionInterfaceExLibrary.fTMobileHWDecode pHWDecodeCB;			// 硬件解码回调
	public byte[] nReserved = new byte[64];			// 保留
	
	public FC_MOBILE_TRANS_PARAM_INIT_STRU() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("nSrcCodecType", "nSrcWidth", "nSrcHeight", "nDestCodecType", "nDestWidth", "nDestHeight", "nDestGopLen", "nDestBitRate", "fFrameRate", "pFCUser", "pHWDecodeCB", "nReserved");
	}
	
	public FC_MOBILE_TRANS_PARAM_INIT_STRU(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_MOBILE_TRANS_PARAM_INIT_STRU implements Structure.ByValue {}
	public static class ByReference extends FC_MOBILE_TRANS_PARAM_INIT_STRU implements Structure.ByReference {}
}
