/*
 * Builds the picture-search component for the play fragment and keeps its page and view in step
 * with player events. A play-source change hides the play view for the old resource and shows it
 * for the new one. A play-mode change shows the page only for modes 4097 and 4099 and hides it for
 * any other mode. Those same modes are the only ones for which createPortFragment returns a
 * fragment. Landscape never gets a fragment.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * 以图搜图业务组件。
 *
 * 显示形态：
 * - 竖屏：播放模式为 4097 或 4099 时，页面区域展示 [OSVPPictureSearchFragment]，承载以图搜图特定 UI；
 * - 横屏：不展示页面。
 */
open class OSVPPictureSearchComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    override val displayPageOnOrientate: Boolean = true

    override val displayViewOnOrientate: Boolean = true

    override val displayPageOnLoad: Boolean = true

    override val displayViewOnLoad: Boolean = true

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.SINGLE

    override val pageDisplayType: PageDisplayType = PageDisplayType.TOP_BELOW

    override val key: IComponentKey = ComponentKey.PICTURE_SEARCH

    init {
        addPlaySourceChangeListener(object : BaseViewComp.PlaySourceChangeListener {
            override fun onAllComponentPlaySourceChanged(newResource: IOSVPPlayResource?) {
                // A null resource is ignored here, so nothing is hidden when all sources clear.
                if (newResource != null) {
                    displayPlayView(newResource)
                }
            }

            override fun onPlaySourceChange(
                oldPlaySource: IOSVPPlayResource?, newPlaySource: IOSVPPlayResource?
            ) {
                // Hides only when the source really changed, so re-delivering the same resource
                // does not cause a hide and re-show flicker.
                if (oldPlaySource != null && oldPlaySource != newPlaySource) {
                    hidePlayView(oldPlaySource)
                }
                if (newPlaySource != null) {
                    displayPlayView(newPlaySource)
                }
            }
        })

        addOnPlayModeChangedListener(object : BaseViewComp.PlayModeChangeListener {
            override fun onPlayModeChanged(newPlayMode: Int) {
                // This mode set must match the one in createPortFragment. Otherwise the page would
                // be shown with no fragment, or a fragment would exist that is never shown.
                if (newPlayMode == 4097 || newPlayMode == 4099) {
                    displayPage()
                } else {
                    hidePage()
                }
            }
        })
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        // A plain BaseCompControl, with no extra control behavior added for this component.
        return BaseCompControl(playControl)
    }

    override fun createPortFragment(): IBaseCompFragment? {
        // Chosen from the current playMode when the fragment is created, so a mode outside 4097
        // and 4099 yields no portrait page.
        return when (playMode) {
            4097, 4099 -> OSVPPictureSearchFragment()
            else -> null
        }
    }

    override fun createLandFragment(): IBaseCompFragment? {
        // Null in every case, so there is no landscape page.
        return null
    }

    override fun createPortView(context: Context): WindowAttView {
        // A new OSVPPictureSearchLayout is built on each call, for whatever context is passed in.
        return OSVPPictureSearchLayout(context)
    }

    companion object {
        /** 日志标签 */
        private const val TAG = "OSVPPictureSearchComp"
    }
}
