/*
 * Supplies the live-view configuration panel as a root-level page of the play screen, built only
 * from a portrait fragment that is created on first request and then reused. The flags ask for the
 * page at load and again after rotation, while the view shows at load but not again on rotation.
 * No control, window views or landscape fragment are supplied, so those factories return null.
 * resetPreviewMoreToolBarCollapsedStatus puts the panel's toolbar area back to its open state.
 */
package hik.business.os.convergence.feature.device.play.comp

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.google.android.material.appbar.AppBarLayout

import hik.business.os.convergence.feature.device.play.comp.livepanel.HPPPreviewConfigPanelFragment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * @Description   预览画面配置组件
 */
class HPPPreviewConfigComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    override val key: IComponentKey = HPPComponentKey.LIVEVIEW_PANEL

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    override val displayViewOnLoad: Boolean = true

    override val displayPageOnLoad: Boolean = true

    /**
     * Declared var, unlike the other flags, so it can be changed after construction; it starts
     * false, so rotation does not redisplay the view.
     */
    override var displayViewOnOrientate: Boolean = false

    override val displayPageOnOrientate: Boolean = true

    override val pageDisplayType: PageDisplayType = PageDisplayType.ROOT

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? = null

    override fun createLandView(context: Context): WindowAttView? = null

    override fun createPortView(context: Context): WindowAttView? = null

    override fun createLandFragment(): IBaseCompFragment? = null

    private var previewConfigPanelFragment: HPPPreviewConfigPanelFragment? = null
    /**
     * Returns the same fragment on every call, so repeated portrait displays reuse one panel; the
     * !! holds because the field is assigned just above whenever it was null.
     */
    override fun createPortFragment(): IBaseCompFragment {
        if (previewConfigPanelFragment == null) {
            previewConfigPanelFragment = HPPPreviewConfigPanelFragment()
        }
        return previewConfigPanelFragment!!
    }

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        super.displayPage(target, arg)
    }

    override fun hidePage(target: IOSVPPlayResource?) {
        super.hidePage(target)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Expands the app bar at once without animation, then sets the arrow container's height to 0;
     * each view is looked up in compContainer and skipped if it is absent.
     */
    fun resetPreviewMoreToolBarCollapsedStatus() {
        val appBarLayout = compContainer.findViewById<AppBarLayout>(R.id.app_bar)
        appBarLayout?.setExpanded(true, false)

        val arrowParentLayout = compContainer.findViewById<View>(R.id.arrow_parent_layout)
        arrowParentLayout?.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = 0
            it.layoutParams = layoutParams
        }
    }
}
