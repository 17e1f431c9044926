/*
 * Turns one HC response envelope into one emitted value and a completion, or into an error. A
 * device error code is checked first, then meta.code must be 200, then the data string is decoded,
 * with defaultValue standing in when decoding gives null.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helper.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class ModuleLockSearchOnSubscribe<T>(
    private val resp: HCOtapBaseResp<String?>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?,
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code in meta.moreInfo takes precedence over the HTTP meta code
        val errorCode = (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code
        // Any non-null device code other than ErrorCode.SUCCESS.code fails the stream with that
        // code, its message and the raw data string, and meta.code is never consulted.
        if (errorCode != null && errorCode != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException((resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code, (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.errorMsg, resp.data))
            return
        }
        if (resp.meta != null && resp.meta!!.code == 200) {
            if (resp.data != null) {
                // clazz takes priority over typeOfT when both are set. Only when neither is set is
                // the data passed through, and then only if it is already a SearchByPageResp.
                val any = if (clazz != null) {
                    JsonUtils.formJson(resp.data!!, clazz)
                } else if (typeOfT != null) {
                    JsonUtils.fromJson<Any?>(resp.data!!, typeOfT)
                } else {
                    if ((resp.data as Any?) is SearchByPageResp<*>) {
                        (resp.data as Any?) as SearchByPageResp<ModuleLockParamDTO>
                    } else null
                }
                // A null decode falls back to defaultValue or reports an error. The return after
                // the error keeps onComplete from also firing.
                if (any != null) {
                    emitter.onNext(any as T)
                } else if (defaultValue == null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                } else {
                    emitter.onNext(defaultValue as T)
                }
            } else {
                if (defaultValue != null) {
                    emitter.onNext(defaultValue as T)
                } else {
                    // With no data and no defaultValue, the stream errors only if a decode target
                    // was configured. With neither clazz nor typeOfT it completes without emitting
                    // anything.
                    if (clazz != null || typeOfT != null) {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return
                    }
                }
            }
            emitter.onComplete()
        } else {
            // A missing meta or any code other than 200, for example 404, fails with an
            // OtapException built from meta and its message.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
        }
    }

}
