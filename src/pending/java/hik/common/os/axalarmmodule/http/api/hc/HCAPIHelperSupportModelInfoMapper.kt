/*
 * Turns each HCOtapBaseResp<String?> into an Observable driven by
 * HCAPIHelperSupportModelInfoSubscriber, which receives this mapper's clazz, typeOfT and
 * defaultValue as given.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import functions.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

 class HCAPIHelperSupportModelInfoMapper<T, R> constructor(
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: Any?
) : ResponseMapper<Any?, Any?> {


    override fun apply(o: Any?): Any? {
        // Input that is null, or is not an HCOtapBaseResp, makes this cast throw before any
        // Observable exists.
        return apply(o as HCOtapBaseResp<String?>)
    }
    fun apply(resp: HCOtapBaseResp<String?>): ObservableSource<out T> {
        return Observable.create(HCAPIHelperSupportModelInfoSubscriber(resp, clazz, typeOfT, defaultValue)
        );
    }
}
