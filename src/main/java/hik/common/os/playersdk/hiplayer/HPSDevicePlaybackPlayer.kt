/*
 * Plays back recordings from an HPS device and handles drag seeking on them.
 * getDevicePlaybackStream turns the player parameter and a time range into a playback stream;
 * startDrag, drag and stopDrag then act on that stream and on the decoder port through the shared
 * player instance, and each refuses work once mIsAbandoned is set. startDrag and stopDrag set
 * three decoder options to opposite values, and drag and stopDrag send the smooth-drag flag as 1
 * and 0, so stopDrag undoes what startDrag changed. Debug lines go through UserSubmitLog only
 * while its log switch is open.
 */
package hik.common.os.playersdk.hiplayer

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import hik.common.os.hihpsstream.param.HPSPlaybackStreamParam
import hik.common.os.hihpsstream.stream.HiHPSPlaybackStream
import hik.common.os.hiplayer.param.StreamConfig
import hik.common.os.hiplayer.param.XCTime
import hik.common.os.hiplayer.player.stream.HiPlaybackStream
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePlaybackPlayer
import hik.common.os.playersdk.hiplayer.param.HPSDevicePlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import org.MediaPlayer.PlayM4.Player
import java.util.Calendar

open class HPSDevicePlaybackPlayer(
    playerParam: HPSDevicePlayerParam,
    listener: PlaybackListener
) : BaseHiDevicePlaybackPlayer(playerParam, listener) {

    private val TAG = "HPSDevicePlaybackPlayer"

    /**
     * Converts a calendar into the stream's time type: timeStamp is the epoch milliseconds, and
     * timeOffset is the zone's raw offset plus the current DST offset, both in milliseconds. For
     * UTC+8 with no daylight saving the offset is 8 × 3600000 = 28800000; for UTC+1 during DST it
     * is 3600000 + 3600000 = 7200000.
     */
    private fun convertDate2XCTime(calendar: Calendar): XCTime {
        val time = XCTime()
        time.timeStamp = calendar.timeInMillis
        val rawOffset = calendar.timeZone.rawOffset
        time.timeOffset =
            calendar[Calendar.DST_OFFSET] + rawOffset
        return time
    }

    /**
     * Builds a log string in which each value is followed by its unit label, with no separators:
     * zone offset in whole hours, epoch millis, then year, month, day, hour, minute and second in
     * the calendar's own zone. The hour offset uses integer division, so UTC+5:30 (19800000 ms)
     * prints as 5 and the half hour is lost.
     */
    private fun formatCalendar(calendar: Calendar): String {
        val rawOffset = calendar.timeZone.rawOffset
        val dstOffset = calendar[Calendar.DST_OFFSET]
        var logText = ""

        logText += (dstOffset + rawOffset) / 1000 / 3600
        logText += "时区"

        logText += calendar.timeInMillis
        logText += "时间戳"

        logText += calendar[Calendar.YEAR]
        logText += "年"
        // Calendar.MONTH counts from 0, so January prints as 1.
        logText += calendar[Calendar.MONTH] + 1
        logText += "月"
        logText += calendar[Calendar.DAY_OF_MONTH]
        logText += "日"
        logText += calendar[Calendar.HOUR_OF_DAY]
        logText += "时"
        logText += calendar[Calendar.MINUTE]
        logText += "分"
        logText += calendar[Calendar.SECOND]
        logText += "秒"
        return logText
    }


    /**
     * Returns null unless playerParam is an HPSDevicePlayerParam; otherwise copies the connection
     * fields, quality, cloud-storage flag, timeout and time type into a playback stream parameter
     * object. startTime and endTime are passed through unchanged as the begin and end dates.
     */
    @SuppressLint("WrongConstant")
    override fun getDevicePlaybackStream(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?
    ): HiPlaybackStream? {
        if (playerParam is HPSDevicePlayerParam) {
            val hpsPlaybackStreamParam = HPSPlaybackStreamParam()
            hpsPlaybackStreamParam.setPlayURL((playerParam as HPSDevicePlayerParam).playUrl)
            hpsPlaybackStreamParam.setUserName((playerParam as HPSDevicePlayerParam).userName)
            hpsPlaybackStreamParam.setPassword((playerParam as HPSDevicePlayerParam).password)
            hpsPlaybackStreamParam.setTransMode((playerParam as HPSDevicePlayerParam).transMode)
            hpsPlaybackStreamParam.setToken((playerParam as HPSDevicePlayerParam).token)
            hpsPlaybackStreamParam.setStreamQuality(getQualityType((playerParam as HPSDevicePlayerParam).videoLevel.ipVideoLevel))
            hpsPlaybackStreamParam.setCloudStorage((playerParam as HPSDevicePlayerParam).isCloudStorage)
            hpsPlaybackStreamParam.setBeginDate(startTime)
            hpsPlaybackStreamParam.setEndDate(endTime)
            hpsPlaybackStreamParam.setTimeOutSec((playerParam as HPSDevicePlayerParam).timeoutSeconds)
            hpsPlaybackStreamParam.setTimeType((playerParam as HPSDevicePlayerParam).timeType)
            // A non-null secretKey argument takes precedence over the securityKey stored in the
            // player parameter.
            hpsPlaybackStreamParam.setSecretKey(secretKey ?: (playerParam as HPSDevicePlayerParam).securityKey)
            (playerParam as HPSDevicePlayerParam).convertStreamParam?.let {
                val streamConfig = StreamConfig()
                streamConfig.fps = it.frameRate
                streamConfig.kbps = it.bitrate
                streamConfig.resolution = it.resolution
                hpsPlaybackStreamParam.setStreamConfig(streamConfig)
            }
            return HiHPSPlaybackStream(hpsPlaybackStreamParam)
        }
        return null
    }

    /**
     * Always reports stream type 0 to the base class.
     */
    override val fetchStreamType: Int get() {
        return 0
    }


    /**
     * 查询月中录像日期
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        if (mIsAbandoned) {
            return emptyList()
        }
        return emptyList()
    }


    /**
     * 录像查询
     *
     * @param startTime 查询的开始时间
     * @param endTime   查询的结束时间
     * @return 一个RecordFile类的链表
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile> {
        if (mIsAbandoned) {
            return emptyList()
        }
        return  emptyList()
    }

    /**
     * 定制用来拖动流控调用
     *
     * @param currTime 当前时间
     * @return 是否拖动成功
     */
    override fun drag(currTime: Calendar): Boolean {
        if (mIsAbandoned) {
            return false
        }

        // With no playing stream there is nothing to seek, so the call reports false before the
        // cast below.
        if (mPlayer.playingStream == null) {
            return false
        }

        // The cast assumes the playing stream came from getDevicePlaybackStream; any other stream
        // type throws ClassCastException here.
        val stream = mPlayer.playingStream as HiHPSPlaybackStream

        val xcTime = convertDate2XCTime(currTime)
        // Each log line is built only while logging is open, so formatCalendar's string work is
        // skipped otherwise.
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "drag currTime: " + formatCalendar(currTime)
            )
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "drag xctime timeStamp: " + xcTime.timeStamp
            )
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "drag xctime timeZone: " + xcTime.timeOffset
            )
        }

        // Sends the target time with flag 1; stopDrag makes the same call with 0 when the drag
        // ends.
        stream.setSmoothDrag(xcTime, 1)

        return true
    }

    /**
     * 关闭拖动
     *
     * @param currTime 拖动停止的时候的时间
     * @return 是否停止成功
     */
    override fun stopDrag(currTime: Calendar): Boolean {
        if (mIsAbandoned) {
            return false
        }

        if (mPlayer.playingStream == null) {
            return false
        }

        val stream = mPlayer.playingStream as HiHPSPlaybackStream

        val xcTime = convertDate2XCTime(currTime)
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "stopDrag currTime: " + formatCalendar(currTime)
            )
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "stopDrag xctime timeStamp: " + xcTime.timeStamp
            )
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "stopDrag xctime timeZone: " + xcTime.timeOffset
            )
        }

        // Flag 0 marks the end of the drag, as opposed to the 1 that drag sends.
        stream.setSmoothDrag(xcTime, 0)

        // With no play port, the decoder options stay as startDrag left them, yet the method still
        // returns true.
        val iPort = playPort
        if (iPort != null) {

            val port = iPort.toInt()
            // These three calls reverse startDrag: skipErrorData goes from 0 to 1, setDecodeERC
            // from 1 to 0 and setSmoothMode from 2 to 0. Their results are only logged and never
            // change the return value.
            val skipErrorDataResult: Boolean =
                Player.getInstance().skipErrorData(
                    port,
                    1
                )
            val setDecodeERCResult: Boolean =
                Player.getInstance().setDecodeERC(
                    port,
                    0
                )
            val resetSetSmoothMode: Boolean =
                Player.getInstance().setSmoothMode(
                    port,
                    0
                )
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "stopDrag getPlayPort: $port")
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "stopDrag skipErrorDataResult: $skipErrorDataResult"
                )
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "stopDrag setDecodeERCResult: $setDecodeERCResult"
                )
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "stopDrag resetSetSmoothMode: $resetSetSmoothMode"
                )
            }
        }

        return true
    }

    /**
     * 开启拖动
     *
     * @param startTime 开启拖动的时间
     * @param endTime   录像的结束时间
     * @return 是否开启成功
     */
    override fun startDrag(startTime: Calendar, endTime: Calendar): Boolean {
        // Unlike drag and stopDrag, this needs no playing stream and never reads endTime; only the
        // decoder port settings change.
        if (mIsAbandoned) {
            return false
        }

        // Results of these calls are only logged, and true is returned even when playPort is null
        // and nothing was set.
        val iPort = playPort
        if (iPort != null) {
            val port = iPort.toInt()
            val skipErrorDataResult: Boolean =
                Player.getInstance().skipErrorData(
                    port,
                    0
                )
            val setDecodeERCResult: Boolean =
                Player.getInstance().setDecodeERC(
                    port,
                    1
                )
            val resetSetSmoothMode: Boolean =
                Player.getInstance().setSmoothMode(
                    port,
                    2
                )
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "startDrag getPlayPort: $port"
                )
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "startDrag skipErrorDataResult: $skipErrorDataResult"
                )
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "startDrag setDecodeERCResult: $setDecodeERCResult"
                )
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "startDrag resetSetSmoothMode: $resetSetSmoothMode"
                )
            }
        }
        return true
    }
}
