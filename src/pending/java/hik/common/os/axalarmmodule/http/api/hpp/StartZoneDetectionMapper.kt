/*
 * Turns a raw response into a lazy Observable. apply casts the input and passes it, with the
 * decoding target and fallback, to StartZoneDetectionOnSubscribe, which does every check and
 * emission on each subscription.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapper.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class StartZoneDetectionMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper {

    /**
     * An input that is not an HCOtapBaseResp fails this cast with ClassCastException before any
     * Observable is built.
     */
    override fun apply(o: Any): ObservableSource<out T> {
        @Suppress("UNCHECKED_CAST")
        return apply(o as HCOtapBaseResp<String>)
    }

    fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(
            StartZoneDetectionOnSubscribe(resp, clazz, typeOfT, defaultValue)
        )
    }
}
