/*
 * Adapts one wrapped HTTP response into a deferred RxJava Observable. apply passes the response
 * and its parsing options to SinglePIRLinkageParamSubscriber, and that subscriber's work runs
 * again on each subscription.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SinglePIRLinkageParamMapper<T>(
    val clazz: Class<T>?, val typeOfT: Type?, val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T> {
        // Creation is lazy, so the response checks and the JSON parsing happen only when something
        // subscribes.
        return Observable.create(SinglePIRLinkageParamSubscriber(resp, clazz, typeOfT, defaultValue))
    }
}
