/*
 * Maps each HC response for remote controls tied to a user into a lazily created Observable driven
 * by UserRelatedRemoteCtrlSubscriber, passing along clazz, typeOfT and defaultValue.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class UserRelatedRemoteCtrlMapper<T, R> constructor(
    private val clazz: Class<*>?,
    private val typeOfT: Type?, private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T>  {
        // A new subscriber object is built for each response.
        return Observable.create(UserRelatedRemoteCtrlSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
