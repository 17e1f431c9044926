package hik.business.os.convergence.ep.entry.viewmodel

import androidx.lifecycle.viewModelScope
import ezpm.callback.ErrorReporter
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.CompositeDialogTask
import app.navigation.EntryProvider
import app.log.Logger2
import app.callback6.AccountPrefs
import ezpm.repository.LocalRepository
import app.rx.schedule.f
import ezpm.thirdparty.ThirdPartyInfo
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.model.bean.account.AccountAuthQueryParam
import hik.common.b_os_hpcaccountcapability.manager.CapabilitiesManager
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import hik.pm.business.hppfoundation.rx.awaitFirst
import hik.pm.business.hppfoundation.rx.awaitFirstObservable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : AppViewModel() {

    fun fetchAccountAuthInfo() {
        viewModelScope.launch {
            //1？从capability获取灰度信息时负责刷新，如果刷新报错，就直接走缓存
            val capability2BeanList = try {
                val temCapability2BeanList =
                    CapabilitiesManager.getCompanyAbility2().requestDataIfNot(null, true)
                        .awaitFirst() as List<CompanyAbility2Bean>?
                temCapability2BeanList
            } catch (e: Exception) {
                null
            }

            try {
                //2、从存储中拿其他信息
                val companion = LoginServer.getInstance()
                val installerEntity = companion.getInstallerEntity()
                val entity = companion.getInstallerEntity()
                // With no installer entity the cache is empty and the cached check is false.
                val capability2BeanListCache = entity?.companyAbilityList ?: listOf()
                val isOneHikId =
                    AccountPrefs.getInstance().loginMode == LoginMode.OneHikIdLogin
                // 273 and 274 are the two ability types that must both be enabled
                val isGrayDoubleAuth = capability2BeanList?.let {
                    it.any { it.type == 273 && it.value == "1" } &&
                            it.any { it.type == 274 && it.value == "1" }
                } ?: capability2BeanListCache.let {
                    Logger2.debug("双重认证", "灰度信息 用了缓存")
                    it.any { it.type == 273 && it.value == "1" } &&
                            it.any { it.type == 274 && it.value == "1" }
                }
                val isShouldShowed = AccountPrefs.getInstance().accountAuthGuideShown
                val juridicalPersonFlag =
                    installerEntity.isJuridicalPersonFlag
                Logger2.debug(
                    "双重认证",
                    "灰度信息 $isOneHikId $isGrayDoubleAuth $isShouldShowed $juridicalPersonFlag"
                )
                // The guide flag is part of the condition, so once it is set the dialog task is
                // not added again.
                if (juridicalPersonFlag &&
                    //3、判断灰度信息
                    isOneHikId && isGrayDoubleAuth && !isShouldShowed
                ) {
                    val accountAuthModel =
                        LocalRepository.getAccountAuthInfo(AccountAuthQueryParam(1)).awaitFirstData()
                    //是否需要引导
                    AccountPrefs.getInstance()
                        .setAccountAuthGuide(accountAuthModel.towFactor == 1)
                    //4、起任务并派发类型
                    DialogTaskManager.addTask(CompositeDialogTask(0))
                }
            } catch (e: Exception) {
                // Any failure in steps 2 to 4 is only logged, and no dialog task is added.
                Logger2.error("ignoreException", e)
            }
        }
    }

    fun closeQuestionnaire(newQuestionnaire: Boolean) {
        viewModelScope.launch {
            try {
                if (newQuestionnaire) {
                    LoginServer.getInstance().modifyNormalQuestionnaire()
                } else {
                    LoginServer.getInstance().modifyQuestionnaire()
                }.awaitFirstObservable()
            } catch (e: Exception) {
                Logger2.error("ignoreException", e)
            }
        }
    }

    fun ePartnerUnbind(result: ErrorReporter) {
        viewModelScope.launch {
            // The loading state is set before the request and cleared on the main thread on both
            // the success and the failure path.
            loadingToHome.value = true
            kotlin.runCatching {
                LoginServer.getInstance().unbindThirdPartyAccount(
                    ThirdPartyInfo.getInstance().thirdPartyType
                ).subscribeOn(f.c).awaitFirstObservable()
            }.mapCatching {
                withContext(Dispatchers.Main) {
                    loadingToHome.value = false
                    EntryProvider.hostEntry.startMainTask()
                    result.success(true)
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    loadingToHome.value = false
                    EntryProvider.hostEntry.handleTaskError(it)
                    // Failure is reported through success(false), not through an error callback.
                    result.success(false)
                }
            }
        }
    }

}
