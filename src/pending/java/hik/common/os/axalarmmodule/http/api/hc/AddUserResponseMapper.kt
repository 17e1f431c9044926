/*
 * Maps each HCOtapBaseResp<String> to a lazy ObservableSource by wrapping it in an
 * AddUserObservableOnSubscribe that uses this mapper's fixed clazz, typeOfT and defaultValue. No
 * check or decoding runs until something subscribes.
 */
package hik.common.os.axalarmmodule.http.api.hc

import functions.Mapper

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class AddUserResponseMapper<T : Any> internal constructor(
    private val clazz: Class<T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : Mapper<HCOtapBaseResp<String>, ObservableSource<T>> {

    @Throws(Exception::class)
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T> {
        return Observable.create(
            AddUserObservableOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue,
            )
        )
    }
}
