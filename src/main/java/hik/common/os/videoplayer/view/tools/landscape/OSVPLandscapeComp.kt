/*
 * A component with no views of its own that provides the landscape button and decides whether its
 * play view is shown. The view is shown only when the app config does not disable landscape and
 * the window split is a single window. In every other case it is hidden. The same rule is applied
 * again on two paths: when the play source changes, through a listener registered at construction,
 * and whenever windowMode is assigned. The control it creates handles forcing the activity into
 * landscape.
 */
package hik.common.os.videoplayer.view.tools.landscape

import android.content.Context
import ezpm.config.LSAppConfig
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 横屏处理组件
 */
class OSVPLandscapeComp(playFragment: BasePlayFragment) : BaseViewComp(playFragment), IOperationButtonContainer {

    override val key: ComponentKey
        get() = ComponentKey.LANDSCAPE
    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.SINGLE
    override val displayViewOnOrientate: Boolean
        get() = false
    override val displayViewOnLoad: Boolean
        get() = false

    /**
     * A single button instance is created per component and kept for its lifetime.
     */
    override val operationButton: IOperationButton = OSVPLandscapeButton(this)

    init {
        // The listener is registered in init, so the show-or-hide rule also applies to the first
        // play source.
        addPlaySourceChangeListener(object : PlaySourceChangeListener {
            override fun onPlaySourceChange(oldResource: IOSVPPlayResource?, newResource: IOSVPPlayResource?) {
                super.onPlaySourceChange(oldResource, newResource)
                // Example: with landscape enabled in config and a four-window split, the view is
                // hidden for the new resource.
                if (!LSAppConfig.isLandscapeDisabled() && windowMode == WindowSplitMode.ONE) {
                    displayPlayView(newResource)
                } else {
                    hidePlayView(newResource)
                }
            }
        })
    }

    /**
     * There is no portrait or landscape layout, so display depends only on the button this
     * component provides.
     */
    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPLandscapeControl(playControl)
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override var windowMode: WindowSplitMode
        get() = super.windowMode
        set(value) {
            // The new mode is stored through super before the rule is checked, so later reads of
            // windowMode see the updated value.
            super.windowMode = value
            if (!LSAppConfig.isLandscapeDisabled() && value == WindowSplitMode.ONE) {
                displayPlayView(curPlayResource)
            } else {
                hidePlayView(curPlayResource)
            }
        }
}
