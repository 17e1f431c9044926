/*
 * Configures the patrol component. It registers under the PATROL key and shows its views and its
 * bottom page both on load and after an orientation change. It also supplies the portrait control
 * fragment. It stays abstract, so a subclass must still fill in the rest of the OSVPPtzComp
 * contract.
 */
package hik.common.os.videoplayer.view.ptz.patrol

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp

abstract class OSVPPtzPatrolComp(fragment: BasePlayFragment) : OSVPPtzComp(fragment) {
    override val key: IComponentKey = ComponentKey.PATROL
    override val viewDisplayType = ViewDisplayType.MULTIPLE
    override val displayViewOnLoad = true
    override val displayViewOnOrientate = true

    override val displayPageOnLoad = true
    override val displayPageOnOrientate = true
    override fun createPortFragment(): IBaseCompFragment {
        return OSVPPtzPatrolPortControlFragment()
    }

    /**
     * A getter is used here, so BOTTOM is returned on every read rather than stored once.
     */
    override val pageDisplayType: PageDisplayType
        get() = PageDisplayType.BOTTOM
}
