/*
 * Shows a landscape side panel that lets the user pick one of two output types and reports the
 * choice to the listener inherited from OSVPOutputTypeDialog. onCreateView inflates the layout
 * into binding. onViewCreated then makes the window fullscreen and wires the clicks, and onStart
 * pins the window to the end edge at a fixed width. Every exit path calls onManualDismiss, so the
 * listener hears about the close whether the user picks an entry or cancels.
 */
package hik.common.os.videoplayer.view.alarmoutput

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import ezpm.density.DensityUtils

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpLiveTalkTypeLandDialogBinding

class OSVPOutputTypeLandDialog : OSVPOutputTypeDialog() {

    private lateinit var binding: OsvpLiveTalkTypeLandDialogBinding

    /******************************Method******************************/

    /**
     * 初始化视图
     */
    private fun initViews() {
        // The device row reports type 1 and the channel row type 2. Each reports the type first,
        // then onManualDismiss, and only then closes the dialog.
        binding.llDevice.setOnClickListener { selectDevice(it) }
        binding.llChannel.setOnClickListener { selectChannel(it) }
        // A back press or outside tap cancels the dialog, which then closes on its own, so this
        // handler only notifies the listener and does not call dismiss().
        dialog?.setOnCancelListener { dismissOnCancel(it) }
    }

    private fun selectDevice(v: View) {
        listener?.onTypeSelectListener(1)
        listener?.onManualDismiss()
        dismiss()
    }

    private fun selectChannel(v: View) {
        listener?.onTypeSelectListener(2)
        listener?.onManualDismiss()
        dismiss()
    }

    private fun dismissOnCancel(dialog: DialogInterface) {
        listener?.onManualDismiss()
    }

    /******************************SystemOverride******************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.osvp_right_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpLiveTalkTypeLandDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.END
        // 288 dp is converted to pixels for the current screen density. Height fills the screen
        // and END gravity anchors the panel to the end edge.
        params?.width = DensityUtils.dp2px(288f)
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fullscreen is requested and the forced-non-fullscreen flag cleared so the panel keeps
        // the status bar hidden. initViews runs here because binding is only set once onCreateView
        // has returned.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        initViews()
    }

}
