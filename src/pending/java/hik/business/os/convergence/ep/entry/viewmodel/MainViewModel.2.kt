package hik.business.os.convergence.ep.entry.viewmodel

import app.callback6.AccountPrefs
import app.torvarex.AppHelper
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.AdminUpgradeNoticeDialogTask
import ezpm.dialogtask.ConfirmPersonalInfoTask
import ezpm.dialogtask.OneHikIdUpgradeTask
import ezpm.log.Logger
import ezpm.prefs.AppPrefs
import ezpm.scheduler.AppSchedulers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType
import hik.business.os.convergence.feature.account.onehikid.UpgradeStrategy
import hik.business.os.convergence.feature.account.upgrade.server.UserUpgradeServer
import hik.business.os.convergence.model.bean.CheckInRuleParam
import hik.business.os.convergence.model.bean.param.LogType
import hik.common.b_os_hpcaccountcapability.manager.CapabilitiesManager
import hik.common.b_os_hpcaccountcapability.model.business.UserUpgradeStrategyBean
import hik.pm.business.hppfoundation.rx.await
import kotlin.jvm.internal.Ref

class MainViewModel {
    fun loadPointsStatus() = launchOnUI {
        val param = CheckInRuleParam.getAll()
        try {
            val loginServer = LoginServer.getInstance()
            rulesLiveData.value = CloudRetrofitClient.getInstance().api.getPointsRule(param)
                .flatMap(loginServer::handleResponse)
                .subscribeOn(AppSchedulers.BACKGROUND).await()
        } catch (e: Exception) {
            // On failure the rules live data keeps its previous value.
            Logger.error("ignoreException", e)
        }
    }

    /**
     * The task is read through the ref only once the strategy arrives; a null element means no
     * upgrade dialog is queued.
     */
    fun queryHikIdUpgradeStrategy(oneHikIdUpgradeTask: Ref.ObjectRef<OneHikIdUpgradeTask?>) = launchOnUI {
        try {
            // Installers flagged for investigation skip the upgrade strategy query
            LoginServer.getInstance().getInstallerEntity()?.let {
                if (it.isInvestigateFlag == true) {
                    // Returning here also skips the strategy query log entry.
                    return@launchOnUI
                }
            }

            var userUpgradeStrategy : UserUpgradeStrategyBean? = null
            try {
                userUpgradeStrategy = CapabilitiesManager.userUpgradeStrategy.requestData(null, true).await()
            } catch (e: Exception) {
                // A failed query is logged as unsuccessful and ends here, so the stored and posted
                // strategy stay unchanged.
                LoginServer.getInstance().saveLogEntry(LogType.USER_STRATEGY_QUERY.type, false)
                return@launchOnUI
            }
            LoginServer.getInstance().saveLogEntry(LogType.USER_STRATEGY_QUERY.type, true)

            // Outside One Hik-ID login, a higher local strategy replaces the queried one
            if (AccountPrefs.getInstance().loginMode != LoginMode.OneHikIdLogin) {
                val userUpgradeStrategy1 = LoginServer.getInstance().getUpgradeStrategy().first
                // Raw values are compared, so the larger local strategy value wins; the server
                // deadline is kept with it.
                if (userUpgradeStrategy1.value > userUpgradeStrategy.upgradeStrategy) {
                    userUpgradeStrategy = UserUpgradeStrategyBean(
                        userUpgradeStrategy1.value,
                        userUpgradeStrategy.deadline
                    )
                }
            }
            when (userUpgradeStrategy.upgradeStrategy) {
                OneHikIdUpgradeType.SuggestUpgrade.value,
                OneHikIdUpgradeType.ForcedUpgrade.value -> {
                    // Without a current activity no dialog is queued, but the strategy is still
                    // stored and posted.
                    if (AppHelper.getInstance().getFragmentActivity() != null) {
                        oneHikIdUpgradeTask.element?.let {
                            it.dismissable = false
                            if (userUpgradeStrategy.upgradeStrategy == OneHikIdUpgradeType.ForcedUpgrade.value) {
                                it.dismissable = true
                                it.priority = 0.4f
                            }
                            DialogTaskManager.addTask(it)
                        }
                    }
                }
                OneHikIdUpgradeType.ForcedCorpUpgrade.value -> {
                    val activity = AppHelper.getInstance().getFragmentActivity()
                    if (activity != null) {
                        if (AccountPrefs.getInstance().loginMode == LoginMode.OneHikIdLogin) {
                            DialogTaskManager.addTask(AdminUpgradeNoticeDialogTask(activity))
                        } else {
                            // Outside One Hik-ID login a corporate upgrade is handled as a forced upgrade
                            userUpgradeStrategy = UserUpgradeStrategyBean(
                                UpgradeStrategy.FORCE_UPGRADE.value,
                                null
                            )
                            oneHikIdUpgradeTask.element?.let {
                                it.dismissable = true
                                it.priority = 0.4f
                                DialogTaskManager.addTask(it)
                            }
                        }
                    }
                }
            }
            // Reached for every strategy value, including ones that show no dialog or run when no
            // activity exists; the early returns above skip storing and posting.
            LoginServer.getInstance().getInstallerEntity()?.setUserUpgradeStrategy(userUpgradeStrategy)
            userUpgradeStrategyLiveData.postValue(userUpgradeStrategy)
            checkUserUpgradeStrategy()
        } catch (e: Exception) {
            Logger.error("ignoreException", e)
        }
    }

    fun queryParallelAccount() = launchOnUI {
        try {
            val userParallerInfoBean = UserUpgradeServer.queryParallelAccount()
            // A null or empty list leaves the live data and the parallel-account flag at their
            // previous values.
            if (!userParallerInfoBean.userParallerInfoVos.isNullOrEmpty()) {
                userParallerInfoLiveData.value = userParallerInfoBean
                AppPrefs.getInstance().setParallelAccountFlag(checkParallelAccounts(userParallerInfoBean.userParallerInfoVos))
            }
        } catch (e: Exception) {
            Logger.error("ignoreException", e)
        }
    }

    fun queryUserInfo() = launchOnUI {
        try {
            val queryInfo = try {
                UserUpgradeServer.queryEmployeeInfo2()
            } catch (e: Exception) {
                LoginServer.getInstance().saveLogEntry(LogType.EP_USER_QUERY.type, false)
                return@launchOnUI
            }
            // Success is logged before checking the info, so a result missing either part still
            // counts as a successful query.
            LoginServer.getInstance().saveLogEntry(LogType.EP_USER_QUERY.type, true)
            // Ask for confirmation only when both EP and HPC info are present
            if (queryInfo.epInfo != null && queryInfo.hpcInfo != null) {
                DialogTaskManager.addTask(ConfirmPersonalInfoTask(queryInfo.epInfo, queryInfo.hpcInfo))
            }
        } catch (e: Exception) {
            Logger.error("ignoreException", e)
        }
    }
}
