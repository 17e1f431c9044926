/*
 * Defines the title-bar "more" button with a fixed id, icon and sequence position 1, and it starts
 * enabled. On each refresh it recomputes its enabled state from the current play resource and the
 * picture-search component's state. On click it runs the base handling, then asks the owning
 * more-component to show its pop-up anchored to the clicked view, and may log an analytics event.
 */
package hik.common.os.videoplayer.view.tools.titlemore

import android.view.View

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchState
import hik.common.os.videoplayer.view.tools.TitleButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * <p>description：上方按钮更多 <p>
 */
class OSVPTitleMoreButton(private val component: BaseFragmentComp) : TitleButton(component) {
    /**
     * 按钮 id
     */
    override var buttonId: String = "main_title_more"
    /**
     * 按钮图标
     */
    override var imageRes: Int = R.drawable.osvp_common_more
    /**
     * 按钮点击激活
     */
    override var buttonActivated: Boolean = false
    /**
     * 按钮是否可用
     */
    override var buttonEnable: Boolean = true
    /**
     * 是否可见
     */
    override var isVisible: Boolean = true
    /**
     * 按钮显示顺序
     */
    override var buttonSequenceId: Int = 1

    /**
     * 竖屏按钮点击事件
     */
    override val clickKey: Int get() {
        return 0
    }

    /**
     * 横屏按钮点击事件
     */
    override val landscapeClickKey: Int get() {
        return 0
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // True only when a resource exists and reports false for ability 0; a null resource leaves
        // this false, so on its own it does not disable the button.
        val isOnScreenSwitchLoading = playResource?.getAbility(0) == false

        // Looks up the picture-search component and its control for the component's current play
        // resource; a null lookup at either step yields null, while a non-null result of another
        // type would throw on the cast.
        val pictureSearchViewControl = (component.getComponent(ComponentKey.PICTURE_SEARCH) as BaseFragmentComp?)?.run {
            getCompControl(component.curPlayResource) as OSVPPictureSearchControl?
        }

        val pictureSearchState = pictureSearchViewControl?.run { getPictureSearchState() }
        // A missing component, control or state counts as idle. Example: Idle gives true, and any
        // other state gives false.
        val showAsTransitImage = pictureSearchState == null || pictureSearchState is OSVPPictureSearchState.Idle

        // Both conditions must hold, so ability 0 reporting false disables the button whatever the
        // picture-search state is.
        buttonEnable = !isOnScreenSwitchLoading && showAsTransitImage
    }

    /**
     * 更多按钮点击事件
     */
    override fun onButtonOperationClick(view: View?) {
        super.onButtonOperationClick(view)

        // A null view skips the pop-up, because it needs an anchor. The cast requires the owner to
        // be an OSVPTitleMoreComp and throws otherwise.
        view?.let {
            (component as OSVPTitleMoreComp).showPopWindow(it)
        }

        // Logged only for play mode 256, and also when the view was null.
        if (playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_more_click")
        }
    }
}
