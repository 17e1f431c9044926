/*
 * Registers a component under the INIT_SDCARD key that builds a plain BaseCompControl around the
 * play control and returns null from every fragment and view factory, for both orientations. Its
 * flags ask for the view and the page to be shown on load and again after each orientation change.
 * With no fragment or view of its own, the component contributes its key and its control.
 */
package hik.common.os.videoplayer.view.window.sdcardinit

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

open class OSVPInitSdcardComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {
    override val key: ComponentKey = ComponentKey.INIT_SDCARD
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    override val displayViewOnLoad: Boolean = true
    override val displayViewOnOrientate: Boolean = true
    override val displayPageOnLoad: Boolean = true
    override val displayPageOnOrientate: Boolean = true

    /**
     * Builds the base control type rather than a subclass, wrapping the shared play control.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return BaseCompControl(playControl)
    }

    override fun createLandFragment(): BaseCompFragment? {
        return null
    }

    override fun createPortFragment(): BaseCompFragment? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }
}
