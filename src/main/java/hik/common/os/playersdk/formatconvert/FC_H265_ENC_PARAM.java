/*
 * Mirrors the native H.265 encoder settings for JNA: the outer structure holds threading, layer
 * and long-term reference options and embeds rc_struct inline for rate control. rc_struct in turn
 * embeds field1_union, whose active member carries the CBR, VBR or fixed-QP settings. JNA builds
 * native memory from each getFieldOrder list. The union is sized by its largest member, the 8-byte
 * VBR config, so rc_struct takes 36 + 8 = 44 bytes and the whole structure 16 + 44 + 4 = 64 bytes.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

public class FC_H265_ENC_PARAM extends Structure {
	public int nThreadsNum;			//线程数
	public int bIBCEnabled;			//是否启用 IBC
	public int nTemporalLayers;		//时域层数
	public int nLtrPeriod;			//使用长期参考帧的周期
	/**
	 * A plain Structure field, so JNA lays rc out inline rather than as a pointer, and writing the
	 * parent also writes rc's members.
	 */
	public rc_struct rc;			//码控设置
	public int nEncAbility;			//编码能力
	
	public FC_H265_ENC_PARAM() {
		super();
	}
	
	/**
	 * JNA takes the native layout from this list, not from declaration order; reordering or
	 * renaming an entry shifts every offset the native side expects.
	 */
	public List<String> getFieldOrder() {
		return Arrays.asList("nThreadsNum", "bIBCEnabled", "nTemporalLayers", "nLtrPeriod", "rc",	"nEncAbility");
	}
	
	public FC_H265_ENC_PARAM(int nThreadsNum, int bIBCEnabled, int nTemporalLayers, int nLtrPeriod, rc_struct rc, int nEncAbility) {
		super();
		this.nThreadsNum = nThreadsNum; this.bIBCEnabled = bIBCEnabled; this.nTemporalLayers = nTemporalLayers; this.nLtrPeriod = nLtrPeriod; this.rc = rc; this.nEncAbility = nEncAbility;
	}
	
	/**
	 * Maps onto existing native memory; the Java fields keep their defaults until read() copies
	 * the native values in.
	 */
	public FC_H265_ENC_PARAM(Pointer peer) {
		super(peer);
	}
	
	public static class rc_struct extends Structure {
		public int nRateControlMode;		//码控模式
		public int nFpsNum;					//帧率分子（源帧率和目标帧率可能不同，用这个来设置目标帧率）
		public int nFpsDenom;				//帧率分母（源帧率和目标帧率可能不同，用这个来设置目标帧率）
		public int nStatTime;				//码率统计时间
		public int nInitQp;					//初始qp值
		public int nIpQpDelta;				//I帧和P帧的qp差值
		public int nPicQpdeltaMin;			//相邻帧间qp可以变化的最小值
		public int nPicQpDeltaMax;			//相邻帧间qp可以变化的最大值
		public int nFrameSizeMax;			//每帧大小的最大值，单位是字节
		public field1_union field1;
		
		public rc_struct() {
			super();
		}
		
		public List<String> getFieldOrder() {
			return Arrays.asList("nRateControlMode", "nFpsNum", "nFpsDenom", "nStatTime", "nInitQp", "nIpQpDelta", "nPicQpdeltaMin", "nPicQpDeltaMax", "nFrameSizeMax", "field1");
		}
		
		public rc_struct(Pointer peer) {
			super(peer);
		}
		
		/**
		 * Only one member is meaningful at a time. The typed constructors call setType so JNA
		 * writes that member, while the no-argument and Pointer constructors leave the type unset
		 * until the caller picks one.
		 */
		public static class field1_union extends Union {
			public FC_H265_RC_CBR_CFG stH265CBRCFG;
			public FC_H265_RC_VBR_CFG stH265VBRCFG;
			public FC_H265_RC_FIXQP_CFG stFixQPCFG;
			
			public field1_union() {
				super();
			}
			
			public field1_union(FC_H265_RC_CBR_CFG stH265CBRCFG) {
				super();
				this.stH265CBRCFG = stH265CBRCFG; setType(FC_H265_RC_CBR_CFG.class);
			}
			
			public field1_union(FC_H265_RC_VBR_CFG stH265VBRCFG) {
				super();
				this.stH265VBRCFG = stH265VBRCFG; setType(FC_H265_RC_VBR_CFG.class);
			}
			
			public field1_union(FC_H265_RC_FIXQP_CFG stFixQPCFG) {
				super();
				this.stFixQPCFG = stFixQPCFG; setType(FC_H265_RC_FIXQP_CFG.class);
			}
			
			public field1_union(Pointer peer) {
				super(peer);
			}
			
			public static class ByValue extends field1_union implements Structure.ByValue {}
			public static class ByReference extends field1_union implements Structure.ByReference {}
		}
		
		public static class ByValue extends rc_struct implements Structure.ByValue {}
		public static class ByReference extends rc_struct implements Structure.ByReference {}
	}
	
	public static class ByValue extends FC_H265_ENC_PARAM implements Structure.ByValue {}
	public static class ByReference extends FC_H265_ENC_PARAM implements Structure.ByReference {}
}
