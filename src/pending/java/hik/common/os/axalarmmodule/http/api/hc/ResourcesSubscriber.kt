/*
 * Validates one response, then either emits at most one value and completes, or emits an error.
 * The checks run in order: device code, then meta.code equal to 200, then decoding of data by
 * clazz, else by typeOfT, else by a List check. defaultValue, when non-null, is emitted in place
 * of data that is null or fails to decode. With no default, null data fails only if clazz or
 * typeOfT was provided.
 */
package hik.common.os.axalarmmodule.http.api.hc

import a1.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class ResourcesSubscriber<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // When the device code is null this check is skipped. Any other code except the success
        // code fails first, with the raw data attached.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null &&
            resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            emitter.onError(
                OtapException(resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data)
            )
            return
        }

        // This check is reached only after the device check has passed. A null meta fails here
        // because its code reads as null, which is not 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(resp.meta?.let {
                    w0_2.a(
                        it
                    )
                }, resp.meta?.message)
            )
            return
        }

        if (resp.data != null) {
            val result: T? =
                if (clazz != null) {
                    JsonUtils.formJson(resp.data, clazz) as? T
                } else if (typeOfT != null) {
                    JsonUtils.fromJson(resp.data, typeOfT) as? T
                } else {
                    when (resp.data as Any?) {
                        is List<*> -> resp.data as? T
                        else -> null
                    }
                }

            if (result != null) {
                emitter.onNext(result)
            } else {
                // The fallback default is cast to T without a type check before it is emitted.
                if (defaultValue != null) {
                    emitter.onNext(defaultValue as T)
                } else {
                    emitError(emitter)
                    return
                }
            }
        } else {
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // If clazz, typeOfT and defaultValue are all null, null data is accepted and the
                // stream completes empty.
                if (clazz != null || typeOfT != null) {
                    emitError(emitter)
                    return
                }
            }
        }
        // Every failure branch has already returned, so onComplete is reached after at most one
        // emitted value.
        emitter.onComplete()
    }

    /**
     * Shared by both branches that end without a value and without a default. The arguments are
     * fixed.
     */
    private fun emitError(emitter: ObservableEmitter<T>) {
        ErrorEmitter.emit("", null, 2, null, emitter)
    }
}
