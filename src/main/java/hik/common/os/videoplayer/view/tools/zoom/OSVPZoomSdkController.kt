/*
 * Forwards zoom moves and scales straight to the play control's SDK zoom calls. It records the
 * view centre in setSize so that a reset returns to scale 1 around the middle of the view.
 */
package hik.common.os.videoplayer.view.tools.zoom

import hik.common.os.videoplayer.business.OSVPBasePlayControl

class OSVPZoomSdkController(playControl: OSVPBasePlayControl) : OSVPZoomController(playControl) {

    private var originalCenterX: Float = 0f
    private var originalCenterY: Float = 0f

    override fun moveImpl(deltaX: Float, deltaY: Float) {
        playControl.zoomMove(deltaX, deltaY)
    }

    /**
     * Uses the centre from the last setSize call; before any setSize call it is (0, 0).
     */
    override fun resetImpl() {
        playControl.zoomScale(1.0f, originalCenterX, originalCenterY)
    }

    override fun scaleImpl(newScale: Float, centerX: Float, centerY: Float) {
        playControl.zoomScale(newScale, centerX, centerY)
    }

    override fun setSize(width: Int, height: Int) {
        super.setSize(width, height)
        originalCenterX = width / 2f
        originalCenterY = height / 2f
    }
}
