/*
 * Adapts an HCOtapBaseResp whose data is a JSON string into an Observable for a ResponseMapper
 * chain. All status checks and parsing are left to RemoteStatusByPageSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapping.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class RemoteStatusByPageMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create runs the subscriber once for every subscription, so no parsing happens
        // until subscribe is called.
        return Observable.create(RemoteStatusByPageSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
