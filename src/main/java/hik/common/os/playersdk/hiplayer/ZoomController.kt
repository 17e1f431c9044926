/*
 * Keeps one crop rectangle of the decoded video frame for each region and turns zoom and pan
 * gestures into display-region calls on the play-control wrapper. zoomScale clamps and records the
 * scale. It then works on a single background thread: it rebuilds the rectangle around the touch
 * point, keeps it inside the frame with judgeRect, and calls refreshPlay only when
 * setDisplayRegion accepts the rectangle. zoomMove shifts the same rectangle by a drag.
 * onVideoSizeChanged must supply the frame size first, because every rectangle is sized from it,
 * and release ends the thread.
 */
package hik.common.os.playersdk.hiplayer

import android.graphics.Rect
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.fec.call.BaseCall
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 播放电子放大
 */
internal class ZoomController(private val ctrlWrapper: AbsPlayCtrlWrapper) {

    companion object {
        private const val TAG = "ZoomControl"
        /************************放大系数相关************************/
        /**
         * 辅助视图个数
         */
        private const val ASSISTANT_VIEW_COUNT = 1
        /**
         * 默认最大放大系数
         */
        private const val DEFAULT_MAX_ZOOM_SCALE = 8f
        /**
         * 复原时电子放大系数
         */
        private const val RESET_ZOOM_SCALE = 1f
        /**
         * 电子放大中心点
         */
        private const val DEFAULT_ZOOM_CENTER_X = 0f
        private const val DEFAULT_ZOOM_CENTER_Y = 0f
    }

    /**
     * 最大放大比例
     */
    var maxZoomScale = DEFAULT_MAX_ZOOM_SCALE

    /**
     * 电子放大系数矩形
     */
    private val zoomRects = Array(ASSISTANT_VIEW_COUNT + 1) { Rect() }

    /**
     * 视频宽高 画面时动态可变的 用于计算
     */
    private var videoWidth = 0

    private var videoHeight = 0

    /**
     * 放大系数
     */
    private var zoomScales = Array(ASSISTANT_VIEW_COUNT + 1) { 1f }

    /**
     * 子线程池 控制操作阻塞传输
     */
    private val playExecutorLazy = lazy { Executors.newSingleThreadExecutor() }
    /**
     * The lazy delegate is kept so release can check isInitialized without creating an executor.
     * All zoom tasks run on this one thread in call order, so they never touch zoomRects at the
     * same time.
     */
    private val playExecutor by playExecutorLazy

    private fun setZoomScale(regionNum: Int, scale: Float) {
        // regionNum must be 0 or 1, because both arrays hold ASSISTANT_VIEW_COUNT + 1 entries.
        zoomScales[regionNum] = scale
    }

    fun getZoomScale(regionNum: Int): Float {
        // Returns the clamped scale that zoomScale recorded before its async task ran, so it can
        // run ahead of the rectangle actually applied.
        return zoomScales[regionNum]
    }

    /**
     * 保证显示区域不越界
     */
    private fun judgeRect(rect: Rect) {
        // Moves the rectangle back inside the frame without resizing it. Example: with a 1920-wide
        // video, left 1700 and right 2180 give xOffset -260, so the rectangle becomes 1440..1920.
        var xOffset = 0
        var yOffset = 0
        if (rect.left < 0) xOffset = abs(rect.left)
        if (rect.top < 0) yOffset = abs(rect.top)
        if (rect.right > videoWidth) xOffset = videoWidth - rect.right
        if (rect.bottom > videoHeight) yOffset = videoHeight - rect.bottom
        rect.offset(xOffset, yOffset)
    }


    /**
     * 视频尺寸变化
     */
    fun onVideoSizeChanged(newWidth: Int, newHeight: Int) {
        // Only a real size change resets both regions to full frame. Repeated reports of the same
        // size keep the current zoom.
        if (videoWidth != newWidth || videoHeight != newHeight) {
            videoWidth = newWidth
            videoHeight = newHeight
            //复原放大系数
            zoomScale(0, RESET_ZOOM_SCALE)
            zoomScale(1, RESET_ZOOM_SCALE)
        }
    }

    /**
     * 释放线程池
     */
    fun release() {
        if (playExecutorLazy.isInitialized()) {
            // shutdownNow interrupts the running task and drops the queued ones.
            playExecutor.shutdownNow()
        }
    }

