/*
 * Wraps each HCOtapBaseResp<String?> in an Observable whose result is decided by
 * HCAPIHelperSubSystemBasicSubscriber, using this mapper's clazz, typeOfT and defaultValue.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import functions.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class HCAPIHelperSubSystemBasicMapper<T, R> constructor(
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: Any?
) : ResponseMapper<Any?, Any?> {


    override fun apply(o: Any?): Any? {
        return apply(o as HCOtapBaseResp<String?>)
    }
    fun apply(resp: HCOtapBaseResp<String?>): ObservableSource<out T> {
        // Observable.create defers the checks until subscription, and runs them again for every
        // subscriber.
        return Observable.create(HCAPIHelperSubSystemBasicSubscriber(resp, clazz, typeOfT, defaultValue)
        );
    }
}
