/*
 * Adapts one HCOtapBaseResp that holds a JSON string into an ObservableSource. It passes the
 * response and the three decoding options to SearchSubSystemTimeParamsSubscriber.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

class SearchSubSystemTimeParamsMapper constructor(
  private val clazz: Class<*>?,
  @Suppress("MemberVisibilityCanBePrivate")
  private val typeOfT: Type?,
  private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, Any> {
  override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
    // Observable.create defers every check until subscription, and each new subscription reruns
    // them against the same response.
    return Observable.create(SearchSubSystemTimeParamsSubscriber(resp, clazz, typeOfT, defaultValue))
  }
}
