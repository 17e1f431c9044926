/*
 * Wraps a response for the stop call in an Observable that defers all work to
 * StopZoneDetectionOnSubscribe. apply forwards the decoding target and fallback unchanged, and the
 * checks rerun for every subscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapper.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class StopZoneDetectionMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper {

    /**
     * The cast checks only the raw HCOtapBaseResp class, so any other input throws here.
     */
    override fun apply(o: Any): ObservableSource<out T> {
        @Suppress("UNCHECKED_CAST")
        return apply(o as HCOtapBaseResp<String>)
    }

    fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(
            StopZoneDetectionOnSubscribe(resp, clazz, typeOfT, defaultValue)
        )
    }
}
