/*
 * Turns a String-data response into an ObservableSource by passing it, with the target class,
 * target type and fallback value, to SingleRemoteLinkageOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapping.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

/**
 *单个遥控器联动参数设置结果转换器
 */
class SingleRemoteLinkageMapper<T : Any, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Because Observable.create is lazy, every subscriber repeats the checks and parsing on
        // the same response.
        return Observable.create(
            SingleRemoteLinkageOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
