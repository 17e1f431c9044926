/*
 * Routes touch gestures to the owner's FEC controller when FEC is open, and otherwise to zoom on
 * the owner's play region. Each handled gesture is reported to videoTextureViewListener, whose
 * boolean argument is true for zoom and false for FEC. Scale is cumulative: onStartScale records
 * the current scale in baseScale, and each onScale multiplies that by the gesture total.
 */
package hik.common.os.playersdk.view

import android.content.Context

internal class TouchGestureListener(context: Context, private val owner: BaseTextureViewContainer) :
    PlayTouchListener(context) {

    /**
     * Scale at the start of the current pinch; it stays 1 until onStartScale first runs.
     */
    private var baseScale = 1F

    override fun onDown(x: Float, y: Float) {
        if (owner.fecController?.isOpen == true) {
            owner.fecController?.onFecTouchDown(0, x, y)
        }
        owner.videoTextureViewListener?.onDown(owner)
    }

    override fun onDrag(dx: Float, dy: Float, x: Float, y: Float): Boolean {
        var performed = false
        // With FEC open, a view that cannot be dragged leaves the drag unhandled, and zoom is not
        // tried.
        if (owner.fecController?.isOpen == true) {
            if (owner.fecController?.isFecDraggable == true) {
                owner.fecController?.onFecTouchMove(0, x, y)
                owner.videoTextureViewListener?.onDrag(owner, false, dx, dy)
                performed = true
            }
        } else if (owner.getZoomScale(owner.playViewRegionNum) != 1F) {
            owner.zoomMove(owner.playViewRegionNum, dx, dy)
            owner.videoTextureViewListener?.onDrag(owner, true, dx, dy)
            performed = true
        }
        return performed
    }

    override fun onScale(total: Float, x: Float, y: Float): Boolean {
        // For example, a baseScale of 2 and a total of 1.5 give 3.
        val scale = baseScale * total
        var performed = false
        if (owner.fecController?.isOpen == true) {
            if (owner.fecController?.isFecScalable == true) {
                owner.fecController?.onFecTouchScale(0, scale, 4F)
                owner.videoTextureViewListener?.onScale(owner, false, total)
                performed = true
            }
        } else if (owner.mPlayCtrl?.mIsZoomEnabled == true) {
            owner.zoomScale(owner.playViewRegionNum, scale, x, y)
            owner.videoTextureViewListener?.onScale(owner, true, total)
            performed = true
        }
        return performed
    }

    override fun onStartDrag(x: Float, y: Float) {
        if (owner.fecController?.isOpen == true) {
            if (owner.fecController?.isFecDraggable == true) {
                owner.fecController?.onFecTouchDown(0, x, y)
            }
        }
    }

    override fun onStartScale() {
        baseScale = if (owner.fecController?.isOpen == true) {
            // Falls back to 1 if the controller becomes null between the check and the call.
            owner.fecController?.getFecScale(0) ?: 1F
        } else {
            owner.getZoomScale(owner.playViewRegionNum)
        }
    }

    override fun onUp(x: Float, y: Float) {
        if (owner.fecController?.isOpen == true) {
            owner.fecController?.onFecTouchUp(0)
        }
        // The listener gets onUp whether or not FEC is open.
        owner.videoTextureViewListener?.onUp(owner)
    }
}
