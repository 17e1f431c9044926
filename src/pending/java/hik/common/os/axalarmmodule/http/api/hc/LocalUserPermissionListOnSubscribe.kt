/*
 * Applies one response's outcome to an untyped Any stream. A non-success device code errors first.
 * A meta code of 200 then leads to converting the payload via clazz or else typeOfT. Any other
 * meta produces an OtapException. When the payload is absent, or conversion and the list check
 * give null, defaultValue is emitted if set; otherwise the emitter goes to ErrorEmitter without
 * completing.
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

internal class LocalUserPermissionListOnSubscribe(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Both conditions are needed: an absent device code, or one equal to
        // ErrorCode.SUCCESS.code, lets control reach the meta.code test.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null &&
            resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
        } else if (resp.meta?.code == 200) {
            resp.data?.let {
                when {
                    clazz != null -> {
                        JsonUtils.formJson(
                            resp.data!!,
                            clazz
                        )
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson(
                            resp.data!!,
                            typeOfT
                        )
                    }
                    resp.data is List<*> -> {
                        resp.data as List<*>
                    }
                    else -> {
                        null
                    }
                }.let {
                    // Example: clazz given and conversion yields a value, so onNext then
                    // onComplete; conversion yields null and defaultValue is null, so ErrorEmitter
                    // gets the emitter and the early return skips onComplete.
                    if (it != null) {
                        emitter.onNext(it)
                    } else {
                        defaultValue?.let { emitter.onNext(defaultValue) }
                            ?: run {
                                ErrorEmitter.emitError("", null, 2, null, emitter)
                                return
                            }
                    }
                }
            } ?: defaultValue?.let { emitter.onNext(defaultValue) } ?: if (clazz == null && typeOfT == null) {
                // No payload, no default and no conversion target ends quietly: no item, but
                // onComplete still runs.
                null
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
            emitter.onComplete()
        } else {
            // Covers a null meta as well as any code other than 200; the meta is passed through
            // w0_2.a before becoming the exception's code.
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
        }
    }
}
