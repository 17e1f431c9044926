/*
 * Evaluates one HCOtapBaseResp lazily, at subscription time, and emits a single parsed value, the
 * defaultValue, nothing, or an OtapException. The order is device code, then meta.code, then data,
 * and an earlier failure stops the later steps.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SetLanguageSubscriber<T>(resp: HCOtapBaseResp<String>, clazz: Class<*>?, typeOfT: Type?, defaultValue: Any?) :
    ObservableOnSubscribe<T> {

    private val resp = resp
    private val clazz = clazz
    private val typeOfT = typeOfT
    private val defaultValue = defaultValue

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Example: with meta.code 200 and a device code that differs from ErrorCode.SUCCESS, this
        // still errors, carrying that code, its errorMsg and resp.data.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }

        // Reached only with no device code or a successful one; a null meta fails too, since null
        // is not 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(if (resp.meta != null) resp.meta!!.code.toString() else null,
                    resp.meta?.message)
            )
            return
        }

        if (resp.data != null) {
            // clazz takes priority, then typeOfT; with neither set, only a Unit data value gives a
            // non-null result.
            val result = when {
                clazz != null -> JsonUtils.formJson(resp.data!!, clazz)
                typeOfT != null -> JsonUtils.fromJson(resp.data!!, typeOfT)
                (resp.data as Any?) is Unit -> resp.data as Unit
                else -> null
            }

            if (result != null) {
                emitter.onNext(result as T)
            } else {
                if (defaultValue == null) {
                    emitter.onError(OtapException(""))
                    return
                } else {
                    emitter.onNext(defaultValue as T)
                }
            }
        } else {
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // Empty data with no fallback is an error only when a type was requested.
                if (clazz != null || typeOfT != null) {
                    emitter.onError(OtapException(""))
                    return
                }
            }
        }

        emitter.onComplete()
    }
}
