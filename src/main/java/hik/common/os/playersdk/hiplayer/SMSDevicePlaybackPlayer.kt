/*
 * Builds playback streams for the SMS device player. When the base class asks for a stream over a
 * time window, the player's parameters are copied into an SMSPlaybackStreamParam and wrapped in an
 * HiSMSPlaybackStream. A stream is produced only when playerParam is an SMSDevicePlayerParam. Both
 * record searches, by month and by range, return empty lists.
 */
package hik.common.os.playersdk.hiplayer

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import hik.common.os.hiplayer.param.StreamConfig
import hik.common.os.hiplayer.player.stream.HiPlaybackStream
import hik.common.os.hismsstream.param.SMSPlaybackStreamParam
import hik.common.os.hismsstream.stream.HiSMSPlaybackStream
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePlaybackPlayer
import hik.common.os.playersdk.hiplayer.param.SMSDevicePlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import java.util.Calendar

/**
 * 描述：播放回放
 */
open class SMSDevicePlaybackPlayer(
    playerParam: SMSDevicePlayerParam,
    listener: PlaybackListener
) : BaseHiDevicePlaybackPlayer(playerParam, listener) {

    /**
     * Lint's constant check is suppressed for the Int values handed to the stream param, such as
     * the quality type returned by getQualityType.
     */
    @SuppressLint("WrongConstant")
    override fun getDevicePlaybackStream(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?
    ): HiPlaybackStream? {
        // The type check smart-casts playerParam so its SMS fields can be read; for any other
        // param type the method returns null.
        return if (playerParam is SMSDevicePlayerParam) {
            // The quality comes from mapping the param's video level through getQualityType, and
            // an explicit secretKey wins over the key stored in the param.
            val playStreamParam = SMSPlaybackStreamParam(
                playerParam.playUrl,
                playerParam.isCloudStorage,
                playerParam.userName,
                playerParam.password,
                playerParam.transMode,
                playerParam.token,
                getQualityType(playerParam.videoLevel.ipVideoLevel),
                startTime,
                endTime,
                playerParam.timeoutSeconds,
                playerParam.convertStreamParam?.let {
                    // A stream config is built only when convertStreamParam is set, carrying its
                    // frame rate, bitrate and resolution; otherwise null is passed.
                    StreamConfig().apply {
                        fps = it.frameRate
                        kbps = it.bitrate
                        resolution = it.resolution
                    }
                },
                secretKey ?: playerParam.securityKey
            )

            playerParam.convertStreamParam?.let {
                playStreamParam.streamConfig = StreamConfig().apply {
                    fps = it.frameRate
                    kbps = it.bitrate
                    resolution = it.resolution
                }
            }
            HiSMSPlaybackStream(playStreamParam)
        } else {
            null
        }
    }

    override val fetchStreamType: Int get() {
        return 0
    }


    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        if (mIsAbandoned) {
            return emptyList()
        }
        return emptyList()
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile> {
        if (mIsAbandoned) {
            return emptyList()
        }
        return emptyList()
    }

}
