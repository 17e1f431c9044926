/*
 * Configures native logging and debug dumps. One-byte flags switch log writing, console output,
 * appending, and the saving of input, demuxed, decoded and output streams. Alongside them sit the
 * log file size, the output log level and an optional log callback.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_LOG_CONFIG_STRU extends Structure {
	public byte bWriteLog;							// 是否写log
	public byte bOutPutConsole;						// 是否输出到控制台
	/**
	 * The two flag bytes fill offsets 0 and 1, so with 4-byte int alignment this int starts at
	 * offset 4.
	 */
	public int nLogFileSize;						// 日志文件大小
	public byte bAppend;							// 是否在已有的log后面继续写
	public int nOutLogLevel;						// 输出日志级别
	/**
	 * JNA stores the callback as a native function pointer; the Java object must stay strongly
	 * referenced while native code may still call it, or it can be garbage-collected.
	 */
	public FormatConversionInterfaceExLibrary.fTLogCallBack pfnLogCallBack;			// log回调
	public byte bSaveInput;							// 是否保存输入流
	public byte bSaveDemux;							// 是否保存解复用信息
	public byte bSaveDecodeVideo;					// 是否保存解视频数据
	public byte bSaveDecodeAudio;					// 是否保存解音频数据
	public byte bSaveOutPut;						// 是否保存格式转换流数据
	public byte bSaveInMux;							// 是否保存复用流数据
	
	public FC_LOG_CONFIG_STRU() {
		super();
	}
	
	public List<String> getFieldOrder() {
		return Arrays.asList("bWriteLog", "bOutPutConsole", "nLogFileSize", "bAppend", "nOutLogLevel", "pfnLogCallBack", "bSaveInput", "bSaveDemux", "bSaveDecodeVideo", "bSaveDecodeAudio", "bSaveOutPut", "bSaveInMux");
	}
	
	public FC_LOG_CONFIG_STRU(Pointer peer) {
		super(peer);
	}
	
	public static class ByValue extends FC_LOG_CONFIG_STRU implements Structure.ByValue {}
	public static class ByReference extends FC_LOG_CONFIG_STRU implements Structure.ByReference {}
}
