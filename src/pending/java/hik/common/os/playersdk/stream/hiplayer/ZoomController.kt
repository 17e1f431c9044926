/*
 * Keeps a zoom rectangle and scale for each of two display regions and turns pinch and drag input,
 * given in window pixels, into a display region in video pixels. That region is passed to
 * ctrlWrapper.setDisplayRegion, and refreshPlay follows when that call returns true. zoomScale and
 * zoomMove edit zoomRects only inside work handed to BaseCall with a single-thread executor, so
 * edits run in submission order; zoomScales is written on the caller's thread. Only region 0 gets
 * a window size, so region 1 is tracked but never sent to the player.
 */
package hik.common.os.playersdk.stream.hiplayer

import android.graphics.Rect

import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.fec.call.BaseCall
import hik.common.os.playersdk.stream.hiplayer.abs.AbsPlayCtrlWrapper
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * zoom controller
 */
class ZoomController(private val ctrlWrapper: AbsPlayCtrlWrapper) {

    companion object {
        private const val TAG = "ZoomControl"

        private const val RESET_ZOOM_SCALE = 1f

        /**
         * zoomRects and zoomScales have this plus one slots, so valid regionNum values are 0 and
         * 1; any other index throws.
         */
        private const val ASSISTANT_VIEW_COUNT = 1

        private const val DEFAULT_ZOOM_CENTER_X = 0f

        private const val DEFAULT_ZOOM_CENTER_Y = 0f

        /**
         * 默认最大缩放比率
         */
        private const val DEFAULT_MAX_ZOOM_SCALE = 8f
    }

    /**
     * 整个视频矩形大小
     */
    private var videoWidth = 0
    /**
     * Both stay 0 until onVideoSizeChanged runs, and every clamp and full-frame reset is measured
     * against them.
     */
    private var videoHeight = 0

    /**
     * 缩放区域记录
     */
    private val zoomRects = Array(
        ASSISTANT_VIEW_COUNT + 1,
        { _ -> Rect() })

    /**
     * 缩放比率记录
     */
    private val zoomScales = Array(
        ASSISTANT_VIEW_COUNT + 1,
        { _ -> RESET_ZOOM_SCALE })

    /**
     * 最大缩放比率
     */
    private var maxZoomScale = DEFAULT_MAX_ZOOM_SCALE

    /**
     * 缩放播放异步执行
     */
    private val playExecutor by lazy {
        // Created on first use; having one thread means queued moves and zooms run one at a time,
        // in order.
        Executors.newSingleThreadExecutor()
    }

    /**
     * 判断缩放范围是否正确
     */
    private fun judgeRect(rect: Rect) {
        // Shifts rect back inside the frame without resizing it: left or top overshoot gives a
        // positive shift of its size, right or bottom overshoot a negative one.
        val tlX = if (rect.left < 0) {
            abs(rect.left)
        } else {
            0
        }
        val tlY = if (rect.top < 0) {
            abs(rect.top)
        } else {
            0
        }
        val brX = if (rect.right > videoWidth) {
            videoWidth - rect.right
        } else {
            0
        }
        val brY = if (rect.bottom > videoHeight) {
            videoHeight - rect.bottom
        } else {
            0
        }
        // 超出右/下边界时优先向内收回，否则按左/上越界量移回
        val dx = if (rect.right > videoWidth) brX else tlX
        val dy = if (rect.bottom > videoHeight) brY else tlY
        rect.offset(dx, dy)
    }

    /**
     * 设置缩放倍数记录
     */
    private fun setZoomScale(regionNum: Int, scale: Float) {
        if (zoomScales[regionNum] != scale) {
            zoomScales[regionNum] = scale
        }
    }

    /**
     * 获取最大缩放比率
     */
    fun getMaxZoomScale(): Float {
        return maxZoomScale
    }

    /**
     * 获取缩放倍数记录
     */
    fun getZoomScale(regionNum: Int): Float {
        return zoomScales[regionNum]
    }

    /**
     * 视频大小更新接口
     *
     * @param newWidth  视频宽度
     * @param newHeight 视频高度
     */
    fun onVideoSizeChanged(newWidth: Int, newHeight: Int) {
        // Only a real size change resets; both regions go back to scale 1 and the full new frame,
        // which clears region 0's display region while playing.
        if (this.videoWidth != newWidth || this.videoHeight != newHeight) {
            videoWidth = newWidth
            videoHeight = newHeight
            zoomScale(0, 1f, 0f, 0f)
            zoomScale(1, 1f, 0f, 0f)
        }
    }

    /**
     * 设置最大缩放比率
     */
    fun setMaxZoomScale(maxZoomScale: Float) {
        this.maxZoomScale = maxZoomScale
    }

