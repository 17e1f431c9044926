/*
 * Plays back recordings from a local IP device on top of EzDevicePlaybackPlayer. It reports every
 * capability as supported, tells the PlayM4 player to skip error data once playback starts on the
 * open platform, and returns no monthly records. Time-range searches go through the device held in
 * mPlayInfo after preparePlayInfo fills it.
 */
package hik.common.os.playersdk.stream.ez.device

import androidx.annotation.WorkerThread

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile

import java.util.Calendar

import org.MediaPlayer.PlayM4.Player

/**
 * 本地设备回放
 */
internal open class EzIPDevicePlaybackPlayer(
    playerParam: OblatixIPDevicePlayerParam,
    callback: PlaybackListener
) : EzDevicePlaybackPlayer(playerParam, callback), IDevicePlaybackPlayer {
    companion object {
        private const val TAG = "EvzIPDevicePlayback"
    }

    /**
     * Returns true for every SupportItem, whatever is asked.
     */
    override fun getCapacitySupport(supportItem: SupportItem): Boolean {
        return true
    }



    override fun onPlayStarted(msgCode: Int) {
        super.onPlayStarted(msgCode)
        if (GlobalHolder.isOpenPlatform()) {
            // Nothing is set when there is no play port yet.
            playPort?.let {
                Player.getInstance().skipErrorData(it, 1)
            }
        }
    }

    /**
     * 查询月录像记录
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        // An abandoned player and an active one both get an empty list, since device playback has
        // no monthly query here.
        if (mIsAbandoned) return emptyList()
        // 设备回放，无月录像查询
        return emptyList()
    }

    /**
     * 查询某个时间段内的录像信息
     */
    @Throws(PlayerSDKException::class)
    override fun searchRecord(
        startTime: Calendar,
        endTime: Calendar, recordType: Int?
    ): List<RecordFile> {
        if (mIsAbandoned) return emptyList()

        // mPlayInfo is filled first, so the search uses the current device and channel.
        preparePlayInfo()

        // A missing mPlayInfo, a null first element, or a null search result all give an empty
        // list.
        return mPlayInfo?.run {
            first?.searchFromOblatixDevice(channelNo, startTime, endTime, recordType)
        } ?: emptyList()
    }


}
