/*
 * Landscape version of the talk-type dialog, shown as a full-height panel 200dp wide at the end
 * edge with the window fullscreen. The device row reports type 1 and the channel row reports type
 * 2. Each row then reports a manual dismissal and closes the dialog. The close icon and cancelling
 * report only the dismissal.
 */
package hik.common.os.videoplayer.view.walkie

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpLiveTalkTypeLandDialogBinding

class OSVPWalkieTypeLandDialog : OSVPWalkieTypeDialog() {
    private lateinit var binding: OsvpLiveTalkTypeLandDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the right-side style is not
        // applied.
        setStyle(STYLE_NO_TITLE, R.style.osvp_right_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This uses the fragment's own layoutInflater rather than the inflater parameter, and
        // inflates without a parent.
        binding = OsvpLiveTalkTypeLandDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; assigning the attributes object
        // back to the window applies the gravity and size.
        val attr = dialog?.window?.attributes
        attr?.gravity = Gravity.END
        attr?.width = AppUtils2.dpToPx(200f)
        attr?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = attr
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN keeps the status bar
        // hidden while the panel is open.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        initViews()
    }

    private fun initViews() {
        binding.run {
            llDevice.setOnClickListener {
                // The type is reported before onManualDismiss, so the listener sees the selection
                // before the close notice. With a null listener, the dialog just closes.
                listener?.onTalkTypeSelectListener(1)
                listener?.onManualDismiss()
                dismiss()
            }

            llChannel.setOnClickListener {
                listener?.onTalkTypeSelectListener(2)
                listener?.onManualDismiss()
                dismiss()
            }

            closeIv.setOnClickListener {
                listener?.onManualDismiss()
                dismiss()
            }

            // Back presses and outside taps go through cancel. dismiss() does not fire this
            // listener, which is why the click handlers call onManualDismiss themselves.
            dialog?.setOnCancelListener {
                listener?.onManualDismiss()
            }
        }
    }
}
