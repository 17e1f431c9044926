/*
 * Plays back recordings from an IP device through the HCNetSDK JNA bindings, and also searches
 * which days and files hold recordings. getDevicePlaybackStream turns the IPDevicePlayerParam into
 * a HiDevicePlaybackStream. The drag methods then control that stream's SDK session. startDrag
 * sends a new play-time window, drag moves to a target time while the user is seeking, and
 * stopDrag sends the final position. Every public operation first checks mIsAbandoned and returns
 * false or an empty list once it is set. Every drag call reads the session handle from
 * mPlayer.playingStream, so that stream must already be playing.
 */
package hik.common.os.playersdk.hiplayer

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.hikvision.netsdk.HCNetSDK

import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.common.os.hidevicestream.param.DevicePlaybackStreamParam
import hik.common.os.hidevicestream.stream.HiDevicePlaybackStream
import hik.common.os.hiplayer.param.StreamConfig
import hik.common.os.hiplayer.player.stream.HiPlaybackStream
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePlaybackPlayer
import hik.common.os.playersdk.hiplayer.param.IPDevicePlayerParam
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.record.RecordSearch
import hik.common.os.playersdk.util.NetSdkUtil

import java.util.Calendar

import org.MediaPlayer.PlayM4.Player

open class IPDevicePlaybackPlayer(playerParam: IPDevicePlayerParam, listener: PlaybackListener) :
    BaseHiDevicePlaybackPlayer(playerParam, listener) {
    private val TAG = "IPDevicePlayback"

    /**
     * Seeks the device session to currTime. It returns false when the player is abandoned, when
     * there is no play port, or when the SDK handle is negative. Otherwise it returns the result
     * of the SDK control call. The local source buffer on the port is flushed first, so frames
     * already queued from the old position are dropped.
     */
    override fun drag(currTime: Calendar): Boolean {
        if (mIsAbandoned) {
            return false
        }
        val port = playPort
        if (port != null) {
            Player.getInstance().resetSourceBuffer(port)
            // The cast requires the playing stream to be a HiDevicePlaybackStream, or a
            // ClassCastException is thrown. A negative handle means no SDK playback session is
            // open. The buffer has already been reset by the time this check runs.
            val playbackHandle = (mPlayer.playingStream as HiDevicePlaybackStream).sdkHandle.toInt()
            if (playbackHandle < 0) {
                return false
            }

            // Converts the Calendar into the SDK's NET_DVR_TIME_EX structure. Its native pointer
            // is what gets sent to the device.
            val targetTime = NetSdkUtil.getNetDVRTimeEx(currTime)
            PlayerSDKLog.d(TAG, "NET_DVR_VOD_DRAG_ING playbackHandle: $playbackHandle")
            PlayerSDKLog.d(TAG, "NET_DVR_VOD_DRAG_ING targetTime ${formatNetDvrTime(targetTime)}")
            // JNA structures must be written to native memory before their pointer is passed.
            // Without this step the SDK would read memory that never received the Java field
            // values.
            targetTime.write()
            val result =
                HCNetSDKJNAInstance.getInstance().NET_DVR_PlayBackControl_V40(
                    playbackHandle,
                    // NET_DVR_VOD_DRAG_ING
                    38,
                    targetTime.pointer,
                    targetTime.size(),
                    null,
                    null
                )
            PlayerSDKLog.d(TAG, "NET_DVR_VOD_DRAG_ING ret $result")
            // The failure code is only logged; the caller just sees false.
            if (!result) {
                PlayerSDKLog.d(
                    TAG,
                    "NET_DVR_VOD_DRAG_ING lastError: ${HCNetSDK.getInstance().NET_DVR_GetLastError()}"
                )
            }
            return result
        }

        return false
    }

    /**
     * Builds a log-only text of a device time with Chinese year, month, day, hour, minute and
     * second markers. Fields are printed as plain numbers with no zero padding.
     */
    private fun formatNetDvrTime(time: HCNetSDKByJNA.NET_DVR_TIME_EX): String {
        return "${time.wYear}年${time.byMonth}月${time.byDay}日" +
                "${time.byHour}时${time.byMinute}分${time.bySecond}秒"
    }

    /**
     * Returns null when the player param is not an IPDevicePlayerParam. A non-empty cvrStreamID
     * selects the parameter form that addresses the recording by that stream ID instead of the
     * channel number; that form omits isRemoteFile and the conversion config. Video quality always
     * comes from videoLevel.ipVideoLevel. The key passed to the stream is the param's securityKey.
     */
    @SuppressLint("WrongConstant")
    override fun getDevicePlaybackStream(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?
    ): HiPlaybackStream? {
        return if (playerParam is IPDevicePlayerParam) {
            HiDevicePlaybackStream(
                if (!TextUtils.isEmpty((playerParam as IPDevicePlayerParam).cvrStreamID)) DevicePlaybackStreamParam(
                    (playerParam as IPDevicePlayerParam).deviceAddress,
                    (playerParam as IPDevicePlayerParam).serverPort,
                    (playerParam as IPDevicePlayerParam).cvrStreamID,
                    (playerParam as IPDevicePlayerParam).userName,
                    (playerParam as IPDevicePlayerParam).password,
                    (playerParam as IPDevicePlayerParam).videoLevel.ipVideoLevel,
                    startTime,
                    endTime,
                    (playerParam as IPDevicePlayerParam).useDeviceDate,
                    (playerParam as IPDevicePlayerParam).transMode,
                    (playerParam as IPDevicePlayerParam).timeoutSeconds,
                    (playerParam as IPDevicePlayerParam).securityKey
                ) else DevicePlaybackStreamParam(
                    (playerParam as IPDevicePlayerParam).deviceAddress,
                    (playerParam as IPDevicePlayerParam).serverPort,
                    playerParam.channelNo,
                    (playerParam as IPDevicePlayerParam).userName,
                    (playerParam as IPDevicePlayerParam).password,
                    (playerParam as IPDevicePlayerParam).videoLevel.ipVideoLevel,
                    startTime,
                    endTime,
                    (playerParam as IPDevicePlayerParam).useDeviceDate,
                    (playerParam as IPDevicePlayerParam).isRemoteFile,
                    (playerParam as IPDevicePlayerParam).transMode,
                    (playerParam as IPDevicePlayerParam).timeoutSeconds,
                    (playerParam as IPDevicePlayerParam).convertStreamParam?.run {
                        // A StreamConfig is built only when convertStreamParam is set, copying
                        // frame rate, bitrate and resolution. Otherwise null is passed and no
                        // conversion settings are given.
                        StreamConfig().also { streamConfig ->
                            streamConfig.fps = frameRate
                            streamConfig.kbps = bitrate
                            streamConfig.resolution = resolution
                        }
                    },
                    (playerParam as IPDevicePlayerParam).securityKey
                )
            ) as HiPlaybackStream

        } else {
            null
        }
    }

    /**
     * Blocking search, so it must run off the main thread. It returns an empty list when the
     * player is abandoned or the param type does not match. Search failures reach the caller as
     * PlayerSDKException. mQualityType and useDeviceDate are passed along with the device login
     * details.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        if (mIsAbandoned) {
            return emptyList()
        }
        return if (playerParam is IPDevicePlayerParam) {
            RecordSearch.searchMonthlyRecordFromIPDevice(
                (playerParam as IPDevicePlayerParam).deviceAddress,
                (playerParam as IPDevicePlayerParam).serverPort,
                playerParam.channelNo,
                (playerParam as IPDevicePlayerParam).userName,
                (playerParam as IPDevicePlayerParam).password,
                queryMonth,
                mQualityType,
                (playerParam as IPDevicePlayerParam).useDeviceDate
            )
        } else {
            emptyList()
        }
    }

    /**
     * Blocking search for record files in the time range, with the same empty-list cases as the
     * monthly search.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile> {
        if (mIsAbandoned) {
            return emptyList()
        }
        if (playerParam is IPDevicePlayerParam) {
            // elapsedRealtime is monotonic, so changes to the wall clock do not distort the
            // measured duration.
            val searchStartTime = SystemClock.elapsedRealtime()

            val result = RecordSearch.searchFromIPDevice(
                (playerParam as IPDevicePlayerParam).deviceAddress,
                (playerParam as IPDevicePlayerParam).serverPort,
                playerParam.channelNo,
                (playerParam as IPDevicePlayerParam).userName,
                (playerParam as IPDevicePlayerParam).password,
                startTime,
                endTime
            )

            // Reported only after a successful search; if searchFromIPDevice throws, no duration
            // is uploaded. For example, a start of 5000 ms and an end of 6200 ms report 1200.
            StatisticsReporter.uploadSearchRecordDuration(
                0, false, SystemClock.elapsedRealtime() - searchStartTime
            )

            return result
        } else {
            return emptyList()
        }

    }

    /**
     * Resets the session's play window to the range from startTime to endTime. skipErrorData(0,
     * true) runs before the abandoned-handle check, so it takes effect even when the method then
     * returns false for a bad handle.
     */
    override fun startDrag(startTime: Calendar, endTime: Calendar): Boolean {
        if (mIsAbandoned) {
            return false
        }
        skipErrorData(0, true)
        val playbackHandle = (mPlayer.playingStream as HiDevicePlaybackStream).sdkHandle.toInt()
        if (playbackHandle < 0) {
            return false
        }
        val startTimeNetDvrTimeEx = NetSdkUtil.getNetDVRTimeEx(startTime)
        val endTimeNetDvrTimeEx = NetSdkUtil.getNetDVRTimeEx(endTime)
        // The SDK takes the start and end times together in one structure. Both nested times are
        // filled before write(), so they are serialized in a single native copy.
        val timeDouble = HCNetSDKByJNA.NET_DVR_TIME_EX_DOUBLE()
        timeDouble.startTime = startTimeNetDvrTimeEx
        timeDouble.endTime = endTimeNetDvrTimeEx
        timeDouble.write()
        PlayerSDKLog.d(TAG, "NET_DVR_VOD_RESET_PLAYTIME playbackHandle: $playbackHandle")
        PlayerSDKLog.d(
            TAG,
            "NET_DVR_VOD_RESET_PLAYTIME startTime: ${formatNetDvrTime(startTimeNetDvrTimeEx)}"
        )
        PlayerSDKLog.d(
            TAG, "NET_DVR_VOD_RESET_PLAYTIME endTime: ${formatNetDvrTime(endTimeNetDvrTimeEx)}"
        )
        val result = HCNetSDKJNAInstance.getInstance().NET_DVR_PlayBackControl_V40(
            playbackHandle,
            // NET_DVR_VOD_RESET_PLAYTIME
            40,
            timeDouble.pointer,
            timeDouble.size(),
            null,
            null
        )
        PlayerSDKLog.d(TAG, "NET_DVR_VOD_RESET_PLAYTIME ret: $result")
        if (!result) {
            PlayerSDKLog.d(
                TAG,
                "NET_DVR_VOD_RESET_PLAYTIME " +
                        "lastError: ${HCNetSDK.getInstance().NET_DVR_GetLastError()}"
            )
        }
        return result
    }

    /**
     * Ends a drag at currTime. skipErrorData is called with skipErrorDataBeforeDrag and false, the
     * counterpart of startDrag's call. Unlike drag, this method does not check playPort or flush
     * the source buffer. On failure it logs only the result, without the SDK's last error.
     */
    override fun stopDrag(currTime: Calendar): Boolean {
        if (mIsAbandoned) {
            return false
        }
        skipErrorData(skipErrorDataBeforeDrag, false)
        val playbackHandle = (mPlayer.playingStream as HiDevicePlaybackStream).sdkHandle.toInt()
        if (playbackHandle < 0) {
            return false
        }
        val netDVRTimeEx = NetSdkUtil.getNetDVRTimeEx(currTime)
        netDVRTimeEx.write()
        PlayerSDKLog.d(TAG, "NET_DVR_VOD_DRAG_END playbackHandle: $playbackHandle")
        PlayerSDKLog.d(TAG, "NET_DVR_VOD_DRAG_END targetTime ${formatNetDvrTime(netDVRTimeEx)}")
        val result = HCNetSDKJNAInstance.getInstance()
            .NET_DVR_PlayBackControl_V40(
                playbackHandle,
                // NET_DVR_VOD_DRAG_END
                39,
                netDVRTimeEx.pointer,
                netDVRTimeEx.size(),
                null,
                null
            )
        PlayerSDKLog.d(TAG, "NET_DVR_VOD_DRAG_END ret $result")
        return result
    }
}
