/*
 * Checks a wrapped response for errors, then emits its decoded data, a fallback value or an error
 * to the subscriber. The device-level code inside meta.moreInfo is checked first, so a device
 * failure is reported even when the outer meta code is 200. Once both checks pass, data is decoded
 * with clazz, else typeOfT. When decoding yields null or data is absent, defaultValue is emitted,
 * and without one an error or bare completion follows.
 */
package hik.common.os.axalarmmodule.http.api.hc

import androidx.camera.camera2.internal.w0_2
import emitterutil.emitError
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * HC错误转化器
 */
class ModifyUserInfoSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?,
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // 处理errorCode和errorMsg
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            // Besides the device code and message, the raw data string is attached to the
            // exception.
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?,
                )
            )
            return
        }

        // A missing meta also fails here, because the safe call compares null with 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message)
            )
            return
        }

        if (resp.data != null) {
            // clazz is tried before typeOfT; with neither given, only a Unit payload survives and
            // any other payload becomes null.
            val any: Any? = if (clazz != null) {
                JsonUtils.formJson(resp.data as String, clazz)
            } else if (typeOfT != null) {
                JsonUtils.fromJson(resp.data as String, typeOfT)
            } else if (resp.data is Unit) {
                resp.data
            } else {
                null
            }
            // The else branch returns early, so the onNext below only ever receives a decoded or
            // fallback value.
            val value: T = if (any != null) {
                any as T
            } else if (defaultValue != null) {
                defaultValue as T
            } else {
                // With no decoded value and no fallback, the stream ends through emitError and
                // onComplete is never reached.
                emitter.emitError("")
                return
            }
            emitter.onNext(value)
        } else {
            // 响应体没有data数据，直接返回明确指定的defaultValue即可
            if (defaultValue != null) {
                val value: T = defaultValue as T
                emitter.onNext(value)
            } else if (clazz != null || typeOfT != null) {
                emitter.emitError("")
                return
            }
        }
        // Only one value at most has been emitted before completion.
        emitter.onComplete()
    }
}
