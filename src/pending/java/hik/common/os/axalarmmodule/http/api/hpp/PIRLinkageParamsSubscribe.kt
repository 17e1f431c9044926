/*
 * Checks a device response for failure and, if none is found, turns its payload into a single
 * emitted value. The device-level code is checked first, then the server meta code. The payload is
 * then parsed by class or by Type, or taken as a page result, with the default value as the
 * fallback. Each error branch returns straight away, so onComplete only follows a value or an
 * empty result.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * Emits the PIR linkage parameters parsed from a device response, or an error
 * when the device or the server reports a failure.
 */
class PIRLinkageParamsSubscribe<T : Any?>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        if (resp.meta?.moreInfo is HCOtapBaseResp.MoreInfo) {
            val moreInfo = resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo
            // A null device code is treated as no verdict and falls through. Only a code that is
            // present and differs from SUCCESS fails, and the raw payload is passed along.
            if (moreInfo.deviceMeta?.code != null && moreInfo.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                emitter.onError(
                    OtapException(
                        moreInfo.deviceMeta?.code,
                        moreInfo.deviceMeta?.errorMsg,
                        resp.data as String?
                    )
                )
                return
            }
        }
        // Runs after the device check, so a device failure wins even when the meta code is 200. A
        // missing meta also fails here, because null never equals 200.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        if (resp.data != null) {
            // clazz takes precedence over typeOfT. The page-result branch is reached only when
            // neither is set.
            val t: Any? = if (clazz != null) {
                JsonUtils.formJson(resp.data as String, clazz)
            } else if (typeOfT != null) {
                JsonUtils.fromJson(resp.data as String, typeOfT)
            } else if (resp.data is SearchByPageResp<*>) {
                resp.data as SearchByPageResp<PIRLinkageParamsResp>
            } else {
                null
            }
            if (t != null) {
                emitter.onNext(t as T)
            } else {
                // A null parse result falls back to the default value and becomes an error only
                // when there is no default.
                if (defaultValue == null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                } else {
                    emitter.onNext(defaultValue as T)
                }
            }
        } else if (defaultValue != null) {
            emitter.onNext(defaultValue as T)
        } else if (clazz != null || typeOfT != null) {
            // With no payload and no default, a requested class or Type makes the absence an
            // error. When neither is set, the stream completes without an item.
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }
}
