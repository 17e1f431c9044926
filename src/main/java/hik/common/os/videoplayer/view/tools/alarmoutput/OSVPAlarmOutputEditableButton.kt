/*
 * Toggles alarm output for the current play resource and keeps the button in step with the alarm
 * output control. A click does nothing while a request is loading. Otherwise it stops output that
 * is open, or asks the control to start output with 1. The control then calls onAlarmOutSetStart
 * or onAlarmOutSetStop, which refresh this button, its bar and the title button of the TITLE_ADD
 * component. onRefreshButton sets visibility and activation from the resource and the control.
 * Loading state arrives through a shared request callback, filtered by buttonId.
 */
package hik.common.os.videoplayer.view.tools.alarmoutput

import ezpm.apconfig.MainHandler
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControlCallback
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer
import hik.common.os.videoplayer.view.tools.OperationButtonRequestCallback
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

open class OSVPAlarmOutputEditableButton(private val component: BaseFragmentComp) : CustomEditableButton(component), OSVPAlarmOutputControlCallback {

    override var buttonActivated: Boolean = false

    /**
     * Receives loading-state changes for every button, and only events whose buttonId matches this
     * button update its loading UI.
     */
    private val operationRequestCallback = object : OperationButtonRequestCallback {
        override fun onOperationRequestStateChanged(buttonId: String, isLoading: Boolean, needRefreshUi: Boolean) {
            if (this@OSVPAlarmOutputEditableButton.buttonId == buttonId) {
                updateRequestLoadingState(isLoading, needRefreshUi)
            }
        }
    }

    override var buttonId: String = "main_alarm_output_new"

    override var imageRes: Int = R.drawable.osvp_ic_opt_alarm_output

    override var buttonEnable: Boolean = true

    override var isVisible: Boolean = true

    override var buttonNameRes: Int = R.string.kOSCVGAlarmOutput

    override val addShortcutButtonEventId: Int = 6

    /**
     * Registers this object for the current control's alarm output callbacks, and the shared
     * listener for all operation-request changes.
     */
    init {
        callbackOnCurrent = this
        callbackOnAll = operationRequestCallback
    }

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    /**
     * In play mode 4096 the button shows in the more-button bar only in landscape, and other modes
     * use the parent rule.
     */
    override val isVisibleInMoreButtonBar: Boolean get() {
        return if (playMode == 4096) {
            isLandscape()
        } else {
            super.isVisibleInMoreButtonBar
        }
    }

    override fun onAlarmOutSetStart() {
        refreshButtonAndNotifyBar()
        refreshTitleBar()
    }

    override fun onAlarmOutSetStop() {
        refreshButtonAndNotifyBar()
        refreshTitleBar()
        // Stopping alarm output also hides the component's page, while starting leaves it as it
        // is.
        component.hidePage()
    }

    private fun refreshTitleBar() {
        // Looks up the title component and, when it holds a title button, refreshes that button so
        // it shows the new alarm state.
        val titleButtonContainer = component.getComponent<IBaseViewComp>(ComponentKey.TITLE_ADD) as BaseFragmentComp
        if (titleButtonContainer is ITitleButtonContainer) {
            titleButtonContainer.titleButton?.refreshButtonAndNotifyBar()
        }
    }

    override fun onButtonOperationClick() {
        // Clicks during an in-flight request are ignored, so a second start or stop is not sent on
        // top of it.
        if (isRequestLoading) {
            return
        }
        super.onButtonOperationClick()
        // With no current control, neither stop nor start is sent, but the analytics below still
        // run.
        val component = component.curCompControl as OSVPAlarmOutputControl?
        if (component?.isAlarmOutOpen() == true) {
            component.onAlarmOutSetStop()
        } else {
            component?.alarmOutput(1)
        }

        // 埋点
        if (playMode == 256) {
            // Analytics are logged only in play mode 256, and NVR resources log a second event as
            // well.
            VideoAnalytics.previewVerticalFunctionClick("preview_alarm_out_click")
            if (this@OSVPAlarmOutputEditableButton.component.curPlayResource?.isNVR() == true) {
                VideoAnalytics.previewVerticalFunctionClick("preview_nvr_alarm_out_click")
            }
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val component = this@OSVPAlarmOutputEditableButton.component.curCompControl as OSVPAlarmOutputControl?
        if (playResource?.isNVS == true) {
            isVisible = false
            return
        }
        if (playResource == null || !playResource.getAbility(7) || !playResource.getPermission(10)) {
            isVisible = false
            return
        }
        isVisible = true
        buttonEnable = true
        // A null control counts as closed, so the button is then not activated.
        buttonActivated = component?.isAlarmOutOpen() ?: false
        // Once support is known it decides visibility, and while it is still null the button stays
        // visible.
        if (component?.supportAlarmOutput != null) {
            isVisible = component.supportAlarmOutput == true
        }
        if (component?.supportAlarmOutputResult == null && component != null) {
            // Refresh on the main thread once support for alarm output is known
            component.supportAlarmOutputResult = {
                MainHandler.mainHandler.post {
                    refreshButtonAndNotifyBar()
                }
            }
        }
        // The loading UI is applied after visibility, enablement and activation have been set.
        applyRequestLoadingUi(R.drawable.osvp_ic_opt_alarm_output)
    }

    /**
     * The page is shown when the output list status arrives.
     */
    override fun onGetOutputListStatus() {
        component.displayPage()
    }

    /**
     * Output operations and list-status errors need no handling in this button.
     */
    override fun onOutputOperate(outputId: String, isOn: Boolean) {
    }

    override fun updateOutputListStatus(error: ErrorEntity) {
    }

}
