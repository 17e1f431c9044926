/*
 * Turns a response carrying a JSON string into an Observable, passing the parse settings unchanged
 * to FaultInfoSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class FaultInfoMapper<T>(private val clazz: Class<*>?,
                                                                     private val typeOfT: Type?,
                                                                     private val defaultValue: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create defers the work: the checks and parsing run again on each
        // subscription, not here.
        return Observable.create(FaultInfoSubscriber(resp, clazz, typeOfT, defaultValue))
    }
}
