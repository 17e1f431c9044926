/*
 * Adapts an add-user response into a deferred observable: apply only wraps the response and its
 * parse settings in an AddUserResultSubscriber, which does all checking and emitting once
 * subscribed.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import functions.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class AddUserResultMapper<T : Any>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

  override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
    return Observable.create(AddUserResultSubscriber(resp, clazz, typeOfT, defaultValue))
  }
}
