/*
 * Adapts an HCOtapBaseResp into a lazy Observable for PIR linkage parameters; each apply call
 * builds a PirLinkageParamSubscriber with the same conversion settings, whose checks run only on
 * subscription.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class PirLinkageParamMapper<T, R> constructor(
    val clazz: Class<*>?,
    val typeOfT: Type?,
    val defaultValue: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(PirLinkageParamSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
