/*
 * Serves VideoControl from a FlutterTexture. The texture and window size come from that holder.
 * The zoom methods and play lifecycle methods do nothing, so the zoom scale always reads as 1.
 */
package hik.common.os.playersdk.view.flutter

import android.graphics.SurfaceTexture

import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.playersdk.view.control.VideoControl

import kotlin.Pair

class FlutterVideoControl(val flutterTexture: FlutterTexture) : VideoControl {

    override fun getMainPlayWndTexture(): SurfaceTexture? {
        // Takes the SurfaceTexture of the first pair, so an empty array throws
        // ArrayIndexOutOfBoundsException here.
        return (flutterTexture.array[0].first as SurfaceTexture)
    }

    override fun getMainPlayWndSize(): Pair<Int, Int> {
        return flutterTexture.getWndSize()
    }

    override fun zoomScale(regionNum: Int, scale: Float, centerX: Float, centerY: Float) {

    }

    override fun zoomMove(regionNum: Int, deltaX: Float, deltaY: Float) {


    }

    /**
     * Returns 1 because zoomScale and zoomMove keep no state to report.
     */
    override fun getZoomScale(regionNum: Int): Float {
        return 1F
    }

    override fun zoomReset(regionNum: Int) {

    }

    override fun onPlayStart(player: AbsPlayCtrlWrapper) {

    }

    override fun onPlayStop() {
    }

    override fun onPlayPreStart() {

    }


}
