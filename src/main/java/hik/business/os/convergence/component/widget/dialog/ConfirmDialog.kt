/*
 * A confirmation DialogFragment with cancel and OK views, which get ConfirmDialogClickListener
 * indexes 0 and 1. The message is read only once, in onViewCreated, so it must be set before the
 * view is created. confirmCallback is held as a public field for code outside this class.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import ezpm.callbacks.ClickAction
import ezpm.dialog10.ConfirmDialogClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.AreaSelectConfirmDialogBinding

class ConfirmDialog : DialogFragment() {
    var confirmCallback: ClickAction? = null

    var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar and the NoAnimationDialog style. Being not cancelable, the dialog ignores
        // the back key and outside taps.
        setStyle(STYLE_NO_TITLE, R.style.NoAnimationDialog)
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here; DialogFragment places the returned view in its dialog.
        return inflater.inflate(R.layout.area_select_confirm_dialog, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AreaSelectConfirmDialogBinding.bind(view)
        val cancelTextView = binding.cancel
        val contentTextView = binding.content
        val okTextView = binding.ok
        cancelTextView.setOnClickListener(ConfirmDialogClickListener(this, 0))
        okTextView.setOnClickListener(ConfirmDialogClickListener(this, 1))
        val layoutParams = contentTextView.layoutParams as LinearLayout.LayoutParams
        // An empty message leaves whatever text the layout defines.
        if (message.isNotEmpty()) {
            contentTextView.text = message
        }
    }
}
