/*
 * Drives a one-way talk toggle that speaks through a speaker related to the current resource's
 * device channel. onRefreshButton looks up that speaker's serial and whether it is a network
 * amplifier. It hides the button for local resources or when no serial exists, and otherwise sets
 * the enabled and activated state from the shout control and the speaker's online state. A click
 * either dismisses the active room or, after a microphone permission check, creates an RTC room.
 * Room-created and room-dismissed callbacks then refresh the basic toolbar, this button and the
 * title button. The serial and amplifier flag are set only by refresh and read by the click path,
 * so refresh must run before shouting can start.
 */
package hik.common.os.videoplayer.view.tools.shout

import app.core.AppUtils2
import app.core.ThreadUtils
import com.blankj.utilcode.util.PermissionUtils.FullCallback
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import app.location.DismissListener
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.util.getFormatString
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolbarComp
import hik.common.os.videoplayer.view.shout.OSVPShoutControl
import hik.common.os.videoplayer.view.shout.OSVPShoutControlCallback
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer
import hik.common.os.videoplayer.view.tools.OperationButtonRequestCallback
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/*
 * 单边喊话
 */
open class OSVPShoutEditableButton(private val component: BaseViewComp) : CustomEditableButton(component), OSVPShoutControlCallback, OperationButtonRequestCallback {
    /**
     * Serial from the last refresh. When it is null, startShout, stopShout and setVisibleStatus
     * all return without acting.
     */
    private var relationSpeakerSerial: String? = null

    override var buttonId: String = "main_live_shout"

    override var imageRes: Int = R.drawable.osvp_ic_opt_shout

    override var buttonNameRes: Int = R.string.os_hcm_Speak

    override var buttonEnable: Boolean = true
    override var buttonActivated: Boolean = false

    override var isVisible: Boolean = false

    override val addShortcutButtonEventId: Int = 0

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    /**
     * Set on refresh. It chooses between createRelatedRTCCallRoom and createRTCCallRoom in
     * startShout.
     */
    private var isNetworkAmplifier = false

    /**
     * Same buttonId filter as the class's own override, so loading events for other buttons are
     * ignored.
     */
    private val operationRequestCallback = object : OperationButtonRequestCallback {

        override fun onOperationRequestStateChanged(buttonId: String, loading: Boolean, refreshUi: Boolean) {
            if (this@OSVPShoutEditableButton.buttonId != buttonId) return
            updateRequestLoadingState(loading, refreshUi)
        }
    }

    /**
     * Registers both handlers; each one ends up calling updateRequestLoadingState.
     */
    init {
        callbackOnCurrent = this
        callbackOnAll = operationRequestCallback
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // Local resources return early. The serial and amplifier flag keep their values from the
        // previous refresh, and the loading UI is not reapplied.
        if (playResource?.isLocal == true) {
            isVisible = false
            return
        }
        relationSpeakerSerial = playResource?.getRelationSpeakerSerial(playResource.deviceSerial, playResource.channelNo)
        // A null serial is passed as an empty string.
        isNetworkAmplifier = playResource != null && playResource.isNetworkAmplifier(relationSpeakerSerial ?: "")
        // For example, a null playResource gives a null serial, so the button is hidden.
        isVisible = !relationSpeakerSerial.isNullOrEmpty()
        if (isVisible) {
            setVisibleStatus(relationSpeakerSerial, playResource)
        }
        // Runs on every non-local refresh, even when the button is hidden.
        applyRequestLoadingUi(R.drawable.osvp_ic_opt_shout)
    }

    override fun onHangUpSuccess() {
        super.onHangUpSuccess()
    }

    /**
     * Refreshes the toolbar, this button and the title button so they all show the new speaking
     * state; onDismissRoomSuccess does the same.
     */
    override fun onCreateRTCCallSuccess() {
        refreshBasicToolBar()
        refreshButtonAndNotifyBar()
        refreshTitleBar()
    }

    /**
     * When playback stops, any active shout is dismissed.
     */
    override fun onPlayStop() {
        stopShout()
    }

    override fun onOperationRequestStateChanged(buttonId: String, loading: Boolean, refreshUi: Boolean) {
        if (this.buttonId != buttonId) return
        updateRequestLoadingState(loading, refreshUi)
    }

    override fun onDismissRoomSuccess() {
        refreshBasicToolBar()
        refreshButtonAndNotifyBar()
        refreshTitleBar()
    }

