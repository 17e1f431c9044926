/*
 * Adapts a raw HCOtapBaseResp string response into an Observable for a ResponseMapper chain.
 * Validation and parsing are left to SirenBasicSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapping.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

/**
 * 声光警笛-基本参数
 */
class SirenBasicMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Nothing is parsed here; each subscription to the returned Observable runs a new
        // validation and parse of resp.
        return Observable.create(SirenBasicSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
