/*
 * Extends the play controller with playback-only abilities. Speed is set and read as one of the
 * `OSVPConstant.PlaybackSpeed` levels. `playbackInfo` is null when no recording is being played
 * back. `searchVideoSynopsisRecord` queries recordings between two calendar times and reports the
 * outcome as a Boolean.
 */
package hik.common.os.videoplayer.business

import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import java.util.Calendar

interface IOSVPPlaybackControl : IOSVPPlayControl {

    /**
     * 设置回放倍速
     */
    fun setPlaybackSpeed(@OSVPConstant.PlaybackSpeed level: Int, silent: Boolean)

    /**
     * 获取当前播放倍速
     */
    @get:OSVPConstant.PlaybackSpeed
    val playbackSpeed: Int

    /**
     * 正在回放的对象，可以为空
     * 录像回放时才用到，所以在IOSVPPlayControl为空，这边增加这部分能力
     */
    val playbackInfo: IOSVPPlaybackInfo?

    /**
     * 查询某段时间内的录像
     */
    fun searchVideoSynopsisRecord(begin: Calendar, end: Calendar): Boolean
}
