/*
 * Turns one HCOtapBaseResp into an Rx stream: a failing device or HTTP status ends it with an
 * OtapException, otherwise the String payload is parsed via clazz or typeOfT with defaultValue as
 * fallback, and at most one item precedes onComplete.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class KeypadStatusPageSubscriber(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // The device code is checked first, so a failing device code wins even when meta.code is
        // 200; a null device code, or a moreInfo of another type, skips to the next check.
        if ((resp.meta?.moreInfo as? HCOtapBaseResp.MoreInfo)?.deviceMeta?.code != null &&
            (resp.meta?.moreInfo as? HCOtapBaseResp.MoreInfo)?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    (resp.meta?.moreInfo as? HCOtapBaseResp.MoreInfo)?.deviceMeta?.code,
                    (resp.meta?.moreInfo as? HCOtapBaseResp.MoreInfo)?.deviceMeta?.errorMsg,
                    resp.data as? String
                )
            )
            return
        } else if (resp.meta == null || resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        if (resp.data != null) {
            // clazz wins over typeOfT when both are set; with neither, only a SearchByPageResp
            // payload passes through unchanged.
            val any = when {
                clazz != null -> {
                    JsonUtils.formJson(resp.data as String, clazz)
                }
                typeOfT != null -> {
                    JsonUtils.fromJson(resp.data as String, typeOfT)
                }
                resp.data is SearchByPageResp<*> -> resp.data
                else -> null
            }
            if (any != null) {
                emitter.onNext(any)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else {
            // Without a payload, a missing defaultValue is an error only if a target type was
            // requested; with clazz, typeOfT and defaultValue all null the stream completes empty.
            if (defaultValue != null) {
                emitter.onNext(defaultValue)
            } else if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }

        emitter.onComplete()
    }
}
