/*
 * Dialog fragment that asks for a verification code. newInstance stores optional prompt text,
 * onCreateView inflates the binding, shows the prompt and wires the buttons, and onStart sizes and
 * centres the window. Confirm hands the typed text to callback if one is set. Both buttons clear
 * the field and dismiss.
 */
package hik.common.os.videoplayer.view.playview

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpDialogVerifcodeBinding
import hik.common.os.videoplayer.utils.OSVPScreenUtils

class OSVPVerifCodeDialog : DialogFragment() {
    private var customContent: String? = null
    private lateinit var binding: OsvpDialogVerifcodeBinding
    var callback: ((String) -> Unit)? = null

    companion object {
        const val TAG = "OSVPMoreDialog"

        /**
         * The content is kept in a field that initView reads once; null leaves the layout's own
         * text.
         */
        fun newInstance(content: String? = null): OSVPVerifCodeDialog {
            return OSVPVerifCodeDialog().apply {
                customContent = content
            }
        }
    }

    private fun initListener() {
        binding.dialogNegativeBtn.setOnClickListener {
            binding.editTxt.setText("")
            dismiss()
        }
        binding.dialogPositiveBtn.setOnClickListener {
            callback?.invoke(binding.editTxt.text.toString())
            binding.editTxt.setText("")
            dismiss()
        }
    }

    private fun initView() {
        customContent?.let {
            binding.tvContent.text = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so that the no-title style and the
        // BottomDialog theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before initView and initListener, because both read this
        // lateinit property.
        binding = OsvpDialogVerifcodeBinding.inflate(inflater)
        initView()
        initListener()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Landscape uses a fixed width from a dimension resource, and portrait wraps the
            // content. In both cases the height wraps.
            val width = if (OSVPScreenUtils.isLandscape(this@OSVPVerifCodeDialog.context)) {
                resources.getDimensionPixelSize(R.dimen.osvp_video_dialog_width)
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
    }
}
