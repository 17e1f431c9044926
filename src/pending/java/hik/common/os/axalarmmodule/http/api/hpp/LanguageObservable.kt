/*
 * Provides the response mapper that turns each HCOtapBaseResp into an Observable driven by
 * LanguageSubscriber, forwarding the optional class, type and fallback settings unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import functions.ResponseMapper
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class LanguageObservable<T: Any, R>(
    private val clazz: Class<*>? = null,
    private val typeOfT: Type? = null,
    private val fallback: Any? = null
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * Each call wraps its own response, and the checks run only on subscription.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(LanguageSubscriber<T>(resp, clazz, typeOfT, fallback))
    }
}
