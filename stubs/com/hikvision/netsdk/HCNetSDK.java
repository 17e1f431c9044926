// Stand-in for the vendor's network device SDK (HCNetSDK, its Java entry point), which no registry
// serves; written for this project from its callers, with only the members they call. Nothing leaves
// the machine: every device answers as one that is there and idle. A login is accepted and reports a
// device with no channels; configuration reads succeed and leave the structure as it was given,
// writes and reboots succeed; record searches find no file; downloads start and finish at once with
// nothing written; talks start and carry no audio. Calls on a user id or handle that this class did
// not hand out (or that was closed) fail, and NET_DVR_GetLastError then reports ERROR_BAD_HANDLE.
package com.hikvision.netsdk;

import java.util.HashSet;
import java.util.Set;

public final class HCNetSDK {
    /** The playback-control command that starts a stream or a download. */
    public static final int NET_DVR_PLAYSTART = 1;
    /** The configuration command that reads a channel's picture settings (NET_DVR_PICCFG_V30). */
    public static final int NET_DVR_GET_PICCFG_V30 = 1002;
    /** The configuration command that reads one group of channels (NET_DVR_IPPARACFG_V40). */
    public static final int NET_DVR_GET_IPPARACFG_V40 = 1062;

    /** No error. */
    public static final int NO_ERROR = 0;
    /** This stand-in's own code for a user id or handle that it does not know. */
    public static final int ERROR_BAD_HANDLE = 9001;
    /** What NET_DVR_FindNextFile_V30 returns for a file found. */
    public static final int FIND_FILE_SUCCESS = 1000;
    /** What NET_DVR_FindNextFile_V30 returns when no (more) file is found. */
    public static final int FIND_NO_MORE_FILE = 1003;

    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private final Set<Integer> users = new HashSet<>();
    private final Set<Integer> handles = new HashSet<>();
    private int nextId = 0;
    private int lastError = NO_ERROR;
    private byte enableAbilityParse;

    private HCNetSDK() {
    }

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    private synchronized int newId(Set<Integer> into) {
        int id = nextId++;
        into.add(id);
        lastError = NO_ERROR;
        return id;
    }

    private synchronized boolean known(Set<Integer> in, int id) {
        lastError = in.contains(id) ? NO_ERROR : ERROR_BAD_HANDLE;
        return lastError == NO_ERROR;
    }

    private synchronized boolean close(Set<Integer> in, int id) {
        lastError = in.remove(id) ? NO_ERROR : ERROR_BAD_HANDLE;
        return lastError == NO_ERROR;
    }

    public boolean NET_DVR_Init() {
        return true;
    }

    public boolean NET_DVR_SetLogToFile(int logLevel, String logDir, boolean autoDelete) {
        return true;
    }

    public synchronized boolean NET_DVR_GetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG cfg) {
        cfg.byEnableAbilityParse = enableAbilityParse;
        return true;
    }

    public synchronized boolean NET_DVR_SetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG cfg) {
        enableAbilityParse = cfg.byEnableAbilityParse;
        return true;
    }

    public boolean NET_DVR_SetReconnect(int interval, boolean enable) {
        return true;
    }

    /** Logs in without any connection: the device info is left with no channels. */
    public int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 deviceInfo) {
        return newId(users);
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        return close(users, userId);
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    public String NET_DVR_GetErrorMsg(INT_PTR errorCode) {
        return errorCode.iValue == NO_ERROR ? "no error" : "error " + errorCode.iValue;
    }

    /** Succeeds for a logged-in user and leaves out as it was given. */
    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, Object out) {
        return known(users, userId);
    }

    public boolean NET_DVR_SetDVRConfig(int userId, int command, int channel, Object in) {
        return known(users, userId);
    }

    public boolean NET_DVR_RebootDVR(int userId) {
        return known(users, userId);
    }

    public int NET_DVR_FindFile_V30(int userId, NET_DVR_FILECOND cond) {
        return known(users, userId) ? newId(handles) : -1;
    }

    /** The device holds no record file. */
    public int NET_DVR_FindNextFile_V30(int findHandle, NET_DVR_FINDDATA_V30 data) {
        return known(handles, findHandle) ? FIND_NO_MORE_FILE : -1;
    }

    public boolean NET_DVR_FindClose_V30(int findHandle) {
        return close(handles, findHandle);
    }

    /** Starts a download that writes nothing to path. */
    public int NET_DVR_GetFileByTime(int userId, int channel, NET_DVR_TIME start, NET_DVR_TIME stop, String path) {
        return known(users, userId) ? newId(handles) : -1;
    }

    public boolean NET_DVR_PlayBackControl_V40(int handle, int command, Object in, int inLength, Object out) {
        return known(handles, handle);
    }

    /** A download has nothing to carry, so it is at 100 (done) as soon as it exists. */
    public int NET_DVR_GetDownloadPos(int handle) {
        return known(handles, handle) ? 100 : -1;
    }

    public boolean NET_DVR_StopGetFile(int handle) {
        return close(handles, handle);
    }

    /** Playback handles come from the project's own JNA calls; none of them advances. */
    public int NET_DVR_GetPlayBackPos(int handle) {
        return handle >= 0 ? 0 : -1;
    }

    public boolean NET_DVR_StopPlayBack(int handle) {
        return handle >= 0;
    }

    /** Leaves the encoding at its first type (0) with default rates. */
    public boolean NET_DVR_GetCurrentAudioCompress(int userId, NET_DVR_COMPRESSION_AUDIO compression) {
        return known(users, userId);
    }

    public boolean NET_DVR_GetCurrentAudioCompress_V50(int userId, NET_DVR_AUDIO_CHANNEL channel, NET_DVR_COMPRESSION_AUDIO compression) {
        return known(users, userId);
    }

    /** Starts a talk on which the device sends no audio: the callback is never called. */
    public int NET_DVR_StartVoiceCom_MR_V30(int userId, int channel, VoiceDataCallBack callBack) {
        return known(users, userId) ? newId(handles) : -1;
    }

    public boolean NET_DVR_StopVoiceCom(int handle) {
        return close(handles, handle);
    }

    /** The data is dropped. */
    public boolean NET_DVR_VoiceComSendData(int handle, byte[] data, int size) {
        return known(handles, handle);
    }
}
