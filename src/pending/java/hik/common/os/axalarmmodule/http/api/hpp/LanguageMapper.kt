/*
 * Maps a response carrying JSON text to an Observable whose subscription logic lives in
 * LanguageSubscriber, so parsing is deferred and repeated for each subscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class LanguageMapper<T>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // No validation happens at this point.
        return Observable.create(LanguageSubscriber(resp, clazz, typeOfT, defaultValue))
    }
}
