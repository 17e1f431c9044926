/*
 * Checks one response and emits either an error or at most one result and then completion. The
 * device meta code is tested before the top-level meta code, so a device failure is reported even
 * with a 200. After both pass, data is converted through JsonUtils using clazz first, then
 * typeOfT; with neither set, data passes only if it already is a DetectionResultResp. defaultValue
 * replaces missing data.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * @description: map response to data
 */
class SignalDetectionResultSubscriber<T> constructor(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Skipped when the device code is null; any other value than ErrorCode.SUCCESS.code ends
        // the stream here.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null &&
            resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?))
            return
        }
        // Also true when meta itself is null, so the error then carries null code and message.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        val body: Any? = if (resp.data != null) {
            when {
                // Non-String data makes this cast throw, which Observable.create turns into
                // onError.
                clazz != null -> JsonUtils.formJson(resp.data as String, clazz)
                typeOfT != null -> JsonUtils.fromJson(
                    resp.data as String,
                    typeOfT
                )
                else -> when {
                    // Any other data type yields null, which leads to the error branch because
                    // data is non-null.
                    resp.data is DetectionResultResp -> resp.data as DetectionResultResp
                    else -> null
                }
            }
        } else {
            defaultValue
        }
        if (body != null) {
            (body as? T)?.let {
                emitter.onNext(it)
            }
        } else {
            // Example: conversion returns null but defaultValue is set, so defaultValue is
            // emitted; if defaultValue is null, the stream fails unless data, clazz and typeOfT
            // were all null.
            if (defaultValue != null) {
                (defaultValue as? T)?.let {
                    emitter.onNext(it)
                }
            } else if (resp.data != null || clazz != null || typeOfT != null) {
                // data that could not be mapped, or an expected body that is missing
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }
        // Completion follows an emitted item or a response where nothing was expected.
        emitter.onComplete()
    }
}
