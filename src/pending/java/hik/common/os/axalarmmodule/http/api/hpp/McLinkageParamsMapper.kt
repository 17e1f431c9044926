/*
 * Adapts a response mapper to RxJava: each response is wrapped in an Observable whose
 * McLinkageParamsSubscriber does the status checks and JSON parsing.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapping.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class McLinkageParamsMapper(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // Observable.create defers that work and reruns it on every subscription.
        return Observable.create(McLinkageParamsSubscriber(resp, clazz, typeOfT, defaultValue))
    }
}
