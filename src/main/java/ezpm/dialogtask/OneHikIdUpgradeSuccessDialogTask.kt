/*
 * Uses Intent extras to either show an upgrade success dialog or, for Syscom accounts, possibly
 * start a forced upgrade flow. start reads the show flag and an email from intent, then uses the
 * logged-in installer's isSyscomAccount to pick a branch. The non-Syscom branch stores
 * upgradeSuccessDialog and returns with the task still open. The Syscom branch resolves an upgrade
 * strategy for the saved area id from LoginServer's country list and always ends with
 * finish(true). suspend dismisses any stored dialog.
 */
package ezpm.dialogtask

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import app.torvarex.AppHelper
import ezpm.dispatch12.CallbackDispatcher
import app.callback6.AccountPrefs
import app.titlebar.click.TaggedFactory
import ezpm.util4.AppHelpers
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.UpgradeSuccessDialog
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeStrategy
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.AllCountryUpgradeStrategyBean
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos

class OneHikIdUpgradeSuccessDialogTask(
    activity: ComponentActivity, intent: Intent?
) : DialogTask(
    "OneHikIdUpgradeSuccessDialogTask", 1.1f
) {
    var upgradeSuccessDialog: UpgradeSuccessDialog? = null
    /**
     * This activity hosts the success dialog, while the forced upgrade uses AppHelper's current
     * activity.
     */
    val activity: ComponentActivity = activity

    val intent: Intent? = intent

    init {
        condition = DialogTaskCondition.HOME
        dismissable = true
    }

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        if (this.intent == null) {
            finish(true)
            return
        }

        val showDialog = this.intent.getBooleanExtra(
            "show_upgrade_success_dialog", false
        )

        // A missing email extra becomes an empty string, so the dialog always receives a non-null
        // value.
        var onehikid = this.intent.getStringExtra(
            "onehikid_email"
        )
        if (onehikid == null) {
            onehikid = ""
        }

        if (showDialog) {
            val current: InstallerEntity? =
                LoginServer.getInstance().installerEntity
            // Only non-Syscom accounts see the success dialog. The return leaves the task running
            // while the dialog is shown.
            if (current != null && !current.isSyscomAccount) {
                upgradeSuccessDialog = AppHelpers.showUpgradeSuccessDialog(
                    activity, onehikid, TaggedFactory
                        (
                        this, 6
                    )
                )
                return
            }
        }

        if (showDialog) {
            val entity: InstallerEntity? =
                LoginServer.getInstance().installerEntity
            if (entity != null && entity.isSyscomAccount) {
                // Fetched again with !!, which holds because entity was just checked non-null on
                // the same singleton.
                val entity2 = LoginServer.getInstance()
                    .installerEntity!!
                val country = entity2.getCountry()
                val company = AccountModelServiceImpl.accountModel.companyInfo
                var upgradeType: UserUpgradeStrategy = UserUpgradeStrategy.NOT_UPGRADE
                val countryUpgradeList: List<AllCountryUpgradeStrategyBean.CountryUpgradeStrategy> =
                    LoginServer.getInstance().getCountryUpgradeStrategies()
                val areaId: Int = AccountPrefs.getInstance().getAreaId2()
                val currentActivity: Activity? =
                    AppHelper.getInstance().currentActivity
                // Without a current activity there is nothing to start the upgrade from, so the
                // task ends before the strategy lookup.
                if (currentActivity == null) {
                    finish(true)
                    return
                }

                // Compares the area id as a string, so area id 42 matches country "42" but not
                // "042". Each match overwrites upgradeType, so the last matching entry wins. A
                // strategy value other than the three known ones leaves the earlier result in
                // place.
                for (upgradeStrategy in countryUpgradeList) {
                    if (areaId.toString() == upgradeStrategy.country) {
                        // 根据国家id获取本国家支持的升级资源
                        val strategy = upgradeStrategy.epProStrategy.strategy
                        if (strategy == UserUpgradeStrategy.SUGGEST_UPGRADE.value ||
                            strategy == UserUpgradeStrategy.FORCE_UPGRADE.value ||
                            strategy == UserUpgradeStrategy.NOT_UPGRADE.value
                        ) {
                            upgradeType = when (strategy) {
                                UserUpgradeStrategy.SUGGEST_UPGRADE.value -> UserUpgradeStrategy.SUGGEST_UPGRADE
                                UserUpgradeStrategy.FORCE_UPGRADE.value -> UserUpgradeStrategy.FORCE_UPGRADE
                                else -> UserUpgradeStrategy.NOT_UPGRADE
                            }
                        }
                    }
                }

                // The forced upgrade starts only when the account has a OneHikId, no epUserId and
                // a strategy other than NOT_UPGRADE. For example, SUGGEST_UPGRADE with an empty
                // epUserId starts it.
                if (entity2.oneHikId != null && entity2.getOneHikId().isNotEmpty()) {
                    if (entity2.epUserId == null || entity2.epUserId.isEmpty()) {
                        if (upgradeType != UserUpgradeStrategy.NOT_UPGRADE) {
                            val companyInfosArrayList =
                                arrayListOf<CompanyInfos>()

                            // Builds a single company entry from the installer and the account
                            // model's company info, and marks it as selected.
                            val model = CompanyInfos(
                                null, false, company.authFlag, company.companyAddress,
                                null, null, null, null, null, null, null, null,
                                country, null, null, false, false, null,
                                entity2.getInstallerId(), entity2.isJuridicalPersonFlag(), null,
                                entity2.getOneHikId(), null, null, false, null, null, null,
                                false, null, null,
                                isSelected = true
                            )

                            companyInfosArrayList.add(model)

                            AppHelpers.startForceUpgrade(
                                currentActivity,
                                companyInfosArrayList
                            )
                        }
                    }
                }

                finish(true)
                return
            }
        }
        finish(true)
    }

    /**
     * Only dismisses the dialog and keeps the reference.
     */
    override fun suspend() {
        upgradeSuccessDialog?.dismiss()
        super.suspend()
    }
}
