/*
 * Wraps a raw HCOtapBaseResp in an Observable that is checked and parsed by
 * SingleRemoteLinkageParamSubscribe, passing the class, type and fallback value straight through.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SingleRemoteLinkageParamMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create is lazy, so each subscription runs the checks and parsing afresh.
        return Observable.create(SingleRemoteLinkageParamSubscribe<T>(resp, clazz, typeOfT, defaultValue))
    }
}
