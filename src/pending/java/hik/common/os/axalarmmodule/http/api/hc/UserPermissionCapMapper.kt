/*
 * Wraps each HC response given to apply in a UserPermissionCapSubscriber that carries this
 * mapper's clazz, typeOfT and defaultValue.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class UserPermissionCapMapper<T, R> constructor(
    private val clazz: Class<*>?,
    private val typeOfT: Type?, private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T>  {
        // Observable.create runs the subscriber's checks and parsing again for each subscription.
        return Observable.create(UserPermissionCapSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
