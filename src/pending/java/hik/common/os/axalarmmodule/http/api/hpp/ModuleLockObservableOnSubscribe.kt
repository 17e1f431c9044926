/*
 * Turns one HCOtapBaseResp whose data is a JSON string into an Observable that emits at most one
 * item. Checks run in a fixed order, and both end the stream with onError carrying an
 * OtapException before data is read: first a non-success device code, then a meta code other than
 * 200. Data is then parsed, with clazz taking precedence over typeOfT. The result is emitted
 * before onComplete, or defaultValue is emitted when that result is null. If neither exists, the
 * emitter is handed to ErrorEmitter.emitError and onComplete is skipped.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import rxutil.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class ModuleLockObservableOnSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) :ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code is reported before the response's own code is checked.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // A missing meta also fails this test, so a response without meta ends in onError. With
        // meta.code 404, the exception gets w0_2.a(meta) and meta.message, but not the raw data.
        if(resp.meta?.code != 200){
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }

        if (resp.data != null) {
            var data: T? = null
            if (this.clazz != null) {
                data = JsonUtils.formJson(resp.data, this.clazz) as T?
            } else if (this.typeOfT != null) {
                data = JsonUtils.fromJson(resp.data, this.typeOfT) as T?
            } else if ((resp.data as Any?) is Unit) {
                data = resp.data as? T
            }

            if (data != null) {
                emitter.onNext(data)
            } else if (this.defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else if (this.defaultValue != null) {
            emitter.onNext(defaultValue as T)
        } else {
            // With neither clazz nor typeOfT set, a null data and no defaultValue complete the
            // stream without emitting any item.
            if (this.clazz != null || this.typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }

        emitter.onComplete()
    }
}
