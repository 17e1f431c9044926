/*
 * Wraps an HC OTAP response in an Observable whose status checks and payload parsing run in
 * SearchWalkTestResultOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SearchWalkTestResultMapper(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // Observable.create is lazy: the response is checked only on subscription, once per
        // subscriber.
        return Observable.create(
            SearchWalkTestResultOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
