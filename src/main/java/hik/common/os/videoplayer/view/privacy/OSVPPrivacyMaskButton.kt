/*
 * Toolbar button that toggles privacy masking through the current component's control. Each
 * refresh sets three flags. Visibility comes from the play resource's ability flag. Enablement
 * comes from the control's playing state or its cached mask status, and activation from the cached
 * status alone. A click is forwarded to setPrivacyMask and then logged to analytics. At
 * construction the button registers itself for mask open and close events, plus a filtering
 * callback for loading-state changes.
 */
package hik.common.os.videoplayer.view.privacy

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonRequestCallback
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 *@description: 隐私遮挡按钮
 */
class OSVPPrivacyMaskButton(private val component:BaseViewComp) : CustomEditableButton(component), OSVPPrivacyMaskCallback {
    companion object{
        val TAG = OSVPPrivacyMaskButton::class.java.simpleName
    }
    override var buttonId: String = "main_Live_Privacy_Mask"
    override val clickKey get() = 0
    override val landscapeClickKey get() = 0
    override var imageRes: Int = R.drawable.osvp_ic_privacy_mask
    override var buttonNameRes: Int = R.string.osvp_privacy_shield_action
    override var isVisible: Boolean = false
    override val isVisibleInMoreButtonBar: Boolean
        get() {
            // Shown in the more-button bar only when visible, not already in the shortcut bar, and
            // in live view; a null playMode gives false.
            return isVisible && !isVisibleInShortcutButtonBar && playMode?.isLiveView() == true
        }
    override val addShortcutButtonEventId: Int = 110606
    override var buttonActivated: Boolean = false
    override var buttonEnable: Boolean = false

    private val operationRequestCallback = object : OperationButtonRequestCallback {
        override fun onOperationRequestStateChanged(buttonId: String, isLoadingVisible: Boolean, autoRefreshButtonAndNotifyBar: Boolean) {

            // This callback hears loading changes for every button, so events carrying another
            // button's id are dropped.
            if (this@OSVPPrivacyMaskButton.buttonId != buttonId) {
                // 操作着的不是当前按钮
                return
            }
            updateRequestLoadingState(isLoadingVisible, autoRefreshButtonAndNotifyBar)
        }
    }
    /**
     * Registered at construction so open, close and loading events reach the button from its first
     * use.
     */
    init {
        callbackOnCurrent = this@OSVPPrivacyMaskButton
        callbackOnAll = operationRequestCallback
    }

    override fun onButtonOperationClick() {
        // Ignores clicks while a request is loading, so setPrivacyMask is not fired again
        // mid-request.
        if (isRequestLoading) {
            return
        }
        super.onButtonOperationClick()
        // Only an OSVPPrivacyMaskControl can toggle the mask; with any other control the click
        // still runs base handling and analytics.
        if (component.curCompControl is OSVPPrivacyMaskControl) {
            (component.curCompControl as OSVPPrivacyMaskControl).setPrivacyMask()
        }
        // playMode 256 logs the preview event; any other value, including null, logs the playback
        // event.
        when(playMode){
            256 ->VideoAnalytics.previewVerticalFunctionClick("preview_privacy_mask_click")
            else ->VideoAnalytics.previewVerticalFunctionClick("playback_privacy_mask_click")
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        isVisible = playResource?.getPTZAbility(16) ?: false
        // Enabled while playing or while the cached mask status is true; without a matching
        // control it stays false.
        buttonEnable = (component.curCompControl as? OSVPPrivacyMaskControl)?.let {control->
            control.isPlaying() || control.getPrivacyMastStatusCache()

        }?: false
        // Activated mirrors the cached mask status, and is false when the control is not an
        // OSVPPrivacyMaskControl.
        buttonActivated = (component.curCompControl as? OSVPPrivacyMaskControl)?.let {control->
            control.getPrivacyMastStatusCache()

        }?: false
        applyRequestLoadingUi(R.drawable.osvp_ic_privacy_mask)
    }

    /**
     * Mask closed: re-enable the button and redraw it together with the bar.
     */
    override fun onPrivacyMaskClose() {
        buttonEnable = true
        refreshButtonAndNotifyBar()
    }

    /**
     * Mask opened: disable the button and redraw it together with the bar.
     */
    override fun onPrivacyMaskOpen() {
        buttonEnable = false
        refreshButtonAndNotifyBar()
    }
}
