/*
 * Builds playback streams and runs record searches for an IP device on top of
 * BaseHiDevicePlaybackPlayer. Each override copies the inherited playerParam into a local and
 * checks its type, returning null or an empty list when it is not an IPDevicePlayerParam. The
 * stream factory maps device credentials, time range and optional conversion settings into a
 * DevicePlaybackStreamParam. The two search methods block and call RecordSearch directly, and
 * searchRecord also reports how long its search took.
 */
package hik.common.os.playersdk.stream.hiplayer

import android.annotation.SuppressLint
import android.os.SystemClock
import androidx.annotation.WorkerThread
import hik.common.os.hidevicestream.param.DevicePlaybackStreamParam
import hik.common.os.hidevicestream.stream.HiDevicePlaybackStream
import hik.common.os.hiplayer.param.StreamConfig
import hik.common.os.hiplayer.player.stream.HiPlaybackStream
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.IPDevicePlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.record.RecordSearch
import hik.common.os.playersdk.stream.hiplayer.base.BaseHiDevicePlaybackPlayer
import java.util.Calendar

/**
 * 基于回放流的播放器
 *
 */
@Deprecated(message = "", replaceWith = ReplaceWith("OblatixIPDevicePlaybackPlayer"))
open class IPDevicePlaybackPlayer(playerParam: IPDevicePlayerParam, listener: PlaybackListener) :
    BaseHiDevicePlaybackPlayer(playerParam, listener) {

    @SuppressLint("WrongConstant")
    override fun getDevicePlaybackStream(qualityType: Int, startTime: Calendar, endTime: Calendar, secretKey: String?): HiPlaybackStream? {
        val param = playerParam
        if (param is IPDevicePlayerParam) {
            val devicePlaybackStreamParam = DevicePlaybackStreamParam(param.deviceAddress,
                    param.serverPort, param.streamId ?: "", param.userName, param.password, qualityType,
                    startTime, endTime, param.isUseDeviceData, param.transMode,
                    streamTimeoutSeconds, secretKey ?: ""
            )

            // When a stream ID is present it identifies the source, and the channel number is set
            // only when there is none. A null streamId reaches the constructor as an empty string.
            if (param.streamId.isNullOrEmpty()) {
                devicePlaybackStreamParam.setChannelNo(playerParam.channelNo)
            }
            var convertStreamParam:ConvertStreamParam? = param.convertStreamParam
            // When conversion settings are given, frame rate, bitrate and resolution are copied
            // unchanged into a StreamConfig attached to the stream parameters.
            if (convertStreamParam != null) {
                val config = StreamConfig()
                config.fps = convertStreamParam.frameRate
                config.kbps = convertStreamParam.bitrate
                config.resolution = convertStreamParam.resolution
                devicePlaybackStreamParam.streamConfig = config
            }
            return HiDevicePlaybackStream(devicePlaybackStreamParam)
        }
        return null
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        // The local allows a smart cast. channelNo is still read through this.playerParam rather
        // than the local.
        val playerParam = playerParam
        if (playerParam is IPDevicePlayerParam){
            // The quality for the search is derived from the current mQualityType through
            // getQualityType. A null streamId is passed as an empty string.
            return RecordSearch.searchMonthlyRecordFromIPDevice(playerParam.deviceAddress, playerParam.serverPort, this.playerParam.channelNo,
                    playerParam.userName, playerParam.password, queryMonth, getQualityType(mQualityType), true, playerParam.streamId ?: "")
        }
        return listOf()
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile> {
        val playerParam = playerParam
        if (playerParam is IPDevicePlayerParam){
            // Timing uses the monotonic clock, so the reported duration covers only the
            // RecordSearch call. If the search throws, no duration is reported.
            val startSearchTime = SystemClock.elapsedRealtime()
            val result: List<RecordFile> = RecordSearch.searchFromIPDevice(playerParam.deviceAddress, playerParam.serverPort, playerParam.channelNo,
                    playerParam.userName, playerParam.password, startTime, endTime)
            StatisticsReporter.uploadSearchRecordDuration(0,
                    false,  SystemClock.elapsedRealtime() - startSearchTime)
            return result
        }
        return listOf()
    }
}
