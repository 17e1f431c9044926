/*
 * Wraps an HCOtapBaseResp with a string payload into a lazily run Observable whose work is done by
 * a new BatchZoneByPassOnSubscribe built from the given clazz, typeOfT and defaultValue.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapping.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class BatchZoneByPassMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>>{
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(BatchZoneByPassOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
        ))
    }

}