    /**
     * 缩放浏览
     */
    fun zoomMove(regionNum: Int, deltaX: Float, deltaY: Float) {
        BaseCall<Unit, PlayerSDKException> {
            // Other regions have no window size, so the move is skipped for them.
            val surfaceViewSize = if (regionNum == 0) {
                ctrlWrapper.getMainPlayWndSize()
            } else {
                null
            }
            if (ctrlWrapper.isPlaying && null != surfaceViewSize) {
                val rect = zoomRects[regionNum]
                // Converts finger travel from window pixels to video pixels at the current zoom,
                // negated so the picture follows the finger: rect width 960, window width 1080 and
                // deltaX 108 give dtX -96.
                val dtX = -(deltaX * rect.width() / surfaceViewSize.first).toInt()
                val dtY = -(deltaY * rect.height() / surfaceViewSize.second).toInt()
                rect.offset(dtX, dtY)
                judgeRect(rect)
                UserSubmitLog.d(
                    "OSPS-$TAG",
                    "zoomMove regionNum=$regionNum dx=$deltaX dy=$deltaY rect=${rect.toShortString()}"
                )
                // The player is only redrawn when it accepts the new region.
                if (ctrlWrapper.setDisplayRegion(
                        regionNum,
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom)) {
                    ctrlWrapper.refreshPlay()
                }
            }
        }.async(playExecutor).execute(null)
    }

    /**
     * Same as zoomScale at scale 1, which refills the rectangle with the whole frame and clears
     * the display region.
     */
    fun zoomReset(regionNum: Int) {
        zoomScale(regionNum, RESET_ZOOM_SCALE, DEFAULT_ZOOM_CENTER_X, DEFAULT_ZOOM_CENTER_Y)
    }

    /**
     * 缩放
     */
    fun zoomScale(
        regionNum: Int,
        scale: Float,
        centerX: Float = DEFAULT_ZOOM_CENTER_X,
        centerY: Float = DEFAULT_ZOOM_CENTER_Y) {
        // Clamped into 1..maxZoomScale, so 10 with the default maximum becomes 8 and 0.5 becomes
        // 1.
        var s = scale
        // 限制一下放大的倍数
        s = max(1f, min(s, maxZoomScale))
        val fecController = ctrlWrapper.mFecController

        // Returning here records nothing, so the stored scale keeps its previous value.
        if ((fecController != null) && fecController.isOpen) {
            return // 鱼眼矫正开启时不支持缩放
        }
        // A reset is recorded even when not playing, so the next zoom starts from the full frame;
        // other scales are dropped unless playing.
        if (s == RESET_ZOOM_SCALE || ctrlWrapper.isPlaying) {
            // 设置缩放
            setZoomScale(regionNum, s)

            BaseCall<Unit, PlayerSDKException> {
                // 重置则整个图像填充，重新设置播放大小，否则直接拷贝原比例
                val rect = zoomRects[regionNum]
                if (s == RESET_ZOOM_SCALE) {
                    rect.set(0, 0, videoWidth, videoHeight)
                }
                val surfaceViewSize = if (regionNum == 0) {
                    ctrlWrapper.getMainPlayWndSize()
                } else {
                    null
                }
                if (ctrlWrapper.isPlaying && null != surfaceViewSize) {
                    if (s == RESET_ZOOM_SCALE) {
                        UserSubmitLog.d("OSPS-$TAG", "zoomScale regionNum=$regionNum scale=$s")
                        // A reset sends -1 for every edge instead of the frame size.
                        if (ctrlWrapper.setDisplayRegion(regionNum, -1, -1, -1, -1)) {
                            ctrlWrapper.refreshPlay()
                        }
                    } else {
                        // Maps the pinch centre from window pixels to video pixels inside the
                        // current rectangle.
                        val vCenterX = ((centerX * rect.width()) / surfaceViewSize.first) + rect.left
                        val vCenterY = ((centerY * rect.height()) / surfaceViewSize.second) + rect.top
                        // 中心点比例
                        val ratioX = vCenterX / videoWidth
                        val ratioY = vCenterY / videoHeight
                        // The target size divides the full frame by s, not the current rectangle,
                        // so scales are absolute.
                        val dstWidth = (videoWidth / s).toInt()
                        val dstHeight = (videoHeight / s).toInt()
                        // Shrinks around the centre's relative position: on 1920x1080 with the
                        // full rect, window width 1080, centerX 540 and s 2 give vCenterX 960,
                        // ratioX 0.5, dstWidth 960 and leftDt 480, so the result is 480..1440.
                        val leftDt = ((rect.width() - dstWidth) * ratioX).toInt()
                        val topDt = ((rect.height() - dstHeight) * ratioY).toInt()
                        rect.offset(leftDt, topDt)
                        rect.right = rect.left + dstWidth
                        rect.bottom = rect.top + dstHeight

                        // Pulls the rectangle back inside the frame if the shift moved it past an
                        // edge.
                        judgeRect(rect)
                        UserSubmitLog.d(
                            "OSPS-$TAG",
                            "zoomScale regionNum=$regionNum scale=$s rect=${rect.toShortString()}"
                        )
                        if (ctrlWrapper.setDisplayRegion(
                                regionNum,
                                rect.left,
                                rect.top,
                                rect.right,
                                rect.bottom)) {
                            ctrlWrapper.refreshPlay()
                        }
                    }
                }
            }.async(playExecutor).execute(null)
        }
    }
}
