/*
 * Handles a click on an expired health-service trial notice. It first runs the confirm action,
 * then either opens a Flutter page for an unauthenticated company or builds and shows a
 * confirmation dialog. The dialog text joins the trial-days message, a suggestion chosen by the
 * login server's ability check, and a numbered list of the given devices. Confirming the dialog
 * hands the callback and the device list to ActionDispatcher.
 */
package ezpm.sitedetail2

import android.view.View
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.voiceinput.ActionDispatcher
import app.helpers.CommonHelpers
import app.navigation.EntryProvider
import app.webjs.WebJsHelper
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.detail.DeviceConfirmDialog
import hik.common.os.appupdate.getFormatString

class TrialExpiredClickListener(
    val onConfirm: Runnable,
    val installer: InstallerEntity,
    val activity: FragmentActivity,
    val trialDays: Int,
    val devices: ArrayList<Pair<String, String>>,
    val callback: Consumer<in List<String>>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // onConfirm runs on every click, before either branch.
        onConfirm.run()
        var isUnauthenticated = false
        if (WebJsHelper.isUnauthenticatedCompany(installer)) {
            isUnauthenticated = true
            EntryProvider.getFrameEntry().openFlutterPage(activity, "what_is_ops_page", null)
        }
        // The dialog is built only when the company check above did not match.
        if (!isUnauthenticated) {
            val message = activity.getFormatString(
                R.string.hpp_health_service_trial_expired_with_days_msg,
                trialDays
            )
            val suggestionInformation = activity.getString(
                if (LoginServer.getInstance().hasAbility17()) {
                    R.string.hpp_get_maintenance_pro_service_tip_msg
                } else {
                    R.string.kOSCVGGetMaintainServiceDeatilTip
                }
            )
            val builder = StringBuilder(message).append("\n").append(suggestionInformation)
            var index = 0;
            for(item in devices){
                val sn = item.first
                val name = item.second
                // Numbering starts at 1 because index is pre-incremented, so devices (A1, Cam) and
                // (B2, Door) give lines starting "1.A1" and "2.B2", each followed by what the
                // helper appends for the name.
                builder.append("\n").append(++index).append(".").append(sn)
                CommonHelpers.appendThreeStrings(builder, "(", name, ")")
            }
            val dialog = DeviceConfirmDialog()
            dialog.message = builder
            // The dispatcher is created and run only from the dialog's confirm callback.
            dialog.onConfirmCallback = { ActionDispatcher(4, callback, devices).invoke() }
            dialog.show(activity.supportFragmentManager, "")
        }
    }
}
