/*
 * Wraps a String-payload HCOtapBaseResp in an Observable built by LanguageOnSubscribe, forwarding
 * the target class, target type and fallback value unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class LanguageMapper(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val default: Any?
) :
    ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // Observable.create runs the checks and parsing only on subscription, once for each
        // subscriber.
        return Observable.create(LanguageOnSubscribe<Any>(resp, clazz, typeOfT, default) )
    }
}
