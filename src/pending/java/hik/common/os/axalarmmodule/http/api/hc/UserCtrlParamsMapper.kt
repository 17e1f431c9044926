/*
 * Wraps one HCOtapBaseResp in a deferred Observable. The class, type and default given at
 * construction go with the response to UserCtrlParamsSubscriber, which does all the checking and
 * parsing on subscribe.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mappers.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class UserCtrlParamsMapper<R : Any, T : Any>(

    private val clazz: Class<*>?,

    private val typeOfT: Type?,

    private val default: T?

) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * No work happens here. Parsing waits until the returned Observable is subscribed.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(UserCtrlParamsSubscriber(resp, clazz, typeOfT, default))
    }
}
