/*
 * Maps an HCOtapBaseResp<String> to an ObservableSource, leaving every check and JSON decode to
 * BatchZoneByPassSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

internal class BatchZoneByPassMapper<T, R>(private val clazz: Class<*>?,
                                        private val typeOfT: Type?,
                                        private val fallback: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create reruns that subscriber's logic on each subscription, so one response
        // can be decoded more than once.
        return Observable.create(BatchZoneByPassSubscriber<T>(resp, clazz, typeOfT, fallback))
    }
}
