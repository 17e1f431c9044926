/*
 * Decides when the arrangement-switch page is shown and keeps that decision current. The page is
 * shown only when the split is ONE or TWO, the current resource is a panorama or detail channel,
 * and the PLAY_VIEW_STATUS component is showing its page. The check runs again whenever windowMode
 * is set and whenever the play resource changes, but only while attached, since the listener is
 * added in onAttach and removed in onDetach. On rotation it flips FLOAT and VERT on the host page.
 * It supplies OSVPBinocularModeControl as its control and OSVPBinocularModeButton as its button.
 */
package hik.common.os.videoplayer.view.binocular

import android.content.res.Configuration
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/** 摄像机双目模式切换组件 */
class OSVPBinocularModeComp(playFragment: BasePlayFragment) : BaseFragmentComp(playFragment),
        IOperationButtonContainer {

    /**
     * All four auto-display flags are false, so load and rotation never show the page or view by
     * themselves; shouldShowPage drives display instead.
     */
    override val displayPageOnLoad: Boolean
        get() = false

    override val displayPageOnOrientate: Boolean
        get() = false

    override val displayViewOnLoad: Boolean
        get() = false

    override val displayViewOnOrientate: Boolean
        get() = false

    override val key: ComponentKey
        get() = ComponentKey.BINOCULAR_MODE_CHANGE

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY

    override val portPageDisplayTime: Int
        get() = 5

    override val landPageDisplayTime: Int
        get() = 5

    override val portDisplayDependsOnComponent: IComponentKey
        get() = ComponentKey.PLAY_VIEW_STATUS

    /**
     * Landscape reuses the portrait dependency, so in both orientations the page follows
     * PLAY_VIEW_STATUS, which shouldShowPage requires to be displaying.
     */
    override val landDisplayDependsOnComponent: IComponentKey
        get() = portDisplayDependsOnComponent

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPBinocularModeControl(playControl)
    }

    /** 竖屏的时候创建Fragment */
    override fun createPortFragment(): IBaseCompFragment? {
        // Unlike shouldShowPage, this skips the dependency check. For example, split TWO with a
        // detail channel yields a portrait fragment, while any other split or a null resource
        // yields null and no fragment.
        val shouldBinocularDisplay =
                (windowMode == WindowSplitMode.ONE || windowMode == WindowSplitMode.TWO) &&
                        (curPlayResource?.isPanoramaChannel() == true || curPlayResource?.isDetailChannel == true)
        return if (shouldBinocularDisplay) OSVPBinocularModeFragment.newInstance(false) else null
    }

    /** 横屏的时候创建Fragment */
    override fun createLandFragment(): IBaseCompFragment? {
        val shouldBinocularDisplay =
                (windowMode == WindowSplitMode.ONE || windowMode == WindowSplitMode.TWO) &&
                        (curPlayResource?.isPanoramaChannel() == true || curPlayResource?.isDetailChannel == true)
        return if (shouldBinocularDisplay) OSVPBinocularModeFragment.newInstance(true) else null
    }

    override var windowMode: WindowSplitMode
        get() = super.windowMode
        set(value) {
            // The base value is stored first so that shouldShowPage reads the new split mode.
            super.windowMode = value
            if (shouldShowPage()) {
                // The page is displayed only if it is not already showing, so repeated calls do
                // not display it again; hiding is not guarded.
                if (!isDisplayPage) {
                    displayPage()
                }
            } else {
                hidePage()
            }

        }

    private val onPlayResourceChangeListener = object : PlaySourceChangeListener {
        override fun onPlaySourceChange(old: IOSVPPlayResource?, new: IOSVPPlayResource?) {
            super.onPlaySourceChange(old, new)
            if (shouldShowPage()) {
                if (!isDisplayPage) {
                    displayPage()
                }
            } else {
                hidePage()
            }
        }
    }

    private fun shouldShowPage():Boolean{
        val shouldBinocularDisplay =
                (windowMode == WindowSplitMode.ONE || windowMode == WindowSplitMode.TWO) &&
                        (curPlayResource?.isPanoramaChannel() == true || curPlayResource?.isDetailChannel == true)
        // A null dependency counts as not displaying, so the page is hidden.
        return shouldBinocularDisplay && dependsOnComponent?.isDisplayPage == true
    }

    /**
     * The cast runs once, on first access, and the result is cached for later rotations.
     */
    private val multiWindowPlayPage: IMultiWindowPlayPage by lazy { findMultiWindowPlayPage() }

    private fun findMultiWindowPlayPage(): IMultiWindowPlayPage {
        return fragment as IMultiWindowPlayPage
    }

    override fun onAttach() {
        super.onAttach()
        // Registering here and removing in onDetach limits re-evaluation on source change to the
        // time the component is attached.
        addPlaySourceChangeListener(onPlayResourceChangeListener)
    }

    override fun onDetach() {
        super.onDetach()
        removePlaySourceChangeListener(onPlayResourceChangeListener)
    }

    /** 旋转 */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change swaps the arrangement. A value that is neither VERT nor
        // FLOAT, such as null, is left unchanged.
        if (multiWindowPlayPage.windowArrMode.value == WindowArrMode.VERT) {
            multiWindowPlayPage.windowArrMode.value = WindowArrMode.FLOAT
        } else if (multiWindowPlayPage.windowArrMode.value == WindowArrMode.FLOAT) {
            multiWindowPlayPage.windowArrMode.value = WindowArrMode.VERT
        }
    }

    override val operationButton: IOperationButton =
            OSVPBinocularModeButton(this)
}
