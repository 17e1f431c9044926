/*
 * Adapts an HCOtapBaseResp<String> into an Observable of T. All checking and parsing is left to
 * ZoneLinkageParamsSubscriber, which receives the response and the three parse options.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class ZoneLinkageParamsMapper<T,R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?,
) :
    ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Nothing is checked until subscription, and each new subscriber runs the checks again.
        return Observable.create(ZoneLinkageParamsSubscriber<T>((resp), clazz,typeOfT,defaultValue))
    }
}
