/*
 * Immutable snapshot of the selected video wall window, its resource and its play control.
 * componentWindow defaults to window, so it only differs when the selected window is not a light
 * play window.
 */
package hik.common.os.videoplayer.view.videowall

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow

data class OSVPVideoWallSelectedContext(
    val window: OSVPVideoWallLightPlayWindow?,
    val resource: IOSVPPlayResource?,
    val playControl: OSVPBasePlayControl?,
    val componentWindow: IOSVPComponentPlayWindow? = window
) {
    /**
     * Null when no play control is present.
     */
    fun <T : BaseCompControl> compControl(key: ComponentKey): T? = playControl?.getComponentControl(key)
}
