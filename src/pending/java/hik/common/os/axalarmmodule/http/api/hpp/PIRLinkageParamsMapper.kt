/*
 * Wraps a device response in an Observable of PIR linkage parameters by passing it, together with
 * the parse settings given at construction, to PIRLinkageParamsSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

/**
 * Maps a device response to an observable of the PIR linkage parameters.
 */
class PIRLinkageParamsMapper<T : Any?, R : Any?>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T?>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T?> {
        // Observable.create defers the checks and parsing until a subscriber attaches, and runs
        // them again for each subscriber.
        return Observable.create(PIRLinkageParamsSubscribe(resp, clazz, typeOfT, defaultValue))
    }
}
