/*
 * Wraps each response envelope in an Observable through apply, handing the envelope and the
 * decoding settings clazz, typeOfT and defaultValue to SubSystemArmStatusSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mappers.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SubSystemArmStatusMapper<T : Any?, R : Any?>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?, private val defaultValue: Any?
) :
    ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Nothing is checked here; Observable.create runs the subscriber's logic anew on every
        // subscription.
        return Observable.create(SubSystemArmStatusSubscriber(resp, clazz, typeOfT, defaultValue))
    }

}
