/*
 * Passes show and hide requests for the indicator page to the registered callbacks.
 */
package hik.common.os.videoplayer.view.pageindicator

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * 类说明:页面指示器控制类
 *
 */
class OSVPPageIndicatorControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {

    fun hidePage() {
        // Only callbacks that implement OSVPPageIndicatorControlCallback are notified, and others
        // are skipped; with no callbacks nothing happens.
        callbacks.forEach {
            if (it is OSVPPageIndicatorControlCallback) {
                it.onIndicatorPageHide()
            }
        }
    }

    fun showPage() {
        callbacks.forEach {
            if (it is OSVPPageIndicatorControlCallback) {
                it.onIndicatorPageShow()
            }
        }
    }

}
