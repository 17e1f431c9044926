/*
 * Maps an HCOtapBaseResp<String> to an ObservableSource by leaving all checking and JSON decoding
 * to BatchDeleteUserInfoSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

internal class BatchDeleteUserInfoMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val fallback: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create reruns the subscriber on each subscription, so nothing is parsed
        // before one.
        return Observable.create(BatchDeleteUserInfoSubscriber<T>(resp,clazz,typeOfT,fallback))
    }
}
