/*
 * Runs two-way talk (intercom) for the currently selected video wall window. The component keeps
 * its own editable button registered with that window's play-button control, and keeps itself
 * registered with the window's walkie control. These registrations are moved whenever the selected
 * controller, play source, component list or current resource changes, and the button is refreshed
 * after every change. Toggling either stops the active talk or, after microphone and runtime
 * permission checks, starts one. A single supported type starts directly, and several show a type
 * dialog that depends on orientation. Listeners are added in onAttach and removed in onDetach.
 */
package hik.common.os.videoplayer.view.walkie.wall

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.view.tools.play.OSVPPlayButtonControl
import hik.common.os.videoplayer.view.tools.walkie.videowall.OSVPVideoWallWalkieEditableButton
import hik.common.os.videoplayer.view.videowall.selectedVideoWallContext
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback
import hik.common.os.videoplayer.view.walkie.OSVPWalkieTypeDialog
import hik.common.os.videoplayer.view.walkie.OSVPWalkieTypeLandDialog
import hik.common.os.videoplayer.view.walkie.OSVPWalkieTypePortDialog
import hik.common.os.videoplayer.view.window.walkie.videowall.OSVPVideoWallWalkieStateView

class OSVPVideoWallWalkieComp(fragment: BasePlayFragment) : OSVPWalkieComp(fragment),
    IOperationButtonContainer, OSVPWalkieControlCallback {

    /**
     * Built with this component as its container, and passed to register and unregister calls on
     * the observed play control so it hears that window's play state.
     */
    private val videoWallButton = OSVPVideoWallWalkieEditableButton(this)
    /**
     * Controls this component is currently registered with, or null when none; they are compared
     * by identity so registration changes only when the selected window's control really differs.
     */
    private var observedPlayControl: OSVPPlayButtonControl? = null
    private var observedWalkieControl: OSVPWalkieControl? = null
    /**
     * Holds the talk-type dialog while it is shown, and is reset to null when the user dismisses
     * it or dismissWalkieTypeDialog runs.
     */
    private var walkieTypeDialog: OSVPWalkieTypeDialog? = null

    /**
     * A change of current controller can change the selected window, so the registrations are
     * re-pointed before the button is redrawn.
     */
    private val currentControlListener = object : BaseViewComp.ControlChangeListener<BaseCompControl> {
        override fun onCurrentControllerChange(oldComp: BaseCompControl?, newComp: BaseCompControl?) {
            observeSelectedControls()
            editableButton.refreshButtonAndNotifyBar()
        }
    }

    /**
     * Whether the source changes for all components or for one, the selected window's controls may
     * differ, so both cases rebind and refresh.
     */
    private val selectedWindowListener = object : BaseViewComp.PlaySourceChangeListener {
        override fun onAllComponentPlaySourceChanged(currentSource: IOSVPPlayResource?) {
            observeSelectedControls()
            editableButton.refreshButtonAndNotifyBar()
        }

        override fun onPlaySourceChange(
            oldSource: IOSVPPlayResource?,
            newSource: IOSVPPlayResource?
        ) {
            observeSelectedControls()
            editableButton.refreshButtonAndNotifyBar()
        }
    }

    /**
     * Each window created by this component gets a video-wall walkie control, which toggleWalkie
     * later looks up under ComponentKey.WALKIE.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPVideoWallWalkieControl(playControl)
    }

    override val operationButton: IOperationButton get() {
        return videoWallButton
    }

    override fun createLandView(context: Context): WindowAttView {
        return OSVPVideoWallWalkieStateView(context)
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPVideoWallWalkieStateView(context)
    }

    /**
     * No fragment is used; talk state is shown only through the state views created above.
     */
    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun onAttach() {
        super.onAttach()
        addControllerChangeListener(currentControlListener)
        addPlaySourceChangeListener(selectedWindowListener)
    }

    /**
     * The dialog goes first, then the listeners, so no late callback can re-register after the
     * registrations are dropped. The walkie registration is dropped with shouldStopOldIntercom
     * false, so detaching does not stop a talk in progress.
     */
    override fun onDetach() {
        dismissWalkieTypeDialog()
        removeControllerChangeListener(currentControlListener)
        removePlaySourceChangeListener(selectedWindowListener)
        observePlayControl(null)
        observeWalkieControl(null, shouldStopOldIntercom = false)
        super.onDetach()
    }

    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        observeSelectedControls()
        editableButton.refreshButtonAndNotifyBar()
    }

    /**
     * These four callbacks arrive only from the walkie control registered in observeWalkieControl,
     * and each one redraws the button to match the new talk state.
     */
    override fun onIntercomStarting() = editableButton.refreshButtonAndNotifyBar()

    override fun onIntercomSuccess() = editableButton.refreshButtonAndNotifyBar()

    override fun onIntercomFailed() = editableButton.refreshButtonAndNotifyBar()

    override fun onIntercomStop() = editableButton.refreshButtonAndNotifyBar()

    /**
     * A new resource may belong to a different window, so the setter rebinds to the selected
     * window's controls after storing the value.
     */
    override var curPlayResource: IOSVPPlayResource?
        get() = super.curPlayResource
        set(value) {
            super.curPlayResource = value
            observeSelectedControls()
            editableButton.refreshButtonAndNotifyBar()
        }

    override fun displayPage(currentSource: IOSVPPlayResource?, param: Bundle?) {
    }

    override fun hidePage(currentSource: IOSVPPlayResource?) {
    }

    /**
     * Acts on whatever window is selected when called, and returns without action if that window
     * has no resource or no walkie control.
     */
    internal fun toggleWalkie() {
        val windowContext = selectedVideoWallContext()
        val source = windowContext.resource ?: return
        val control = windowContext.compControl(ComponentKey.WALKIE) as OSVPWalkieControl? ?: return
        if (control.isNowTalking()) {
            control.stopIntercom(true)
        } else {
            // The permission steps run their callbacks asynchronously, so a talk may start after
            // this method has returned.
            requestMicrophonePermission {
                source.checkRuntimePermission(6, false) {
                    val supportedTypes = getSupportedWalkieTypes(source)
                    when (supportedTypes.size) {
                        // With zero supported types nothing starts. With one type, for example
                        // only type 1, it starts at once without a dialog.
                        0 -> Unit
                        1 -> control.startIntercom(supportedTypes.first())
                        // Several talk types are available, let the user pick one
                        else -> showWalkieTypeDialog()
                    }
                }
            }
        }
        // This runs right away, before any permission callback; the intercom callbacks refresh the
        // button again when the talk really starts or fails.
        editableButton.refreshButtonAndNotifyBar()
    }

    /**
     * Returns the talk types in a fixed order, type 2 before type 1. For example, mask 3 with
     * ability 3 present gives [2, 1], mask 1 gives [1], and a missing ability 3 gives an empty
     * list whatever the mask.
     */
    internal fun getSupportedWalkieTypes(resource: IOSVPPlayResource?): List<Int> {
        if (resource == null) {
            return emptyList()
        }
        val supportWalkieType = resource.supportWalkieType
        val types = ArrayList<Int>()
        // Both talk types require ability 3 plus their bit in the supported mask
        if (resource.getAbility(3) && (supportWalkieType and 2) != 0) {
            types.add(2)
        }
        if (resource.getAbility(3) && (supportWalkieType and 1) != 0) {
            types.add(1)
        }
        return types
    }

    /**
     * Reads the selected window at call time. A window without a play or walkie control drops the
     * matching registration by passing null.
     */
    private fun observeSelectedControls() {
        val windowContext = selectedVideoWallContext()
        observePlayControl(windowContext.compControl(ComponentKey.PLAY_BUTTON) as OSVPPlayButtonControl?)
        observeWalkieControl(windowContext.compControl(ComponentKey.WALKIE) as OSVPWalkieControl?)
    }

    private fun observePlayControl(control: OSVPPlayButtonControl?) {
        // Many listeners call this for the same selection, and the identity check keeps the button
        // from being registered twice.
        if (observedPlayControl === control) {
            return
        }

        observedPlayControl?.unregisterCallback(videoWallButton)
        observedPlayControl = control
        observedPlayControl?.registerCallback(videoWallButton)
    }

    private fun observeWalkieControl(
        control: OSVPWalkieControl?,
        shouldStopOldIntercom: Boolean = true
    ) {
        if (observedWalkieControl === control) {
            return
        }

        val oldControl = observedWalkieControl
        // Switching to another window stops a talk still running on the old one. onDetach skips
        // this by passing false.
        if (shouldStopOldIntercom && oldControl?.isNowTalking() == true) {
            oldControl.stopIntercom(false)
        }
        observedWalkieControl?.unregisterCallback(this)
        observedWalkieControl = control
        observedWalkieControl?.registerCallback(this)
    }

    private fun showWalkieTypeDialog() {
        // Keeps at most one dialog open by closing any earlier one first.
        dismissWalkieTypeDialog()
        walkieTypeDialog = if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            OSVPWalkieTypeLandDialog()
        } else {
            OSVPWalkieTypePortDialog()
        }.apply {
            listener = object : OSVPWalkieTypeDialog.OnTalkTypeSelectListener {
                // Looks up the selected window again when a type is picked, not when the dialog
                // opened, so the talk starts on whatever window is selected at that moment.
                override fun onTalkTypeSelectListener(type: Int) {
                    (this@OSVPVideoWallWalkieComp.selectedVideoWallContext()
                        .compControl(ComponentKey.WALKIE) as OSVPWalkieControl?)
                        ?.startIntercom(type)
                    editableButton.refreshButtonAndNotifyBar()
                }

                override fun onManualDismiss() {
                    walkieTypeDialog = null
                }
            }
        }

        // The dialog is shown only when the current activity is a FragmentActivity; otherwise the
        // object stays in walkieTypeDialog without being shown.
        val currentActivity = HiFrameworkApplication.getInstance().currentActivity
        if (currentActivity is FragmentActivity) {
            currentActivity.supportFragmentManager?.let {
                walkieTypeDialog?.show(it, "videoWallTalkTypeDialog")
            }
        }
    }

    private fun dismissWalkieTypeDialog() {
        // dismissAllowingStateLoss does not throw if the activity's state is already saved, which
        // can happen when this runs from onDetach.
        walkieTypeDialog?.dismissAllowingStateLoss()
        walkieTypeDialog = null
    }

    private fun requestMicrophonePermission(onGranted: () -> Unit) {
        // When the permission is already granted, the callback runs right away on the calling
        // thread.
        if (PermissionUtils.isGranted("MICROPHONE")) {
            onGranted()
            return
        }

        // The rationale step always asks again. On denial an error toast is shown and onGranted is
        // never called, so no talk starts.
        PermissionUtils.permission("MICROPHONE")
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    onGranted.invoke()
                }

                override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                    ToastEx.showError(
                        HiFrameworkApplication.getInstance().applicationContext,
                        StringUtils.getString(R.string.kOSCVGNoCameraPermission)
                    )
                }
            })
            .request()
    }

}
