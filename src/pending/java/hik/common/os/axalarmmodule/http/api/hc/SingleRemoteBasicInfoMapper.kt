/*
 * Wraps a raw HCOtapBaseResp in an Observable that is validated and parsed by
 * SingleRemoteBasicInfoSubscribe, handing over the class, type and fallback value as given.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SingleRemoteBasicInfoMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Nothing is checked or parsed until a subscriber arrives, and each subscriber triggers
        // its own run.
        return Observable.create(SingleRemoteBasicInfoSubscribe<T>(resp, clazz, typeOfT, defaultValue))
    }
}