    /**
     * 平移电子放大单元
     *
     * 移动一次，区域的宽度和高度应不变。也就是显示小窗口的大小和位置改变，但视频解码比例不变。
     *
     * @param regionNum 区域号
     */
    fun zoomMove(regionNum: Int, deltaX: Float, deltaY: Float) {
        BaseCall<Unit, PlayerSDKException> {
            //主小窗口尺寸
            val playWndSize = if (regionNum == 0) ctrlWrapper.getMainPlayWndSize() else null
            if (!ctrlWrapper.isPlaying() || playWndSize == null) return@BaseCall

            val rect = zoomRects[regionNum]
            //效果
            val xOffset = -deltaX * rect.width() / playWndSize.first.toFloat()
            val yOffset = -deltaY * rect.height() / playWndSize.second.toFloat()

            // toInt truncates toward zero, so moves of less than one video pixel are dropped.
            // Width and height stay unchanged.
            rect.offset(xOffset.toInt(), yOffset.toInt())
            judgeRect(rect)
            if(UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "zoomMove " +
                    "regionNum=$regionNum dx=$deltaX dy=$deltaY rect=${rect.toShortString()}")

            //设置生效
            if (ctrlWrapper.setDisplayRegion(regionNum, rect.left, rect.top, rect.right, rect.bottom)) {
                ctrlWrapper.refreshPlay()
            }
        }.async(playExecutor).execute(null)
    }

    /**
     * 复原电子放大单元
     *
     * @param regionNum 区域号
     */
    fun zoomReset(regionNum: Int) {
        // On the reset path the centre arguments are never read.
        zoomScale(regionNum, RESET_ZOOM_SCALE, DEFAULT_ZOOM_CENTER_X, DEFAULT_ZOOM_CENTER_Y)
    }

    /**
     * 放大系数设置电子放大单元
     *
     * @param regionNum 区域号
     * @param scale     1.0f为按照原尺寸播放
     * @param centerX   放大中心点x
     * @param centerY   放大中心点y
     */
    fun zoomScale(
        regionNum: Int, scale: Float, centerX: Float = DEFAULT_ZOOM_CENTER_X,
        centerY: Float = DEFAULT_ZOOM_CENTER_Y
    ) {
        //放大系数处理
        val newScale = max(1f, min(scale, maxZoomScale))
        //鱼眼矫正开启时不能电子放大
        if(ctrlWrapper.mFecController?.isOpen == true) return
        //未播放时只允许复原
        if (newScale != 1f && !ctrlWrapper.isPlaying()) return
        //保存需求放大系数
        setZoomScale(regionNum, newScale)
        //在播放线程执行
        BaseCall<Unit, PlayerSDKException> {
            ///视频帧区域
            val rect = zoomRects[regionNum]
            // The rectangle is reset even when not playing, so the next zoom starts from the full
            // frame.
            if (newScale == RESET_ZOOM_SCALE) {
                //复原无缩放
                rect.set(0, 0, videoWidth, videoHeight)
            }
            //主小窗口尺寸
            val playWndSize = if (regionNum == 0) ctrlWrapper.getMainPlayWndSize() else null
            if (!ctrlWrapper.isPlaying() || playWndSize == null) return@BaseCall

            if (newScale == RESET_ZOOM_SCALE) {
                if(UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "zoomScale " +
                        "regionNum=$regionNum scale=$newScale")
                if (ctrlWrapper.setDisplayRegion(regionNum, 0, 0, videoWidth, videoHeight, true)) {
                    ctrlWrapper.refreshPlay()
                }
                return@BaseCall
            }
            //原始视频坐标 左上坐标系
            val originX = rect.left + rect.width() * centerX / playWndSize.first
            val originY = rect.top + rect.height() * centerY / playWndSize.second
            //预期宽高
            val rectWidth = (videoWidth / newScale).toInt()
            val rectHeight = (videoHeight / newScale).toInt()
            //计算显示区域 不能超出原始视频
            rect.left += ((rect.width() - rectWidth) * (originX / videoWidth)).toInt()
            rect.top += ((rect.height() - rectHeight) * (originY / videoHeight)).toInt()
            rect.right = rect.left + rectWidth
            rect.bottom = rect.top + rectHeight
            judgeRect(rect)
            if(UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "zoomScale " +
                    "regionNum=$regionNum scale=$newScale rect=${rect.toShortString()}")
            if (ctrlWrapper.setDisplayRegion(regionNum, rect.left, rect.top, rect.right, rect.bottom)) {
                ctrlWrapper.refreshPlay()
            }
        }.async(playExecutor).execute(null)
    }

}
