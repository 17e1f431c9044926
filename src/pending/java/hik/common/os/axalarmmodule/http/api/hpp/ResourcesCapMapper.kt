/*
 * Adapts a ResponseMapper to RxJava by wrapping each response in a ResourcesCapOnSubscribe, which
 * gets this mapper's clazz, typeOfT and defaultValue unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mappers.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class ResourcesCapMapper<T : Any,R: Any> constructor(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * The work is deferred until subscription, and every subscriber re-runs the status checks and
     * the conversion on the same stored resp.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(
            ResourcesCapOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
