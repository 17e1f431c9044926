/*
 * Defines the capability whose data is a CompanyPackageBean: the request calls
 * capabilityService.getCompanyPackage and maps each emission through a CallbackDispatcher built
 * with 24, and getDataType reports the bean class.
 */
package ezpm.business.capability

import app.callback2.CallbackDispatcher
import io.reactivex.Observable

import hik.common.b_os_hpcaccountcapability.capability.BaseCapability
import hik.common.b_os_hpcaccountcapability.model.business.CompanyPackageBean

import java.lang.reflect.Type

class CompanyPackageCapability(key: String) : BaseCapability(key) {

    override fun getDataType(): Type {
        return CompanyPackageBean::class.java
    }

    override fun realRequestWithCompletion2(): Observable<Any> {
        return capabilityService.getCompanyPackage().map(
            CallbackDispatcher(
                24
            )
        )
    }
}
