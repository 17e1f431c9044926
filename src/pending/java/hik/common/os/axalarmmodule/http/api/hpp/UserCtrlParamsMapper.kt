/*
 * Converts an HCOtapBaseResp holding a String payload into an Observable. It does this by passing
 * the response, class, type and default value to UserCtrlParamsOnSubscribe, which does the work
 * when subscribed.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import functions.ResponseMapper
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class UserCtrlParamsMapper<T>(private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: T?) :
    ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        return Observable.create(UserCtrlParamsOnSubscribe(resp, clazz, typeOfT, defaultValue))
    }
}
