/*
 * Shared constants for time-lapse playback: integer play states checked at compile time through
 * the PlayStatus annotation, string error codes attached to failed state changes, and the progress
 * scale.
 */
package hik.common.os.videoplayer.view.timelapse.constant

import androidx.annotation.IntDef

object TimeLapseConst {

    /**
     * 播放状态定义
     */
    const val PLAY_IDLE = -1
    const val PLAY_FAILED = 0
    const val PLAYING = 1
    const val PLAY_PAUSED = 2
    const val PLAY_FINISHED = 3
    const val PLAY_WAITING = 4

    @IntDef(
        PLAY_IDLE,
        PLAY_FAILED,
        PLAYING,
        PLAY_PAUSED,
        PLAY_FINISHED,
        PLAY_WAITING
    )
    /**
     * Source retention keeps the annotation only for lint checks; it is not kept in compiled
     * classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayStatus


    /**
     * 改变状态的error码
     */
    const val ERROR_OVER_LIMIT = "CustomErr001" // 超出限制

    const val ERROR_NEED_DECRYPT = "CustomErr002" // 需要解密秘钥

    const val ERROR_GENERATE_TIMEOUT = "CustomErr003" // 文件生成超时

    const val ERROR_INSUFFICIENT_DISK_SPACE = "CustomErr004" // 磁盘空间不足

    const val ERROR_FILE_NOT_EXIST= "CustomErr005" // 获取到的文件不存在

    const val ERROR_UNKNOWN= "CustomErr999" // 未知错误

    const val MAX_PROGRESS = 1000


}
