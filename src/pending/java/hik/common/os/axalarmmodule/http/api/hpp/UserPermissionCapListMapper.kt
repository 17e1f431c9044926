/*
 * Wraps a raw response in an Observable. Nothing is checked or decoded until someone subscribes,
 * and then UserPermissionCapListSubscriber does the work with the same three arguments.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class UserPermissionCapListMapper<T, R>(
        private val clazz: Class<T>?,
        private val typeOfT: Type?,
        private val defaultValue: R?
) : ResponseMapper {
    override fun apply(resp: Any?): ObservableSource<*> {
        // Any input that is not an HCOtapBaseResp fails this cast at once, before an Observable
        // exists.
        return apply(resp as HCOtapBaseResp<String>)
    }

    fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        return Observable.create(
                UserPermissionCapListSubscriber<R>(resp, clazz, typeOfT, defaultValue)
        )
    }
}
