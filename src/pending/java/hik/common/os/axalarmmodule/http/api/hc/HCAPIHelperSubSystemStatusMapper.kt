/*
 * Maps each HCOtapBaseResp<String?> to an Observable backed by
 * HCAPIHelperSubSystemStatusSubscriber, passing clazz, typeOfT and defaultValue through unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import functions.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class HCAPIHelperSubSystemStatusMapper<T, R> constructor(
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: Any?
) : ResponseMapper<Any?, Any?> {


    /**
     * The unchecked cast throws for null or for any object that is not an HCOtapBaseResp.
     */
    override fun apply(o: Any?): Any? {
        return apply(o as HCOtapBaseResp<String?>)
    }
    fun apply(resp: HCOtapBaseResp<String?>): ObservableSource<out T> {
        return Observable.create(HCAPIHelperSubSystemStatusSubscriber(resp, clazz, typeOfT, defaultValue)
        );
    }
}
