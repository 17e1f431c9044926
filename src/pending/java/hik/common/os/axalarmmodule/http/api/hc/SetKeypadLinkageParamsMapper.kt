/*
 * For each HCOtapBaseResp handed to apply, returns a new Observable driven by
 * SetKeypadLinkageParamsSubscriber with this mapper's clazz, typeOfT and defaultValue, so the
 * status checks and the parsing are deferred until subscription.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.o_2

import io.reactivex.ObservableSource
import io.reactivex.Observable

import java.lang.reflect.Type

class SetKeypadLinkageParamsMapper<T>(clazz: Class<*>?, typeOfT: Type?, defaultValue: Any?) :
    o_2<HCOtapBaseResp<String>, ObservableSource<out T>> {

    private val clazz = clazz
    private val typeOfT = typeOfT
    private val defaultValue = defaultValue

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(SetKeypadLinkageParamsSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
