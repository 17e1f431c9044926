package hik.business.os.convergence.feature.device.play.ui

import android.text.SpannableStringBuilder
import android.text.method.PasswordTransformationMethod
import androidx.fragment.app.FragmentActivity
import ezpm.dialog10.ClearTextListener
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.InputConfirmListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.CommonDialog

/**
 * The preview's input dialog for the device account: user name and password, asked before the
 * channels of a device are read. WeakRefActivity keeps one per activity and dismisses it with the
 * activity.
 */
class PreviewDialogView(private val activity: FragmentActivity) {

    private var dialog: CommonDialog? = null

    /**
     * Shows the user name field (prefilled with [userName]) and an empty, masked password field.
     * Confirming closes the dialog and hands the two entered values to [callback].
     */
    fun showEnterPasswordDialog(userName: String, callback: (String, String) -> Unit) {
        dismiss()
        val builder = DialogBuilder().apply {
            mode = 0
            variant = 2
            message = SpannableStringBuilder(activity.getString(R.string.kOSCVGEnterDevicePwd))
            addEntry(
                activity.getString(R.string.kOSCVGUserName), userName,
                activity.getString(R.string.kOSCVGEnterUserName), null
            )
            addEntry(
                activity.getString(R.string.kOSCVGPassword), "",
                activity.getString(R.string.kOSCVGInput),
                ClearTextListener { it.transformationMethod = PasswordTransformationMethod.getInstance() }
            )
            button = activity.getString(R.string.kOSCVGOK)
            cancelable = true
            dismissListener = InputConfirmListener { shown, values ->
                shown.dismiss()
                callback(values[0] ?: "", values[1] ?: "")
            }
        }
        val commonDialog = builder.buildCommonDialog()
        dialog = commonDialog
        commonDialog.show(activity.supportFragmentManager, "")
    }

    fun dismiss() {
        dialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        dialog = null
    }
}
