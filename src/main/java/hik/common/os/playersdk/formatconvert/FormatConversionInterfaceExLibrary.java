/*
 * Binds through JNA to the "FormatConversion" native library: conversion handles, source feeding,
 * start/pause/stop, progress, keys, media and encoder settings, callbacks, and standalone picture
 * rotation and composition. FC_CreateHandle returns a Pointer that is the first argument of most
 * methods; FC_GetSDKVersion, FC_ConfigLogInfo, FC_PicRotate and FC_PicCompose are the only ones
 * without it. Many calls come in two overloads: one takes a Java array, String or buffer, and the
 * other, marked @Deprecated, takes raw Pointers. JNA picks the overload from the Java argument
 * types. Results are int status codes from FormatConversionDefineLibrary.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.FloatByReference;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public interface FormatConversionInterfaceExLibrary extends Library {
    public static final String JNA_LIBRARY_NAME = "FormatConversion";
    NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance("FormatConversion");
    /**
     * The library loads when INSTANCE is first touched; if loading fails, interface initialization
     * fails and no method can be called.
     */
    FormatConversionInterfaceExLibrary INSTANCE = Native.loadLibrary("FormatConversion", FormatConversionInterfaceExLibrary.class);

    /**
     * Rotation codes are 1 to 3, and none of them stands for 0 degrees.
     */
    public interface FC_ROTATE_ANGLE {
        public static final int FC_RL_ANGLE_90 = 1;
        public static final int FC_RR_ANGLE_90 = 2;
        public static final int FC_R_ANGLE_180 = 3;
    }

    /**
     * fTInitTransCode returns a Pointer, which is the same type as the first argument of
     * fTranscodeOneFrame and fTDeInitTransCode; all three are registered in a single
     * FC_RegisterHWImpCallBack call.
     */
    public static interface fTDeInitTransCode extends Callback {
        public int apply(Pointer FC_Context);
    }

    public static interface fTranscodeOneFrame extends Callback {
        public int apply(Pointer FC_Context, Pointer nvpipedata, int size, int srcpixfmt, int dstpixfmt, Pointer FCReceiver);
    }

    public static interface fTInitTransCode extends Callback {
        public Pointer apply(FC_MOBILE_TRANS_PARAM_INIT_STRU pIPara, Pointer userdata);
    }

    public static interface fTMobileHWDecode extends Callback {
        public void apply(int dtype, int trackID, Pointer userdata, int size, int pts, Pointer newparam);
    }

    /**
     * JNA keeps a native callback alive only while the Java callback object is reachable, so the
     * caller must hold a strong reference for as long as native code may call it.
     */
    public static interface FC_RegisterDetailedCB_pCB_callback extends Callback {
        public void apply(FC_DETAILED_CB_INFO_STRU pDetailedCBInfo, Pointer pUserData);
    }

    public static interface FC_RegisterTargetDataCallback_TargetDataCB_callback extends Callback {
        /**
         * Java exceptions cannot travel back through native code; an IOException thrown here goes
         * to JNA's callback uncaught-exception handler and never reaches the native caller.
         */
        public void apply(int frameType, int dataType, Pointer outData, int outDataLen, Pointer userData) throws IOException;
    }

    public static interface FC_RegisterMsgCallBack_MsgCB_callback extends Callback {
        public void apply(FC_MSGCB_INFO_STRU pMsgInfo, Pointer pUserData);
    }

    /**
     * logInfo carries len bytes, so read exactly that many, for example with getByteArray(0, len).
     */
    public static interface fTLogCallBack extends Callback {
        public void apply(int level, Pointer logInfo, int len);
    }

    /**
     * Every handle returned here is passed as the first argument of the calls that follow and is
     * released with FC_DestroyHandle.
     */
    Pointer FC_CreateHandle();

    int FC_DestroyHandle(Pointer handle);

    /**
     * For the byte[] overload, JNA copies the array into native memory only for the length of the
     * call, so nsize should not exceed pbuffer.length.
     */
    int FC_InputSourceData(Pointer handle, int dataType, byte[] pbuffer, int nsize);

    /**
     * Raw-pointer form: the caller owns inbuffer and must keep it valid during the call.
     */
    @Deprecated
    int FC_InputSourceData(Pointer FC_Context, int datatype, Pointer inbuffer, int inbuffersize);

    int FC_InputSourceDataEx(Pointer handle, int dataType, byte[] pbuffer, int nsize);

    @Deprecated
    int FC_InputSourceDataEx(Pointer FC_Context, int datatype, Pointer inbuffer, int inbuffersize);

    int FC_InputSourceDataAndInfo(Pointer hFCHandle, int enDataType, FC_RAW_INFO_STRU inputinfo, byte[] pbuffer, int nsize);

    @Deprecated
    int FC_InputSourceDataAndInfo(Pointer FC_Context, int datatype, FC_RAW_INFO_STRU inputinfo, Pointer inbuffer, int inbuffersize);

    /**
     * JNA turns each String into a temporary native char array using its configured encoding; the
     * memory lasts only for the call.
     */
    int FC_Start(Pointer handle, String sourcePath, String destPath);

    @Deprecated
    int FC_Start(Pointer FC_Context, Pointer SourceURL, Pointer DestURL);

    int FC_Pause(Pointer FC_Context, int paused);

    /**
     * The native side writes the progress value into the float buffer; the deprecated form writes
     * it into a FloatByReference.
     */
    int FC_GetProgress(Pointer handle, FloatBuffer progress);

    @Deprecated
    int FC_GetProgress(Pointer FC_Context, FloatByReference progress);

    int FC_Stop(Pointer FC_Context);

    int FC_ReSetVideoEncParam(Pointer FC_Context, FC_VENC_RESET_PARAM_STRU m_venc_reset_param);

    int FC_GetTargetSessionInfo(Pointer FC_Context, int idex, FC_SESSION_INFO_STRU psessioninfo);

    int FC_ReSetTimeStamp(Pointer FC_Context);

    /**
     * The String form converts key to native characters, while keyLength is passed through
     * unchanged.
     */
    int FC_SetEncryptKey(Pointer handle, int keyType, String key, int keyLength);

    @Deprecated
    int FC_SetEncryptKey(Pointer FC_Context, int keytype, Pointer pBuff, int bufsize);

    int FC_SetDecryptKey(Pointer handle, int keyType, String key, int keyLength);

    @Deprecated
    int FC_SetDecryptKey(Pointer FC_Context, int keytype, Pointer pBuff, int bufsize);

    int FC_SetThreadCoreBind(Pointer FC_Context, int threadtype, int coretype);

    int FC_GetSourceMediaInfo(Pointer FC_Context, FC_MEDIA_INFO_STRU pMediainfo);

    int FC_SetTargetMediaInfo(Pointer FC_Context, FC_MEDIA_INFO_STRU mediainfo);

    int FC_SetVideoEncParam(Pointer FC_Context, FC_VENC_INIT_PARAM_STRU m_venc_param);

    int FC_SetExtendInfo(Pointer FC_Context, FC_EXTEND_INFO_STRU extendinfo);

    int FC_EncOneKeyFrame(Pointer FC_Context);

    int FC_SetFileSwitch(Pointer FC_Context, int type, int size);

    int FC_SetGlobalTime(Pointer FC_Context, FC_GLOBAL_TIME_STRU GlobalTime, int ulGlobalTimeSize);

    int FC_SetCoverRegion(Pointer FC_Context, int region_coord_format, int count, IntBuffer region);

    @Deprecated
    int FC_SetCoverRegion(Pointer FC_Context, int region_coord_format, int count, IntByReference region);

    int FC_GetSDKVersion();

    int FC_GetFileInfo(Pointer FC_Context, String sourcepath, FC_MEDIA_INFO_STRU mediainfo);

    @Deprecated
    int FC_GetFileInfo(Pointer FC_Context, Pointer SourceURL, FC_MEDIA_INFO_STRU mediainfo);

    int FC_GetFileInfo_V2(Pointer FC_Context, String sourcepath, FC_INSPCT_INFO inspect_info, int inspect_mode);

    @Deprecated
    int FC_GetFileInfo_V2(Pointer FC_Context, Pointer SourceURL, FC_INSPCT_INFO inspect_info, int inspect_mode);

    int FC_SetCap(Pointer FC_Context, int captype, int capvaule);

    int FC_ConfigLogInfo(FC_LOG_CONFIG_STRU config);

    int FC_SetDecodeERC(Pointer FC_Context, int errorcon);

    /**
     * Both structures are passed as pointers; JNA writes the Java fields of in and out to native
     * memory before the call and reads them back afterwards, so out reflects what the native code
     * stored.
     */
    int FC_PicRotate(FC_YUV_ROTATE_IN in, FC_YUV_ROTATE_OUT out);

    int FC_SetPostProcInfo(Pointer FC_Context, int enPostProc, Pointer pPostProcPara, int ulParaLen);

    int FC_SetPostProcInfoEx(Pointer FC_Context, int enPostProc, Pointer pPostProcPara, int ulParaLen);

    int FC_RegisterMsgCallBack(Pointer FC_Context, int usMsgType, FC_RegisterMsgCallBack_MsgCB_callback pCB, Pointer pUserData);

    int FC_RegisterDetailedCB(Pointer FC_Context, FC_RegisterDetailedCB_pCB_callback callback, Pointer pUserData);

    /**
     * All three callbacks and userdata are registered together; each callback object must stay
     * referenced from Java for as long as it is registered.
     */
    int FC_RegisterHWImpCallBack(Pointer FC_Context, fTInitTransCode fTInitTransCode_Callback, fTranscodeOneFrame fTranscodeOneFrame_Callback, fTDeInitTransCode fTDeInitTransCode_Callback, Pointer userdata);

    int FC_RegisterTargetDataCallback(Pointer FC_Context, FC_RegisterTargetDataCallback_TargetDataCB_callback pCB, Pointer pUserData);

    int FC_SetSourceSessionInfo(Pointer FC_Context, int enSessionType, FC_SESSION_INFO_STRU sessioninfo);

    int FC_GetSubGraphYUV(Pointer FC_Context, FC_YUV_DATA_STRU SrcData, FC_SUBGRAPH_INFO_STRU subinfo, FC_YUV_DATA_STRU DestData);

    int FC_PicCompose(FC_YUV_DATA_STRU bottomPic, FC_COMPOSE_INFO_ onePicYUV, FC_YUV_DATA_STRU targetPic);

    /**
     * Log levels rise from 0 (all) to 7 (off), so a numeric comparison orders them.
     */
    public static final int FCLOG_LEVEL_ALL = 0;
    public static final int FCLOG_LEVEL_TRACE = 1;
    public static final int FCLOG_LEVEL_DEBUG = 2;
    public static final int FCLOG_LEVEL_INFO = 3;
    public static final int FCLOG_LEVEL_WARN = 4;
    public static final int FCLOG_LEVEL_ERROR = 5;
    public static final int FCLOG_LEVEL_FATAL = 6;
    public static final int FCLOG_LEVEL_OFF = 7;

    /**
     * Error-callback codes: 1 to 3, then 257 and 258.
     */
    public static final int FC_ERRORCB_NOTSETKEY = 1;
    public static final int FC_ERRORCB_FILEWRITEERROR = 2;
    public static final int FC_ERRORCB_MFIFRAME = 3;
    public static final int FC_ERRORCB_DECODE = 257;
    public static final int FC_ERRORCB_ENCODE = 258;

    public static final int FC_SWITCH_BY_SIZE = 1;
    public static final int FC_SWITCH_BY_TIME = 2;

    /**
     * Values overlap across groups: FC_VIDEO_TYPE and FC_VIDEO_IFRAME are both 1, and
     * FC_AUDIO_TYPE equals FC_VIDEO_PFRAME (2). A frame-type int therefore has to be read within
     * the group the context implies.
     */
    public static final int FC_OTHER_TYPE = 0;
    public static final int FC_VIDEO_TYPE = 1;
    public static final int FC_VIDEO_IFRAME = 1;
    public static final int FC_VIDEO_PFRAME = 2;
    public static final int FC_VIDEO_BFRAME = 3;
    public static final int FC_VIDEO_BPGROUP = 4;
    public static final int FC_VIDEO_BBPGROUP = 5;
    public static final int FC_VIDEO_IFRAME_NOSUFFIX = 6;
    public static final int FC_VIDEO_PFRAME_NOSUFFIX = 7;
    public static final int FC_VIDEO_BFRAME_NOSUFFIX = 8;
    public static final int FC_AUDIO_TYPE = 2;
    public static final int FC_PRIVT_TYPE = 3;

    /**
     * Message kinds are distinct single bits (1, 2, 4, 8, 64, 128, 256, 512), so they never
     * collide; FC_RegisterMsgCallBack takes one as its int usMsgType argument.
     */
    public static final int FC_MSG_POSTPROC = 8;
    public static final int FC_MSG_ENCODE = 4;
    public static final int FC_MSG_DECODE = 2;
    public static final int FC_MSG_DEMUX = 1;
    public static final int FC_MSG_SWITCH = 64;
    public static final int FC_MSG_STREAM_END = 128;
    public static final int FC_MSG_RUNINFO = 256;
    public static final int FC_MSG_ERRORINFO = 512;

    /**
     * CAP_ values are bits 1, 2 and 4. Decode choices use bits 0 to 2 (1, 2, 4), encode choices
     * bits 4 to 7 (16 to 128), and post-processing choices bits 8 to 10 (256 to 1024), so the
     * three groups never overlap. For example, DECODE_GPU | ENCODE_CPU | POSTPROC_CPU is 2 + 16 +
     * 256 = 274, and each group's bits can be recovered by masking.
     */
    public static final int CAP_DECODE = 1;
    public static final int CAP_POSTPROC = 2;
    public static final int CAP_ENCODE = 4;
    public static final int DECODE_CPU = 1;
    public static final int DECODE_GPU = 2;
    public static final int DECODE_THIRD = 4;
    public static final int POSTPROC_CPU = 256;
    public static final int POSTPROC_GPU = 512;
    public static final int POSTPROC_THIRD = 1024;
    public static final int ENCODE_CPU = 16;
    public static final int ENCODE_GPU = 32;
    public static final int ENCODE_CPU_OPENH264 = 64;
    public static final int ENCODE_GPU_NVIDIA = 128;
}
