/*
 * Wraps each raw HC response in a KeypadStatusSearchOnSubscribe inside Observable.create. Decoding
 * and error checks therefore run on each subscription, not when apply is called.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class KeypadStatusSearchMapper<T, R> constructor(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?,
) : ResponseMapper<HCOtapBaseResp<String?>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String?>): ObservableSource<out T> {
        return Observable.create<T>(KeypadStatusSearchOnSubscribe(resp, clazz, typeOfT, defaultValue))
    }
}
