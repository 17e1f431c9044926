/*
 * Shows the cruise title bar, with a back button and a save button. Whether saving is enabled is
 * stored only in the save button: refreshSaveBtn sets its alpha and attaches or removes its click
 * listener, and isSaveBtnEnable reads the alpha back. Saving goes through the OSVPPtzControl of
 * the CRUISE component and finishes the activity only on success. Back asks for confirmation while
 * save is enabled. Listeners are registered in onCreateNewView, and onNewViewCreated then
 * initialises the view and disables save.
 */
package hik.common.os.videoplayer.view.titlebar.cruise

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpCruiseTitleLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl

class OSVPCruiseTitleBarPortFragment : BaseCompFragment(), BaseViewComp.PlaySourceChangeListener, View.OnClickListener, BaseViewComp.PlayModeChangeListener, OSVPCruiseTitleBarControlCallback {

    /**
     * Null until onCreateNewView inflates it. Every later access is null-safe, so calls made
     * without a view do nothing.
     */
    private var binding: OsvpCruiseTitleLayoutBinding? = null

    private fun initListener() {
        binding?.backIv?.setOnClickListener(this)
    }

    private fun initView() {
        // Replays the current source into the handler, passing null as the old source because
        // there is no previous one at setup.
        onPlaySourceChange(null, playSource)
        component?.let {
            // If playMode is null, the return leaves initView without calling onPlayModeChanged.
            onPlayModeChanged(it.playMode ?: return)
        }
    }

    /**
     * Alpha 1f, set by refreshSaveBtn(true), means enabled. The 0.5f set on disable, or a missing
     * binding, reads as false.
     */
    fun isSaveBtnEnable(): Boolean {
        return binding?.titleBtSave?.alpha == 1f
    }

    override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
        super.onAllComponentPlaySourceChanged(resource)
    }

    override fun onClick(v: View?) {
        // A save click arrives only while save is enabled, because disabling removes the listener.
        // If the controller or the CRUISE control is null, nothing happens. A failed save leaves
        // the activity open.
        if (v?.id == R.id.title_bt_save) {
            controller?.let {
                val cruiseControl = it.getComponentControl<OSVPPtzControl>(ComponentKey.CRUISE)
                cruiseControl?.savePtzCruise { success: Boolean ->
                    if (success) {
                        activity?.finish()
                    }
                }
            }
            // The return stops the save click from reaching the back-button check below.
            return
        }
        if (v?.id == R.id.back_iv) {
            // While save is enabled, back opens a two-button prompt instead of finishing at once.
            if (isSaveBtnEnable()) {
                activity?.apply {
                    //退出前确认弹窗
                    val dialog = PromptDialog.Builder(this)
                        .showDialogWithType(
                            DialogType.BASIC,
                            "",
                            getString(R.string.osvp_hc_cruise_control_time_edit_tip_msg),
                            listOf(
                                getString(R.string.ap_cancel_name),
                                getString(R.string.kOSCVGSave)
                            ),
                            listOf<DialogInterface.OnClickListener>(
                                DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                    // The first button, labelled cancel, dismisses the dialog and
                                    // finishes the activity without saving.
                                    this@OSVPCruiseTitleBarPortFragment.activity?.finish()
                                },
                                DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                    // The second button saves through the same path as the save
                                    // button and finishes only when the save reports success.
                                    controller?.let {
                                        val cruiseControl = it.getComponentControl<OSVPPtzControl>(ComponentKey.CRUISE)
                                        cruiseControl?.savePtzCruise { success: Boolean ->
                                            if (success) {
                                                this@OSVPCruiseTitleBarPortFragment.activity?.finish()
                                            }
                                        }
                                    }
                                }
                            )
                        ).build()
                    // The dialog is shown on the activity's fragment manager with no tag.
                    dialog.show(supportFragmentManager, null)
                }
            } else {
                // With save disabled, back finishes the activity immediately.
                activity?.finish()
            }
        }
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment registers as a listener and as a controller callback so the controller's
        // refreshSaveBtn reaches this fragment.
        component?.addPlaySourceChangeListener(this)
        registerControllerCallback(this)
        component?.addOnPlayModeChangedListener(this)
        binding = OsvpCruiseTitleLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // Every new view starts with save disabled, until the controller calls
        // refreshSaveBtn(true).
        refreshSaveBtn(false)
    }

    override fun onPlayFailure(e: ErrorEntity?) {
        super.onPlayFailure(e)
    }

    override fun onPlayModeChanged(mode: Int) {
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPlaySourceChange(old: IOSVPPlayResource?, source: IOSVPPlayResource?) {
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlayStop() {
        super.onPlayStop()
        // Stopping playback disables save again.
        refreshSaveBtn(false)
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }

    /**
     * Both branches do nothing when binding is null, for example before the view is created.
     */
    override fun refreshSaveBtn(enable: Boolean) {
        if (enable) {
            binding?.titleBtSave?.alpha = 1f
            binding?.titleBtSave?.setOnClickListener(this)
        } else {
            binding?.titleBtSave?.alpha = 0.5f
            binding?.titleBtSave?.setOnClickListener(null)
        }
    }


}
