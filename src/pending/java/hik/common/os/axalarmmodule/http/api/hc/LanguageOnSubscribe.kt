/*
 * Checks one HCOtapBaseResp and emits at most one value when subscribed. The device-level code is
 * checked first, then the top-level status. The payload is then decoded through clazz, else
 * typeOfT, else kept if it is already a LanguageTypeDTO. default stands in when nothing usable
 * results.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class LanguageOnSubscribe<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val default: Any?
) :
    ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val apiCode = resp.meta?.moreInfo?.deviceMeta?.code
        // A device code is an error only when it is present, so a missing moreInfo, deviceMeta or
        // code skips straight to the top-level check.
        if (apiCode != null && apiCode != ErrorCode.SUCCESS.code) {
            val error = OtapException(
                resp.meta?.moreInfo?.deviceMeta?.code,
                resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                resp.data as String?
            )
            emitter.onError(error)
            return
        }
        // This branch is also taken when meta is null, because null != 200, so a response without
        // meta always fails here.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        if (resp.data != null) {
            // clazz takes precedence over typeOfT when both are set, and both branches cast the
            // payload to String before parsing it as JSON.
            val data: Any? = if (clazz != null) {
                JsonUtils.formJson(resp.data as String, clazz)
            } else if (typeOfT != null) {
                JsonUtils.fromJson(resp.data as String, typeOfT)
            } else {
                if (resp.data is LanguageTypeDTO) {
                    (resp.data as LanguageTypeDTO)
                } else {
                    null
                }
            }
            if (data != null) {
                emitter.onNext(data)
            } else {
                if (default == null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
                emitter.onNext(default)
            }
        } else {
            if (default != null) {
                emitter.onNext(default)
            } else if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }
        emitter.onComplete()
    }
}
