/*
 * Maps an HCOtapBaseResp with string data to a lazily run Observable; the checks and JSON parsing
 * in SubSystemTimeParamsSubscriber happen only on subscription, using the clazz, typeOfT and
 * defaultValue given here.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SubSystemTimeParamsMapper<T, R> (
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> = Observable.create<T>(
        SubSystemTimeParamsSubscriber(resp, clazz, typeOfT, defaultValue)
    )

}
