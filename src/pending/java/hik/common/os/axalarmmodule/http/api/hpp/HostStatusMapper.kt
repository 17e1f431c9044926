/*
 * Wraps a response whose data is a JSON string in an Observable backed by HostStatusSubscriber,
 * forwarding the parse target and default.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class HostStatusMapper<T>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Nothing is parsed until subscription.
        return Observable.create(HostStatusSubscriber(resp, clazz, typeOfT, defaultValue))
    }
}
