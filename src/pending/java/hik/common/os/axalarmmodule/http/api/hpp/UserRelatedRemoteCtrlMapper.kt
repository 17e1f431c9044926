/*
 * Defers handling of a raw response by creating an Observable around
 * UserRelatedRemoteCtrlSubscriber. That subscriber runs the checks and decoding again for each
 * subscription.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class UserRelatedRemoteCtrlMapper<T, R>(
        private val clazz: Class<T>?,
        private val typeOfT: Type?,
        private val defaultValue: R?
) : ResponseMapper {

    override fun apply(resp: Any?): ObservableSource<*> {
        // This throws ClassCastException for any input that is not an HCOtapBaseResp.
        return apply(resp as HCOtapBaseResp<String>)
    }

    fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        return Observable.create(
                UserRelatedRemoteCtrlSubscriber<R>(resp, clazz, typeOfT, defaultValue)
        )
    }
}
