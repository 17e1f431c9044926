/*
 * A toolbar button that starts or stops two-way audio for the component's current play resource,
 * and keeps its own state and the shout button's state in step with it. A click first checks the
 * microphone permission. If the user is already talking, the click stops the talk. Otherwise it
 * works out the talk types from the resource's bit flags, then either starts a talk through
 * OSVPWalkieControl or asks the component to show a type picker. The intercom callbacks redraw
 * this button and the matching title-bar button. onRefreshButton works out visibility, enabled and
 * activated state, and also turns the shout button on or off from the talk state and whether the
 * related speaker is online.
 */
package hik.common.os.videoplayer.view.tools.walkie

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.PermissionUtils

import app.core.AppUtils2
import app.core.ThreadUtils
import app.device.CommonUtils2
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import com.blankj.utilcode.util.UtilsTransActivity

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.shout.OSVPShoutComp
import hik.common.os.videoplayer.view.shout.OSVPShoutControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer
import hik.common.os.videoplayer.view.tools.OperationButtonRequestCallback
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

open class OSVPWalkieEditableButton(private val component: BaseViewComp) :
    CustomEditableButton(component), OSVPWalkieControlCallback {
    override val addShortcutButtonEventId: Int = 0
    /**
     * Also used as a filter key: the callbackOnAll object below only reacts to broadcasts that
     * carry this exact id.
     */
    override var buttonId: String = "main_live_intercom"
    override var imageRes: Int = R.drawable.osvp_ic_opt_talk_back
    override var isVisible: Boolean = false
    override var buttonEnable: Boolean = true
    override var buttonNameRes: Int = R.string.hcb_walkie_name
    override var buttonActivated: Boolean = false
    /**
     * Set again on every refresh that has a resource and stays null until then; a null value is
     * passed on as an empty string.
     */
    private var relationSpeakerSerial: String? = null
    override val landscapeClickKey: Int
        get() {
            return 0
        }
    override val clickKey: Int get() = 0

    /**
     * callbackOnCurrent points at this button, while callbackOnAll only changes the loading state
     * when a broadcast's buttonId matches ours.
     */
    init {
        callbackOnCurrent = this
        callbackOnAll = object : OperationButtonRequestCallback {
            override fun onOperationRequestStateChanged(
                buttonId: String,
                loading: Boolean,
                refreshUi: Boolean
            ) {
                if (this@OSVPWalkieEditableButton.buttonId != buttonId) {
                    return
                }
                this@OSVPWalkieEditableButton.updateRequestLoadingState(loading, refreshUi)
            }
        }
    }

    override fun onButtonOperationClick() {
        // Clicks are dropped while a request is loading, before super runs, so the base click
        // handling is skipped too.
        if (isRequestLoading) {
            return
        }
        super.onButtonOperationClick()

        // If the permission is already granted the talk logic runs at once; otherwise a request
        // runs whose rationale step always continues.
        if (PermissionUtils.isGranted("MICROPHONE")) {
            onIntercomClicked()
        } else {
            PermissionUtils.permission("MICROPHONE")
                // continue the request after the rationale
                .rationale { activity, callback -> onPermissionRequestClick(activity, callback) }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        onIntercomClicked()
                    }

                    override fun onDenied(
                        permissionsDeniedForever: MutableList<String>,
                        permissionsDenied: MutableList<String>
                    ) {
                        // Both denial lists lead to the same prompt, whether or not the permission
                        // was denied forever.
                        showNoPermissionTips()
                    }
                })
                .request()
        }
    }

    private fun showNoPermissionTips() {
        // Posted 100 ms later on the main handler. A FragmentActivity gets a prompt with a
        // go-to-settings button; any other current activity only gets an error toast.
        ThreadUtils.mainHandler.postDelayed({
            val activity = HiFrameworkApplication.getInstance().currentActivity
            if (activity is FragmentActivity) {
                val dialog =
                    PromptDialog.Builder(activity)
                        .showDialogWithType(
                            DialogType.TIP,
                            activity.getString(R.string.hc_common_permission_lose_msg),
                            activity.getString(R.string.kOSCVGNoTwoWayAudioPermission),
                            listOf(activity.getString(R.string.kOSCVGGotoSetting)),
                            listOf(
                                DialogInterface.OnClickListener { dlg, _ ->
                                    dlg.dismiss()
                                    launchAppDetailsSettings(activity)
                                }
                            )
                        )
                        .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                        .build()
                CommonUtils2.showPromptDialog(activity, dialog)
            } else {
                ToastEx.showError(
                    HiFrameworkApplication.getInstance().applicationContext,
                    AppUtils2.getString(R.string.kOSCVGNoTwoWayAudioPermission)
                )
            }
        }, 100L)
    }

    private fun launchAppDetailsSettings(context: Context) {
        val localIntent = Intent()
        // Opens the system details page for this app's own package. NEW_TASK lets the start work
        // even when the context is not an activity.
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        localIntent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    open fun onIntercomClicked() {
        // With no current resource the method returns before anything else, analytics included.
        val playResource = component.curPlayResource ?: return
        val intercomType = arrayListOf<Int>()
        // If the control is null, neither the stop branch nor the start call does anything.
        val control = component.curCompControl as OSVPWalkieControl?
        if (control?.isNowTalking() == true) {
            control.stopIntercom(true)
        } else {
            // The check's callback is empty and the code does not wait for it; the type choice
            // below runs straight after.
            component.curPlayResource?.checkRuntimePermission(6, false) { }
            // supported walkie types as bit flags: 2 and 1
            val walkieType = playResource.supportWalkieType
            // Example: a walkieType of 3 gives [2, 1], which opens the picker. A value of 1 starts
            // type 1. A value of 0 leaves the list empty and still starts type 1 by default.
            if (walkieType and 2 > 0) {
                intercomType.add(2)
            }
            if (walkieType and 1 > 0) {
                intercomType.add(1)
            }
            if (intercomType.size > 1) {
                (component as OSVPWalkieComp).showTalkTypeSelect()
            } else {
                control?.startIntercom(intercomType.firstOrNull() ?: 1)
            }
        }
        // Analytics are logged only in live view, and for both stopping and starting.
        if (component.playMode?.isLiveView() == true) {
            VideoAnalytics.previewVerticalFunctionClick("preview_walkie_click")
            VideoAnalytics.previewWalkieClickLog(component.curPlayResource)
        }
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    override fun onIntercomStarting() {
        super.onIntercomStarting()
    }

    /**
     * A successful start and a stop both redraw this button and the title-bar copy, so both show
     * the new talk state.
     */
    override fun onIntercomSuccess() {
        refreshButtonAndNotifyBar()
        refreshTitleBar()
    }

    override fun onIntercomStop() {
        refreshButtonAndNotifyBar()
        refreshTitleBar()
    }

    /**
     * A failure changes nothing here.
     */
    override fun onIntercomFailed() {
    }

    private fun refreshTitleBar() {
        // The title-bar component registered under TITLE_ADD is only refreshed if it implements
        // ITitleButtonContainer.
        val titleBarComp = component.getComponent(ComponentKey.TITLE_ADD) as BaseFragmentComp?
        if (titleBarComp is ITitleButtonContainer) {
            (titleBarComp as ITitleButtonContainer).titleButton?.refreshButtonAndNotifyBar()
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val control = component.curCompControl as OSVPWalkieControl?
        if (null == playResource) {
            // With no resource, the button is shown only when playMode is 256, and then it is
            // shown disabled and not activated.
            isVisible = (playMode == 256)
            if (!isVisible) {
                return
            }
            buttonEnable = false
            buttonActivated = false
            return
        }
        // Without both ability 3 and permission 6 the button is hidden and the method returns
        // early, so the shout-button and fast-shout updates are skipped.
        if (!(playResource.getAbility(3) && playResource.getPermission(6))) {
            isVisible = false
            return
        }
        val walkieType = playResource.supportWalkieType
        // Visible when either flag is set; a value of 4, for example, hides the button, but the
        // code below still runs.
        isVisible =
            walkieType and 2 > 0 || walkieType and 1 > 0
        if (isVisible) {
            // Enabled only while the control is playing, and activated while a talk is going on.
            buttonEnable = control?.isPlaying() ?: false
            buttonActivated =
                control?.isNowTalking() == true
            applyRequestLoadingUi(R.drawable.osvp_ic_opt_talk_back)
        }

        /// 对讲的音箱替换逻辑
        relationSpeakerSerial = playResource.getRelationSpeakerSerial(
            playResource.deviceSerial,
            playResource.channelNo
        )
        // The shout button is enabled only while playing, not talking, and with the related
        // speaker online. If the online check throws or gives null, the shout button is left as it
        // is.
        val shoutComp = component.components.find { it is OSVPShoutComp }
        shoutComp
            ?.let {
                val shoutButton = (shoutComp as OSVPShoutComp).editableButton
                runCatching {
                    playResource.relationSpeakerOnline(relationSpeakerSerial ?: "")
                }.getOrNull()
                    ?.let { online ->
                        shoutButton.buttonEnable = (control?.isPlaying() == true) && !buttonActivated && online
                    }
            }

        /// fast shout的逻辑
        val shoutComponent = component.getComponent(ComponentKey.SHOUT) as BaseFragmentComp?
        val isSpeaking = (shoutComponent?.getCompControl(component.curPlayResource) as OSVPShoutControl?)?.isSpeaking() ?: false
        // An active shout disables this button, overriding the enabled state set above.
        if (isSpeaking) {
            buttonEnable = false
        }
    }

    companion object {
        // Rationale step of the microphone permission: goes on with the request.
        @JvmStatic
        fun onPermissionRequestClick(activity: UtilsTransActivity, shouldRequest: ShouldRequest) {
            // Goes on with the permission request after the rationale step.
            shouldRequest.again(true)
        }
    }
}
