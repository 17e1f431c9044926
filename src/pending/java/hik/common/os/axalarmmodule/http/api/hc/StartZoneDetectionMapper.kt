/*
 * Wraps a response whose body is a JSON string in an RxJava source by passing it, with its
 * decoding options, to StartZoneDetectionOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class StartZoneDetectionMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T?>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T?> {
        // Observable.create defers the work, so the checks and decoding run again for each
        // subscriber rather than once here.
        return Observable.create(
            StartZoneDetectionOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
