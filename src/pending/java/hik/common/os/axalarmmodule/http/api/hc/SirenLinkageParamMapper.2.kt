/*
 * Adapts an HCOtapBaseResp holding a JSON string into an ObservableSource by wrapping
 * SirenLinkageParamOnSubscribe; no checking or parsing happens here.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class SirenLinkageParamMapper<T: Any, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create defers the work, so checks and parsing rerun on each subscription.
        return Observable.create(SirenLinkageParamOnSubscribe<T>(resp, clazz, typeOfT, defaultValue))
    }

}
