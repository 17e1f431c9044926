/*
 * Wraps a response whose body is a JSON string in an RxJava source by passing it, with its
 * decoding options, to SystemRebootOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SystemRebootMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T?>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T?> {
        // No checking happens in apply; it runs inside the emitter logic when the returned source
        // is subscribed.
        return Observable.create(
            SystemRebootOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
