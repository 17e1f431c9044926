/*
 * Wraps the mapping of each HCOtapBaseResp into an RxJava Observable whose emissions come from
 * KeypadBasicInfoSubscriber, which receives the same three optional decoding settings given to
 * this class.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import functions.ResponseMapper
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class KeypadBasicInfoObservable<T: Any, R>(
    private val clazz: Class<*>? = null,
    private val typeOfT: Type? = null,
    private val fallback: Any? = null
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * A fresh subscriber is built for each response, and nothing is emitted until the returned
     * source is subscribed.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(KeypadBasicInfoSubscriber<T>(resp, clazz, typeOfT, fallback))
    }
}
