/*
 * Produces, for each HC OTAP response, an Observable driven by SetSingleMCLinkageParamOnSubscribe,
 * which receives the parse class, reflective type and default value untouched.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mappers.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * Maps an HC OTAP response to an observable of its content.
 */
class SetSingleMCLinkageParamMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Nothing is checked here. The OnSubscribe runs its checks and parsing once per
        // subscription, when a subscriber attaches.
        return Observable.create(
            SetSingleMCLinkageParamOnSubscribe<T>(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
