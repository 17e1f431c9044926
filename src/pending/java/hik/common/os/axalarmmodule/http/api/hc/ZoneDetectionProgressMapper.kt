/*
 * Wraps each HCOtapBaseResp<String> in an Observable that defers all checking to
 * ZoneDetectionProgressOnSubscribe, passing clazz, typeOfT and defaultValue unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import reactive.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class ZoneDetectionProgressMapper<T,R>(private val clazz: Class<*>?,private val typeOfT: Type?,private val defaultValue:Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Each subscription to this Observable runs the checks anew against the same captured
        // response.
        return Observable.create(ZoneDetectionProgressOnSubscribe<T>(resp,clazz,typeOfT,defaultValue))
    }
}
