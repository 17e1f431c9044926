/*
 * Wraps each HCOtapBaseResp carrying a String payload in an Observable whose emissions are decided
 * by HCAPIHelperOnSubscribe, forwarding the target class, reflective type and fallback value.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type
import mapping.ResponseMapper

internal class HCAPIHelperMapper<T, R>(
    private val clazz: Class<T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    /**
     * Observable.create is lazy, so nothing about the response is inspected until something
     * subscribes.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> =
        Observable.create(
            HCAPIHelperOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
}
