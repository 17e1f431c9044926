/*
 * Each apply call wraps the given HCOtapBaseResp in a new PirLinkageObservableOnSubscribe that
 * shares this mapper's clazz, typeOfT and defaultValue. The status checks and parsing therefore
 * run anew on every subscription, not inside apply.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class PirLinkageResponseMapper<T,R> (
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(response: HCOtapBaseResp<String>): ObservableSource<out T>
    {
        return Observable.create<T>(
            PirLinkageObservableOnSubscribe<T>(
                response,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }

}
