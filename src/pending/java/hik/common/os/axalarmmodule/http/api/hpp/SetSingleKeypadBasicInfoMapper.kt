/*
 * Wraps one HCOtapBaseResp<String> in an Observable whose subscription logic is in
 * SetSingleKeypadBasicInfoOnSubscribe, and passes the three decoding settings through unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.o_2

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SetSingleKeypadBasicInfoMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : o_2 {
    /**
     * The cast checks only the erased HCOtapBaseResp type, so any other input throws
     * ClassCastException before a stream exists.
     */
    override fun apply(t: Any): ObservableSource<out T> {
        return apply(t as HCOtapBaseResp<String>)
    }

    fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(
            SetSingleKeypadBasicInfoOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
