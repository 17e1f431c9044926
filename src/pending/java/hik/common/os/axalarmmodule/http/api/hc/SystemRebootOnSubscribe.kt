/*
 * Converts one response wrapper into RxJava events. The device code is checked first, then the
 * meta code, and either failure becomes an OtapException. With meta code 200 the body is decoded
 * by clazz, else by typeOfT; the result, or defaultValue in its absence, is emitted once before
 * completion, and a missing result with no default is passed to ErrorEmitter.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

import kotlin.Unit

class SystemRebootOnSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
): ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code is reported before the response meta code is checked.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null &&
            resp.meta?.moreInfo?.deviceMeta?.code
            != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data)
            )
        } else if (resp.meta?.code == 200) {
            // Only a non-null result of the branches below is emitted; null falls through to
            // defaultValue.
            var data: T? = null
            if (resp.data != null) {
                if (clazz != null) {
                    // clazz is tried first, so a caller setting both gets clazz decoding.
                    data = JsonUtils.formJson(resp.data, clazz) as? T
                } else if (typeOfT != null) {
                    data = JsonUtils.fromJson(resp.data, typeOfT) as? T
                } else if ((resp.data as Any?) is Unit) {
                    data = resp.data as T
                }
                if (data != null) {
                    emitter.onNext(data)
                } else if (defaultValue != null) {
                    emitter.onNext(defaultValue)
                } else {
                    // Return so that onComplete is not called on this failure path.
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue)
            } else if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
            emitter.onComplete()
        } else {
            // Reached for any meta code other than 200 or a null meta, in which case code and
            // message are both null.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
        }
    }
}
