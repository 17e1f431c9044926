/*
 * Wraps each HCOtapBaseResp<String> in an Observable created from SubSystemStatusSubscriber,
 * passing along clazz, typeOfT and defaultValue so checks and decoding happen once per
 * subscription.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class SubSystemStatusMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> =
        Observable.create(SubSystemStatusSubscriber(resp, clazz, typeOfT, defaultValue))
}
