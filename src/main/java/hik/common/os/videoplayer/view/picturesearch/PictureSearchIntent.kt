/*
 * Models the two kinds of picture search request, a start tagged with what triggered it and a
 * cancel tagged with why, so a single handler can branch on each case.
 */
package hik.common.os.videoplayer.view.picturesearch

sealed interface PictureSearchIntent {
    /**
     * Each picture search session stores the Start value that opened it.
     */
    enum class Start : PictureSearchIntent {
        LIVEVIEW_STOP,
        PLAYBACK_PAUSE,
        MANUAL
    }

    /**
     * resetPlayState defaults to false, so a play-state reset must be requested explicitly.
     */
    data class Cancel(
        val reason: Reason,
        val resetPlayState: Boolean = false,
    ) : PictureSearchIntent {
        enum class Reason {
            // 用户手动取消
            MANUAL,

            // 双击退出
            DOUBLE_CLICK_EXIT,

            // 开始播放
            PLAY_START,

            // 回调播放成功
            PLAY_SUCCESS,

            // 恢复播放
            PLAY_RESUME,

            // 播放源变更
            PLAY_SOURCE_CHANGED,

            // 所有播放源变更
            ALL_PLAY_SOURCE_CHANGED,

            // 播放模式变更
            PLAY_MODE_CHANGED,

            // 与播放视图解绑
            DETACH,
        }
    }
}
