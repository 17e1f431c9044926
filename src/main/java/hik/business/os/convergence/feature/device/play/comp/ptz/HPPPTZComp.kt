/*
 * Makes the PTZ panel take the live-view panel's place: showing PTZ hides the live-view panel, and
 * hiding PTZ shows it again. A private flag records whether this component did the hiding, so the
 * swap happens once per show and is undone only if it was done. On hide, preset-list scrolling
 * stops before the base hide runs. The live-view toolbar and arrow layout are then reset after a
 * 300 ms delay.
 */
package hik.business.os.convergence.feature.device.play.comp.ptz

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import hik.business.os.convergence.feature.device.play.comp.HPPComponentKey
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp

class HPPPTZComp(fragment: BasePlayFragment): OSVPPtzComp(fragment) {

    /**
     * True while the live-view panel is hidden by this component; keeps repeated displayPage calls
     * from hiding it again.
     */
    private var myHidePage = false

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        super.displayPage(target, arg)
        if (!myHidePage) {
            val liveViewComp = this.getComponent(HPPComponentKey.LIVEVIEW_PANEL) as BaseFragmentComp?
            liveViewComp?.hidePage()
            myHidePage = true
        }
    }

    override fun hidePage(target: IOSVPPlayResource?) {
        // Halts any ongoing preset list scroll before the page is hidden.
        stopPresetScroll()
        super.hidePage(target)
        if (myHidePage) {
            val liveViewComp = this.getComponent(HPPComponentKey.LIVEVIEW_PANEL) as BaseFragmentComp?
            val liveViewPanel = liveViewComp?.compContainer
            liveViewComp?.displayPage()
            // The reset is posted 300 ms later on the live-view container; if that container is
            // null, nothing is scheduled.
            liveViewPanel?.postDelayed(Runnable {
                resetPreviewToolBarCollapseState(liveViewPanel)
            }, 300)
            myHidePage = false
        }
    }

    /**
     * 重置预览工具栏收起状态
     */
    private fun resetPreviewToolBarCollapseState(liveViewPanel: View) {
        val appBarLayout = liveViewPanel.findViewById<AppBarLayout>(R.id.app_bar)
        // The second argument false expands the bar without animation.
        appBarLayout?.setExpanded(true, false)

        liveViewPanel.findViewById<View>(R.id.arrow_parent_layout)?.let { view ->
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            // Height 0 collapses the arrow parent area even though it is then set VISIBLE.
            layoutParams.height = 0
            view.layoutParams = layoutParams
            view.visibility = View.VISIBLE
        }

        // Clears any vertical offset left on the arrow layout.
        liveViewPanel.findViewById<View>(R.id.arrow_layout)?.translationY = 0f
    }

    private fun stopPresetScroll() {
        // 停止滚动
        currentPage?.view?.findViewById<RecyclerView>(R.id.preset_list_rv)?.stopScroll()
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        val control = HPPPtzControl(playControl)
        // 获取支持的云台控制功能
        control.getPTZControlCapabilities()
        return control
    }

}
