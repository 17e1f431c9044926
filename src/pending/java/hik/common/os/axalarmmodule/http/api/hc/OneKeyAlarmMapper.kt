/*
 * Maps each HCOtapBaseResp<String> to an Observable driven by OneKeyAlarmOnSubscribe, forwarding
 * the optional class, type and fallback value unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hc

import functions.ResponseMapper
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class OneKeyAlarmMapper(
    private val clazz: Class<*>? = null,
    private val typeOfT: Type? = null,
    private val defaultValue: Any? = null
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {

    /**
     * A new Observable is built per response, and no check runs until something subscribes.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> =
        Observable.create<Any>(OneKeyAlarmOnSubscribe(resp, clazz, typeOfT, defaultValue))
}
