/*
 * Shows an AlertDialog with a text field for a verification code and reports either the trimmed
 * entry or a cancel to an OnVerifyDialogCallback. Each constructor stores the context and
 * callback, sets the title and message resources, and builds the dialog at once. showDialog
 * rebuilds the dialog from the stored context before showing it, so later changes to titleRes or
 * messageRes take effect on the next show. After onDestroy clears the context, showDialog does
 * nothing.
 */
package hik.common.os.deviceaccess.base.ap.widget

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import hik.common.os.deviceaccess.base.R

class InputVerifyCodeDialogWrapper {
    var context: Context? = null
    private var dialog: AlertDialog? = null
    private var editView: EditText? = null
    var titleRes: Int? = R.string.camera_detail_verifycode_error_title
    var messageRes: Int? = R.string.hc_add_ap_introduce_verify_code_message
    var callBack: OnVerifyDialogCallback? = null
    /**
     * Hides the soft keyboard only when the view exists and is attached to a window, meaning it
     * has a window token; otherwise it does nothing.
     */
    private fun hideInputMethod(v: View?, context: Context) {
        v?.let {
            val windowToken = v.windowToken
            windowToken?.let {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    constructor(context: Context,callBack: OnVerifyDialogCallback?) {
        this.callBack = callBack
        this.context = context
        createDialog(context)
    }

    @Suppress("unused")
    constructor(context: Context,callBack: OnVerifyDialogCallback?, messageRes: Int?) {
        this.context = context
        this.callBack = callBack
        // This variant builds the dialog with a message but no title.
        this.titleRes = null
        this.messageRes = messageRes
        createDialog(context)
    }

    @Suppress("unused")
    constructor(context: Context,titleRes:Int?,messageRes: Int?,callBack: OnVerifyDialogCallback?) {
        this.context = context
        this.callBack = callBack
        this.titleRes = titleRes
        this.messageRes = messageRes
        createDialog(context)
    }

    fun createDialog(context: Context) {
        val layout = LayoutInflater.from(context).inflate(R.layout.ap_input_verifycode_layout, null)
        editView = layout.findViewById(R.id.new_password)
        editView?.isFocusable = true

        val builder = AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(R.string.hc_public_ok
            ) { dialog, _ ->
                hideInputMethod(editView, context)
                dialog.dismiss()
                // Surrounding whitespace is removed before the code reaches onEnsure.
                val verifyCode = editView?.text.toString().trim()
                callBack?.onEnsure(verifyCode)
            }
            .setNegativeButton(R.string.hc_public_cancel
            ) { dialog, _ ->
                hideInputMethod(editView, context)
                dialog.dismiss()
                callBack?.apply { onCancel() }
            }
        if (titleRes != null) {
            builder.setTitle(titleRes!!)
        }
        if (messageRes != null) {
            builder.setMessage(messageRes!!)
        }
        // Back and outside taps cannot close the dialog, so it closes only through its two
        // buttons, dismissDialog or onDestroy.
        builder.setCancelable(false)
        dialog = builder.create()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }
    fun isShowing(): Boolean = dialog?.isShowing == true
    fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        callBack = null
        context = null
    }

    fun showDialog() {
       // A dialog that is already showing is closed first so two never stack, and the rebuilt
       // dialog starts with an empty field.
       dialog?.let {
           if(it.isShowing) it.dismiss()
       }
        context?.let {
            createDialog(it)
            dialog?.show()
        }
    }

    interface OnVerifyDialogCallback {
        fun onEnsure(verifyCode: String?)
        fun onCancel()
    }
}
