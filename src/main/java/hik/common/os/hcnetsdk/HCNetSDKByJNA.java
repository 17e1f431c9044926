package hik.common.os.hcnetsdk;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;

/**
 * JNA binding to the native network SDK library (hcnetsdk): login, configuration, live view,
 * playback, download and record search on a device. JNA looks functions up by name, so method
 * names must match the exported names exactly.
 * <p>
 * The structures hold the fields that the program reads and writes, in that order; where the
 * program fixes a buffer size (verification code 32, operate code 64) that size is used. The native
 * library is not part of this project: the structures' layout is to be checked against its header
 * before it is supplied.
 */
public interface HCNetSDKByJNA extends Library {

    /**
     * Live view data: handle, data type, buffer and its size, user data.
     */
    interface RealDataCallback extends Callback {
        void invoke(int lRealHandle, int dwDataType, ByteByReference pBuffer, int dwBufSize, Pointer pUser);
    }

    /**
     * Playback and download data: handle, data type, buffer and its size, user data.
     */
    interface FPlayDataCallback extends Callback {
        void invoke(int lPlayHandle, int dwDataType, ByteByReference pBuffer, int dwBufSize, Pointer pUser);
    }

    /**
     * An exception on a login or a stream: its type, the login, the handle, user data.
     */
    interface FExceptionCallBack extends Callback {
        void invoke(int dwType, int lUserID, int lHandle, Pointer pUser);
    }

    /**
     * Data or state of a remote configuration: its type, buffer and size, user data.
     */
    interface fRemoteConfigCallback extends Callback {
        void invoke(int dwType, Pointer lpBuffer, int dwBufLen, Pointer pUserData);
    }

    /**
     * Login request: device address (IP or domain), port, user name, password, login mode and HTTPS use.
     */
    @Structure.FieldOrder({"sDeviceAddress", "wPort", "sUserName", "sPassword", "byLoginMode", "byHttps"})
    class NET_DVR_USER_LOGIN_INFO extends Structure {
        public byte[] sDeviceAddress = new byte[128];
        public short wPort;
        public byte[] sUserName = new byte[64];
        public byte[] sPassword = new byte[64];
        public byte byLoginMode;
        public byte byHttps;
    }

    /**
     * Channel layout of a logged-in device: analog channels, IP (digital) channels and talk channels.
     */
    @Structure.FieldOrder({"byChanNum", "byStartChan", "byIPChanNum", "byHighDChanNum", "byStartDChan", "byStartDTalkChan"})
    class NET_DVR_DEVICEINFO_V30 extends Structure {
        public byte byChanNum;
        public byte byStartChan;
        public byte byIPChanNum;
        public byte byHighDChanNum;
        public byte byStartDChan;
        public byte byStartDTalkChan;
    }

    /**
     * Login answer: the device's channel layout, lock state after failed logins and character encoding.
     */
    @Structure.FieldOrder({"struDeviceV30", "bySupportLock", "byRetryLoginTime", "dwSurplusLockTime", "byCharEncodeType"})
    class NET_DVR_DEVICEINFO_V40 extends Structure {
        public NET_DVR_DEVICEINFO_V30 struDeviceV30 = new NET_DVR_DEVICEINFO_V30();
        public byte bySupportLock;
        public byte byRetryLoginTime;
        public int dwSurplusLockTime;
        public byte byCharEncodeType;
    }

    /**
     * Cloud access configuration (read with command 3398, written with 3399): enabled, online status, verification code and operate code.
     */
    @Structure.FieldOrder({"dwSize", "byEnable", "byDeviceStatus", "byVerificationCode", "byOperateCode"})
    class NET_DVR_OBLATIX_ACCESS_CFG extends Structure {
        public int dwSize;
        public byte byEnable;
        public byte byDeviceStatus;
        public byte[] byVerificationCode = new byte[32];
        public byte[] byOperateCode = new byte[64];
    }

    /**
     * Device parameters (read with command 1100, written with 1101): device name, serial number and model name.
     */
    @Structure.FieldOrder({"dwSize", "sDVRName", "sSerialNumber", "byDevTypeName"})
    class NET_DVR_CYTEBEX_V40 extends Structure {
        public int dwSize;
        public byte[] sDVRName = new byte[32];
        public byte[] sSerialNumber = new byte[48];
        public byte[] byDevTypeName = new byte[64];
    }

    /**
     * One network interface of the device: its SDK port.
     */
    @Structure.FieldOrder({"wDVRPort"})
    class NET_DVR_ETHERNET_V30 extends Structure {
        public short wDVRPort;
    }

