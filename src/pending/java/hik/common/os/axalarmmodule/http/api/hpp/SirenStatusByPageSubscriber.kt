/*
 * Checks a response envelope whose payload is a JSON string and emits at most one value per
 * subscription. The device-level code is checked before the overall code, and either failure ends
 * the stream with an OtapException. Otherwise the payload is decoded, and defaultValue stands in
 * when decoding gives null or there is no payload.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import emitters.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SirenStatusByPageSubscriber<T : Any?>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) :
    ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        when {
            // This check is skipped when the device code is absent. A present non-success code
            // wins over the overall code, and the raw payload goes with the exception.
            resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code -> return emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data
                )
            )
            // A null meta also lands here because null != 200, and the exception then carries a
            // null code and a null message.
            resp.meta?.code != 200 -> return emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            resp.data != null -> {
                val response: Any? = when {
                    // clazz takes priority, so typeOfT is used only when clazz is null.
                    clazz != null -> JsonUtils.formJson(resp.data!!, clazz)
                    typeOfT != null -> JsonUtils.fromJson(resp.data!!, typeOfT)
                    (resp.data as Any?) is SearchByPageResp<*> -> (resp.data as SearchByPageResp<SirenStatusResp>)
                    else -> null
                }
                when {
                    response != null -> emitter.onNext(response as T)
                    defaultValue != null -> emitter.onNext(defaultValue as T)
                    else -> return ErrorEmitter.emitError("", null, 2, null, emitter)
                }
            }
            defaultValue != null -> emitter.onNext(defaultValue as T)
            // With no payload, no default and no target type, control reaches onComplete with
            // nothing emitted.
            clazz != null || typeOfT != null -> return ErrorEmitter.emitError("", null, 2, null, emitter)
        }
        // Each error branch returns before this point, so completion follows only an emitted value
        // or the empty case.
        emitter.onComplete()
    }


}
