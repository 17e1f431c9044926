/*
 * Defines the video display operations: the same texture, size, per-region zoom and play
 * start/stop members as TextureControl, plus an onPlayPreStart hook that implementations receive.
 */
package hik.common.os.playersdk.view.control

import android.graphics.SurfaceTexture

import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper

import kotlin.Pair

/**
 * <p> @description : 操作视频图像显示的能力接口  </p>
 */
interface VideoControl {

    fun getMainPlayWndTexture():  SurfaceTexture?

    fun getMainPlayWndSize() : Pair<Int, Int>

    /**
     * 放大
     */
    fun zoomScale(regionNum: Int, scale : Float, centerX: Float, centerY: Float)

    /**
     * 拖拽
     */
    fun zoomMove(regionNum: Int, deltaX: Float, deltaY: Float)

    /**
     * 获取缩放比
     */
    fun getZoomScale(regionNum: Int) : Float

    /**
     * 重置
     */
    fun zoomReset(regionNum: Int)

    fun onPlayStart(player: AbsPlayCtrlWrapper)

    fun onPlayStop()

    fun onPlayPreStart()

}
