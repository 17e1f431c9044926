/*
 * Maps an HC OTAP response to an Observable whose checks and parsing are done by
 * SearchSubSystemTimeParamsOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SearchSubSystemTimeParamsMapper(
        private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // Nothing is examined here; the response is checked only when, and each time, the
        // Observable is subscribed.
        return Observable.create(
                SearchSubSystemTimeParamsOnSubscribe(resp, clazz, typeOfT, defaultValue)
        )
    }

}
