package hik.common.os.videoplayer.view.tools.zoom

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface ZoomControllerCallback : BaseCompControlCallback {

    fun refreshLayout(isMainStatusDisplaying: Boolean, isLandscape: Boolean?) {

    }

    fun onScale(newScale: Float, centerX: Float, centerY: Float) {

    }

    /**
     * 还原
     */
    fun onReset() {

    }

    /**
     * 拖动
     */
    fun onMove(deltaX: Float, deltaY: Float) {

    }

    fun onSetCorrectMode(correctMode: Int) {

    }

    /**
     * The zoom view of the window was shown or hidden (isLandscape: the orientation it was shown in, when known).
     */
    fun onZoomViewVisibleChange(visible: Boolean, isLandscape: Boolean?) {

    }

}
