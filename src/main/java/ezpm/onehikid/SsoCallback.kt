/*
 * Stores the result of an SSO domain lookup under key: kind 0 sets the key's mode to 0 and drops
 * any stored domain, any other kind casts value to SSODomain (a null or other value throws) and
 * stores it, then callback runs.
 */
package ezpm.onehikid

import hik.business.os.convergence.feature.account.login.model.SSODomain

class SsoCallback(
    val key: String,
    val callback: OneHikIdActivityAction,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                SsoDomainHolder.modeByKey[key] = 0
                SsoDomainHolder.domainByKey.remove(key)
                callback()
            }
            else -> {
                val domain = value as SSODomain
                SsoDomainHolder.storeDomain(domain, key)
                callback()
            }
        }
    }
}