    /**
     * An IPv4 address as text.
     */
    @Structure.FieldOrder({"sIpV4"})
    class NET_DVR_IPADDR extends Structure {
        public byte[] sIpV4 = new byte[16];
    }

    /**
     * Network configuration (read with command 1015, written with 1016): interfaces and HTTP port.
     */
    @Structure.FieldOrder({"dwSize", "struEtherNet", "struRes1", "wHttpPortNo"})
    class NET_DVR_NETCFG_V50 extends Structure {
        public int dwSize;
        public NET_DVR_ETHERNET_V30[] struEtherNet = new NET_DVR_ETHERNET_V30[2];
        public NET_DVR_IPADDR[] struRes1 = new NET_DVR_IPADDR[2];
        public short wHttpPortNo;
    }

    /**
     * Input of the complete restore command (3420).
     */
    @Structure.FieldOrder({"dwSize"})
    class NET_DVR_COMPLETE_RESTORE_INFO extends Structure {
        public int dwSize;
    }

    /**
     * Date and time, one int per field.
     */
    @Structure.FieldOrder({"dwYear", "dwMonth", "dwDay", "dwHour", "dwMinute", "dwSecond"})
    class NET_DVR_TIME extends Structure {
        public int dwYear;
        public int dwMonth;
        public int dwDay;
        public int dwHour;
        public int dwMinute;
        public int dwSecond;
    }

    /**
     * Date and time with a short year and byte fields.
     */
    @Structure.FieldOrder({"wYear", "byMonth", "byDay", "byHour", "byMinute", "bySecond"})
    class NET_DVR_TIME_EX extends Structure {
        public short wYear;
        public byte byMonth;
        public byte byDay;
        public byte byHour;
        public byte byMinute;
        public byte bySecond;
    }

    /**
     * A time span (start and end) for playback control.
     */
    @Structure.FieldOrder({"startTime", "endTime"})
    class NET_DVR_TIME_EX_DOUBLE extends Structure {
        public NET_DVR_TIME_EX startTime = new NET_DVR_TIME_EX();
        public NET_DVR_TIME_EX endTime = new NET_DVR_TIME_EX();
    }

    /**
     * Date and time with milliseconds; byRes 1 marks the time as carrying its UTC offset.
     */
    @Structure.FieldOrder({"wYear", "byMonth", "byDay", "byHour", "byMinute", "bySecond", "byRes", "wMilliSec", "cTimeDifferenceH", "cTimeDifferenceM"})
    class NET_DVR_TIME_V30 extends Structure {
        public short wYear;
        public byte byMonth;
        public byte byDay;
        public byte byHour;
        public byte byMinute;
        public byte bySecond;
        public byte byRes;
        public short wMilliSec;
        public byte cTimeDifferenceH;
        public byte cTimeDifferenceM;
    }

    /**
     * Date and time with milliseconds; byISO8601 1 marks the time as carrying its UTC offset.
     */
    @Structure.FieldOrder({"wYear", "byMonth", "byDay", "byHour", "byMinute", "bySecond", "byISO8601", "wMillisecond", "cTimeDifferenceH", "cTimeDifferenceM"})
    class NET_DVR_TIME_V50 extends Structure {
        public short wYear;
        public byte byMonth;
        public byte byDay;
        public byte byHour;
        public byte byMinute;
        public byte bySecond;
        public byte byISO8601;
        public short wMillisecond;
        public byte cTimeDifferenceH;
        public byte cTimeDifferenceM;
    }

    /**
     * A time given to a record search; byLocalOrUTC 1 marks it as carrying its UTC offset.
     */
    @Structure.FieldOrder({"wYear", "byMonth", "byDay", "byHour", "byMinute", "bySecond", "byLocalOrUTC", "wMillisecond", "cTimeDifferenceH", "cTimeDifferenceM"})
    class NET_DVR_TIME_SEARCH_COND extends Structure {
        public short wYear;
        public byte byMonth;
        public byte byDay;
        public byte byHour;
        public byte byMinute;
        public byte bySecond;
        public byte byLocalOrUTC;
        public short wMillisecond;
        public byte cTimeDifferenceH;
        public byte cTimeDifferenceM;
    }

    /**
     * A time returned by a record search; byLocalOrUTC 1 marks it as carrying its UTC offset.
     */
    @Structure.FieldOrder({"wYear", "byMonth", "byDay", "byHour", "byMinute", "bySecond", "byLocalOrUTC", "wMillisecond", "cTimeDifferenceH", "cTimeDifferenceM"})
    class NET_DVR_TIME_SEARCH extends Structure {
        public short wYear;
        public byte byMonth;
        public byte byDay;
        public byte byHour;
        public byte byMinute;
        public byte bySecond;
        public byte byLocalOrUTC;
        public short wMillisecond;
        public byte cTimeDifferenceH;
        public byte cTimeDifferenceM;
    }

