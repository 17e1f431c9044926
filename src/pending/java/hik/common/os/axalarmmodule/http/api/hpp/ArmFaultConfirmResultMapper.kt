/*
 * Maps each arm-fault confirmation response to an observable created around
 * ArmFaultConfirmResultSubscriber; nothing is checked or parsed in apply itself, only when the
 * returned source is subscribed.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import functions.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class ArmFaultConfirmResultMapper<T : Any>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?,
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

  override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
    return Observable.create(ArmFaultConfirmResultSubscriber(resp, clazz, typeOfT, defaultValue))
  }
}
