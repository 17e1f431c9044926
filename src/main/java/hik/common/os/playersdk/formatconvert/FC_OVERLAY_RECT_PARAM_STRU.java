/*
 * Describes one rectangle to overlay on video: start and end corner coordinates, a colour as three
 * one-byte components, and transparency as the fraction nFalphaNum / nFalphaDenom, for example 1
 * and 2 for one half.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** 叠加矩形框信息 */
public class FC_OVERLAY_RECT_PARAM_STRU extends Structure {
	public int nStartPointX;		// 起点坐标
	public int nStartPointY;		// 起点坐标
	public int nEndPointX;			// 终点坐标
	public int nEndPointY;			// 终点坐标
	/**
	 * Java bytes are signed, so a component above 127 must be cast: (byte) 200 stores -56, which
	 * has the same bit pattern as unsigned 200. The three colour bytes sit at offsets 16 to 18,
	 * and one padding byte follows before nFalphaNum at offset 20.
	 */
	public byte nR;					// 红色分量
	public byte nG;					// 绿色分量
	public byte nB;					// 蓝色分量
	public int nFalphaNum;			// 透明度分子
	public int nFalphaDenom;		// 透明度分母
	
	public FC_OVERLAY_RECT_PARAM_STRU() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("nStartPointX", "nStartPointY", "nEndPointX", "nEndPointY", "nR", "nG", "nB", "nFalphaNum", "nFalphaDenom");
	}
	
	public FC_OVERLAY_RECT_PARAM_STRU(int nStartPointX, int nStartPointY, int nEndPointX, int nEndPointY, byte nR, byte nG, byte nB, int nFalphaNum, int nFalphaDenom) {
		super();
		this.nStartPointX = nStartPointX;
		this.nStartPointY = nStartPointY;
		this.nEndPointX = nEndPointX;
		this.nEndPointY = nEndPointY;
		this.nR = nR; this.nG = nG; this.nB = nB; this.nFalphaNum = nFalphaNum; this.nFalphaDenom = nFalphaDenom;
	}
	
	public FC_OVERLAY_RECT_PARAM_STRU(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_OVERLAY_RECT_PARAM_STRU implements Structure.ByValue {}
	public static class ByReference extends FC_OVERLAY_RECT_PARAM_STRU implements Structure.ByReference {}
}
