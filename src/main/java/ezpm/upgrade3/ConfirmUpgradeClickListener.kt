/*
 * Handles the confirm button of the company upgrade screen, running exactly one action per click,
 * chosen by the first condition that matches. A login redirect logs out and returns to the login
 * guide, and a retry starts the direct merge. An unticked agreement only shows a toast, a Syscom
 * company gets the Syscom upgrade, and any other company gets the normal upgrade. The flags and
 * company are fixed when the listener is built, and the request work goes to the activity's view
 * model.
 */
package ezpm.upgrade3

import android.view.View
import app.callback6.AccountPrefs
import app.strings.singletonMap
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.upgrade.type.UserType
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.business.os.convergence.model.bean.userupgrade.SyscomUserUpgradeParam
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeParam
import hik.common.os.commonwidget.toast.ToastEx

class ConfirmUpgradeClickListener(
    private val loginRedirect: Boolean,
    private val activity: UserUpgradeActivity,
    private val retryFlag: Boolean,
    private val binding: ActivityPickCompanyUpgradeBinding,
    private val companyInfo: CompanyInfos
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Branch order is the priority: loginRedirect and retryFlag skip the agreement check, so
        // only the two upgrade branches need the agreement ticked.
        when {
            loginRedirect -> {
                LoginServer.getInstance().clearLoginInfoCache(true)
                LoginServer.getInstance().logout()
                RegisterLoginGuideActivity.logoutToReLogin(activity)
            }
            retryFlag -> {
                // The upgrade by the user is the view model's directMerge, whose result (observer kind 3) opens UPGRADE_DONE_BY_USER
                activity.userUpgradeViewModel.directMerge()
            }
            !binding.forceAccountUpgrade.agreeIv.isSelected -> {
                val errMsg = activity.getString(R.string.kOSCVGAgreementFirst)
                ToastEx.show(activity, errMsg)
            }
            companyInfo.isSyscom -> {
                val param = SyscomUserUpgradeParam(
                    true,
                    UserUpgradeActivity.isSubscribeServiceChecked(binding)
                )
                activity.userUpgradeViewModel.syscomUserUpgrade(param)
            }
            else -> {
                val key = CustomerUserUpgradeAnalysis.Key.INFO.key
                val params = CustomerUserUpgradeAnalysis.Value.UPGRADE_NOW_CLICK.singletonMap(key)
                FlurryReporter.logEvent(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, params)
                // The upgraded account is the installer id for HPC companies and the One Hik ID
                // otherwise; for example, hpcFlag true sends installerId.
                val upgradeAccount = if (companyInfo.hpcFlag) companyInfo.installerId else companyInfo.oneHikId
                val param = UserUpgradeParam(
                    companyInfo.companyId,
                    companyInfo.hpcFlag,
                    AccountPrefs.getInstance().prefs.getString("hik_id", ""),
                    true,
                    UserUpgradeActivity.isSubscribeServiceChecked(binding),
                    companyInfo.token,
                    upgradeAccount
                )
                // && binds tighter than ||, so pendingFlag is set for an admin of a non-HPC
                // company or an installer of an HPC company; other roles leave it as it was.
                if (!companyInfo.hpcFlag && companyInfo.userType == UserType.ADMIN.value ||
                    companyInfo.hpcFlag && companyInfo.userType == UserType.INSTALLER.value
                ) {
                    activity.pendingFlag = true
                }
                // Country and pending flag are stored on the activity before the upgrade request
                // is issued.
                activity.countryCode = companyInfo.country
                activity.userUpgradeViewModel.userUpgrade(param)
            }
        }
    }
}
