/*
 * Shows a toggle button for the audio alarm of the resource playing in the current window. It is
 * visible only when the resource reports ability 12 and permission 11. A click asks
 * OSVPAudioAlarmControl to flip liveviewState.audioAlarmState between 0 and 1, and writes the new
 * value back only after the control reports success. Request-loading changes reach the button
 * through two listeners, itself for the current window and a separate object for all windows. Both
 * listeners ignore any buttonId other than its own.
 */
package hik.common.os.videoplayer.view.tools.audioalarm

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonRequestCallback
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPAudioAlarmEditableButton(private val component: BaseViewComp) :
    CustomEditableButton(component),
    BaseCompControlCallback,
    OperationButtonRequestCallback {

    override var imageRes: Int = R.drawable.osvp_ic_opt_audio_alarm

    override var buttonEnable: Boolean = false

    override var buttonId: String = "main_audio_alarm"

    override var buttonNameRes: Int = R.string.osvp_audio_alarm_name

    override var buttonActivated: Boolean = false

    override val addShortcutButtonEventId: Int = 0

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    override var isVisible: Boolean = false

    override fun allowDialogAutoDismiss(): Boolean = false
    /**
     * Derives both flags from the current control. With no control, the fallbacks give a disabled,
     * inactive button. Only a state of exactly 1 counts as activated.
     */
    private fun updateButtonStatus() {
        buttonEnable = component.curCompControl?.isPlaying() ?: false
        buttonActivated =
                (component.curCompControl?.liveviewState?.audioAlarmState
                    ?: 0) == 1
    }

    override fun onButtonOperationClick() {
        // While a request is in flight, further taps are dropped so no second toggle request is
        // sent.
        if (isRequestLoading) {
            return
        }

        super.onButtonOperationClick()
        val resource = component.curPlayResource ?: return
        val controller = component.curCompControl as OSVPAudioAlarmControl? ?: return
        val param = OSVPAudioAlarmControl.AudioAlarmParam()
        // Any state other than 0 maps to 0. For example, 0 sends 1, and 1 or 2 sends 0.
        param.state = if (controller.liveviewState.audioAlarmState == 0) {
            1
        } else {
            0
        }
        controller.setAudioAlarmState(resource, param) {
            // Only a true result updates the stored state and the bar. A false or null result
            // leaves the old state and appearance in place.
            if (it == true) {
                controller.liveviewState.audioAlarmState = param.state
                updateButtonStatus()
                buttonBar?.notifyRefreshCustomButtonBar()
            }
        }
    }

    override fun onOperationRequestStateChanged(
        buttonId: String,
        loading: Boolean,
        refreshUi: Boolean
    ) {
        // Loading notices for other buttons reach this listener too, so they are filtered by id.
        if (this.buttonId != buttonId) return
        updateRequestLoadingState(loading, refreshUi)
    }

    override fun onPlayStop() {
        super<BaseCompControlCallback>.onPlayStop()
    }

    override fun onPlaySuccess() {
        super<BaseCompControlCallback>.onPlaySuccess()
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // A missing resource, ability or permission hides the button. Otherwise its flags are
        // recomputed and the loading overlay is applied using the button's icon.
        if (playResource == null || !playResource.getAbility(12) ||
            !playResource.getPermission(11)
        ) {
            isVisible = false
        } else {
            isVisible = true
            updateButtonStatus()
            applyRequestLoadingUi(R.drawable.osvp_ic_opt_audio_alarm)
        }
    }

    private val operationRequestCallback = object : OperationButtonRequestCallback {
        override fun onOperationRequestStateChanged(
            buttonId: String,
            loading: Boolean,
            refreshUi: Boolean
        ) {
            if (this@OSVPAudioAlarmEditableButton.buttonId != buttonId) return
            updateRequestLoadingState(loading, refreshUi)
        }
    }

    // Registered last so that operationRequestCallback is already initialized
    init {
        // Both listeners share the same buttonId filter and loading update, so either path
        // produces the same UI change.
        callbackOnCurrent = this
        callbackOnAll = operationRequestCallback
    }

}
