/*
 * Defers handling of a wrapped device response: it wraps the response in an Observable whose
 * subscription runs the matching OnSubscribe, so validation and decoding happen lazily, once per
 * subscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class HPPAPIHelperSetRemoteLinkageParamsMapper<T : Any?, R : Any?>(
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(HPPAPIHelperSetRemoteLinkageParamsOnSubscribe<T>(resp, clazz, typeOfT, defaultValue))
    }

}
