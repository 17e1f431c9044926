/*
 * Maps one already-fetched HCOtapBaseResp onto RxJava events: a single error, or at most one value
 * followed by completion. Device codes other than success, and meta codes other than 200, become
 * an OtapException. Successful data is decoded through clazz, then typeOfT, or passed through
 * unchanged if it is already an ArmResp, with defaultValue standing in for a null outcome.
 * ArmResponseMapper creates one per response, and subscribing again repeats every check on that
 * response.
 */
package hik.common.os.axalarmmodule.http.api.hc

import androidx.camera.camera2.internal.w0_2

import errors.EmitterErrors

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class ArmObservableOnSubscribe<T : Any>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?,
) :
    ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code is reported before the response meta code is checked
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // The exception holds the device code, the device error message and data cast to
            // String?.
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            return
        }
        // This also catches a response without meta, since a null code never equals 200.
        if (resp.meta == null || resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        if (resp.data != null) {
            // Only the first true branch runs, so a non-null clazz makes typeOfT irrelevant. The
            // JSON branches require data to be a String.
            val t: T? = when {
                clazz != null -> {
                    JsonUtils.formJson(resp.data as String, clazz)
                }

                typeOfT != null -> {
                    JsonUtils.fromJson(resp.data as String, typeOfT)
                }

                resp.data is ArmResp -> {
                    resp.data as T?
                }

                else -> {
                    null
                }
            }
            // A null t falls back to defaultValue; without one, an error is emitted and the method
            // returns, so no onComplete follows the error.
            if (t == null) {
                if (defaultValue != null) {
                    emitter.onNext(defaultValue)
                } else {
                    EmitterErrors.emitError("", null, 2, null, emitter)
                    return
                }

            } else {
                emitter.onNext(t)
            }
        } else {
            // Example: data null, defaultValue null, clazz null and typeOfT set leads to an error.
            // If typeOfT were also null, the stream would just complete with no item.
            if (defaultValue != null) {
                emitter.onNext(defaultValue)
            } else if (clazz != null || typeOfT != null) {
                EmitterErrors.emitError("", null, 2, null, emitter)
                return
            }
        }
        emitter.onComplete()
        return
    }
}
