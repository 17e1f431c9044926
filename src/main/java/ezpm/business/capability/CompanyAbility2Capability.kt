/*
 * Defines the capability for company ability data: the request calls
 * capabilityService.getCompanyAbility2 and maps it through a CallbackDispatcher built with 22, and
 * the data is typed as a CompanyAbility2Bean list.
 */
package ezpm.business.capability

import app.callback2.CallbackDispatcher
import io.reactivex.Observable

import hik.common.b_os_hpcaccountcapability.capability.BaseCapability

import java.lang.reflect.Type

class CompanyAbility2Capability(key: String) : BaseCapability(key) {

    override fun getDataType(): Type {
        return CompanyAbility2TypeToken().type
    }

    override fun realRequestWithCompletion2(): Observable<Any> {
        return capabilityService.getCompanyAbility2().map(
            CallbackDispatcher(
                22
            )
        )
    }
}
