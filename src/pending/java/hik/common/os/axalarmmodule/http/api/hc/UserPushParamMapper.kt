/*
 * Adapts responses for user push parameters: apply hands each HC response, together with the
 * stored clazz, typeOfT and default, to a new UserPushParamSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class UserPushParamMapper<T, R> constructor(
    private val clazz: Class<*>?,
    private val typeOfT: Type?, private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Because this is created lazily, nothing is parsed until something subscribes.
        return Observable.create(UserPushParamSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
