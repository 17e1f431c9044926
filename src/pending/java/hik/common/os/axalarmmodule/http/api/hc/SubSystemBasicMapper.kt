/*
 * Maps an HC response with string data to an Observable that SubSystemBasicSubscribe fills on
 * subscription, passing on the decode class, generic type and fallback value.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

internal class SubSystemBasicMapper<T>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Creation is lazy, so parsing happens once per subscriber at subscribe time rather than
        // here.
        return Observable.create(
            SubSystemBasicSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }

}
