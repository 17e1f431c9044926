/*
 * Wraps each HCOtapBaseResp with a String body in a new Observable whose per-subscriber logic is
 * ModifyUserPhonePushSubscribe, given this mapper's target class, target type and default value.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class ModifyUserPhonePushMapper<T, R> constructor(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * Nothing is checked here, so every subscription re-runs the checks on the same resp.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create<T>(ModifyUserPhonePushSubscribe(resp, clazz, typeOfT, defaultValue))
    }
}
