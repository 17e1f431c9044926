/*
 * A DialogFragment base that builds a plain Dialog from a layout id, then hands the inflated view
 * and the Dialog to initView so subclasses can wire their controls. show and onStart pass any
 * RuntimeException to DialogLifecycleGuard. When the guard does not handle it, the exception is
 * rethrown.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dialog.DialogKeyListener
import ezpm.util6.DialogLifecycleGuard
import hik.business.os.convergence.R

open class BaseCommonDialog(private val layoutId: Int) : DialogFragment() {

    /**
     * Public so subclasses can store the buttons they find in initView. BeginnerGuideDialog fills
     * virtualButton.
     */
    var confirmButton: Button? = null
    var virtualButton: Button? = null

    open fun initView(inflaterView: View, dialog: Dialog) {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the Dialog has no container yet, so the root's layout
        // params are not applied.
        val inflate = requireActivity().layoutInflater.inflate(layoutId, null)

        val create = Dialog(requireActivity(), R.style.style_sweet_dialog)
        create.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        create.requestWindowFeature(Window.FEATURE_NO_TITLE)
        create.setContentView(inflate)
        // Together with the next line, this means neither outside taps nor the back key cancel the
        // dialog; only code can dismiss it.
        create.setCanceledOnTouchOutside(false)
        create.setCancelable(false)
        create.setOnKeyListener(
            DialogKeyListener(
                4
            )
        )
        // Runs after setContentView, so subclasses can call findViewById on the inflated view. It
        // runs again each time the dialog is recreated.
        initView(inflate, create)
        return create
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (e: RuntimeException) {
            // The guard decides whether this failure can be absorbed by dismissing; if it returns
            // false, the original exception propagates.
            if (!DialogLifecycleGuard.dismissAfterShowFailure(this, activity, e)) {
                throw e
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When the guard refuses, show returns silently and no transaction is committed.
        if (!DialogLifecycleGuard.canShowDialog(activity, manager)) {
            return
        }
        try {
            // A null tag falls back to the class's simple name, for example "BeginnerGuideDialog".
            super.show(manager, tag ?: javaClass.simpleName)
        } catch (e: RuntimeException) {
            if (!DialogLifecycleGuard.dismissAfterShowFailure(this, activity, e)) {
                throw e
            }
        }
    }
}
