/*
 * Sets up the event-list component as a fragment component with no control and no portrait or
 * landscape fragment of its own, so only its display settings matter here. Its UNITY view is
 * hidden on load and on rotation, while its bottom page is shown on both.
 */
package hik.common.os.videoplayer.view.events

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType

open class OSVPEventsComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    override val key: IComponentKey = ComponentKey.EVENT_LIST

    override val viewDisplayType = ViewDisplayType.UNITY
    override var displayViewOnLoad = false
    override var displayViewOnOrientate = false

    override val displayPageOnLoad = true
    override val displayPageOnOrientate = true
    override val pageDisplayType = PageDisplayType.BOTTOM

    /**
     * All three factories return null, but the class is open, so a subclass can override them to
     * supply real ones.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? = null

    override fun createPortFragment(): IBaseCompFragment? = null

    override fun createLandFragment(): IBaseCompFragment? = null
}
