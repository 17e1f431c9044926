/*
 * Decides after login whether to push the installer into an account upgrade flow. Syscom accounts
 * look up their area in the country upgrade strategies. They start a forced upgrade with one
 * CompanyInfos, built from the installer and company model, only when a OneHikId exists without an
 * EP user id and the strategy is not NOT_UPGRADE. Other accounts follow the installer's merge tips
 * and merge strategy, and directUserMerge picks auto-login or relogin upgrade. The task runs under
 * every condition and may be dismissed.
 */
package ezpm.dialogtask

import app.callback6.AccountPrefs
import ezpm.dispatch12.CallbackDispatcher
import app.torvarex.AppHelper
import app.strings.putBooleanPref
import ezpm.util4.AppHelpers
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeStrategy
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.AllCountryUpgradeStrategyBean
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.common.os.accountmodel.company.Company

class UserUpgradeDialogTask : DialogTask("UserUpgradeDialogTask", 0.2f) {
    init {
        this.condition = DialogTaskCondition.ALL
        this.dismissable = true
    }

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val installerEntity = LoginServer.getInstance().installerEntity
        val currentActivity = AppHelper.getInstance().getCurrentActivity()
        // Needs both a current activity and a logged-in installer; if either is missing the task
        // ends.
        if (currentActivity == null || installerEntity == null) {
            finish(true)
            return
        }
        val country = installerEntity.country
        val companyInfo: Company = AccountModelServiceImpl.accountModel.companyInfo
        if (installerEntity.isSyscomAccount) {
            var cityCodeStr = UserUpgradeStrategy.NOT_UPGRADE
            val countryUpgradeStrategies = LoginServer.getInstance().getCountryUpgradeStrategies()
            val cityCodeStr2 = AccountPrefs.getInstance().getAreaId2()
            // Every entry is scanned without a break, so when several match the area the last
            // recognised strategy wins; an unrecognised value keeps the earlier result, which
            // starts as NOT_UPGRADE.
            val it = countryUpgradeStrategies.iterator()
            while (it.hasNext()) {
                val strategy = it.next() as AllCountryUpgradeStrategyBean.CountryUpgradeStrategy
                // The area id is compared as a string with each strategy's country field.
                if (cityCodeStr2.toString() == strategy.country) {
                    val strategyInt = strategy.epProStrategy.strategy
                    if (strategyInt == UserUpgradeStrategy.SUGGEST_UPGRADE.value) {
                        cityCodeStr = UserUpgradeStrategy.SUGGEST_UPGRADE
                    } else if (strategyInt == UserUpgradeStrategy.FORCE_UPGRADE.value) {
                        cityCodeStr = UserUpgradeStrategy.FORCE_UPGRADE
                    } else if (strategyInt == UserUpgradeStrategy.NOT_UPGRADE.value) {
                        cityCodeStr = UserUpgradeStrategy.NOT_UPGRADE
                    }
                }
            }
            // Example: a OneHikId, an empty epUserId and a SUGGEST_UPGRADE match start the
            // forced-upgrade flow; a null or empty OneHikId, or any epUserId, skips it.
            if (installerEntity.oneHikId != null && installerEntity.oneHikId.isNotEmpty() && (installerEntity.epUserId == null || installerEntity.epUserId.isEmpty()) && cityCodeStr != UserUpgradeStrategy.NOT_UPGRADE) {
                AppHelpers.startForceUpgrade(
                    currentActivity,
                    arrayListOf(
                        CompanyInfos(
                            null,
                            false,
                            companyInfo.authFlag,
                            companyInfo.companyAddress,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            country,
                            null,
                            null,
                            false,
                            false,
                            null,
                            installerEntity.installerId,
                            installerEntity.isJuridicalPersonFlag,
                            null,
                            installerEntity.oneHikId,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            false,
                            false,
                            false,
                            false,
                            true
                        )
                    )
                )
            }
            // Syscom accounts always finish right after, whether or not the upgrade screen was
            // started.
            finish(true)
        } else if (!installerEntity.getShowUserMergeTips()) {
            // With merge tips switched off, the task ends without any upgrade.
            finish(true)
        } else {
            val userMergeStrategy: Int = installerEntity.getUserMergeStrategy()
            // directUserMerge picks the auto-login upgrade path, otherwise the relogin path; the
            // strategy decides suggested versus forced.
            val directUserMerge: Boolean = installerEntity.directUserMerge
            if (userMergeStrategy != OneHikIdUpgradeType.NotUpgrade.value) {
                if (directUserMerge) {
                    if (userMergeStrategy == OneHikIdUpgradeType.SuggestUpgrade.value) {
                        // country must be non-null or the !! throws; after launching, the task is
                        // not finished here and stays running.
                        AppHelpers.startAutoLoginUpgrade(
                            currentActivity,
                            userMergeStrategy,
                            country!!
                        )
                    } else if (userMergeStrategy == OneHikIdUpgradeType.ForcedUpgrade.value) {
                        // Forced merges store can_auto_login as false before launching; suggested
                        // merges leave it unchanged.
                        AccountPrefs.getInstance().prefs.putBooleanPref("can_auto_login", false)
                        AppHelpers.startAutoLoginUpgrade(
                            currentActivity,
                            userMergeStrategy,
                            country!!
                        )
                    }
                } else if (userMergeStrategy == OneHikIdUpgradeType.SuggestUpgrade.value) {
                    AppHelpers.startReloginUpgrade(currentActivity, userMergeStrategy, country!!)
                } else if (userMergeStrategy == OneHikIdUpgradeType.ForcedUpgrade.value) {
                    AccountPrefs.getInstance().prefs.putBooleanPref("can_auto_login", false)
                    AppHelpers.startReloginUpgrade(currentActivity, userMergeStrategy, country!!)
                }
            } else {
                // A NotUpgrade merge strategy ends the task at once.
                finish(true)
            }
        }
    }
}
