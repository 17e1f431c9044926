/*
 * Turns one already received response into an Observable whose outcome is decided by the matching
 * subscriber, passing on the parse targets and fallback value unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SetSubsystemBasicMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T> {
        // Nothing is checked until something subscribes, and each new subscriber reruns the same
        // checks on the same response.
        return Observable.create(
            SetSubsystemBasicSubscriber<T>(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }

}
