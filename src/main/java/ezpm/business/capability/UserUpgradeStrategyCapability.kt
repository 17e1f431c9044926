/*
 * Defines the capability whose data is a UserUpgradeStrategyBean: the request calls
 * capabilityService.getUserUpgradeStrategy and maps each emission through a CallbackDispatcher
 * built with 27, and getDataType reports the bean class.
 */
package ezpm.business.capability

import app.callback2.CallbackDispatcher
import io.reactivex.Observable

import hik.common.b_os_hpcaccountcapability.capability.BaseCapability
import hik.common.b_os_hpcaccountcapability.model.business.UserUpgradeStrategyBean

import java.lang.reflect.Type

class UserUpgradeStrategyCapability(key: String) : BaseCapability(key) {

    override fun getDataType(): Type {
        return UserUpgradeStrategyBean::class.java
    }

    override fun realRequestWithCompletion2(): Observable<Any> {
        return capabilityService.getUserUpgradeStrategy().map(
            CallbackDispatcher(
                27
            )
        )
    }
}
