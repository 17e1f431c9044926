/*
 * One click listener for ExtDevSettingListActivity, and the integer given at construction picks
 * what it does. 0 goes back, 1 opens the rename dialog with the current name, 2 asks to confirm
 * deletion, and any other value opens the device model's user guide through Axiom2Service. For an
 * Int, hashCode() is the value itself, so the when compares the raw number.
 */
package ezpm.extdev2

import android.app.AlertDialog
import android.view.View
import app.helpers.CommonHelpers
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity

class ExtDevClickListener(private val activity: ExtDevSettingListActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action.hashCode()) {
            0 -> {
                var defaultInt = ExtDevSettingListActivity.DEFAULT_INT
                activity.onBackPressed()
            }
            1 -> activity.showRenameDialog(activity.nameView?.text?.toString())
            2 -> {
                // An abnormal device whose upgrade failed gets its own warning, with delete on the
                // negative button; this dialog is built anew on every click.
                if (activity.abnormal == true && activity.abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.ax2_abnormal_device_delete_alert)
                        .setNegativeButton(R.string.delete, ExtDevSettingClickListener(activity, 1))
                        .setPositiveButton(R.string.hc_public_cancel, null)
                        .create().show()
                } else {
                    // The plain confirm dialog is built once and kept in activity.dialog, so later
                    // clicks show the same instance.
                    if (activity.dialog == null) {
                        activity.dialog = AlertDialog.Builder(activity)
                            .setMessage(R.string.is_to_delete)
                            .setNegativeButton(R.string.hc_public_cancel, null)
                            .setPositiveButton(R.string.hc_public_ok, ExtDevSettingClickListener(activity, 0))
                            .create()
                    }
                    activity.dialog?.show()
                }
            }
            else -> {
                var defaultInt = ExtDevSettingListActivity.DEFAULT_INT
                // The as cast throws ClassCastException if the provider returns anything other
                // than an Axiom2Service.
                val axiom2Service = CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service
                // If deviceModel or its userGuide is null, !! throws NullPointerException.
                axiom2Service.gotoWebActivity(activity, activity.deviceModel?.userGuide!!)
            }
        }
    }


}
