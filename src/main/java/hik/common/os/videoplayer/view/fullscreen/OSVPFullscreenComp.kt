/*
 * Shows the fullscreen play view for the current resource only on a non-pad device in
 * single-window split mode, and hides it otherwise. This rule runs at two points: the
 * play-source-change listener registered in init, and the windowMode setter. Automatic display on
 * load and on orientation change is switched off for both view and page. Visibility here therefore
 * follows only those paths and the control's showView/hideView.
 */
package hik.common.os.videoplayer.view.fullscreen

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
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.window.fullscreen.OSVPFullscreenLandView
import hik.common.os.videoplayer.view.window.fullscreen.OSVPFullscreenPortView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * OSVP全屏播放控件
 *
 */
open class OSVPFullscreenComp (playFragment: BasePlayFragment) : BaseFragmentComp(playFragment) {

    override val key: IComponentKey = ComponentKey.FULLSCREEN

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl = OSVPFullscreenControl(playControl)

    override fun createPortView(context: Context): WindowAttView = OSVPFullscreenPortView(context)
    override fun createPortFragment(): IBaseCompFragment = OSVPFullscreenPortFragment()

    override val displayViewOnOrientate = false
    override val displayViewOnLoad = false

    override fun createLandView(context: Context): WindowAttView = OSVPFullscreenLandView(context)

    /**
     * No landscape fragment is supplied; in landscape this component has only its view.
     */
    override fun createLandFragment(): IBaseCompFragment? = null

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    override val displayPageOnOrientate = false

    override val displayPageOnLoad = false

    init {
        addPlaySourceChangeListener(object : BaseViewComp.PlaySourceChangeListener {
            override fun onPlaySourceChange(
                oldResource: IOSVPPlayResource?,
                playResource: IOSVPPlayResource?
            ) {
                // The base handling runs first, then visibility is decided for the new resource.
                super.onPlaySourceChange(oldResource, playResource)

                // Example: a phone in WindowSplitMode.ONE displays the view; the same phone in any
                // other split mode, or any pad, hides it.
                if(playParam.isPad || windowMode != WindowSplitMode.ONE) {
                    hidePlayView(playResource)
                } else {
                    displayPlayView(playResource)
                }
            }

            override fun onAllComponentPlaySourceChanged(playResource: IOSVPPlayResource?) {
                super.onAllComponentPlaySourceChanged(playResource)
            }
        })
    }

    override var windowMode: WindowSplitMode
        get() = super.windowMode
        set(windowSplitMode) {
            // The base value is stored first; the check then reads the new mode from the argument
            // and applies it to curPlayResource.
            super.windowMode = windowSplitMode

            if(!playParam.isPad && windowSplitMode == WindowSplitMode.ONE) {
                displayPlayView(curPlayResource)
            } else {
                hidePlayView(curPlayResource)
            }
        }
}
