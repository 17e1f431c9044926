/*
 * Defines the capability whose data is a GrayScaleBean: the request calls
 * capabilityService.getGrayScale and maps each emission through a CallbackDispatcher built with
 * 25, and getDataType reports the bean class.
 */
package ezpm.business.capability

import app.callback2.CallbackDispatcher
import io.reactivex.Observable

import hik.common.b_os_hpcaccountcapability.capability.BaseCapability
import hik.common.b_os_hpcaccountcapability.model.business.GrayScaleBean

import java.lang.reflect.Type

class GrayScaleCapability(key: String) : BaseCapability(key) {

    override fun getDataType(): Type {
        return GrayScaleBean::class.java
    }

    override fun realRequestWithCompletion2(): Observable<Any> {
        return capabilityService.getGrayScale().map(
            CallbackDispatcher(
                25
            )
        )
    }
}
