/*
 * Wraps a response whose body is a JSON string in an RxJava source by passing it, with its
 * decoding options, to StopZoneDetectionOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class StopZoneDetectionMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T?>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T?> {
        // The OnSubscribe runs once per subscription, so each subscriber gets its own pass over
        // the same response.
        return Observable.create(
            StopZoneDetectionOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
