/*
 * Declares a PTZ-derived component for the private-area page. Its flags ask for both the view and
 * the bottom page on load and again on each orientation change. In landscape it supplies an
 * OSVPPrivateAreaFragment.
 */
package hik.common.os.videoplayer.view.privatearea

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp

abstract class OSVPPrivateAreaComp(fragment: BasePlayFragment) :
    OSVPPtzComp(fragment) {
    /**
     * It reuses the PATROL key, so any lookup or replacement by key, such as addLiveViewComp,
     * treats it as the patrol component.
     */
    override val key: IComponentKey
        get() = ComponentKey.PATROL

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.MULTIPLE

    override val displayViewOnLoad: Boolean
        get() = true

    override val displayViewOnOrientate: Boolean
        get() = true

    override val displayPageOnLoad: Boolean
        get() = true

    override val displayPageOnOrientate: Boolean
        get() = true

    override val pageDisplayType: PageDisplayType
        get() = PageDisplayType.BOTTOM

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPPrivateAreaFragment()
    }
}
