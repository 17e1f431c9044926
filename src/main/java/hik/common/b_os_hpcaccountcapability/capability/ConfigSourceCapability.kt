package hik.common.b_os_hpcaccountcapability.capability

import ezpm.util.AppContext.Companion.unwrapData
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.common.b_os_hpcaccountcapability.model.business.ConfigSourceBean
import io.reactivex.Observable

import java.lang.reflect.Type

/**
 * The account's config source, as the other capabilities of CapabilitiesManager: the service's
 * answer is unwrapped (a non-"0" errorCode throws APIException) and cached under the key.
 */
class ConfigSourceCapability(key: String) : BaseCapability(key) {

    override fun getDataType(): Type {
        return ConfigSourceBean::class.java
    }

    override fun realRequestWithCompletion2(): Observable<Any> {
        return capabilityService.getConfigSource().map {
            (it as BaseObjectBean<*>).unwrapData() as ConfigSourceBean?
        }
    }
}
