/*
 * Wraps a raw HCOtapBaseResp in an Observable whose status checks and parsing are done by
 * SinglePIRLinkageParamSubscribe, handing over the class, type and fallback value unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SinglePIRLinkageParamMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create defers the work, so the checks run only on subscription and rerun for
        // each subscriber.
        return Observable.create(SinglePIRLinkageParamSubscribe<T>(resp, clazz, typeOfT, defaultValue))
    }
}
