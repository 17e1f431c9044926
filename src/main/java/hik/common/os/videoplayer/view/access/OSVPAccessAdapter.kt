/*
 * Video-wall adapter that builds every play window as an OSVPAccessLightPlayWindow. It also lets
 * access code make sure a given window has a play control.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallAdapter
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow

/**
 * 将底层播放窗口统一替换成 [OSVPAccessLightPlayWindow]。
 */
open class OSVPAccessAdapter(
    fragment: BasePlayFragment,
    playMode: Int,
) : OSVPVideoWallAdapter(fragment, playMode) {

    override fun getPlayWindow(context: Context): OSVPVideoWallLightPlayWindow {
        return OSVPAccessLightPlayWindow(context)
    }

    /**
     * For a null window nothing is called and null is returned. Otherwise the same window is
     * returned after ensurePlayControl runs on it.
     */
    internal fun ensurePlayControlForWindow(window: OSVPVideoWallLightPlayWindow?): OSVPVideoWallLightPlayWindow? =
        window?.also { playWindow ->
            ensurePlayControl(playWindow)
        }
}
