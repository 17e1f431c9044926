package hik.common.os.playersdk.callback

import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.record.RecordFile

/**
 * 回播结果回调
 *
 */
interface PlaybackListener : PlayListener {

    /**
     * 获取下一段回播文件
     */
    fun getNextIPPlaybackFragment(player: IPlayer): RecordFile?
}
