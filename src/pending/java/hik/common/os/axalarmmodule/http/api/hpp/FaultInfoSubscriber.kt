/*
 * Validates a response's device and top-level status codes, then emits one of three things: its
 * data parsed into the caller's type, a fallback default, or an error. Parsing prefers clazz, then
 * typeOfT, then accepts data already of type GetFaultResp.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import helper.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.GetFaultResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class FaultInfoSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // 设备返回的错误码非成功时直接报错
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            // Returning skips the later checks and onComplete, so the stream ends with exactly one
            // terminal event.
            return
        }
        // 返回码非200视为失败
        if (resp.meta?.code != 200) {
            // A null meta also lands here, since its null code is not 200, and the exception is
            // then built from null arguments.
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        // 默认成功
        var o: Any? = null
        if (resp.data != null) {
            when {    // 优先以class类作为解析参数
                clazz != null -> o = JsonUtils.formJson(resp.data as String, clazz)
                // 以Type类作为解析参数
                typeOfT != null -> o = JsonUtils.fromJson<Any>(resp.data as String, typeOfT)
                // Reached only when clazz and typeOfT are both null; data already of this type
                // passes through unparsed, and any other value leaves o null.
                resp.data is GetFaultResp -> o = resp.data as GetFaultResp
            }
            if (o != null) {
                emitter.onNext(o as T)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else {
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // With no parse target and no default, null data is not an error: the stream
                // completes without emitting any item.
                if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }
        emitter.onComplete()
    }
}