    /**
     * A playMode of 4096 hides the button from the more bar; null or any other value defers to the
     * base class.
     */
    override val isVisibleInMoreButtonBar: Boolean get() {
        val value = playMode
        if (value == null || value != 4096) return super.isVisibleInMoreButtonBar
        return false
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        // If curCompControl is not a shout control, the speaking check is false and the click
        // takes the start path, where startShout returns early.
        val shoutControl = component.curCompControl as? OSVPShoutControl
        if (shoutControl?.isSpeaking() == true) {
            stopShout()
        } else {
            // The permission request runs only when the microphone is not yet granted; otherwise
            // shouting starts at once.
            if (!PermissionUtils.isGranted("MICROPHONE")) {
                val check = PermissionUtils.permission("MICROPHONE")
                val rationaleListener = DismissListener(1)
                check.rationale(rationaleListener)
                check.callback(object : FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        startShout()
                    }

                    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                        // On denial, the error toast is posted to the main handler 800 ms later.
                        ThreadUtils.mainHandler.postDelayed({ showMicrophoneDeniedToast() }, 800L)
                    }

                })
                check.request()
            } else {
                startShout()
            }
        }
    }

    internal fun startShout() {
        val shoutControl = component.curCompControl as? OSVPShoutControl ?: return

        // With no serial, nothing starts.
        relationSpeakerSerial?.let {
            if (isNetworkAmplifier) {
                // 网络功放
                val playResource = component.curPlayResource ?: return
                shoutControl.createRelatedRTCCallRoom(it, playResource.deviceSerial, playResource.channelNo)
            } else {
                // IPC/网络喇叭
                shoutControl.createRTCCallRoom(it, null)
            }
        }

    }

    private fun stopShout() {
        val shoutControl = component.curCompControl as? OSVPShoutControl ?: return
        relationSpeakerSerial ?: return
        shoutControl.dismissERTCRoom()
    }

    companion object {
        const val TAG = "OSVPShoutEditableButton"

        // Rationale handler for the microphone permission: goes on with the request.
        @JvmStatic
        fun handleTransActivity(activity: UtilsTransActivity, shouldRequest: ShouldRequest) {
            // The rationale always lets the request go ahead.
            shouldRequest.again(true)
        }

        private fun showMicrophoneDeniedToast() {
            val context = HiFrameworkApplication.getInstance().applicationContext
            // The toast text is the permission message format, filled in with the shout-failed
            // message.
            ToastEx.showError(context, AppUtils2.getApp().getFormatString(R.string.osvp_microphone_permission_msg, AppUtils2.getString(R.string.osvp_shout_failed_msg)))
        }
    }

    private fun refreshTitleBar() {
        // Does nothing unless the title component implements ITitleButtonContainer and has a title
        // button.
        val titleBarComponent = component.getComponent(ComponentKey.TITLE_ADD) as BaseFragmentComp?
        if (titleBarComponent is ITitleButtonContainer) {
            val titleButton = (titleBarComponent).titleButton
            if (titleButton != null) {
                titleButton.refreshButtonAndNotifyBar()
            }
        }
    }

    private fun refreshBasicToolBar() {
        // Refreshes toolbar buttons only when the component is an OSVPBasicToolbarComp.
        val detailComponent = component.getComponent(ComponentKey.BASIC_TOOL_BAR) as BaseFragmentComp?
        if (detailComponent is OSVPBasicToolbarComp) {
            val toolbarOwner = (detailComponent).toolbarOwner
            toolbarOwner?.refreshButtons()
        }
    }

    private fun setVisibleStatus(relationSpeakerSerial: String?, playResource: IOSVPPlayResource?) {
        relationSpeakerSerial ?: return

        val shoutControl = component.curCompControl as? OSVPShoutControl

        val onlineState = playResource?.relationSpeakerOnline(relationSpeakerSerial)

        // Enabled only when the control is playing and the online state is exactly true; a null
        // online state disables it.
        buttonEnable = shoutControl?.isPlaying() == true && onlineState == true

        val isSpeaking = shoutControl?.isSpeaking() ?: false
        LogUtils.d(TAG, "isSpeaking:$isSpeaking")
        buttonActivated = isSpeaking
        // Only the first walkie component is touched. Its button is disabled while this button is
        // activated or while playback is off.
        component.components.firstOrNull { it is OSVPWalkieComp }?.let {
            (it as OSVPWalkieComp).editableButton.buttonEnable = shoutControl?.isPlaying() == true && !buttonActivated
        }
    }


    /**
     * These remaining callbacks only delegate to the base class; only the room-created and
     * room-dismissed callbacks refresh the UI.
     */
    override fun onInviteRTCCallFailed() {
        super.onInviteRTCCallFailed()
    }

    override fun onCreateRTCCallFailed() {
        super.onCreateRTCCallFailed()
    }

    override fun onHangUpFailed() {
        super.onHangUpFailed()
    }

    override fun onBellTimeoutFailed() {
        super.onBellTimeoutFailed()
    }

    override fun onBellTimeoutSuccess() {
        super.onBellTimeoutSuccess()
    }

    override fun onInviteRTCCallSuccess() {
        super.onInviteRTCCallSuccess()
    }

    override fun onCancelRTCCallSuccess() {
        super.onCancelRTCCallSuccess()
    }

    override fun onCancelRTCCallFailed() {
        super.onCancelRTCCallFailed()
    }

}
