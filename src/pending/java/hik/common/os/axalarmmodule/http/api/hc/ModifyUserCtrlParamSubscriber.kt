/*
 * Checks a wrapped response for errors, then emits its decoded data, a fallback value or an error
 * to the subscriber. The device-level code inside meta.moreInfo is checked before the outer meta
 * code, so a device failure wins even when the outer code is 200. A response passing both checks
 * is decoded with clazz first, then typeOfT. When decoding yields null or data is missing,
 * defaultValue is emitted instead.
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
class ModifyUserCtrlParamSubscriber<T>(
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
            // The exception carries the device code, its message and the raw data string.
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?,
                )
            )
            return
        }

        // Any outer code other than 200 fails here, including a missing meta, since the safe call
        // then compares null with 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message)
            )
            return
        }

        if (resp.data != null) {
            // clazz takes precedence over typeOfT; when neither is given, a Unit payload is kept
            // and any other payload yields null.
            val any: Any? = if (clazz != null) {
                JsonUtils.formJson(resp.data as String, clazz)
            } else if (typeOfT != null) {
                JsonUtils.fromJson(resp.data as String, typeOfT)
            } else if (resp.data is Unit) {
                resp.data
            } else {
                null
            }
            // The value is settled before emitting, and the else branch returns early, so onNext
            // runs only with a decoded or fallback value.
            val value: T = if (any != null) {
                any as T
            } else if (defaultValue != null) {
                defaultValue as T
            } else {
                // No decoded value and no fallback means the stream ends through emitError without
                // reaching onComplete.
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
        // A subscriber sees at most one value before this completion.
        emitter.onComplete()
    }
}
