/*
 * Turns one response wrapper into the events of an RxJava emitter. A failing device code, or a
 * meta code other than 200, ends the stream with an OtapException. A 200 response emits at most
 * one value, decoded from the JSON body or taken from defaultValue, and then completes.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class StartZoneDetectionOnSubscribe<T>(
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
            // Stays null unless a decoding branch below yields a value; a null here hands control
            // to defaultValue or to the error report.
            var data: T? = null
            if (resp.data != null) {
                if (clazz != null) {
                    // clazz wins when both are set, so typeOfT is consulted only when clazz is
                    // null.
                    data = JsonUtils.formJson(resp.data, clazz) as? T
                } else if (typeOfT != null) {
                    data = JsonUtils.fromJson(resp.data, typeOfT) as? T
                } else if ((resp.data as Any?) is DetectionResp) {
                    data = resp.data as T
                }
                if (data != null) {
                    emitter.onNext(data)
                } else if (defaultValue != null) {
                    emitter.onNext(defaultValue)
                } else {
                    // The return keeps the onComplete below from running after the failure is
                    // handed to ErrorEmitter.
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
            // This branch takes any meta code other than 200, or a missing meta; with null meta
            // both the code and the message are null.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
        }
    }
}
