/*
 * Creates, for each HCOtapBaseResp<String>, an Observable backed by SupportModelInfoSubscriber,
 * forwarding clazz, typeOfT and defaultValue, which that subscriber uses to decode or replace the
 * data.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class SupportModelInfoMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(SupportModelInfoSubscriber(resp, clazz, typeOfT, defaultValue))
    }
}
