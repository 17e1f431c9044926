/*
 * Builds a lazy Observable for siren linkage parameters: each apply call hands the response and
 * the fixed conversion settings to a new SirenLinkageParamSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class SirenLinkageParamMapper<T, R> constructor(
    val clazz: Class<*>?,
    val typeOfT: Type?,
    val defaultValue: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(SirenLinkageParamSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
