/*
 * Wraps an HCOtapBaseResp in a lazy Observable of signal detection results by handing it, together
 * with the fixed clazz, typeOfT and defaultValue, to a new SignalDetectionResultSubscriber on
 * every apply call.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * @description: map response to data
 */
class SignalDetectionResultMapper<T, R> constructor(
    val clazz: Class<*>?,
    val typeOfT: Type?,
    val defaultValue: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(SignalDetectionResultSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
