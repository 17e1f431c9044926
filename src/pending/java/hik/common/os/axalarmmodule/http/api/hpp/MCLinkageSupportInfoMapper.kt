/*
 * Wraps a response in an Observable of Any by passing it, with an optional class, type and
 * fallback value, to MCLinkageSupportInfoOnSubscribe, which checks and decodes it.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import functions.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class MCLinkageSupportInfoMapper(private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: Any?) : ResponseMapper<HCOtapBaseResp<@JvmSuppressWildcards String>, @JvmSuppressWildcards ObservableSource<Any>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // The observable is lazy, so each subscription repeats the checks against this same
        // response.
        return Observable.create(
            MCLinkageSupportInfoOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
