/*
 * Turns one received response into an Observable that emits at most one value and then completes,
 * or stops at an error. Device status is checked first, then the response status, and only then is
 * the payload converted. The default value stands in when conversion yields nothing.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class ResourcesCapOnSubscribe<T : Any> constructor(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code takes precedence over the response status
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            // Returning here keeps any onNext and the final onComplete from following the error.
            return
        }

        // A null meta also ends here. The device check is skipped, meta?.code is null, and because
        // null != 200 the error carries a null code and a null message.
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
            // Order decides the path: clazz is tried before typeOfT. Only when both are null is a
            // List payload emitted as a List of ResourceResp without any parsing.
            val data: T? = when {
                clazz != null -> {
                    JsonUtils.formJson(resp.data as String, clazz) as T?
                }
                typeOfT != null -> {
                    JsonUtils.fromJson(resp.data as String, typeOfT)
                }
                resp.data is List<*> -> {
                    resp.data as List<ResourceResp> as T
                }
                else -> {
                    null
                }
            }
            // A null from parsing or from the else branch falls back to defaultValue. With no
            // default, ErrorEmitter receives the emitter and nothing is emitted.
            if (data != null) {
                emitter.onNext(data)
            } else {
                if (defaultValue == null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
                emitter.onNext(defaultValue as T)
            }
        } else {
            // A null payload emits defaultValue when one is set. Requesting clazz or typeOfT
            // without a default goes to ErrorEmitter, and with none of the three the stream simply
            // completes with no item.
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }
        emitter.onComplete()
    }
}
