package ezpm.userinfo

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan
import ezpm.ui.binding.AppDialogClickListener
import hik.business.os.convergence.R

/**
 * The link on the "use data" phrase of UserInfoCollectionActivity's summary (detailInfo). A click
 * opens a dialog that lists what the shared usage data includes; its OK button is
 * AppDialogClickListener kind 17, which only dismisses the dialog, so the screen's choice is not
 * touched.
 */
class UserInfoLinkSpan(
    val activity: Activity,
    val textView: TextView
) : ClickableSpan() {

    override fun onClick(widget: View) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.kOSCVGUseDataInclude)
            .setMessage(R.string.kOSCVGUseDataDetail)
            .setPositiveButton(R.string.kOSCVGOK, AppDialogClickListener(17))
            .show()
    }
}
