/*
 * Maps an HCOtapBaseResp<String> to an ObservableSource, deferring all checks and JSON decoding to
 * ClearAlarmSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

internal class ClearAlarmMapper<T, R>(private val clazz: Class<*>?,
                                      private val typeOfT: Type?,
                                      private val fallback: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create runs the subscriber again for every subscription, so decoding waits
        // until something subscribes.
        return Observable.create(ClearAlarmSubscriber<T>(resp,clazz,typeOfT,fallback))
    }
}
