/*
 * Exposes a raw HCOtapBaseResp string response as an Observable for a ResponseMapper chain. The
 * checking and decoding are done by SirenLinkageParamsSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapping.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

/**
 * 声光警笛-联动参数
 */
class SirenLinkageParamsMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // The subscriber is created eagerly, but its checks and parsing run only when the
        // Observable is subscribed, and again for each subscriber.
        return Observable.create(SirenLinkageParamsSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
