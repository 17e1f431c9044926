/*
 * Turns one response into at most one item. The device status is checked first, then the
 * HTTP-level meta code, and either failure ends the stream with an OtapException. Otherwise the
 * string payload is parsed by class or type, with defaultValue as the fallback. Every failure path
 * returns before onComplete, which is reached only after an item is emitted or when data is null
 * and no class, type or default was given.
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

class SinglePIRLinkageParamSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A missing device code counts as success; only a present code that differs from
        // ErrorCode.SUCCESS fails, and the raw data is attached to the exception.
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
        // This check runs second, so a device error wins even when meta.code is also not 200; a
        // null meta lands here too.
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
                // When both clazz and typeOfT are given, clazz wins.
                clazz != null -> JsonUtils.formJson<T>(resp.data, clazz)
                typeOfT != null -> JsonUtils.fromJson(resp.data, typeOfT)
                (resp.data as Any?) is Unit -> resp.data
                else -> null
            }
            if (parsedData != null) {
                emitter.onNext(parsedData as T)
            } else {
                // If parsing gives null, defaultValue is emitted; without one the failure goes
                // through ErrorEmitter and onComplete is skipped.
                defaultValue?.let { value -> emitter.onNext(value as T) } ?: run {
                    ErrorEmitter.fail("", null, 2, null, emitter)
                    return
                }
            }
        } else {
            when {
                defaultValue != null -> emitter.onNext(defaultValue as T)
                // With no data, a caller that asked for a concrete type gets a failure, while one
                // with no class, type or default just completes empty.
                clazz != null || typeOfT != null -> {
                    ErrorEmitter.fail("", null, 2, null, emitter)
                    return
                }
                //允许data为空
                else -> {

                }
            }
        }
        emitter.onComplete()
    }

}
