/*
 * Checks a stored response and emits its decoded payload once per subscription. A failing device
 * code under meta.moreInfo.deviceMeta is reported first, then any meta code other than 200. Only a
 * response that passes both has its data string decoded, via clazz if set, else typeOfT, else
 * defaultValue. Error branches return, so a subscriber never sees onComplete after onError.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import helper.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class StopZoneDetectionOnSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code in meta.moreInfo takes precedence over the HTTP meta code
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
           && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // The device code and message go into the exception along with the raw data, unlike
            // the HTTP branch below.
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }

        // Runs only once the device check has passed or is absent; w0_2.a derives the error code
        // from meta.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        val data = resp.data
        if (data != null) {
            val result = when {
                clazz != null -> JsonUtils.formJson(data, clazz)
                typeOfT != null -> JsonUtils.fromJson(data, typeOfT)
                (data as Any) is Unit -> data
                else -> null
            }

            // If the decoded result is null, defaultValue is emitted instead, and an error is
            // raised only when there is no default either.
            if (result != null) {
                @Suppress("UNCHECKED_CAST")
                emitter.onNext(result as T)
            } else if (defaultValue != null) {
                @Suppress("UNCHECKED_CAST")
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else if (defaultValue != null) {
            @Suppress("UNCHECKED_CAST")
            emitter.onNext(defaultValue as T)
        } else if (clazz != null || typeOfT != null) {
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }

        emitter.onComplete()
    }
}
