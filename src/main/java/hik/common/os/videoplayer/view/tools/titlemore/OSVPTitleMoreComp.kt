/*
 * Hosts the title-bar more button under TITLE_MORE. The component creates the button with itself
 * as owner and turns off all automatic page and view display. It returns no portrait or landscape
 * fragment, so it has no page of its own. A click on the button calls showPopWindow, which
 * subclasses implement.
 */
package hik.common.os.videoplayer.view.tools.titlemore

import android.view.View

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer

/**
 * <p>description：上方按钮更多 <p>
 */
abstract class OSVPTitleMoreComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    ITitleButtonContainer {

    /**
     * Passing this lets the button cast its owner back to OSVPTitleMoreComp when clicked.
     */
    override val titleButton: ITitleButton = OSVPTitleMoreButton(this)

    override val key: IComponentKey
        get() = ComponentKey.TITLE_MORE
    override val displayPageOnLoad: Boolean
        get() = false
    override val displayPageOnOrientate: Boolean
        get() = false
    override val displayViewOnLoad: Boolean
        get() = false
    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY
    override val displayViewOnOrientate: Boolean
        get() = false

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return BaseCompControl(playControl)
    }

    /**
     * Both fragment factories return null, so this component contributes only its title button.
     */
    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    /**
     * Called by the more button with the clicked view as anchor; the button skips the call when
     * its view is null.
     */
    abstract fun showPopWindow(view: View)
}
