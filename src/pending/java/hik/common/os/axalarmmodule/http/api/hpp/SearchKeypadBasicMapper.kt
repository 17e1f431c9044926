/*
 * Wraps a response whose data is JSON text in an Observable; SearchKeypadBasicSubscriber does all
 * status checking and decoding.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapping.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SearchKeypadBasicMapper<T, R>(private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T> {
        // Deferred: the subscriber's checks run per subscription, not when apply is called.
        return Observable.create(SearchKeypadBasicSubscriber(resp, clazz, typeOfT, defaultValue))
    }

}