    /**
     * A stream: its ID text, or its channel when it has no ID.
     */
    @Structure.FieldOrder({"dwSize", "byID", "dwChannel"})
    class NET_DVR_STREAM_INFO extends Structure {
        public int dwSize;
        public byte[] byID = new byte[32];
        public int dwChannel;
    }

    /**
     * Playback by time: stream, time span, stream type, link mode, remote file and NPQ mode.
     */
    @Structure.FieldOrder({"struIDInfo", "struBeginTime", "struEndTime", "byStreamType", "byLinkMode", "byRemoteFile", "byNPQMode"})
    class NET_DVR_VOD_PARA_V50 extends Structure {
        public NET_DVR_STREAM_INFO struIDInfo = new NET_DVR_STREAM_INFO();
        public NET_DVR_TIME_V50 struBeginTime = new NET_DVR_TIME_V50();
        public NET_DVR_TIME_V50 struEndTime = new NET_DVR_TIME_V50();
        public byte byStreamType;
        public byte byLinkMode;
        public byte byRemoteFile;
        public byte byNPQMode;
    }

    /**
     * Download by time: channel or stream ID, time span, stream type and the download flag.
     */
    @Structure.FieldOrder({"dwChannel", "struStartTime", "struStopTime", "byDownload", "byStreamType", "byStreamID"})
    class NET_DVR_PLAYCOND extends Structure {
        public int dwChannel;
        public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
        public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
        public byte byDownload;
        public byte byStreamType;
        public byte[] byStreamID = new byte[32];
    }

    /**
     * Record search conditions: stream, time span, file type, lock and card filters, stream type.
     */
    @Structure.FieldOrder({"struStreamID", "struStartTime", "struStopTime", "dwFileType", "byIsLocked", "byNeedCard", "byOnlyAudioFile", "byStreamType"})
    class NET_DVR_FILECOND_V50 extends Structure {
        public NET_DVR_STREAM_INFO struStreamID = new NET_DVR_STREAM_INFO();
        public NET_DVR_TIME_SEARCH_COND struStartTime = new NET_DVR_TIME_SEARCH_COND();
        public NET_DVR_TIME_SEARCH_COND struStopTime = new NET_DVR_TIME_SEARCH_COND();
        public int dwFileType;
        public byte byIsLocked;
        public byte byNeedCard;
        public byte byOnlyAudioFile;
        public byte byStreamType;
    }

    /**
     * One record file found: its time span, size and type.
     */
    @Structure.FieldOrder({"struStartTime", "struStopTime", "dwFileSize", "byFileType"})
    class NET_DVR_FINDDATA_V50 extends Structure {
        public NET_DVR_TIME_SEARCH struStartTime = new NET_DVR_TIME_SEARCH();
        public NET_DVR_TIME_SEARCH struStopTime = new NET_DVR_TIME_SEARCH();
        public int dwFileSize;
        public byte byFileType;
    }

    /**
     * Transcoding parameters for playback and download (command 33).
     */
    @Structure.FieldOrder({"byStreamType", "byResolution", "byBitrateType", "byPicQuality", "dwVideoBitrate", "dwVideoFrameRate", "wIntervalFrameI", "byIntervalBPFrame", "byVideoEncType", "byAudioEncType", "byVideoEncComplexity", "byEnableSvc", "byFormatType", "byAudioBitRate", "byStreamSmooth", "byAudioSamplingRate"})
    class NET_DVR_COMPRESSION_INFO_V30 extends Structure {
        public byte byStreamType;
        public byte byResolution;
        public byte byBitrateType;
        public byte byPicQuality;
        public int dwVideoBitrate;
        public int dwVideoFrameRate;
        public short wIntervalFrameI;
        public byte byIntervalBPFrame;
        public byte byVideoEncType;
        public byte byAudioEncType;
        public byte byVideoEncComplexity;
        public byte byEnableSvc;
        public byte byFormatType;
        public byte byAudioBitRate;
        public byte byStreamSmooth;
        public byte byAudioSamplingRate;
    }

    /**
     * Cover (thumbnail) search conditions (remote config 6253): stream, data type, time span and interval.
     */
    @Structure.FieldOrder({"dwSize", "struStreamInfo", "bySearchDataType", "struStartTime", "struStopTime", "dwIntervalTime"})
    class NET_DVR_THUMBNAILS_COND extends Structure {
        public int dwSize;
        public NET_DVR_STREAM_INFO struStreamInfo = new NET_DVR_STREAM_INFO();
        public byte bySearchDataType;
        public NET_DVR_TIME_V30 struStartTime = new NET_DVR_TIME_V30();
        public NET_DVR_TIME_V30 struStopTime = new NET_DVR_TIME_V30();
        public int dwIntervalTime;
    }

