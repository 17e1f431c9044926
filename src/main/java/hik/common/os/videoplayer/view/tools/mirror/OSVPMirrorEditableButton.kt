/*
 * Toolbar button that starts a mirror flip and tracks whether the request is still pending. It is
 * shown only when the play resource reports PTZ ability 12, is enabled while the control is
 * playing, and ignores clicks while a request is loading. It registers itself in callbackOnAll at
 * construction, and onOperationRequestStateChanged acts only on notices whose id equals its own
 * buttonId.
 */
package hik.common.os.videoplayer.view.tools.mirror

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonRequestCallback
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 功能介绍：镜像翻转组件 - 可编辑局部按钮类
 */
class OSVPMirrorEditableButton(val component: BaseViewComp) : CustomEditableButton(component),
    OperationButtonRequestCallback {

    override val addShortcutButtonEventId: Int
        get() = 0

    override var buttonActivated: Boolean = false

    override var buttonEnable: Boolean = false

    override var isVisible: Boolean = false

    override fun onButtonOperationClick() {
        // This guard stops a second flip while one is pending, and the base click handling is
        // skipped as well.
        if (isRequestLoading) {
            return
        }
        super.onButtonOperationClick()

        // A missing control ends the click silently.
        val control = component.curCompControl as OSVPMirrorControl? ?: return
        control.centerMirror()
    }

    override fun onOperationRequestStateChanged(buttonId: String, loading: Boolean, refreshUi: Boolean) {
        if (this.buttonId != buttonId) {
            return
        }
        updateRequestLoadingState(loading, refreshUi)
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        if (playResource?.getPTZAbility(12) == true) {
            isVisible = true

            buttonEnable = (component.curCompControl as OSVPMirrorControl?)?.isPlaying() ?: false
            applyRequestLoadingUi(R.drawable.ic_opt_mirror)
        } else {
            isVisible = false
        }
    }

    override var buttonId: String = "main_live_mirror"

    override var imageRes: Int = R.drawable.ic_opt_mirror

    override var buttonNameRes: Int = R.string.osvp_flip_over_name

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    init {
        callbackOnAll = this
    }

}
