/*
 * Wraps one HCOtapBaseResp in a lazy Observable. The stored class, type and default go with the
 * response to SystemFaultInfoSubscriber, which checks and decodes only when something subscribes.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mappers.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SystemFaultInfoMapper<R : Any, T : Any>(

    private val clazz: Class<*>?,

    private val type: Type?,

    private val default: T?

): ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * A new Observable is built for each response, so each subscription runs the checks again on
     * the same data.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(SystemFaultInfoSubscriber(resp, clazz, type, default))
    }
}
