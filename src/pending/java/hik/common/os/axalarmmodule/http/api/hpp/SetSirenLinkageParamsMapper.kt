/*
 * Turns an HCOtapBaseResp<String> into an RxJava source whose emissions are decided by
 * SetSirenLinkageParamsSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SetSirenLinkageParamsMapper<T>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create defers the work, so the response is checked and parsed again on every
        // subscription.
        return Observable.create(SetSirenLinkageParamsSubscriber(resp, clazz, typeOfT, defaultValue))
    }
}
