/*
 * Adapts an HCOtapBaseResp<String> into an Observable by handing the response and the three
 * decoding settings to SubSystemBasicSubscriber, which runs its checks and decoding on each
 * subscription.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class SubSystemBasicMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(SubSystemBasicSubscriber(resp, clazz, typeOfT, defaultValue))
    }
}
