/*
 * Turns one received HCOtapBaseResp into a short stream with three outcomes. A failing
 * device-level code is checked first. Then a meta code of 200 means the String payload is
 * converted to T. Anything else becomes an OtapException built from the meta. Conversion goes
 * through clazz first and typeOfT second, and defaultValue stands in when the payload is missing
 * or converts to null.
 */
package hik.common.os.axalarmmodule.http.api.hc

import androidx.camera.camera2.internal.w0_2
import errors.ErrorEmitter
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

internal class HCAPIHelperOnSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The device code only counts when it is present, so a response without deviceMeta falls
        // through to the meta.code test; the raw payload travels inside the exception.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
        } else if (resp.meta?.code == 200) {
            // The inner block's if-expression yields Unit whenever it doesn't return, so the elvis
            // chain after this let runs only when resp.data itself is null.
            resp.data?.let {
                when {
                    clazz != null -> {
                        JsonUtils.formJson(
                            resp.data,
                            clazz
                        )
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson(
                            resp.data,
                            typeOfT
                        )
                    }
                    resp.data != null -> {
                        resp.data as T
                    }
                    else -> {
                        null
                    }
                }.let {
                    if (it != null) {
                        emitter.onNext(it)
                    } else {
                        defaultValue?.let { emitter.onNext(defaultValue) }
                            ?: run {
                                // Returning here skips the onComplete below.
                                ErrorEmitter.emitError("", null, 2, null, emitter)
                                return
                            }
                    }
                }
            } ?: defaultValue?.let { emitter.onNext(defaultValue) } ?: if (clazz == null && typeOfT == null) {
                // With no payload, no default and neither clazz nor typeOfT, nothing is emitted,
                // yet the stream still completes.
                null
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
            emitter.onComplete()
        } else {
            // Reached when meta is null or its code is not 200; with a null meta both exception
            // arguments are null.
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
        }
    }
}
