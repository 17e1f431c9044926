/*
 * Builds a tip dialog saying the company is not authenticated, with its body text and first button
 * label picked by isAdmin, and shows it on the activity's fragment manager. The first button's
 * clicks go to DialogClickHandler along with the accepted model, and the second button's clicks go
 * to DialogButtonListener. Showing is gated by DialogLifecycleGuard, which also decides what
 * happens when show throws.
 */
package ezpm.databinding

import android.content.DialogInterface

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity

import ezpm.dialogs.DialogClickHandler
import app.capability.FunctionCapabilityViewModel
import ezpm.dialog8.DialogButtonListener
import ezpm.util6.DialogLifecycleGuard

import hik.business.os.convergence.R
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

// Shows the prompt that the company is not authenticated yet
class AuthPromptConsumer(val activity: FragmentActivity, val isAdmin: Boolean) :
    Consumer<FunctionCapabilityViewModel> {
    override fun accept(model: FunctionCapabilityViewModel) {
        val fragmentManager = activity.supportFragmentManager
        // Admins and employees get different tip texts.
        val message = if (isAdmin) activity.getString(R.string.kOSCVGAdminAuthPointsTip) else activity.getString(
            R.string.kOSCVGEmployeeAuthPointsTip
        )
        val okText = if (isAdmin) {
            activity.getString(R.string.kOSCVGAuthenticateNow)
        } else {
            activity.getString(R.string.kOSCVGOK)
        }
        val cancelText = activity.getString(R.string.kOSCVGDeviceRebootClose)
        // The listener list follows the label order, so okText maps to DialogClickHandler and
        // cancelText maps to DialogButtonListener.
        val dialog = PromptDialog.Builder(activity)
            .showDialogWithType(
                DialogType.TIP,
                activity.getString(R.string.kOSCVGCompanyNotAuthenticated),
                message,
                listOf(okText, cancelText),
                listOf<DialogInterface.OnClickListener>(
                    DialogClickHandler(isAdmin, fragmentManager, activity, model),
                    DialogButtonListener(24)
                )
            )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setCancelable(true, false)
            .build()
        // The tag is the dialog's class name, so every dialog of this class shares one fragment
        // tag.
        val tag = dialog.javaClass.simpleName
        // The check runs after building, so a refused show simply discards the built dialog.
        if (!DialogLifecycleGuard.canShowDialog(activity, fragmentManager)) return
        try {
            dialog.show(fragmentManager, tag)
        } catch (throwable: Throwable) {
            // The throwable is rethrown only when the guard returns false.
            if (!DialogLifecycleGuard.dismissAfterShowFailure(
                    dialog,
                    activity,
                    throwable
                )
            ) {
                throw throwable
            }
        }
    }
}
