/*
 * Defines the MVP contract for previewing a recording before it is downloaded. The presenter
 * starts, pauses and stops playback over a start and end time in milliseconds. It reports loading
 * percent, play time, success, failure and end back through the view's methods. It also feeds the
 * time bar: mark and segment data go out through getMarkList and the getTimeBarSegment callback,
 * and onTimeBarScroll carries scrolling back in.
 */
package hik.common.os.videoplayer.view.download.contract

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.frameworkbase.IBaseView
import hik.common.os.frameworkbase.mvp.IBasePresenter
import hik.common.os.playersdk.view.PlayView
import hik.common.os.timebar.ITimeBarMark
import hik.common.os.timebar.ITimeBarSegment
import hik.common.os.timebar.MarkRect

/**
 * @Description: 录像下载MVP契约类
 */
interface RecordDownloadContract {
    interface IView : IBaseView {
        /**
         * 回放执行中
         */
        fun showPlaybackInit()

        /**
         * 回放暂停
         */
        fun showPause()

        /**
         * 更新进度条播放时间
         *
         */
        fun updatePlaybackTime(playTime: Long)

        /**
         * 回放异常
         *
         */
        fun handlePlaybackFail(error: ErrorEntity)

        /**
         * 回放结束
         *
         */
        fun handlePlaybackFinish()

        /**
         * 设置封面
         *
         */
        fun setFrontCoverBitmap(filePath: String?)

        /**
         * 回放加载
         *
         */
        fun showPlaybackLoading(percent: Int)

        /**
         * 回放成功
         *
         */
        fun handlePlaybackSuccess()


        /**
         * Gives the presenter the PlayView to render playback into; it is the only view method
         * here that returns a value.
         */
        fun getSynopsisView(): PlayView
    }


    /**
     * getTimeBarSegment and markCluster deliver their results through lambdas rather than return
     * values, so an implementation may call them back later or on another thread.
     */
    interface IPresenter : IBasePresenter<IView> {
        /**
         * 开启预览
         * @param verifyCode                                 验证码
         * @param startTimeMillis 开始时间
         * @param endTimeMillis     结束时间
         */
        fun startPlayback(verifyCode: String?, startTimeMillis: Long, endTimeMillis: Long)

        /**
         * 停止预览
         */
        fun stopPlayback()

        /**
         * 暂停
         */
        fun pausePlayback()

        /**
         * 播放状态
         */
        fun playStatus(): Int?

        /**
         * 检验验证码
         */
        fun checkVerifyCode(verifyCode: String?): Boolean

        /**
         * 录像播放截屏
         *
         */
        fun capturePic(path: String)

        /**
         * Read-only to callers, so the presenter's implementation alone decides when a download
         * counts as running.
         */
        val isDownloading: Boolean

        /**
         * A plain running flag, kept alongside playStatus, which returns a nullable status code
         * instead.
         */
        val isPlaying: Boolean

        /**
         * 重置mediaPath
         */
        fun generateNewMediaPath()

        /**
         * 显示覆盖背景
         *
         * @param needCapture 是否需要截屏
         * @param needShow 是否需要显示
         */
        fun showCoverBackground(needCapture: Boolean, needShow: Boolean, isDownload: Boolean)

        /**
         * 进度条中推送标签数据
         *
         */
        fun getMarkList(): List<ITimeBarMark>?

        /**
         * 进度条中播放段、未播放段的分组数据
         *
         */
        fun getTimeBarSegment(action: ((playSegmentList: List<ITimeBarSegment>, unPlaySegmentList: List<ITimeBarSegment>) -> Unit))

        /**
         * 对标签列表数据进行聚合
         *
         */
        fun markCluster(
            rects: List<MarkRect>,
            callback: (clusterMarkList: List<MarkRect>) -> Unit
        )

        /**
         * 进度条滚动
         *
         * @param time 滑动至时间点
         */
        fun onTimeBarScroll(time: Long?, isStop: Boolean = false)
    }

}
