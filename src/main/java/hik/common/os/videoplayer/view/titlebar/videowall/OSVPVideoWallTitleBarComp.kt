package hik.common.os.videoplayer.view.titlebar.videowall

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.titlebar.OSVPTitleBarComp

/**
 * Video wall variant of the title bar: the wall's own top bar page, in both orientations (as the
 * base does on a pad).
 */
internal class OSVPVideoWallTitleBarComp(fragment: BasePlayFragment) : OSVPTitleBarComp(fragment) {

    /**
     * The owner is set before the loop, so buttons collected earlier are attached to this page.
     */
    override fun createPortFragment(): IBaseCompFragment {
        return OSVPVideoWallTitleBarFragment().also {
            it.setComponent(this)
            titleBarOwner = it
            buttonList.forEach { button ->
                button.onAddTitleBar(it)
            }
        }
    }

    override fun createLandFragment(): IBaseCompFragment {
        return createPortFragment()
    }
}
