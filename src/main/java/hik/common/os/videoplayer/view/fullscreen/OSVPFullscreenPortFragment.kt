package hik.common.os.videoplayer.view.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.window.fullscreen.OSVPFullscreenPortView

/**
 * OSVP全屏播放控件竖屏页面
 *
 * Hosts the component's portrait fullscreen button as a page. The component shows its views on
 * the windows and does not display this page by itself (no display on load or rotation).
 */
class OSVPFullscreenPortFragment : BaseCompFragment() {

    private var fullscreenView: OSVPFullscreenPortView? = null

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val comp = component ?: return null
        return OSVPFullscreenPortView(inflater.context).apply {
            component = comp
        }.also { fullscreenView = it }
    }

    /**
     * The button follows the component's current controller, for a new or a kept view alike.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        fullscreenView?.compControl = controller
    }

    override fun onViewUpdate() {
        super.onViewUpdate()
        fullscreenView?.compControl = controller
    }
}