    /**
     * One cover found: its data type, size and the buffer holding it.
     */
    @Structure.FieldOrder({"byResultDataType", "dwFileSize", "pBuffer"})
    class NET_DVR_THUMBNAILS_RESULT extends Structure {
        public byte byResultDataType;
        public int dwFileSize;
        public Pointer pBuffer;

        public NET_DVR_THUMBNAILS_RESULT() {
        }

        /** A result that the library wrote at p. */
        public NET_DVR_THUMBNAILS_RESULT(Pointer p) {
            super(p);
        }
    }

    /**
     * Live view request: channel, stream type, link mode, blocking, protocol.
     */
    @Structure.FieldOrder({"lChannel", "dwStreamType", "dwLinkMode", "bBlocked", "byProtoType"})
    class NET_DVR_PREVIEWINFO extends Structure {
        public int lChannel;
        public int dwStreamType;
        public int dwLinkMode;
        public int bBlocked;
        public byte byProtoType;
    }

    /**
     * Zero-channel live view request: channel and link mode.
     */
    @Structure.FieldOrder({"lChannel", "lLinkMode"})
    class NET_DVR_CLIENTINFO extends Structure {
        public int lChannel;
        public int lLinkMode;
    }

    boolean NET_DVR_SetLogToFile(int nLogLevel, String strLogDir, boolean bAutoDel);

    int NET_DVR_GetLastError();

    /**
     * Returns the login ID, negative on failure.
     */
    int NET_DVR_Login_V40(NET_DVR_USER_LOGIN_INFO pLoginInfo, NET_DVR_DEVICEINFO_V40 lpDeviceInfo);

    int NET_DVR_Login_V30(String sDVRIP, short wDVRPort, String sUserName, String sPassword, NET_DVR_DEVICEINFO_V30 lpDeviceInfo);

    boolean NET_DVR_Logout(int lUserID);

    boolean NET_DVR_GetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpOutBuffer, int dwOutBufferSize, IntByReference lpBytesReturned);

    boolean NET_DVR_SetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpInBuffer, int dwInBufferSize);

    boolean NET_DVR_RemoteControl(int lUserID, int dwCommand, Pointer lpInBuffer, int dwInBufferSize);

    /**
     * The ISAPI channel number of an SDK channel, -1 on failure.
     */
    int NET_DVR_SDKChannelToISAPI(int lUserID, int dwSDKChannel, boolean bProxy);

    boolean NET_DVR_InquestGetEncryptState(int lUserID, int lChannel, IntByReference pEncryptState);

    boolean NET_DVR_SetExceptionCallBack_V30(int nMessage, Pointer hWnd, FExceptionCallBack fExceptionCallBack, Pointer pUser);

    int NET_DVR_RealPlay_V40(int lUserID, NET_DVR_PREVIEWINFO lpPreviewInfo, RealDataCallback fRealDataCallBack, Pointer pUser);

    boolean NET_DVR_StopRealPlay(int lRealHandle);

    int NET_DVR_ZeroStartPlay(int lUserID, NET_DVR_CLIENTINFO lpClientInfo, RealDataCallback fRealDataCallBack, Pointer pUser, boolean bBlocked);

    boolean NET_DVR_ZeroStopPlay(int lPlayHandle);

    int NET_DVR_PlayBackByTime_V50(int lUserID, NET_DVR_VOD_PARA_V50 pVodPara);

    boolean NET_DVR_SetPlayDataCallBack_V40(int lPlayHandle, FPlayDataCallback fPlayDataCallBack, Pointer pUser);

    boolean NET_DVR_PlayBackControl_V40(int lPlayHandle, int dwControlCode, Pointer lpInBuffer, int dwInLen, Pointer lpOutBuffer, IntByReference lpOutLen);

    int NET_DVR_GetFileByTime_V40(int lUserID, String sSavedFileName, NET_DVR_PLAYCOND pDownloadCond);

    int NET_DVR_FindFile_V50(int lUserID, NET_DVR_FILECOND_V50 pFindCond);

    int NET_DVR_FindNextFile_V50(int lFindHandle, NET_DVR_FINDDATA_V50 lpFindData);

    int NET_DVR_StartRemoteConfig(int lUserID, int dwCommand, Pointer lpInBuffer, int dwInBufferLen, fRemoteConfigCallback cbStateCallback, Pointer pUserData);

    boolean NET_DVR_StopRemoteConfig(int lHandle);
}
