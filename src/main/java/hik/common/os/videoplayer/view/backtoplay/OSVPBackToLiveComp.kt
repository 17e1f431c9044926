/*
 * Registers the back-to-live feature as a component under ComponentKey.BACK_TO_LIVE. It uses a
 * plain BaseCompControl and supplies only a portrait page, BackToLivePage. The landscape page and
 * both window views are null. Its flags ask for the page, not a view, on load and on orientation
 * change, placed at the bottom.
 */
package hik.common.os.videoplayer.view.backtoplay

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

open class OSVPBackToLiveComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    /******************************SystemOverride******************************/

    override val key: IComponentKey = ComponentKey.BACK_TO_LIVE

    /**
     * A plain BaseCompControl wraps the play control and adds no behaviour of its own.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl =
        BaseCompControl(playControl)

    /**
     * Null here and in both view factories leaves BackToLivePage as the only UI this component
     * creates. The class is open, so a subclass may supply the others.
     */
    override fun createLandFragment(): BaseCompFragment? = null

    override fun createLandView(context: Context): WindowAttView? = null

    override fun createPortFragment(): BaseCompFragment? = BackToLivePage()

    override fun createPortView(context: Context): WindowAttView? = null

    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    /**
     * The page is shown on load and again after an orientation change. displayViewOnLoad and
     * displayViewOnOrientate stay false, matching the null view factories.
     */
    override val displayPageOnLoad: Boolean = true

    override val displayPageOnOrientate: Boolean = true

    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM
}
