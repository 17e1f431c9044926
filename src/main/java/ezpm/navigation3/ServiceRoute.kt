/*
 * Maps an integer type to one of five destinations, each with its own access check and alert. All
 * three methods switch on the same type, so the alert, the page and the check for one type sit in
 * matching branches. Types 0 to 3 have their own branches, and any other value shares the else
 * branch. A new type needs a branch in each method.
 */
package ezpm.navigation3

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.chat.SiteHelper
import app.dispatch8.TaskDispatchRunnable
import app.executors.ContentHelpers
import app.navigation.EntryProvider
import ezpm.utils.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.serverfiles.configresource.WebRes
import hik.business.os.convergence.component.serverfiles.configresource.WebResUtils
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity

/**
 * 按类型路由到对应页面。
 *
 * @property type 页面类型。
 */
internal class ServiceRoute(val type: Int) : ContentHelpers() {

    /**
     * Types 1 and 3, whose checks are permission checks, show the contact-for-permission tip;
     * every other type shows the not-supported tip.
     */
    override fun showBottomSheet(activity: FragmentActivity) {
        when (type) {
            0 -> AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
            1 -> AppUtils2.showAlertDialog(
                R.string.kOSCVGNoPermissionContactTips,
                activity
            )

            2 -> AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
            3 -> AppUtils2.showAlertDialog(R.string.kOSCVGNoPermissionContactTips, activity)
            else -> AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
        }
    }

    override fun showFullScreen(activity: FragmentActivity) {
        // Type 7, or any other unlisted value, opens the alarm_host_batch_config_main Flutter
        // page.
        when (type) {
            0 -> activity.startActivity(
                Intent(
                    activity,
                    ArmingGroupListActivity::class.java
                )
            )

            1 -> EntryProvider.getFrameEntry().openFlutterPage(
                activity,
                "company_info_page",
                null
            )

            2 -> SiteHelper.openMessageList(activity)
            3 -> WebResUtils.launchOrDownload(
                activity,
                WebRes.BatchConfig,
                TaskDispatchRunnable(
                    activity,
                    5,
                    null,
                    null
                )
            )

            else -> EntryProvider.getFrameEntry().openFlutterPage(
                activity,
                "alarm_host_batch_config_main",
                null
            )
        }
    }


    override fun isFullScreen(): Boolean {
        // Any type outside 0 to 3 falls to the else check on ability types 48 or 49, which matches
        // the else page in showFullScreen.
        return when (type) {
            // An empty ability list makes any return false, and a missing installer entity throws
            // a NullPointerException.
            0 -> LoginServer.getInstance().installerEntity!!.companyAbilityList.any {
                it.type == 46 || it.type == 47
            }

            1 -> LoginServer.getInstance().hasPermission6()
            2 -> LoginServer.getInstance().installerEntity!!.isFreeVersion().not()
            3 -> LoginServer.getInstance().hasPermission0Or7()
            else -> LoginServer.getInstance().installerEntity!!.companyAbilityList.any {
                it.type == 48 || it.type == 49
            }
        }
    }
}
