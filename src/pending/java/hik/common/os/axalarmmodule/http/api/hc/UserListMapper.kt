/*
 * Turns one HCOtapBaseResp into a lazy Observable. The decoding target and default go with the
 * response to UserListSubscriber, which checks and parses it once subscribed.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mappers.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class UserListMapper<R : Any, T : Any>(

    private val clazz: Class<*>?,

    private val typeOfT: Type?,

    private val default: T?

) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * Each call wraps a fresh subscriber, so repeated subscriptions re-run the checks on the same
     * response.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(UserListSubscriber(resp, clazz, typeOfT, default))
    }
}
