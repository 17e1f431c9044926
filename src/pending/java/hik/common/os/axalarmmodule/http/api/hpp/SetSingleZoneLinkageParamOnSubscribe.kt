/*
 * Validates one stored response when subscribed and turns its String data into a single item.
 * Error codes become an OtapException, and the data is parsed into the requested class or type.
 * The fallback replaces a null parse result or absent data. The stream ends in one of three ways:
 * one item and then completion, an empty completion, or a single error.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import emitters.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

internal class SetSingleZoneLinkageParamOnSubscribe<T>(
        private val resp: HCOtapBaseResp<*>,
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val fallback: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A set device code that is not success fails first, even when meta.code is 200, and the
        // exception carries the raw data string.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            return
        } else if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        //响应正常
        if (resp.data != null) {
            // clazz wins over typeOfT. With neither set, only Unit data passes through, and
            // anything else yields null.
            val o: Any? = when {
                clazz != null -> JsonUtils.formJson(resp.data as String, clazz)
                typeOfT != null -> JsonUtils.fromJson(resp.data as String, typeOfT)
                resp.data is Unit -> resp.data
                else -> null
            }
            // A null result uses the fallback. With no fallback, the stream errors and onComplete
            // is never called.
            if (o != null) {
                emitter.onNext(o as T)
            } else if (fallback != null) {
                emitter.onNext(fallback as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else if (fallback != null) {
            emitter.onNext(fallback as T)
        } else if (clazz != null || typeOfT != null) {
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }
}
