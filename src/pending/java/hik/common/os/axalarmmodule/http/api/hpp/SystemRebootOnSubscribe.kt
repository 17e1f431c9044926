/*
 * Turns a stored reboot response into one emission or one error per subscription. It first rejects
 * a device code under meta.moreInfo.deviceMeta that is not SUCCESS, then a meta code other than
 * 200. If both pass, it decodes the data string with clazz or typeOfT, falls back to defaultValue,
 * and finally completes.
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

class SystemRebootOnSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code in meta.moreInfo takes precedence over the HTTP meta code
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
           && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // The device error keeps the raw data string on the exception so callers can inspect
            // the body.
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }

        if (resp.meta?.code != 200) {
            // A null meta lands here too, because null is not 200, giving an exception whose code
            // and message are null.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        val data = resp.data
        if (data != null) {
            val result = when {
                // clazz takes priority, so a caller that sets both gets the Class-based decode and
                // typeOfT is ignored.
                clazz != null -> JsonUtils.formJson(data, clazz)
                typeOfT != null -> JsonUtils.fromJson(data, typeOfT)
                (data as Any) is Unit -> data
                else -> null
            }

            // Example: data present, decode yields null and defaultValue is set, so defaultValue
            // is emitted and the stream then completes.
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
            // Without data, a requested target and no fallback produce an error; with no target
            // the stream completes empty.
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }

        emitter.onComplete()
    }
}
