/*
 * Emits at most one parsed value from a response. A device-level error code, then a meta code
 * other than 200, ends the stream with an OtapException. After that the payload is parsed by clazz
 * or typeOfT, with defaultValue used when parsing gives null or data is absent. Failure paths
 * return early, so onComplete never follows an error.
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

class SingleRemoteBasicInfoSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A null device code is treated as success; only a present, non-success code fails, and
        // the raw data travels with the exception.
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
        // A null meta also fails here, since null is not 200.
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
                // clazz is tried before typeOfT, so typeOfT is ignored whenever clazz is set.
                clazz != null -> JsonUtils.formJson<T>(resp.data, clazz)
                typeOfT != null -> JsonUtils.fromJson(resp.data, typeOfT)
                (resp.data as Any?) is Unit -> resp.data
                else -> null
            }
            if (parsedData != null) {
                emitter.onNext(parsedData as T)
            } else {
                // A null parse result falls back to defaultValue; with no default the error is
                // reported and the method returns before onComplete.
                defaultValue?.let { value -> emitter.onNext(value as T) } ?: run {
                    ErrorEmitter.fail("", null, 2, null, emitter)
                    return
                }
            }
        } else {
            // let returns the Unit from onNext, which is non-null, so the when runs only when
            // defaultValue is null.
            defaultValue?.let { value -> emitter.onNext(value as T) } ?: when {
                // Missing data is an error only when a target class or type was requested;
                // otherwise the stream completes empty.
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
