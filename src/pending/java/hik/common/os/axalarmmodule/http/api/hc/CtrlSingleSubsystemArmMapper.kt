/*
 * Wraps one HC OTAP response, whose payload is a JSON string, in an Observable. The response and
 * the decoding options go to CtrlSingleSubsystemArmSubscriber, which checks and parses it when
 * subscribed.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class CtrlSingleSubsystemArmMapper<T,R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(CtrlSingleSubsystemArmSubscriber(resp,clazz,typeOfT,defaultValue))
    }
}
