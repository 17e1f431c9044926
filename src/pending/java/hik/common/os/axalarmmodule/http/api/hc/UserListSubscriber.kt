/*
 * Checks one HCOtapBaseResp and emits one value of type T then completes, or emits one error. A
 * non-success device code is checked before the meta code, which must be 200. A present body is
 * parsed as JSON through clazz or typeOfT, in that order, or passed on when it already is a List.
 * The default covers a missing result, and an error is raised only when no default is given.
 */
package hik.common.os.axalarmmodule.http.api.hc

import emitters.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class UserListSubscriber<T : Any>(

    private val resp: HCOtapBaseResp<*>,

    private val clazz: Class<*>?,

    private val typeOfT: Type?,

    private val default: T?

) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-side error code takes precedence over the HTTP status
        if (null != resp.meta?.moreInfo?.deviceMeta?.code &&
            resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            return
        }

        if (resp.meta?.code != 200) {
            // Covers both a non-200 code and a missing meta, since null never equals 200.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        val body = resp.data
        if (null != body) {
            val data: T? = when {
                null != clazz -> {
                    // clazz is tried before typeOfT. Either branch casts the body to String, so a
                    // non-String body throws here.
                    JsonUtils.formJson<T>(body as String, clazz) as? T
                }
                null != typeOfT -> {
                    JsonUtils.fromJson(body as String, typeOfT)
                }
                body is List<*> -> {
                    body as? T
                }
                else -> {
                    null
                }
            }
            if (null != data) {
                emitter.onNext(data)
            } else if (null != default) {
                emitter.onNext(default)
            } else {
                // Returning right after the error keeps the later onComplete from being signalled
                // on a failed stream.
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else if (null != default) {
            emitter.onNext(default)
        } else if ((null != clazz) || (null != typeOfT)) {
            // The error here needs a target. With no body, no default, no clazz and no typeOfT,
            // the stream just completes without a value.
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }
}
