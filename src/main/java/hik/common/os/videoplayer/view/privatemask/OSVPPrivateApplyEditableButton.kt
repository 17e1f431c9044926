/*
 * Implements the privacy-mask toolbar button. On refresh it takes its activated and enabled state
 * from the cached mask status of the component's current control. A click starts
 * switchPrivateApply on that control. When the result arrives, the button updates its activated
 * flag, refreshes itself and the bar, and shows a success toast. Loading notifications are
 * filtered by button id, so only those for this button change its loading UI.
 */
package hik.common.os.videoplayer.view.privatemask

import app.core.AppUtils2 as StringResUtils

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonRequestCallback
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 隐私遮蔽操作按钮
 */
class OSVPPrivateApplyEditableButton(val component: BaseViewComp) : CustomEditableButton(component), OperationButtonRequestCallback {

    override var isVisible: Boolean = false

    override var buttonId: String = "main_Live_Privacy_Mask"
    override var imageRes: Int
    override var buttonActivated = true
    override var buttonNameRes: Int
    override var buttonEnable = false

    override val addShortcutButtonEventId: Int = 110606

    override val clickKey = 0

    override val landscapeClickKey = 0

    init {
        imageRes = R.drawable.osvp_ic_privacy_mask
        buttonNameRes = R.string.osvp_privacy_shield_action
        //设置监听
        callbackOnAll = this
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // Every refresh hides the button again.
        isVisible = false

        //获取缓存的状态
        val curCompControl = (component.curCompControl as OSVPPrivateApplyControl?)
        // If there is no current control, or the cache has no entry, the button shows as inactive.
        buttonActivated = curCompControl?.getPrivacyMastStatusCache() ?: false
        // The Elvis operator binds tighter than ||, so this reads as (playing or false) OR (cached
        // or false). For example, stopped playback with the mask cached on still leaves the button
        // enabled.
        buttonEnable = curCompControl?.isPlaying() ?: false || curCompControl?.getPrivacyMastStatusCache() ?: false

        applyRequestLoadingUi(R.drawable.osvp_ic_privacy_mask)
    }

    override fun onButtonOperationClick() {
        // Clicks are ignored while a request is loading, so a second switch cannot start before
        // the first one reports back.
        if (isRequestLoading) {
            return
        }

        super.onButtonOperationClick()

        (component.curCompControl as OSVPPrivateApplyControl?)?.switchPrivateApply {
            // The activated flag takes the returned result, whatever the state was before.
            buttonActivated = it
            refreshButtonAndNotifyBar()
            component.curCompControl!!.view.showToast(StringResUtils.getString(R.string.kOSCVGOperationSuccess))
        }
    }

    override fun onOperationRequestStateChanged(buttonId: String, loading: Boolean, refreshUi: Boolean) {
        // Notifications that carry another button's id are dropped.
        if (this.buttonId != buttonId) {
            return
        }
        updateRequestLoadingState(loading, refreshUi)
    }

}
