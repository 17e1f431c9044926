/*
 * Builds the Observable for a reboot response. apply casts the input and delegates to
 * SystemRebootOnSubscribe, so the checks and decoding happen lazily, once per subscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapper.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class SystemRebootMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper {

    /**
     * The cast fails with ClassCastException if the input is not an HCOtapBaseResp.
     */
    override fun apply(o: Any): ObservableSource<out T> {
        @Suppress("UNCHECKED_CAST")
        return apply(o as HCOtapBaseResp<String>)
    }

    fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(
            SystemRebootOnSubscribe(resp, clazz, typeOfT, defaultValue)
        )
    }
}
