/*
 * Shows a bottom sheet for choosing between two output types and reports the choice to the
 * listener from OSVPOutputTypeDialog. onCreateView inflates the binding, onViewCreated wires the
 * two option rows and a cancel button, and onStart stretches the window across the bottom of the
 * screen. Picking an option sends type 1 or 2 and then onManualDismiss. The cancel button and a
 * system cancel send only onManualDismiss, so every close path wired here notifies the listener.
 */
package hik.common.os.videoplayer.view.alarmoutput

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpLiveTalkTypePortDialogBinding

class OSVPOutputTypePortDialog : OSVPOutputTypeDialog() {

    private lateinit var binding: OsvpLiveTalkTypePortDialogBinding

    /******************************Method******************************/

    /**
     * 初始化视图
     */
    private fun initViews() {
        // The NVR row maps to type 1 and the IPC row to type 2, the same codes the landscape
        // dialog sends for its device and channel rows.
        binding.voicetalkNvrLayout.setOnClickListener { selectNvr(it) }
        binding.voicetalkIpcLayout.setOnClickListener { selectIpc(it) }
        binding.voicetalkCancelBtn.setOnClickListener { cancelClick(it) }
        // A system cancel already closes the dialog, so unlike cancelClick this only notifies the
        // listener and does not call dismiss().
        dialog?.setOnCancelListener { dismissOnCancel(it) }
    }

    private fun selectNvr(v: View) {
        listener?.onTypeSelectListener(1)
        listener?.onManualDismiss()
        dismiss()
    }

    private fun selectIpc(v: View) {
        listener?.onTypeSelectListener(2)
        listener?.onManualDismiss()
        dismiss()
    }

    private fun cancelClick(v: View) {
        listener?.onManualDismiss()
        dismiss()
    }

    private fun dismissOnCancel(dialog: DialogInterface) {
        listener?.onManualDismiss()
    }

    /******************************SystemOverride******************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.osvp_common_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpLiveTalkTypePortDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        // Full width and content height at BOTTOM gravity make the window sit as a sheet along the
        // bottom edge. The sizes are applied in onStart, when the dialog window already exists.
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews depends on binding, which onCreateView has already assigned by the time this
        // runs.
        initViews()
    }

}
