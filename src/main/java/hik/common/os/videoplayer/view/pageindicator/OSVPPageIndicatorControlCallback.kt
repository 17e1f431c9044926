/*
 * Page indicator show and hide callbacks; the empty default bodies let an implementer override
 * only the one it needs.
 */
package hik.common.os.videoplayer.view.pageindicator

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface OSVPPageIndicatorControlCallback : BaseCompControlCallback {
    fun onIndicatorPageShow() {}
    fun onIndicatorPageHide() {}
}
