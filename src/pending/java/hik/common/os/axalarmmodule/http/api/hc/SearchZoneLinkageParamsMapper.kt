/*
 * Turns a zone linkage parameter response into an Observable by passing the response and its
 * decoding options to SearchZoneLinkageParamsOnSubscribe, which holds all the validation and
 * parsing logic.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapping.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SearchZoneLinkageParamsMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) :
    ResponseMapper<HCOtapBaseResp<String>, ObservableSource<T>> {

    /**
     * Returns a new Observable per call, and the response is only examined once something
     * subscribes.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T> {
        return Observable.create(
            SearchZoneLinkageParamsOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
