/*
 * Builds, per arm response, an observable backed by ArmResultSubscriber, forwarding clazz, typeOfT
 * and defaultValue unchanged so parsing and error checks run lazily at subscription.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import functions.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class ArmResultMapper<T : Any> (
  private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

  override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
    return Observable.create(ArmResultSubscriber(resp, clazz, typeOfT, defaultValue))
  }
}
