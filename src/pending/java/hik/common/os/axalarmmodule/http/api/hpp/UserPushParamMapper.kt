/*
 * Adapts a raw response into an Observable. Decoding is deferred to UserPushParamSubscriber, which
 * runs once per subscription and receives the constructor arguments unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class UserPushParamMapper<T, R>(
        private val clazz: Class<T>?,
        private val typeOfT: Type?,
        private val defaultValue: R?
) : ResponseMapper {
    override fun apply(resp: Any?): ObservableSource<*> {
        // The cast is unchecked for the type argument, but any input that is not an HCOtapBaseResp
        // throws right here.
        return apply(resp as HCOtapBaseResp<String>)
    }

    fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        return Observable.create(
                UserPushParamSubscriber<R>(resp, clazz, typeOfT, defaultValue)
        )
    }
}
