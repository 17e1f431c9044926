package hik.common.os.playersdk

import hik.common.os.playersdk.internal.analysis.IPlayerForStatic

import java.util.Calendar

/**
 * 回放播放器。
 */
interface IPlaybackPlayer : IPlayer, IPlayerForStatic {

    /**
     * 切换倍速
     * @param speed 倍速
     *
     * [Type.PlaybackSpeed]
     */
    fun changeSpeed(@Type.PlaybackSpeed speed: Int)

    /**
     * 暂停
     */
    fun pause()

    /**
     * @return 倍速
     *
     * [Type.PlaybackSpeed]
     */
    @Type.PlaybackSpeed
    fun playSpeed(): Int

    /**
     * 恢复
     */
    fun resume()

    /**
     * 偏移
     *
     * @param seekTime 时间
     * @param supportSeek 倒放支持seek
     */
    fun seek(seekTime: Calendar, supportSeek: Boolean = false): Boolean

    /**
     * 偏移
     * @param seekTime 偏移时间
     */
    fun seek(seekTime: Calendar): Boolean {
        // A one-argument call resolves to this overload rather than the defaulted one. It passes
        // false, matching that default.
        return seek(seekTime, false)
    }

    /**
     * 同步回放开启
     * @param groupIndex 同步组索引
     * @return true 成功 ; false 失败
     */
    fun openSyncPlay(groupIndex: Int): Boolean

    /**
     * 同步回放关闭
     * @return true 成功 ; false 失败
     */
    fun closeSyncPlay(): Boolean

    /**
     * 反向播放
     * @return true 成功 ; false 失败
     */
    fun reversePlay(): Boolean
}
