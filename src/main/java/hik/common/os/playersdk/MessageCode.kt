package hik.common.os.playersdk

/**
 * Codes are grouped by hundreds: 1xx preview, 2xx playback, 3xx local playback, 4xx other. -1
 * means undefined.
 */
object MessageCode {

    /** 当前值未定义 */
    const val UNDEFINE = -1
    /* 预览 */
    /** 预览开始 */
    const val PREVIEW_START = 101
    /** 预览码流切换 */
    const val PREVIEW_STREAM_CHANGED = 103
    /** 对讲开始 */
    const val PREVIEW_TALK_START = 104
    /** 对讲结束 */
    const val PREVIEW_TALK_FINISH = 105
    /* 回放 */
    /** 回放开始 */
    const val PLAYBACK_START = 201
    /** 回放结束 */
    const val PLAYBACK_FINISH = 202
    /** 回放暂停 */
    const val PLAYBACK_PAUSE = 203
    /** 回放恢复 */
    const val PLAYBACK_RESUME = 204
    /** 回放倍速变化 */
    const val PLAYBACK_SPEED_CHANGED = 205
    /** 回放拖动后播放 */
    const val PLAYBACK_SEEK_PLAYING = 206
    /** 回放加载中 */
    const val PLAYBACK_LOADING = 207
    /* 本地 */
    /** 本地播放开始 */
    const val LOCAL_PLAY_START = 301
    /** 本地播放结束 */
    const val LOCAL_PLAY_FINISH = 302
    /* 其他 */
    /** 转码结束 */
    const val TRANS_FILE_FINISH = 401
    /** 鱼眼矫正 */
    const val FISH_EYE_CORRECT = 402
}
