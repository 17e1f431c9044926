/*
 * Validates one response and emits at most one value. A failing device code, then a meta code
 * other than 200, each end the stream with an OtapException. A successful response has its string
 * data parsed with clazz or typeOfT, and defaultValue stands in when the parse gives null or there
 * is no data. Early returns keep onComplete off every failure path.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SingleRemoteLinkageParamSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The device code is optional: null passes, and only a present code other than
        // ErrorCode.SUCCESS fails, with the raw data kept on the exception.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // Runs after the device check, so a device failure is reported first; a null meta also
        // fails, since null is not 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        if (resp.data != null) {
            val parsedData = when {
                // This branch is taken before the typeOfT branch, so a set clazz always decides
                // the parse.
                clazz != null -> {
                    // 使用指定的 Class 参数来解析
                    JsonUtils.formJson<T>(resp.data, clazz)
                }
                typeOfT != null -> {
                    // 使用指定的 Type 参数来解析
                    JsonUtils.fromJson(resp.data, typeOfT)
                }
                (resp.data as Any?) is Unit ->{
                    resp.data
                }
                else -> null
            }

            if (parsedData != null) {
                emitter.onNext(parsedData as T)
            } else {
                // With a null parse result, defaultValue is emitted if present; otherwise the
                // error is raised and onComplete is skipped.
                defaultValue?.let { value -> emitter.onNext(value as T) } ?: run {
                    ErrorEmitter.fail("", null, 2, null, emitter)
                    return
                }
            }
        } else {
            // onNext returns Unit, which is non-null, so the elvis only reaches when when
            // defaultValue is null.
            defaultValue?.let { value -> emitter.onNext(value as T) } ?: when {
                // With no data and no default, asking for a class or type is an error, while
                // asking for neither completes without an item.
                clazz != null || typeOfT != null -> {
                    ErrorEmitter.fail("", null, 2, null, emitter)
                    return
                }
                else -> {}
            }
        }
        emitter.onComplete()
    }
}
