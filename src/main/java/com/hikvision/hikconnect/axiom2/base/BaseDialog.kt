/*
 * DialogFragment base that uses a WaitingDialogController for presenter binding, waiting dialogs
 * and toasts, and adds window sizing and a dismiss hook for queued dialogs. The width, height and
 * gravity fields are applied to the dialog window in onActivityCreated, with the decor padding set
 * to zero. When dismissListener is set, onDismiss clears the owning Axiom2DialogManager's current
 * dialog, removes this dialog's entry and asks the manager to show the next one.
 */
package com.hikvision.hikconnect.axiom2.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import ezpm.extdev.MultiCallback
import ezpm.subscriber.PresenterView
import ezpm.subscriber.WaitingDialogController
import app.util4.AxiomUtils as ToastUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

open class BaseDialog : DialogFragment(), PresenterView {

    internal var viewHelper: WaitingDialogController? = null
    var dismissListener: MultiCallback? = null

    override fun setPresenter(presenter: BasePresenter) {
        (viewHelper ?: throw IllegalStateException()).setPresenter(presenter)
    }

    override fun dismissWaitingDialog() {
        viewHelper?.dismissWaitingDialog()
    }

    override fun showToast(content: String) {
        viewHelper?.showToast(content)
    }

    fun showWaitingDialog() {
        viewHelper?.showWaitingDialog(null)
    }

    fun showToast(resId: Int) {
        val context = viewHelper?.context
        if (context != null) {
            ToastUtils.showToastThrottled(context, context.getString(resId))
        }
    }

    /**
     * Declared final, so subclasses change sizing only through width, height and gravity, which
     * must be set before this runs.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.decorView?.setPadding(0,0,0,0)
        val lp = dialog?.window?.attributes

        lp?.let {
            it.gravity = gravity
            it.width = width
            it.height = height
        }
        dialog?.window?.setAttributes(lp)
    }

    /**
     * Defaults are wrap-content on both axes, centered.
     */
    protected var width = WindowManager.LayoutParams.WRAP_CONTENT
    protected var height = WindowManager.LayoutParams.WRAP_CONTENT
    protected var gravity = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        viewHelper = WaitingDialogController(requireActivity(), lifecycle)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHelper?.removeObservers()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.let {
            UserSubmitLog.d("axiom2DialogManager","OnDialogDismissListener")
            // Requires primary to be the Axiom2DialogManager that showed this dialog and secondary
            // its tag. Any other shape throws ClassCastException.
            val dispatcher = it.primary as Axiom2DialogManager
            // The current dialog is cleared and this tag removed before showNextDialog, so the
            // next dialog can take the freed place.
            dispatcher.currentDialog = null
            dispatcher.dialogMap.remove(it.secondary as String)
            dispatcher.showNextDialog()
        }
    }

}
