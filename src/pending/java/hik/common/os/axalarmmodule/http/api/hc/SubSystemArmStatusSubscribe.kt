/*
 * Checks an HC response and emits its decoded payload at most once before completing. The
 * device-level code is checked first, and the top-level meta code must then equal 200. Decoding
 * uses clazz if it is set, otherwise typeOfT. When decoding yields nothing, defaultValue stands
 * in, and with no fallback the result is an error.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helpers.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SubSystemArmStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

internal class SubSystemArmStatusSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code takes precedence over the response code
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            // The exception keeps the device code, the message and the unparsed data string
            // together.
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // If meta is null, meta?.code is null and is not 200, so this branch also handles a
        // missing meta.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        // Remains null if no decode target was given or if the helper returned null.
        var data: Any? = null
        if (resp.data != null) {
            if (clazz != null) {
                data = JsonUtils.formJson(resp.data!!, clazz)
            } else if (typeOfT != null) {
                data = JsonUtils.fromJson(resp.data!!, typeOfT)
            } else if ((resp.data as Any?) is List<*>) {
                data = with(resp.data as Any?) { this as List<SubSystemArmStatusResp> }
            }
            if (data != null) {
                emitter.onNext(data as T)
            } else {
                // No usable value and no fallback ends the stream with an error instead of an
                // empty completion.
                if (defaultValue == null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                } else {
                    emitter.onNext(defaultValue as T)
                }
            }
        } else {
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // An absent payload counts as an error only when the caller asked for a concrete
                // class or type. Otherwise the stream completes without items.
                if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }
        // Each failing branch returns early, so this point follows only one emitted item or none.
        emitter.onComplete()
    }
}
