/*
 * Maps each response to an Observable that runs ResourcesSubscriber on subscription, with clazz,
 * typeOfT and defaultValue passed through as given.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.o_2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class ResourcesMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : o_2<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(data: HCOtapBaseResp<String>): ObservableSource<out T> {
        // The subscriber's checks run again each time this Observable is subscribed.
        return Observable.create(
            ResourcesSubscriber<T>(data, clazz, typeOfT, defaultValue)
        )
    }
}
