/*
 * Drives the company picker's clicks by finding the selected row in the adapter and looking up its
 * CompanyInfos through parentIndex. It then logs straight in, opens the email login, or switches
 * the screen to the force-upgrade, no-HPC or HPC-list section through the activity's bind methods.
 * The route depends on switch-account mode, upgrade state, upgrade strategy, HPC membership and
 * the admin and juridical-person flags. Analytics events are logged along the way.
 */
package ezpm.upgrade3

import android.content.Intent
import android.view.View
import app.callback6.AccountPrefs
import ezpm.activitylog.FeatureLogGate
import app.strings.singletonMap
import app.torvarex.AppHelper as AppActivityStack
import hik.business.os.convergence.R
import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.upgrade.model.CompanyForSelect
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeStrategy
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos

/**
 * Shared click listener whose position picks the action: 0 acts on the selected company, 1 and 2
 * fold or unfold the force-upgrade panel, and any other value steps back depending on the current
 * display form.
 */
class UpgradeClickHandler(
    private val activity: UserUpgradeActivity,
    private val binding: ActivityPickCompanyUpgradeBinding,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                val selected: CompanyForSelect =
                    activity.companyAdapter.items.firstOrNull { it.isSelected } ?: return
                if (!selected.isSubCompany && !selected.isParentCompany) {
                    // In switch-account mode a plain company is not checked for upgrade; it is
                    // either the current account or a login target.
                    if (activity.isSwitchAccountMode) {
                        // Picking the account already in use just closes the picker.
                        if (selected.currentAccountFlag) {
                            activity.finish()
                        } else {
                            // Only presence flags, the activity's identity hash and the task id
                            // are logged, not the id or token themselves.
                            val installerIdPresent = !selected.installerId.isNullOrEmpty()
                            val tokenPresent = !selected.token.isNullOrEmpty()
                            val activityHash = System.identityHashCode(activity)
                            val taskId = activity.taskId
                            val mainActivityPresent = AppActivityStack.getInstance().mainActivity != null
                            FeatureLogGate.log(
                                LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                                "PickCompanyPlusActivity",
                                "点击切换账号并发起登录 currentAccountFlag=${selected.currentAccountFlag}" +
                                    " installerIdPresent=$installerIdPresent tokenPresent=$tokenPresent" +
                                    " activity=$activityHash taskId=$taskId mainActivityPresent=$mainActivityPresent"
                            )
                            // Switching passes switchAccount = true and no sub-company arguments.
                            activity.loginWithCompany(selected.installerId, selected.token, switchAccount = true)
                        }
                    } else {
                        // A null oneHikId is checked as an empty string.
                        val oneHikId = activity.companyInfoList[selected.parentIndex].oneHikId
                        // The parallel-account analytics event is sent only when hasEproLoginOnce
                        // holds for this One Hik ID.
                        if (AccountPrefs.getInstance().hasEproLoginOnce(oneHikId ?: "")) {
                            val key = CustomerUserUpgradeAnalysis.Key.INFO.key
                            val params = CustomerUserUpgradeAnalysis.Value.UPGRADE_PARALLEL_ACCOUNT_ENTER_CLICK_1RD.singletonMap(key)
                            FlurryReporter.logEvent(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, params)
                        }
                        val infos: CompanyInfos = activity.companyInfoList[selected.parentIndex]
                        val companyList = activity.companyInfoList
                        // Companies already upgraded log in directly.
                        if (infos.upgradeFlag) {
                            activity.loginWithCompany(
                                infos.installerId,
                                infos.token
                            )
                        } else {
                            // Companies with an unknown upgrade strategy are ignored.
                            when (infos.upgradeStrategy) {
                                UserUpgradeStrategy.FORCE_UPGRADE.value,
                                UserUpgradeStrategy.SUGGEST_UPGRADE.value -> {
                                    if (infos.hpcFlag) {
                                        // HPC admins and juridical persons go straight to the
                                        // force-upgrade panel.
                                        if (infos.juridicalPersonFlag || infos.adminUpgradeFlag) {
                                            activity.bindForceUpgrade(binding, infos)
                                            return
                                        }
                                        val hikUpgradeFlag = infos.hikUpgradeFlag
                                        // A null hikUpgradeFlag falls through to the checks below.
                                        // True logs in with the installer account, and false opens
                                        // the email login filled in with the installer email.
                                        if (hikUpgradeFlag != null) {
                                            if (hikUpgradeFlag) {
                                                activity.loginWithCompany(infos.installerId, infos.token)
                                            } else {
                                                // Without an installer email nothing opens, yet the
                                                // click still returns below.
                                                infos.installerEmail?.let { email ->
                                                    val intent = Intent(activity, LoginV2Activity::class.java)
                                                    intent.putExtra("login_email", email)
                                                    activity.startActivity(intent)
                                                    activity.overridePendingTransition(
                                                        R.anim.login_v2_fragment_up_in,
                                                        R.anim.login_v2_fragment_down_out
                                                    )
                                                }
                                            }
                                            return
                                        }
                                    }
                                    // An HPC company reaching this line always has both flags
                                    // false, so only non-HPC admins or juridical persons go on to
                                    // the force-upgrade panel below.
                                    if (!infos.adminUpgradeFlag && !infos.juridicalPersonFlag) {
                                        // HPC companies are collected from the whole list, not
                                        // just the selected one; for example, two HPC entries
                                        // among five give the HPC page those two.
                                        val hpcCompanies = companyList.filterTo(ArrayList()) { it.hpcFlag }
                                        if (hpcCompanies.isEmpty()) {
                                            val key = CustomerUserUpgradeAnalysis.Key.INFO.key
                                            val params = CustomerUserUpgradeAnalysis.Value.EP_ADMIN_NOT_UPGRADE_NO_HPC.singletonMap(key)
                                            FlurryReporter.logEvent(
                                                CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                                                params
                                            )
                                            // When the list holds no HPC company, the no-HPC page
                                            // is shown after its analytics event is logged.
                                            activity.bindNoHpcPage(binding)
                                            return
                                        }
                                        activity.bindShowHpcPage(binding, hpcCompanies)
                                        return
                                    }
                                    activity.bindForceUpgrade(binding, infos)
                                }
                                // A company set not to upgrade logs in with its installer account,
                                // like one already upgraded.
                                UserUpgradeStrategy.NOT_UPGRADE.value -> {
                                    activity.loginWithCompany(
                                        infos.installerId,
                                        infos.token
                                    )
                                }
                            }
                        }
                    }
                } else if (activity.isSwitchAccountMode && selected.currentAccountFlag) {
                    activity.finish()
                } else {
                    // Sub companies add 2 and their companyId, parent companies pass null for
                    // both, and the switch-account flag is forwarded.
                    activity.loginWithCompany(
                        selected.installerId,
                        selected.token,
                        if (selected.isSubCompany) 2 else null,
                        if (selected.isSubCompany) selected.companyId else null,
                        switchAccount = activity.isSwitchAccountMode
                    )
                }
            }
            1, 2 -> {
                // The two fold/unfold links of the force-upgrade panel flip its fold state.
                activity.setForceFoldState(binding, !activity.isFolded)
            }
            else -> {
                // The back action closes the screen from the admin-first form and, in the picking
                // form, calls setSectionVisibility with only the first flag true; other forms do
                // nothing.
                if (activity.displayForm == DisplayForm.ADMIN_UPGRADE_FIRST) {
                    activity.finish()
                } else if (activity.displayForm == DisplayForm.PICK_COMPANY) {
                    activity.setSectionVisibility(binding, true, false, false, false, false)
                }
            }
        }
    }
}
