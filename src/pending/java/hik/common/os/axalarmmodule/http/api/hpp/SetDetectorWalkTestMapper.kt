/*
 * Wraps a received HCOtapBaseResp with string data in a SetDetectorWalkTestSubscriber, which does
 * the checks and parsing only when the returned Observable is subscribed.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class SetDetectorWalkTestMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) :
    ResponseMapper<HCOtapBaseResp<String?>, ObservableSource<out T>> {
    /**
     * The three constructor arguments are passed through unchanged, so the subscriber decides the
     * target type and the fallback value.
     */
    override fun apply(resp: HCOtapBaseResp<String?>): ObservableSource<T> {
        return Observable.create(
            SetDetectorWalkTestSubscriber(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
