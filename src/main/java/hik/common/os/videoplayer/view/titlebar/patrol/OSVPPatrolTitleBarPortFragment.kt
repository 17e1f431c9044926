/*
 * Shows the patrol title bar page, where the back icon, the save button and the system back press
 * decide between leaving the screen and saving the edited patrol. Calls to refreshSaveBtn record
 * in isEdited whether there are unsaved edits, and onSaved and the back-icon handler read that
 * flag. Saving is delegated to the PATROL component control. Its success callbacks show a toast
 * and finish the activity, while its failure callbacks only show an error toast, so the user stays
 * on the page.
 */
package hik.common.os.videoplayer.view.titlebar.patrol

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import app.device.CommonUtils2
import app.core.AppUtils2
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPatrolTitleLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolControl

/**
 *Description：巡航标题栏UI
 */
class OSVPPatrolTitleBarPortFragment : BaseCompFragment(),
    BaseViewComp.PlaySourceChangeListener,
    View.OnClickListener, BaseViewComp.PlayModeChangeListener,OSVPPatrolTitleBarControlCallback {
    /**
     * Holds the layout inflated in onCreateNewView; view access goes through safe calls, so code
     * running without it does nothing.
     */
    private var binding:OsvpPatrolTitleLayoutBinding? = null

    /**
     * Set only by refreshSaveBtn; true makes onSaved save instead of finishing and makes the back
     * icon ask before leaving.
     */
    private var isEdited = false

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers this fragment for play-source, play-mode and controller callbacks, so
        // refreshSaveBtn calls forwarded by OSVPPatrolTitleBarController land here.
        component?.addPlaySourceChangeListener(this)
        registerControllerCallback(this)
        component?.addOnPlayModeChangedListener(this)
        binding = OsvpPatrolTitleLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // Starts in the unedited state; the save button still receives its click listener here.
        refreshSaveBtn(false)
    }

    private fun initListener() {
        binding?.backIv?.setOnClickListener(this)
    }

    private fun initView() {
        onPlaySourceChange(null, playSource)
        component?.playMode?.let { onPlayModeChanged(it.toInt()) }
        // Tied to viewLifecycleOwner, so the back-press callback is removed when this view is
        // destroyed.
        addOnBackPressed(viewLifecycleOwner, ::onSaved)
    }

    /**
     * Returns whether the back press was consumed: false after finishing an unedited screen, true
     * once a save has been requested; the save result arrives later through the callbacks.
     */
    private fun onSaved(): Boolean {
        if (!isEdited) {
            activity?.finish()
            return false
        }
        // If the controller or the patrol control is null, nothing is saved, yet true is still
        // returned.
        val componentControl = controller?.getComponentControl(ComponentKey.PATROL) as OSVPPtzPatrolControl?
        componentControl?.savePtzPatrol(::savedSuccessCallback, ::savedFailureCallback)
        return true
    }

    override fun onPlaySourceChange(old: IOSVPPlayResource?, resource: IOSVPPlayResource?) {

    }

    override fun onPlayModeChanged(newPlayMode: Int) {

    }

    override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
        super.onAllComponentPlaySourceChanged(resource)
    }

    /**
     * Registers a back-press callback that consults onBackPressed first, and hands the callback
     * back to the caller.
     */
    private fun addOnBackPressed(lifecycleOwner: LifecycleOwner, onBackPressed: () -> Boolean): OnBackPressedCallback {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    // Disable this callback for a moment so the dispatcher passes the back press on
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    // Re-enabled straight away so the next back press reaches onSaved again.
                    isEnabled = true
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            lifecycleOwner,
            callback
        )
        return callback
    }


    /**
     * Used by the save button of the back-icon dialog, with the same outcome as
     * savedSuccessCallback: a success toast, then the activity finishes.
     */
    private fun clickSuccessCallback() {
        ToastEx.showSuccess(
            requireContext(),
            AppUtils2.getString(R.string.osvp_operation_success_msg)
        )
        activity?.finish()
    }

    /**
     * Shows an error toast only; the activity stays open, so the user can retry or leave.
     */
    private fun clickFailureCallback(it: ErrorEntity) {
        ToastEx.showError(
            requireContext(),
            AppUtils2.getString(R.string.osvp_operation_fail_msg)
        )
    }

    private fun savedSuccessCallback() {
        ToastEx.showSuccess(
            requireContext(),
            AppUtils2.getString(R.string.osvp_operation_success_msg)
        )
        activity?.finish()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super.onPlayFailure(entity)
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }

    override fun onPwdChanged(psw: String) {
        super.onPwdChanged(psw)
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

    /**
     * Stores the edited flag, but the save button gets full alpha and a click listener whatever
     * the value, so it stays tappable in both states.
     */
    override fun refreshSaveBtn(edited: Boolean) {
        isEdited = edited
       binding?.titleBtSave?.alpha = 1f
       binding?.titleBtSave?.setOnClickListener(this)
    }

    /**
     * Judges the enabled state by alpha being exactly 1f: this is true after refreshSaveBtn has
     * run on an inflated view, and false while binding is null.
     */
    fun isSaveBtnEnable(): Boolean  {
      return binding?.titleBtSave?.alpha == 1f
    }

    private fun savedFailureCallback(it: ErrorEntity) {
        ToastEx.showError(
            requireContext(),
            AppUtils2.getString(R.string.osvp_operation_fail_msg)
        )
    }

    override fun onClick(v: View?) {
        // The save button goes through onSaved, so with no edits it simply finishes the activity.
        if (v?.id == R.id.title_bt_save) {
            onSaved()
        } else if (v?.id == R.id.back_iv) {
            // With unsaved edits the user is asked first: the first button finishes without saving
            // and the second saves. Otherwise the back icon just finishes.
            if (isEdited && isSaveBtnEnable()) {
                activity?.let {
                    CommonUtils2.showPromptDialog(
                        it,
                        PromptDialog.Builder(it)
                            .showDialogWithType(
                                DialogType.BASIC,
                                "",
                                AppUtils2.getString(R.string.osvp_hc_cruise_control_time_edit_tip_msg),
                                listOf(
                                    AppUtils2.getString(R.string.ap_cancel_name),
                                    AppUtils2.getString(R.string.kOSCVGSave)
                                ), listOf(
                                    DialogInterface.OnClickListener { di, i -> dismissFinishListener(di, i) },
                                    DialogInterface.OnClickListener { di, i -> dismissSaveListener(di, i) }
                                )
                            )
                            .build()
                    )
                }
            }else{
                activity?.finish()
            }
        }
    }

    /**
     * Cancel button of the prompt: finishes the activity and drops the edits.
     */
    private fun dismissFinishListener(di: DialogInterface, i: Int) {
        di.dismiss()
        activity?.finish()
    }
    /**
     * Save button of the prompt: the same patrol lookup as onSaved, but results are reported
     * through the click callbacks.
     */
    private fun dismissSaveListener(di: DialogInterface, i: Int) {
        di.dismiss()
        val componentControl = controller?.getComponentControl(ComponentKey.PATROL) as OSVPPtzPatrolControl?
        componentControl?.savePtzPatrol(::clickSuccessCallback, ::clickFailureCallback)
    }


}
