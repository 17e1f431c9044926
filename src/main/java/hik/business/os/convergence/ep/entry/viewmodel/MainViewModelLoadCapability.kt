/*
 * Loads company abilities from LoginServer's observable, publishes the value of any type-82
 * ability, and merges the fetched list with the installer entity's stored abilities into
 * capabilityLiveData. A failed fetch counts as an empty list, and a missing installer entity as an
 * empty stored list.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.capability.CompanyAbilityCalculator
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.CompanyAbility
import hik.pm.business.hppfoundation.rx.await
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.job

// 获取公司能力，并与安装商信息中的能力列表合并
internal suspend fun MainViewModel.loadCapabilityBody() {
    val installerEntity = LoginServer.getInstance().getInstallerEntity()
    val companyAbilityList = installerEntity?.companyAbilityList ?: emptyList()
    val capArray = runCatching { LoginServer.getInstance().companyAbilityObservable.await() as List<CompanyAbility> }.getOrDefault(emptyList())
    // With several type-82 entries the last one wins; with none, abilityValueLiveData keeps its
    // previous value.
    for (bean in capArray) {
        if (bean.type == 82) {
            // Assigning LiveData.value is only allowed on the main thread, so callers must run
            // this on it.
            abilityValueLiveData.value = bean.value
        }
    }
    // 协程未取消时才更新合并后的能力
    if (!coroutineContext.job.isCancelled) {
        capabilityLiveData.value = CompanyAbilityCalculator.computeAbilities(capArray, companyAbilityList)
    }
}
