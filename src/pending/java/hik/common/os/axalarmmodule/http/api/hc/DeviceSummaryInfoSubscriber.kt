/*
 * Checks an HCOtapBaseResp when subscribed and emits its parsed data. The deviceMeta code is
 * checked first, and then meta.code must be 200. Only then is the JSON string parsed with clazz,
 * else with typeOfT, with defaultValue as the fallback. Success gives one item and then
 * onComplete; failure ends the stream with an error.
 */
package hik.common.os.axalarmmodule.http.api.hc

import rxutil.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * 校验响应状态，解析data后发射结果
 */
internal class DeviceSummaryInfoSubscriber<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<out T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // A deviceMeta code that is present and differs from ErrorCode.SUCCESS.code fails the
        // stream even when meta.code is 200.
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
            // also returns its receiver, so the elvis branch runs only when data is null; the
            // returns inside this inline lambda exit subscribe and skip onComplete.
            resp.data?.also { raw ->
                val t = when {
                    clazz != null -> {
                        JsonUtils.formJson(raw, clazz)
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson<T>(raw, typeOfT)
                    }
                    (raw as Any) is List<*> -> {
                        raw //list
                    }
                    else -> {
                        null
                    }
                }
                // A null parse result falls back to defaultValue; without one the stream errors
                // instead of completing empty.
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
                    // When data is null and there is no defaultValue, an error is raised only if a
                    // parse target was given; otherwise the stream completes with no items.
                    emitter.onNext(defaultValue as Any)
                } else if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            emitter.onComplete()
        } else {
            // Reached when meta is null or its code is not 200; with meta null, both exception
            // arguments are null.
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
        }
    }
}
