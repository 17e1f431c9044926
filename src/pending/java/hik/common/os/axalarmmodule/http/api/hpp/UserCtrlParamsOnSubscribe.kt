/*
 * Validates a stored response on each subscription and signals either an OtapException or a
 * decoded value followed by completion. The device-level code is tested before the meta code,
 * which must be 200. Decoding uses clazz if set, else typeOfT, else the raw data only if it is a
 * List.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import androidx.camera.camera2.internal.w0_2
import emitters.ErrorEmitter
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class UserCtrlParamsOnSubscribe<T>(private val resp: HCOtapBaseResp<String>, private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: T?) :
    ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // A device-level error code takes precedence over the response meta code
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // A device code such as any non-SUCCESS value wins over meta.code. The error includes
            // that code, the device errorMsg and the raw data string.
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data))
        } else {
            if (resp.meta?.code != 200) {
                // If meta itself is null, its code reads as null, which differs from 200, so this
                // error is raised with null code and message.
                emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, if (resp.meta != null) resp.meta!!.message else null))
            } else {
                if (resp.data != null) {
                    val data = when {
                        // Because clazz is tested first, typeOfT is used only when clazz is null.
                        clazz != null -> JsonUtils.formJson<T>(resp.data!!, clazz)
                        typeOfT != null -> JsonUtils.fromJson<T>(resp.data!!, typeOfT)
                        else -> when (val value: Any? = resp.data) {
                            is List<*> -> value as T
                            else -> null
                        }
                    }
                    if (data != null) {
                        emitter.onNext(data)
                    } else {
                        // When decoding yields null, defaultValue is emitted instead. If there is
                        // no default, ErrorEmitter receives the emitter and the early return
                        // prevents onComplete.
                        defaultValue?.apply { emitter.onNext(this) } ?: run {
                            ErrorEmitter.emitError("", null, 2, null, emitter)
                            return
                        }
                    }
                } else {
                    defaultValue?.let {
                        emitter.onNext(it)
                    } ?: let {
                        // A missing payload with no default counts as an error only when clazz or
                        // typeOfT was set; with neither, the stream simply completes empty.
                        if (clazz != null || typeOfT != null) {
                            ErrorEmitter.emitError("", null, 2, null, emitter)
                            return
                        }
                    }
                }
                emitter.onComplete()
            }
        }
    }
}
