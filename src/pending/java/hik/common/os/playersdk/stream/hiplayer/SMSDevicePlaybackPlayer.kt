/*
 * Builds SMS playback streams from an SMSDevicePlayerParam for the base playback player.
 * Connection fields, credentials, token and transport mode are copied from the param, and the base
 * class supplies the quality level, time range and key. Record searches here return empty lists,
 * so recording lookups yield nothing for this player type.
 */
package hik.common.os.playersdk.stream.hiplayer

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import hik.common.os.hiplayer.param.StreamConfig
import hik.common.os.hiplayer.player.stream.HiPlaybackStream
import hik.common.os.hismsstream.param.SMSPlaybackStreamParam
import hik.common.os.hismsstream.stream.HiSMSPlaybackStream
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.param.SMSDevicePlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.stream.hiplayer.base.BaseHiDevicePlaybackPlayer
import java.util.Calendar

/**
 * @description: SMS 设备回放类型播放器
 */
class SMSDevicePlaybackPlayer(playerParam: SMSDevicePlayerParam, listener: PlaybackListener) :
    BaseHiDevicePlaybackPlayer(playerParam, listener) {

    /**
     * Fixed at 0 for this player, read by the base class when fetching streams.
     */
    override val fetchStreamType: Int get() {
        return 0
    }

    /**
     * Returns null if playerParam is not an SMSDevicePlayerParam. qualityType becomes videoLevel,
     * and startTime/endTime bound the playback window. A null secretKey is passed as an empty
     * deviceCode. streamConfig is built only when convertStreamParam is set, copying its frame
     * rate, bitrate and resolution; otherwise it stays null.
     */
    @SuppressLint("WrongConstant")
    override fun getDevicePlaybackStream(
        qualityType: Int,
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?
    ): HiPlaybackStream? {
        (playerParam as? SMSDevicePlayerParam)?.let {
            return HiSMSPlaybackStream(
                SMSPlaybackStreamParam(
                    playUrl = it.playUrl,
                    isCloud = it.isCloudStorage,
                    userName = it.userName,
                    pwd = it.password,
                    preferTransMode = it.transMode,
                    upperToken = it.token,
                    videoLevel = qualityType,
                    startTime = startTime,
                    stopTime = endTime,
                    streamTimeoutSeconds = streamTimeoutSeconds,
                    streamConfig = it.convertStreamParam?.let { convertStreamParam ->
                        StreamConfig().apply {
                            fps = convertStreamParam.frameRate
                            kbps = convertStreamParam.bitrate
                            resolution = convertStreamParam.resolution
                        }
                    },
                    deviceCode = secretKey ?: ""
                ).apply {
                    it.convertStreamParam?.let { convertStreamParam ->
                        streamConfig = StreamConfig().apply {
                            fps = convertStreamParam.frameRate
                            kbps = convertStreamParam.bitrate
                            resolution = convertStreamParam.resolution
                        }
                    }
                }
            )
        }
        return null
    }

    /**
     * Always returns an empty list without contacting the device. Although PlayerSDKException is
     * declared, this body never throws it.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        return listOf()
    }

    /**
     * Likewise returns an empty list for any time range and never throws.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile> {
        return listOf()
    }
}
