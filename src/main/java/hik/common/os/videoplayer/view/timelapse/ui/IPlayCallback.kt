/*
 * Events a play delegate sends to its owner; CloudPlayDelegate reports start, progress, finish and
 * failure here.
 */
package hik.common.os.videoplayer.view.timelapse.ui

import hik.common.os.errorcode.management.ErrorEntity

/**
 * The cover is the segment's stop-capture path, and end is true only after the last segment.
 */
interface IPlayCallback {

    // 开始播放，并输出首次播放标记
    fun onPlayStart(first: Boolean)

    // 播放失败
    fun onPlayFailed(error: ErrorEntity)

    // 播放结束，并输出结束封面
    fun onPlayFinish(cover: String, end: Boolean)

    // 播放暂停
    fun onPlayPaused()

    // 播放缓冲中
    fun onPlayBuffering()

    // 当前播放进度
    fun onPlayProgress(progress: Int)

    // 当前下载进度
    fun onDownloadProgress(progress: Int, rate: Float)

    // 下载失败
    fun onDownloadFailed(error: ErrorEntity)
}
