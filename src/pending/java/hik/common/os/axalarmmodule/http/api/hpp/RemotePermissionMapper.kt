/*
 * Turns a string-bodied HCOtapBaseResp into an observable by passing it, with the parse target and
 * fallback value, to RemotePermissionOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class RemotePermissionMapper(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // Observable.create defers the work, so the checks and parsing rerun on every subscription
        // against this same response.
        return Observable.create(RemotePermissionOnSubscribe(resp, clazz, typeOfT, defaultValue))
    }

}
