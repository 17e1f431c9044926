/*
 * Holds integer codes shared with the native format-conversion code: data kinds, codec ids,
 * container formats, packet kinds, key kinds, strategies, session kinds, protocols,
 * post-processing kinds and return status codes. The interface declares no native methods, so only
 * its static fields are used. Reading a constant does not load anything, since primitive constants
 * are inlined at compile time; touching JNA_NATIVE_LIB or INSTANCE loads the
 * "FormatConversionDefine" library once, when the interface is initialized.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;

public interface FormatConversionDefineLibrary extends Library {
    String JNA_LIBRARY_NAME = "FormatConversionDefine";
    /**
     * Both lookups name the same library; if it cannot be found, initializing the interface fails
     * with an UnsatisfiedLinkError and every later access to these two fields fails as well.
     */
    NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance("FormatConversionDefine");
    FormatConversionDefineLibrary INSTANCE = Native.loadLibrary("FormatConversionDefine", FormatConversionDefineLibrary.class);

    /**
     * Data-kind codes form the contiguous range 0 to 10, so a value outside that range matches
     * none of them.
     */
    public interface FC_DataType {
        public static final int FC_MULTI_DATA = 0;
        public static final int FC_VIDEO_DATA = 1;
        public static final int FC_AUDIO_DATA = 2;
        public static final int FC_PRIVATE_DATA = 3;
        public static final int FC_VIDEO_PARA = 4;
        public static final int FC_AUDIO_PARA = 5;
        public static final int FC_PRIVATE_PARA = 6;
        public static final int FC_VIDEO_RAWDATA = 7;
        public static final int FC_AUDIO_RAWDATA = 8;
        public static final int FC_VIDEO_DECODEDDATA = 9;
        public static final int FC_AUDIO_DECODEDDATA = 10;
    }

    /**
     * Audio and video codecs share one numeric space, and the values are scattered rather than
     * sequential. FC_CODEC_V_H264 (256) and FC_CODEC_V_HIK264 (1) are different values, so switch
     * on the exact constant. FC_CODEC_NONE is 0. Nothing on the Java side rejects an unlisted int.
     */
    public interface FC_CodecType {
        public static final int FC_CODEC_A_AAC = 8193;
        public static final int FC_CODEC_A_AACLD = 8194;
        public static final int FC_CODEC_A_ADPCM = 4096;
        public static final int FC_CODEC_A_AMR_NB = 32771;
        public static final int FC_CODEC_A_AMR_WB = 32772;
        public static final int FC_CODEC_A_G722 = 29217;
        public static final int FC_CODEC_A_G723_1 = 29233;
        public static final int FC_CODEC_A_G726 = 29282;
        public static final int FC_CODEC_A_G729 = 29328;
        public static final int FC_CODEC_A_MP2 = 8192;
        public static final int FC_CODEC_A_MP3 = 32769;
        public static final int FC_CODEC_A_COOK = 32770;
        public static final int FC_CODEC_A_AC3 = 32773;
        public static final int FC_CODEC_A_DTS = 32774;
        public static final int FC_CODEC_A_VORBIS = 32775;
        public static final int FC_CODEC_A_DVAUDIO = 32776;
        public static final int FC_CODEC_A_WMAV1 = 32777;
        public static final int FC_CODEC_A_WMAV2 = 32778;
        public static final int FC_CODEC_A_WMAVOICE = 32779;
        public static final int FC_CODEC_A_WMAPRO = 32780;
        public static final int FC_CODEC_A_WMALOSSLESS = 32781;
        public static final int FC_CODEC_A_FLAC = 32782;
        public static final int FC_CODEC_A_PCM = 28673;
        public static final int FC_CODEC_A_PCMA = 28945;
        public static final int FC_CODEC_A_PCMU = 28944;
        public static final int FC_CODEC_A_OPUS = 12290;
        public static final int FC_CODEC_V_YV12 = 2049;
        public static final int FC_CODEC_V_I420 = 2050;
        public static final int FC_CODEC_V_RV30 = 2051;
        public static final int FC_CODEC_V_RV40 = 2052;
        public static final int FC_CODEC_V_MSMPEG4V1 = 2053;
        public static final int FC_CODEC_V_MSMPEG4V2 = 2054;
        public static final int FC_CODEC_V_MSMPEG4V3 = 2055;
        public static final int FC_CODEC_V_WMV1 = 2056;
        public static final int FC_CODEC_V_WMV2 = 2057;
        public static final int FC_CODEC_V_WMV3 = 2058;
        public static final int FC_CODEC_V_FLV1 = 2059;
        public static final int FC_CODEC_V_FLASHSV = 2060;
        public static final int FC_CODEC_V_H263 = 2061;
        public static final int FC_CODEC_V_MPEG1 = 2062;
        public static final int FC_CODEC_V_MSV1 = 2063;
        public static final int FC_CODEC_V_VC1 = 2064;
        public static final int FC_CODEC_V_VP8 = 2065;
        public static final int FC_CODEC_V_VP9 = 2066;
        public static final int FC_CODEC_V_MXPEG = 2067;
        public static final int FC_CODEC_V_RGB32 = 2068;
        public static final int FC_CODEC_V_RGB24 = 2069;
        public static final int FC_CODEC_V_HIK264 = 1;
        public static final int FC_CODEC_V_SVAC = 6;
        public static final int FC_CODEC_V_MPEG2 = 2;
        public static final int FC_CODEC_V_MPEG4 = 3;
        public static final int FC_CODEC_V_H264 = 256;
        public static final int FC_CODEC_V_H265 = 5;
        public static final int FC_CODEC_V_MJPEG = 4;
        public static final int FC_CODEC_NONE = 0;
    }

    /**
     * Format codes have gaps (nothing between 7 and 10, or between 10 and 33), so a range check
     * cannot tell whether a value is listed.
     */
    public interface FC_FormatType {
        public static final int FC_FORMAT_NULL = 0;
        public static final int FC_FORMAT_HIK = 1;
        public static final int FC_FORMAT_MPEG2_PS = 2;
        public static final int FC_FORMAT_MPEG2_TS = 3;
        public static final int FC_FORMAT_RTP = 4;
        public static final int FC_FORMAT_MP4 = 5;
        public static final int FC_FORMAT_ASF = 6;
        public static final int FC_FORMAT_AVI = 7;
        public static final int FC_FORMAT_FLV = 10;
        public static final int FC_FORMAT_MOV = 33;
        public static final int FC_FORMAT_3GP = 34;
        public static final int FC_FORMAT_MKV = 35;
        public static final int FC_FORMAT_WEBM = 36;
        public static final int FC_FORMAT_SWF = 37;
        public static final int FC_FORMAT_RM = 38;
        public static final int FC_FORMAT_RTPJT = 260;
        public static final int FC_FORMAT_DHAV = 32769;
    }

    /**
     * The only inspect mode is 0; FC_GetFileInfo_V2 takes it as its plain int inspect_mode
     * argument.
     */
    public interface FC_INSPECT_MODE {
        public static final int FC_INSPECT_NOMAL = 0;
    }

    /**
     * Packet kinds run from 0 to 11 without gaps, and 0 is the unknown kind.
     */
    public static final int FC_UNKNOW_PACKET = 0;
    public static final int FC_VIDEO_PACKET = 1;
    public static final int FC_AUDIO_PACKET = 2;
    public static final int FC_PRIVT_PACKET = 3;
    public static final int FC_HIK_FILE_HEADER = 4;
    public static final int FC_FILE_HEADER = 5;
    public static final int FC_INDEX_FRONT = 6;
    public static final int FC_INDEX_BACK = 7;
    public static final int FC_PROCESS_ENDDATA = 8;
    public static final int FC_VIDEO_PACKET_LAST = 9;
    public static final int FC_AUDIO_PACKET_LAST = 10;
    public static final int FC_SDP_PACKET = 11;
    /**
     * Key kinds used as the int keyType argument of FC_SetEncryptKey and FC_SetDecryptKey; 0 is
     * the no-key kind.
     */
    public static final int FC_KEYTYPE_NULL = 0;
    public static final int FC_KEYTYPE_AES = 1;
    /**
     * Strategy codes run from 0 (default) to 5 without gaps; the last two use the STARTEGY
     * spelling, so search for that name when looking for uses.
     */
    public static final int FC_STRATEGY_DEFAULT = 0;
    public static final int FC_STRATEGY_MAXRES = 1;
    public static final int FC_STRATEGY_MINRES = 2;
    public static final int FC_STRATEGY_FAST = 3;
    public static final int FC_STARTEGY_DETAILINFO = 4;
    public static final int FC_STARTEGY_DETECTBFRAME = 5;
    public static final int FC_MAX_TRACK_COUNT = 8;
    /**
     * Session kinds 0 to 3, passed as the int enSessionType argument of FC_SetSourceSessionInfo.
     */
    public static final int FC_SESSION_MEDIADATA = 0;
    public static final int FC_SESSION_HIK = 1;
    public static final int FC_SESSION_SDP = 2;
    public static final int FC_SESSION_MEDIAINFO = 3;
    public static final int FC_PROTOCOL_NULL = 0;
    public static final int FC_PROTOCOL_HIK = 1;
    public static final int FC_PROTOCOL_RTSP = 2;
    public static final int FC_MAX_POS_LINE = 32;
    public static final int FC_MAX_POS_LENGTH = 128;
    /**
     * Each post-processing kind is a separate power of two (1, 2, 4, 8), so the kinds never share
     * a bit; FC_SetPostProcInfo takes one as its int enPostProc argument.
     */
    public static final int FC_POSTPROCTYPE_OVERLAY_TEXT = 1;
    public static final int FC_POSTPROCTYPE_OVERLAY_RECT = 2;
    public static final int FC_POSTPROCTYPE_OVERLAY_PPOS = 4;
    public static final int FC_POSTPROCTYPE_OVERLAY_ARRAY_POS = 8;
    /**
     * Native calls return int status: 0 means success, and every listed error is negative.
     */
    public static final int FC_OK = 0;
    /**
     * The error codes sit just above Integer.MIN_VALUE: FC_E_HANDLE is MIN_VALUE itself,
     * FC_E_SUPPORT is MIN_VALUE+1, FC_E_BUFOVER +2, FC_E_CALLORDER +3, FC_E_PARAMETER +4, and so
     * on up to FC_E_HWDECODER at +15. The declaration order here does not follow that numeric
     * order. Because all of them are below zero, a check for result < 0 catches every listed
     * error.
     */
    public static final int FC_E_HANDLE = Integer.MIN_VALUE;
    public static final int FC_E_BUFOVER = -2147483646;
    public static final int FC_E_SUPPORT = -2147483647;
    public static final int FC_E_PARAMETER = -2147483644;
    public static final int FC_E_NEEDMOREDATA = -2147483643;
    public static final int FC_E_RESOURCE = -2147483642;
    public static final int FC_E_STREAM = -2147483641;
    public static final int FC_E_DEMUXER = -2147483640;
    public static final int FC_E_MUXER = -2147483639;
    public static final int FC_E_DECODER = -2147483638;
    public static final int FC_E_ENCODER = -2147483637;
    public static final int FC_E_POSTPROC = -2147483636;
    public static final int FC_E_FILE = -2147483635;
    public static final int FC_E_KEY = -2147483634;
    public static final int FC_E_HWDECODER = -2147483633;
    public static final int FC_E_CALLORDER = -2147483645;
    /**
     * MIN_VALUE+255, the top of the error block (0x800000FF).
     */
    public static final int FC_E_UNKNOW = -2147483393;
}
