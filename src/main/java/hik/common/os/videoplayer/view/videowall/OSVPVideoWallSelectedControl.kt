/*
 * Builds a selection snapshot for any component from the selected play window of a video wall or
 * access fragment, and an all-null snapshot from any other fragment.
 */
package hik.common.os.videoplayer.view.videowall

import hik.common.os.videoplayer.view.access.OSVPAccessFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow

internal fun BaseViewComp.selectedVideoWallContext(): OSVPVideoWallSelectedContext {
    val componentWindow: IOSVPComponentPlayWindow? = when (val currentFragment = fragment) {
        is OSVPVideoWallFragment -> currentFragment.selectedPlayWindow
        is OSVPAccessFragment -> currentFragment.selectedPlayWindow
        else -> null
    }
    // This cast may give null while componentWindow is set; resource and control are still read
    // through the interface.
    val window = componentWindow as? OSVPVideoWallLightPlayWindow
    return OSVPVideoWallSelectedContext(
        window = window,
        resource = componentWindow?.playResource,
        playControl = componentWindow?.playControl,
        componentWindow = componentWindow
    )
}
