/*
 * Validates an HCOtapBaseResp<String> and emits decoded data, a fallback value, or an error. The
 * device code is checked first, then meta.code, then data is decoded. Each error path returns
 * before onComplete, so completion follows only an emitted item, or null data with no target type.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import helpers.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SetSingleKeypadLinkageParamOnSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A null device code passes this check. Any non-success device code ends the stream with
        // that code, its errorMsg and the raw data, whatever meta.code says.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data))
            return
        }

        // Null meta fails too, since null is not 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        } else if (resp.data != null) {
            val obj: Any? = when {
                // If both clazz and typeOfT are set, clazz is used.
                clazz != null -> {
                    JsonUtils.formJson(resp.data!!, clazz)
                }
                typeOfT != null -> {
                    JsonUtils.fromJson(resp.data!!, typeOfT)
                }
                (resp.data as Any?) is Unit -> {
                    resp.data
                }
                else -> {
                    null
                }
            }

            // If decoding yields null, defaultValue is emitted instead, and the error is raised
            // only when it is absent.
            if (obj != null) {
                emitter.onNext(obj as T)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else {
            // Null data emits defaultValue if set. Without it, the stream errors only when clazz
            // or typeOfT asks for a type. With none of the three, for example meta.code 200 and
            // data null, it completes empty.
            defaultValue?.let {
                @Suppress("UNCHECKED_CAST")
                emitter.onNext(it as T)
            } ?: run {
                if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }
        emitter.onComplete()
    }
}
