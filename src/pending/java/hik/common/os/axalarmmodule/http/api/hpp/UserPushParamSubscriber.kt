/*
 * Turns a response into at most one emitted value or an error. A failing device code is reported
 * first, with the raw data attached. A top-level code other than 200 is reported next. After that,
 * the payload is decoded by clazz, typeOfT or as a List, in that order, and defaultValue replaces
 * a null outcome.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import androidx.camera.camera2.internal.w0_2
import errors.ErrorEmitter
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class UserPushParamSubscriber<T>(
        private val resp: HCOtapBaseResp<*>,
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: T?
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?))
            return
        }
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        val data = resp.data
        if (data != null) {
            val outData = when {
                // clazz takes precedence, so typeOfT is ignored whenever both are given.
                clazz != null -> JsonUtils.formJson(data as String, clazz)
                typeOfT != null -> JsonUtils.fromJson(data as String, typeOfT)
                data is List<*> -> data
                else -> null
            }
            if (outData != null) {
                emitter.onNext(outData)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue)
            } else {
                // Error paths return early, so onComplete is never called after an error.
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else if (defaultValue != null) {
            emitter.onNext(defaultValue)
        } else if (clazz != null || typeOfT != null) {
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        // This completes the stream after one onNext, or on its own when there is no data and
        // neither a type nor a default was given.
        emitter.onComplete()
    }
}
