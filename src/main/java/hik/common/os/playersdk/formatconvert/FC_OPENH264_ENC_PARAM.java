/*
 * Holds OpenH264 encoder options: three one-byte feature switches, the usage, thread and slice
 * counts, and an inline rc_struct with the bitrate and the quality bounds. The outer class and
 * rc_struct each fix their native layout through their own getFieldOrder list.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_OPENH264_ENC_PARAM extends Structure {
	/**
	 * The three byte switches take offsets 0 to 2. With 4-byte int alignment one padding byte
	 * follows, so nEncodeUsage starts at offset 4.
	 */
	public byte bEnableAaptiveQuant;		//是否启用自适应量化
	public byte bEnableSceneChangeDetect;	//是否启用场景切换检测
	public byte bEnableBackgroundDetection;	//是否启用背景检测
	public int nEncodeUsage;				//编码质量
	public int nThreadNum;					//编码线程数
	public int nSrcImgSliceNum;				//编码图像分片数
	/**
	 * Embedded by value, its three ints occupy offsets 16 to 27, giving 28 bytes for the whole
	 * structure. The value constructor stores the given rc object itself.
	 */
	public rc_struct rc;					//码控配置
	
	public FC_OPENH264_ENC_PARAM() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("bEnableAaptiveQuant", "bEnableSceneChangeDetect", "bEnableBackgroundDetection", "nEncodeUsage", "nThreadNum", "nSrcImgSliceNum", "rc");
	}
	
	public FC_OPENH264_ENC_PARAM(byte bEnableAaptiveQuant, byte bEnableSceneChangeDetect, byte bEnableBackgroundDetection, int nEncodeUsage, int nThreadNum, int nSrcImgSliceNum, rc_struct rc) {
		super();
		this.bEnableAaptiveQuant = bEnableAaptiveQuant; this.bEnableSceneChangeDetect = bEnableSceneChangeDetect; this.bEnableBackgroundDetection = bEnableBackgroundDetection; this.nEncodeUsage = nEncodeUsage; this.nThreadNum = nThreadNum; this.nSrcImgSliceNum = nSrcImgSliceNum; this.rc = rc;
	}
	
	public FC_OPENH264_ENC_PARAM(Pointer peer) {
		super(peer);
	}
	
	public static class rc_struct extends Structure {
		public int nBitRate;			//编码码率
		public int nQualityMax;			//最大量化程度
		public int nQualityMin;			//最小量化程度
		
		public rc_struct() {
			super();
		}
		
		public List<String> getFieldOrder() {
			return Arrays.asList("nBitRate", "nQualityMax", "nQualityMin");
		}
		
		public rc_struct(int nBitRate, int nQualityMax, int nQualityMin) {
			super();
			this.nBitRate = nBitRate; this.nQualityMax = nQualityMax; this.nQualityMin = nQualityMin;
		}
		
		public rc_struct(Pointer peer) {
			super(peer);
		}
		
		public static class ByValue extends rc_struct implements Structure.ByValue {}
		public static class ByReference extends rc_struct implements Structure.ByReference {}
	}
	
	public static class ByValue extends FC_OPENH264_ENC_PARAM implements Structure.ByValue {}
	public static class ByReference extends FC_OPENH264_ENC_PARAM implements Structure.ByReference {}
}
