/*
 * Fetches the SSO domain for the account's area and caches it under the area key; success reaches
 * storeDomain through SsoCallbackDispatcher kind 0, failure through kind 1, which zeroes that
 * key's mode and drops its domain.
 */
package ezpm.onehikid

import app.callback6.AccountPrefs
import ezpm.dispatch.SwitchFunction1
import ezpm.rxutil.RxSchedulers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.model.SSODomain

object SsoDomainHolder {

    var currentDomain = ""
    var pendingDomain = ""
    val modeByKey = LinkedHashMap<String?, Int>()
    val domainByKey = LinkedHashMap<String?, String?>()

    fun fetchSsoDomain() {
        val area = AccountPrefs.getInstance().getAreaId2()
        // This string keys the request and both maps.
        val key = area.toString()

        RxSchedulers.ioToMain(
            CloudRetrofitClient.getInstance().api
                .getSsoDomain(key)
                .map { SwitchFunction1(1).invoke(it) as SSODomain }
        )
            .subscribe(
                { SsoCallbackDispatcher(key, 0).invoke(it) },
                { SsoCallbackDispatcher(key, 1).invoke(it) }
            )
    }

    fun storeDomain(value: SSODomain, key: String?) {
        currentDomain = value.domain
        domainByKey[key] = value.domain
        // A null mode is stored as 0, the same value a failed fetch leaves.
        modeByKey[key] = value.mode ?: 0
    }
}
