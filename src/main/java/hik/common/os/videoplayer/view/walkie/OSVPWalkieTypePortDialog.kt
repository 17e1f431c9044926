/*
 * A portrait talk-type picker dialog that is pinned to the bottom of the screen at full width. Its
 * view comes from a view binding. The NVR row reports type 1 and the IPC row reports type 2 to the
 * inherited listener. After either choice, it reports a manual dismiss and then closes. The cancel
 * button and cancelling the dialog only report the manual dismiss.
 */
package hik.common.os.videoplayer.view.walkie

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpLiveTalkTypePortDialogBinding

class OSVPWalkieTypePortDialog : OSVPWalkieTypeDialog() {

    private lateinit var binding: OsvpLiveTalkTypePortDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.osvp_common_dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here and read later by initViews from onViewCreated, so it
        // exists before any click listener is attached.
        binding = OsvpLiveTalkTypePortDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are changed in onStart because the dialog window exists by then.
        // Assigning them back applies the bottom gravity and sizing. If there is no dialog,
        // nothing changes.
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.voicetalkNvrLayout.setOnClickListener { onNvrLayoutClick() }
        binding.voicetalkIpcLayout.setOnClickListener { onIpcLayoutClick() }
        binding.voicetalkCancelBtn.setOnClickListener { onCancelButtonClick() }
        // Cancelling through paths other than the buttons still reports a manual dismiss. No
        // dismiss call is needed here because cancelling already closes the dialog.
        dialog?.setOnCancelListener { onDialogCancel() }
    }

    private fun onNvrLayoutClick() {
        // The selection is reported before the manual-dismiss notice and the dismiss.
        listener?.onTalkTypeSelectListener(1)
        listener?.onManualDismiss()
        dismiss()
    }

    private fun onIpcLayoutClick() {
        listener?.onTalkTypeSelectListener(2)
        listener?.onManualDismiss()
        dismiss()
    }

    private fun onCancelButtonClick() {
        listener?.onManualDismiss()
        dismiss()
    }

    private fun onDialogCancel() {
        listener?.onManualDismiss()
    }
}
