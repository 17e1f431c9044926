package hik.common.os.videoplayer.view.fec

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * 矫正模式等的控制回调。
 */
interface OSVPFecControlCallback : BaseCompControlCallback {

    /**
     * 设置矫正模式
     * correctMode：矫正模式。
     */
    fun onSetCorrectMode(correctMode: Int) {}

    /**
     * Fisheye correction was opened.
     */
    fun onFecStart() {}

    /**
     * Fisheye correction was closed.
     */
    fun onFecStop() {}

}
