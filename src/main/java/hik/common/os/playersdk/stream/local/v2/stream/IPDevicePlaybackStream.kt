/*
 * Plays back a time range of recordings from a network device through the network SDK and exposes
 * it as a PlaybackStream. open() runs a fixed sequence: log in, build the V50 playback parameters,
 * start playback by time, register the shared data callback, optionally request transcoding, send
 * the start command, then start a one-second timer that polls the playback position. The sdkHandle
 * setter keeps IPStreamData's handle-to-stream registration in step with the current handle. Every
 * failure after login records the SDK's last error in ErrorManager, stops any playback already
 * started and logs out, and close() undoes the same steps.
 */
package hik.common.os.playersdk.stream.local.v2.stream

import android.text.format.DateFormat

import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.Pointer

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.stream.frame.stream.PlaybackStream
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Each instance owns at most one login and one SDK playback handle at a time. mUserId below -1 or
 * above tells whether it is logged in, and mSdkHandle whether playback is running.
 */
class IPDevicePlaybackStream(
    internal val deviceData: DeviceData,
    quality: Int,
    startTime: Calendar,
    endTime: Calendar,
    private val channelNo: Int = 0xFFFFFF,
    private val cvrStreamID: String? = null,
    private val useDeviceDate: Boolean = true,
    private val isRemoteFile: Boolean = true,
    @param:Type.TransMode private val transMode: Int = -1,
    timeoutSec: Int = 15,
    private val convertStreamParam: ConvertStreamParam? = null, // 转码参数
    secretKey: String? = null
) : PlaybackStream(quality, startTime, endTime, timeoutSec, secretKey) {
    /**
     * -1 means not logged in; login() and logout() use the sign as their only guard, and streamId
     * exposes this value.
     */
    private var mUserId = -1
    private val mIsRemoteFile = if (isRemoteFile) 1 else 0

    /**
     * Only changed through the sdkHandle setter, so the IPStreamData registration never drifts
     * from it.
     */
    private var mSdkHandle: Int = -1
    var sdkHandle: Int
        get() = mSdkHandle
        /**
         * Moving from one handle to another unregisters the old non-negative handle before
         * registering the new one. Example: 5 to -1 clears entry 5 and registers nothing. Setting
         * the same value does nothing.
         */
        private set(value) {
            if (mSdkHandle != value) {
                if (mSdkHandle >= 0) {
                    IPStreamData.setPlaybackStream(mSdkHandle, null)
                }
                if (value >= 0) {
                    IPStreamData.setPlaybackStream(value, this)
                }
                mSdkHandle = value
            }
        }

    val streamId: Int
        get() = mUserId

    /**
     * A constant 1 for every instance, whatever the constructor arguments.
     */
    override val type: Int get() {
        return 1
    }

    /**
     * Idempotent: a second call while logged in keeps the existing user id instead of logging in
     * again.
     */
    private fun login() {
        if (mUserId < 0) {
            mUserId = deviceData.loginNetSDK(false);
        }
    }

    /**
     * The id is reset before logoutNetSDK runs, so a repeated call cannot log out twice.
     */
    private fun logout() {
        if (mUserId >= 0) {
            mUserId = -1;
            deviceData.logoutNetSDK();
        }
    }

    override fun open(): Boolean {
        // Cleared first so a failed reopen never leaves the stream reported as started.
        _isStarted = false;
        login();
        if (mUserId < 0) {
            return false;
        }
        // A non-empty cvrStreamID overrides channelNo with the fixed 0xFFFFFF channel; null and ""
        // both keep channelNo.
        val chanNo = if (cvrStreamID.isNullOrEmpty()) channelNo else 0xFFFFFF; // cvrStreamID不为空时使用固定通道号
        // The flag passed to convertTimeV50 is the inverse of useDeviceDate, so the default true
        // passes false.
        val beginTime = NetSdkUtil.convertTimeV50(startTime, !useDeviceDate); // 传useDeviceDate的逆值
        val endTimeV50 = NetSdkUtil.convertTimeV50(endTime, !useDeviceDate); // 传useDeviceDate的逆值
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "netsdk open begin: " + formatTime(beginTime) + ", end: " + formatTime(endTimeV50)
                    + ", chanNo:" + chanNo + ", streamId:" + cvrStreamID
            );
        }
        val vodPara = HCNetSDKByJNA.NET_DVR_VOD_PARA_V50();
        vodPara.struIDInfo = NetSdkUtil.getNetDVRStreamInfo(chanNo, cvrStreamID);
        vodPara.struBeginTime = beginTime;
        vodPara.struEndTime = endTimeV50;
        vodPara.byRemoteFile = mIsRemoteFile.toByte();
        val lpInputParam: HCNetSDKByJNA.NET_DVR_VOD_PARA_V50;
        // Only transMode -1, 0 and 8 are accepted. -1 and 0 take the stream type from
        // streamQuality with link mode 0, and 8 uses stream type 3, NPQ mode 0 and link mode 0x08.
        when (transMode) {
            -1, 0 -> {
                vodPara.byStreamType = 0
                vodPara.byStreamType = streamQuality.toByte()
                vodPara.byLinkMode = 0x00.toByte()
                lpInputParam = vodPara
            }
            8 -> {
                vodPara.byStreamType = 3
                vodPara.byNPQMode = 0
                vodPara.byLinkMode = 0x08.toByte()
                lpInputParam = vodPara
            }
            else -> {
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "<$vodPara> open faild unsupport tranmode")
                }
                return false;
            }
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "<${hashCode()}> NET_DVR_PlayBackByTime_V50…")
        }
        // Assigning through the setter registers a non-negative handle with IPStreamData before
        // the callback is attached.
        sdkHandle = NetSdkUtil.netsdk.NET_DVR_PlayBackByTime_V50(mUserId, lpInputParam)
        if (mSdkHandle < 0) { // 失败
            // Normalises any negative return to -1. If the SDK returned exactly -1, the setter
            // sees no change.
            sdkHandle = -1;
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(NetSdkUtil.netsdk.NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null))
            logout()
            return false;
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "<${hashCode()}> NET_DVR_SetPlayDataCallBack_V40…")
        }
        // Passes the callback shared through IPStreamData with a null user pointer, so no
        // per-stream data is handed to the SDK here; the handle registration from the setter is
        // the only link to this stream.
        if (!NetSdkUtil.netsdk.NET_DVR_SetPlayDataCallBack_V40(mSdkHandle, IPStreamData.pPlayDataDataFunc, Pointer.NULL)) {
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(NetSdkUtil.netsdk.NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null))
            HCNetSDK.getInstance().NET_DVR_StopPlayBack(mSdkHandle)
            logout()
            return false;
        }
        // Transcoding is requested only when a ConvertStreamParam is given. Resolution, bitrate
        // and frame rate come from it; the fields marked -2 or 0xFF ask the device for its
        // default.
        if (convertStreamParam != null) {
            val compressionInfo = HCNetSDKByJNA.NET_DVR_COMPRESSION_INFO_V30()
            compressionInfo.byStreamType = -2 // 没有就默认
            compressionInfo.byResolution = convertStreamParam.resolution.toByte()
            compressionInfo.byBitrateType = 0
            compressionInfo.byPicQuality = -2 // 没有就默认
            compressionInfo.dwVideoBitrate = convertStreamParam.bitrate
            compressionInfo.dwVideoFrameRate = convertStreamParam.frameRate
            compressionInfo.wIntervalFrameI = -2 // 没有就默认
            compressionInfo.byIntervalBPFrame = 0xFF.toByte() // 没有就默认
            compressionInfo.byVideoEncType = -2 // 没有就默认
            compressionInfo.byAudioEncType = -2 // 没有就默认
            compressionInfo.byVideoEncComplexity = -2 // 没有就默认
            compressionInfo.byEnableSvc = 2
            compressionInfo.byFormatType = -2 // 没有就默认
            compressionInfo.byAudioBitRate = 0 //没有就默认
            compressionInfo.byStreamSmooth = 50
            compressionInfo.byAudioSamplingRate = 0 // 没有就默认
            // JNA Structure.write() copies the Kotlin field values into native memory, which must
            // happen before compressionInfo.pointer is passed to the SDK.
            compressionInfo.write()
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "<${hashCode()}> NET_DVR_PlayBackControl_V40 … NET_DVR_PLAY_CONVERT")
            }
            // Control code 33 is the one logged as NET_DVR_PLAY_CONVERT. It is sent after playback
            // starts by time but before the start command.
            if (!NetSdkUtil.netsdk.NET_DVR_PlayBackControl_V40(
                    mSdkHandle,
                    33,
                    compressionInfo.pointer,
                    compressionInfo.size(),
                    null,
                    null
                )
            ) {
                ErrorManager.getInstance()
                    .setLastError(ErrorEntity(NetSdkUtil.netsdk.NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null))
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "<${hashCode()}> NET_DVR_PLAY_CONVERT error: "+NetSdkUtil.netsdk.NET_DVR_GetLastError())
                }
                HCNetSDK.getInstance().NET_DVR_StopPlayBack(mSdkHandle)
                logout()
                return false;
            }
        }

        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "<${hashCode()}> NET_DVR_PlayBackControl_V40 … NET_DVR_PLAYSTART")
        }
        // Control code 1 is the one logged as NET_DVR_PLAYSTART; playback data is expected only
        // after this succeeds.
        if (!NetSdkUtil.netsdk.NET_DVR_PlayBackControl_V40(mSdkHandle, 1, null, 0, null, null)) {
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(NetSdkUtil.netsdk.NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null))
            HCNetSDK.getInstance().NET_DVR_StopPlayBack(mSdkHandle)
            logout()
            return false;
        }
        // Set only after every SDK step has succeeded.
        _isStarted = true;

        // 开辟定时器检测NET_DVR_GetPlayBackPos的回放结束事件
        startCheckingTimer();
        return true;
    }

    override fun close() {
        _isStarted = false;
        // The polling task checks this flag on its next tick and cancels its own timer.
        mCheckingThreadCancel = true;
        // The handle is copied first because the setter below resets mSdkHandle to -1 while the
        // SDK calls still need the real value.
        val handle = mSdkHandle
        if (handle >= 0) {
            // Unregisters this stream from IPStreamData before the callback is cleared and
            // playback is stopped.
            sdkHandle = -1;
            NetSdkUtil.netsdk.NET_DVR_SetPlayDataCallBack_V40(handle, null, null)
            HCNetSDK.getInstance().NET_DVR_StopPlayBack(handle);
            logout();
        }
    }

    private var mCheckingThreadCancel = false
    private var mCheckingTimer: Timer? = null
    /**
     * Cancels any timer from an earlier open() so only one polling task runs per stream.
     */
    private fun startCheckingTimer() {
        mCheckingThreadCancel = false;
        mCheckingTimer?.cancel()
        val timer = Timer()
        mCheckingTimer = timer
        val delaySec = 1L
        // First run after 1 s, then every 1 s, on the Timer's own background thread, not the
        // caller's.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    if (mCheckingThreadCancel) {
                        timer.cancel()
                        return
                    }
                    // Reads mSdkHandle fresh on each tick instead of capturing it when the timer
                    // starts.
                    val pos = HCNetSDK.getInstance().NET_DVR_GetPlayBackPos(this@IPDevicePlaybackStream.mSdkHandle)
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d("OSPS-$TAG", "NET_DVR_GetPlayBackPos: " + pos + "， mCheckingThreadCancel： " + mCheckingThreadCancel)
                    }
                    // A position of 100 is treated as the end of the range and reported through
                    // streamFinished(null).
                    if (pos == 100) {
                        if (UserSubmitLog.isLogOpen()) {
                            UserSubmitLog.d("OSPS-$TAG", "streamFinished()")
                        }
                        streamFinished(null);
                    }
                }
            }, delaySec * 1000, delaySec * 1000);//延迟delaySec秒，每隔delaySec秒执行一次
    }

    /**
     * Returns true without calling the SDK, so callers cannot tell that the rate was not changed.
     */
    override fun changeRate(speed: Int): Boolean {
        // 暂未提供接口
        return true;
    }

    /**
     * If the position already reads 100, pause reports success without sending control code 3.
     */
    override fun pause(): Boolean {
        if (HCNetSDK.getInstance().NET_DVR_GetPlayBackPos(mSdkHandle) == 100) {
            return true;
        }
        if (!NetSdkUtil.netsdk.NET_DVR_PlayBackControl_V40(mSdkHandle, 3, null, 0, null, null)) {
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(NetSdkUtil.netsdk.NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null))
            return false;
        }
        return true;
    }

    /**
     * Same end check as pause(), then control code 4. A failure is recorded in ErrorManager and
     * returned as false.
     */
    override fun resume(): Boolean {
        if (HCNetSDK.getInstance().NET_DVR_GetPlayBackPos(mSdkHandle) == 100) {
            return true;
        }
        if (!NetSdkUtil.netsdk.NET_DVR_PlayBackControl_V40(mSdkHandle, 4, null, 0, null, null)) {
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(NetSdkUtil.netsdk.NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null))
            return false;
        }
        return true;
    }

    /**
     * Only used to build log lines; the fields are joined with Chinese unit characters and no zero
     * padding, for example 2023年1月5日…
     */
    private fun formatTime(time: HCNetSDKByJNA.NET_DVR_TIME_V50): String {
        return time.wYear.toString() + "年" + time.byMonth + "月" + time.byDay + "日" + time.byHour + "时" + time.byMinute + "分" + time.bySecond + "秒";
    }

    /**
     * deviceData is compared by identity and the two Calendars with equals. convertStreamParam and
     * secretKey are not compared, so streams that differ only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is IPDevicePlaybackStream) {
            return other.deviceData === deviceData
                    && other.streamQuality == streamQuality
                    && other.startTime == startTime
                    && other.endTime == endTime
                    && other.channelNo == channelNo
                    && other.cvrStreamID == cvrStreamID
                    && other.useDeviceDate == useDeviceDate
                    && other.isRemoteFile == isRemoteFile
                    && other.transMode == transMode
                    && other.timeOutSec == timeOutSec;
        }
        return false;
    }

    /**
     * Standard 31-multiplier combination. timeOutSec is left out, which is allowed because equal
     * streams still hash the same.
     */
    override fun hashCode(): Int {
        var result = deviceData.hashCode();
        result = 31 * result + streamQuality;
        result = 31 * result + startTime.hashCode();
        result = 31 * result + endTime.hashCode();
        result = 31 * result + channelNo;
        result = 31 * result + (cvrStreamID?.hashCode() ?: 0);
        result = 31 * result + useDeviceDate.hashCode();
        result = 31 * result + isRemoteFile.hashCode();
        result = 31 * result + transMode;
        result = 31 * result + mIsRemoteFile;
        return result;
    }

    override fun toString(): String {
        // The timestamp is the wall-clock time when toString is called, not startTime, so two
        // calls on the same stream can return different strings.
        val format = DateFormat.format("yyyyMMdd-HHmmss", System.currentTimeMillis());
        return format.toString() + "_dev_" + deviceData.deviceSerial + "_chn_" + channelNo + "_key_" + secretKey;
    }

    /**
     * TAG is used with the "OSPS-" prefix in every log line of this class.
     */
    companion object {
        /**
         * Log对象标签
         */
        private const val TAG = "IPDPS"
    }
}
