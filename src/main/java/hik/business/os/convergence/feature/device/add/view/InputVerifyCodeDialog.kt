package hik.business.os.convergence.feature.device.add.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import app.access.dispatch.ActionClickListener
import ezpm.dispatch19.DelegatingRunnable
import ezpm.startup.TaskRunnable
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.LayoutInputVerifyCodeBinding
import app.media.loader.ActionClickListener as CloseClickListener

/**
 * Bottom sheet that asks for a device's verification code. Written from its callers: the confirm
 * (ActionClickListener 22) dismisses and hands the typed code to [onResultCallback], the close
 * (media.loader ActionClickListener 5) dismisses and runs [onCloseCallback], and the keyboard
 * opens on the code input once the sheet is laid out (startup TaskRunnable 9).
 */
class InputVerifyCodeDialog : OSCVGBottomSheetDialog() {

    lateinit var binding: LayoutInputVerifyCodeBinding

    /** Receives the typed code when confirm is tapped. */
    var onResultCallback: ((String) -> Any?)? = null

    /** Runs after the close button has dismissed the sheet. */
    var onCloseCallback: (() -> Any?)? = null

    /** Told when the sheet is cancelled (back key or a tap outside). */
    var onCancelCallback: DialogInterface.OnDismissListener? = null

    /** Gets the context of the shown dialog (DelegatingRunnable 27). */
    var contextCallback: ((Context) -> Any?)? = null

    override fun getLayoutId(): Int = R.layout.layout_input_verify_code

    override fun initView() {
        binding = LayoutInputVerifyCodeBinding.bind(dialogView)
        binding.ok.setOnClickListener(ActionClickListener(22, this, binding))
        binding.close.setOnClickListener(CloseClickListener(this, 5))
        dialogView.post(TaskRunnable(this, 9))
    }

    override fun onStart(dialog: Dialog) {
        DelegatingRunnable(27, this, dialog).run()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.onDismiss(dialog)
    }

    fun showDialog(manager: FragmentManager) {
        showSafely(manager)
    }
}
