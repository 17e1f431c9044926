/*
 * Wraps a response in an Observable by passing it, with an optional target class, type and
 * fallback value, to GetObservableOnSubscribe, which checks and decodes it.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import functions.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class GetObservableMapper<T>(private val clazz: Class<T>?, private val typeOfT: Type?, private val defaultValue: T?) : ResponseMapper<HCOtapBaseResp<@JvmSuppressWildcards String>, @JvmSuppressWildcards ObservableSource<T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T> {
        // Creation is deferred, so nothing is checked until subscription, and each new subscriber
        // runs the checks again on the same response.
        return Observable.create(
            GetObservableOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
