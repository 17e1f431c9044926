/*
 * Adapts each HCOtapBaseResp<String> into an Observable by passing the response, clazz, typeOfT
 * and defaultValue unchanged to ModifyLocalPermissionOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import reactive.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class ModifyLocalPermissionMapper<T,R>(private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue:Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create defers the checks until subscription, and each new subscriber runs
        // them again on the same response.
        return Observable.create(ModifyLocalPermissionOnSubscribe<T>(resp,clazz,typeOfT,defaultValue))
    }
}
