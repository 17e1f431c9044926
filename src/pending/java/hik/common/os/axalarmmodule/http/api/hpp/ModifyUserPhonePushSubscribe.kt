/*
 * Checks one HCOtapBaseResp in a fixed order and reports to a single Rx subscriber. A failing
 * device code is checked first, then the meta code, and only then is the String body parsed or
 * replaced by defaultValue. At most one item is emitted, and onComplete is reached only when no
 * error path returned early.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type
import java.net.HttpURLConnection

class ModifyUserPhonePushSubscribe<T> constructor(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device code that is null or equal to ErrorCode.SUCCESS.code passes. Any other code
        // stops the stream with that code, its errorMsg and the raw body.
        if ((resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code !=
            null && (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            emitter.onError(
                OtapException(
                    (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code,
                    (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // A null meta fails this test too. The second let runs even then, so the exception gets
        // null where the result of w0_2.a would be.
        if (resp.meta?.code != HttpURLConnection.HTTP_OK) {
            resp.meta?.let {
                w0_2.a(it)
            }.let {
                emitter.onError(
                    OtapException(
                        it, resp.meta?.message
                    )
                )
                return
            }
        }
        if (resp.data != null) {
            // clazz takes priority over typeOfT. With neither set, the body is kept only if it is
            // Unit; otherwise o is null.
            val o: Any? = when {
                clazz != null -> {
                    JsonUtils.formJson(resp.data as String, clazz)
                }
                typeOfT != null -> {
                    JsonUtils.fromJson(resp.data as String, typeOfT)
                }
                (resp.data as Any) is Unit -> {
                    resp.data
                }
                else -> {
                    null
                }
            }
            // A null parse result falls back to defaultValue. Without a default, ErrorEmitter is
            // called and onComplete is skipped.
            if (o != null) {
                emitter.onNext(o as T)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else if (defaultValue != null) {
            emitter.onNext(defaultValue as T)
        } else {
            // With no body and no default, a call that named no target type completes with zero
            // items, while a call that named one goes to ErrorEmitter.
            if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }
        emitter.onComplete()
    }
}
