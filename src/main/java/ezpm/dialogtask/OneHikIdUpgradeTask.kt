/*
 * Decides whether to prompt the logged-in installer to upgrade to a OneHikId, and launches the
 * upgrade screen through an activity result launcher. start first runs guards that end the task.
 * Unless the task is dismissable, it then applies a once-per-day limit per installer, kept as JSON
 * under the account_upgrade_info preference. After a launch it writes the new show time back to
 * that JSON and returns without finishing. A skipped prompt ends with finish(true), and the
 * launcher's result goes to CallbackAdapter.
 */
package ezpm.dialogtask

import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.ralmeno.CallbackAdapter
import ezpm.dispatch12.CallbackDispatcher
import ezpm.onehikid.UpgradeTypeResolver
import app.callback6.AccountPrefs
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.model.LoginTypeEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType
import hik.business.os.convergence.feature.account.onehikid.UpgradeOneHikIdActivity
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.AccountUpgradeInfoBean
import hik.business.os.convergence.model.bean.AccountUpgradeInnerInfoBean
import java.util.Calendar
import unnamed.CommonUtils2 as PrefsUtils

class OneHikIdUpgradeTask(activity: FragmentActivity) : DialogTask("OneHikIdUpgradeTask", 1.2f) {
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult before the
     * activity reaches STARTED. The task must therefore be created early in the activity's life.
     */
    val upgradeLauncher: ActivityResultLauncher<Intent>
    val activity: FragmentActivity = activity

    init {
        upgradeLauncher =
            activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                CallbackAdapter(this, 10)
            )

        condition = DialogTaskCondition.HOME
    }

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)

        val entity: InstallerEntity? = LoginServer.getInstance().installerEntity
        val upgradeStrategyBean =
            entity?.userUpgradeStrategy

        // Each of these guards ends the task: no installer, an Azure login, or no upgrade
        // strategy.
        if (entity == null) {
            finish(true)
            return
        }

        if (entity.loginType == LoginTypeEnum.AZURE.type) {
            finish(true)
            return
        }

        if (upgradeStrategyBean == null) {
            finish(true)
            return
        }

        var isShow = false

        val loginServer = LoginServer.getInstance()
        val account: InstallerEntity? = loginServer.installerEntity
        // A Syscom account that already has a OneHikId needs no prompt.
        if (account != null && account.isSyscomAccount &&
            !TextUtils.isEmpty(loginServer.installerEntity!!.oneHikId)
        ) {
            finish(true)
            return
        }

        // Only the suggested and forced upgrade strategies prompt, and any other value ends the
        // task.
        if (upgradeStrategyBean.upgradeStrategy != OneHikIdUpgradeType.SuggestUpgrade.value &&
            upgradeStrategyBean.upgradeStrategy != OneHikIdUpgradeType.ForcedUpgrade.value
        ) {
            finish(true)
            return
        }

        val info =
            AccountPrefs.getInstance().prefs.getString("account_upgrade_info", "")
        var accountUpgradeInfoBean: AccountUpgradeInfoBean? = null

        // Skip if this installer was already prompted today
        if (!this.dismissable) {
            if (info != null && info.isNotEmpty()) {
                accountUpgradeInfoBean =
                    GsonUtils.GSON.fromJson(
                        info,
                        AccountUpgradeInfoBean::class.java
                    )
                if (accountUpgradeInfoBean != null &&
                    accountUpgradeInfoBean.accountUpgradeInfoList != null
                ) {
                    for (infoBean in accountUpgradeInfoBean.accountUpgradeInfoList) {
                        // isShow becomes true when this installer's lastShowDate falls on the
                        // current day, which suppresses the launch below.
                        if (infoBean.installerId == entity.installerId && CommonUtils2.isSameDay(
                                Calendar.getInstance().timeInMillis,
                                infoBean.lastShowDate
                            )
                        ) {
                            isShow = true
                            break
                        }
                    }
                }
            }
        }
        // The launch needs both an available activity and a passed daily limit.
        if (!isUnavailable(activity) && !isShow) {
            upgradeLauncher.launch(
                UpgradeOneHikIdActivity.buildUpgradeIntent
                    (
                    this.activity,
                    UpgradeTypeResolver.fromValue(upgradeStrategyBean.upgradeStrategy),
                    upgradeStrategyBean.deadline
                )
            )
            if (!this.dismissable) {
                // Record when this installer was last prompted
                if (accountUpgradeInfoBean == null) {
                    accountUpgradeInfoBean =
                        AccountUpgradeInfoBean()

                    accountUpgradeInfoBean
                        .accountUpgradeInfoList = mutableListOf(
                        AccountUpgradeInnerInfoBean
                            (
                            System.currentTimeMillis(),
                            entity.installerId
                        )
                    )
                } else {
                    val accountUpgradeInfoList = accountUpgradeInfoBean.accountUpgradeInfoList
                    if (accountUpgradeInfoList != null) {
                        var i = 0
                        // Refreshes this installer's entry, or appends a new one when the last
                        // element is reached with no match. With entries for A and B, installer C
                        // is appended after B is checked, while installer A only gets its date
                        // refreshed.
                        for (infoBean in accountUpgradeInfoList) {
                            if (i == accountUpgradeInfoList.lastIndex &&
                                !((infoBean.installerId == entity.installerId))
                            ) {
                                    (accountUpgradeInfoList as MutableList<AccountUpgradeInnerInfoBean>).add(
                                        AccountUpgradeInnerInfoBean(
                                            System.currentTimeMillis(),
                                            entity.installerId
                                        )
                                    )
                                    break
                            } else if (infoBean.installerId == entity.installerId) {
                                infoBean.lastShowDate = System.currentTimeMillis()
                                break
                            }
                            i++
                        }
                    }
                }
                // Serializes the whole bean back, old entries included, and replaces the stored
                // value.
                PrefsUtils.putString(
                    AccountPrefs.getInstance().prefs,
                    "account_upgrade_info",
                    GsonUtils.GSON.toJson(accountUpgradeInfoBean)
                )
            }
            // Returning after a launch keeps the task open instead of calling finish.
            return
        }
        finish(true)
    }
}
