/*
 * Emits a language response's data as one item of the caller's type. It emits an error instead
 * when a status code fails, or when parsing gives nothing and there is no default. Checks run in a
 * fixed order: device code, then top-level code, then data parsing.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import helper.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class LanguageSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {


    override fun subscribe(emitter: ObservableEmitter<T>) {
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            // Each error path returns at once, so onNext and onComplete never follow onError.
            return
        }
        if (resp.meta?.code != 200) {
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
                // Used only when no parse target is given: a LanguageTypeDTO is emitted as is,
                // while other non-string data leaves o null.
                resp.data is LanguageTypeDTO -> o = resp.data as LanguageTypeDTO
            }
            if (o != null) {
                emitter.onNext(o as T)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // Non-null data that yields no result and has no default is treated as a failure.
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else {
            if (defaultValue != null) {
                // With null data, defaultValue is emitted even though no parsing was attempted.
                emitter.onNext(defaultValue as T)
            } else {
                if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }
        // Reached after one emitted item, or after none when data is null and there is neither a
        // default nor a parse target.
        emitter.onComplete()
    }
}
