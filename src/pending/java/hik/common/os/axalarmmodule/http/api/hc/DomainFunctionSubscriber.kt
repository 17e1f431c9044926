/*
 * Emits the data of an HCOtapBaseResp once its status checks pass. A non-success deviceMeta code
 * is reported first, carrying resp.data. After that, meta.code must equal 200. The JSON string is
 * then decoded with clazz, or else typeOfT, and defaultValue covers a null result. A good response
 * emits one value and completes; any other outcome ends in onError.
 */
package hik.common.os.axalarmmodule.http.api.hc

import rxutil.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DomainFunctionResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * 校验响应状态，解析data后发射结果
 */
internal class DomainFunctionSubscriber<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<out T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // The device-level code takes precedence: if it is set and is not ErrorCode.SUCCESS.code,
        // meta.code is never looked at.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        } else if (resp.meta != null && resp.meta.code == 200) {
            // The elvis branch after this block handles only a null resp.data, because also
            // returns raw; an early return here leaves subscribe without calling onComplete.
            resp.data?.also { raw ->
                val t = when {
                    // clazz wins when both clazz and typeOfT are supplied.
                    clazz != null -> {
                        JsonUtils.formJson(raw, clazz)
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson<T>(raw, typeOfT)
                    }
                    (raw as Any) is DomainFunctionResp -> {
                        raw
                    }
                    else -> {
                        null
                    }
                }
                // defaultValue replaces a null result; if it is also null, the error path ends the
                // stream.
                if (t != null) {
                    emitter.onNext(t as Any)
                } else if (defaultValue != null) {
                    emitter.onNext(defaultValue as Any)
                } else {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
                ?: if (defaultValue != null) {
                    // With no data, defaultValue is emitted if present; the error path runs only
                    // when clazz or typeOfT was requested, so a call with neither completes empty.
                    emitter.onNext(defaultValue as Any)
                } else if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            emitter.onComplete()
        } else {
            // Covers a null meta or a meta.code other than 200; a null meta gives null for both
            // arguments.
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
        }
    }

}
