/*
 * Reports a failure or emits the remote linkage parameters held in a device response. The device
 * verdict in moreInfo is checked before the server meta code, so either can stop the stream. A
 * surviving payload is parsed through clazz or typeOfT, or accepted as a SearchByPageResp of
 * RemoteLinkageParamsResp. If parsing gives nothing, the default value is emitted, or an error
 * when there is no default.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * Emits the remote linkage parameters parsed from a device response, or an error
 * when the device or the server reports a failure.
 */
class RemoteLinkageParamsSubscribe<T : Any?>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        if (resp.meta?.moreInfo is HCOtapBaseResp.MoreInfo) {
            val moreInfo = resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo
            // A null device code means no device verdict. A present code other than SUCCESS fails,
            // and the raw payload is attached to the exception.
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
        // Checked after the device code, so a device failure still wins under 200. A missing meta
        // fails too, since null is not 200.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        if (resp.data != null) {
            // If clazz and typeOfT are both set, only clazz is used.
            val t: Any? = if (clazz != null) {
                JsonUtils.formJson(resp.data as String, clazz)
            } else if (typeOfT != null) {
                JsonUtils.fromJson(resp.data as String, typeOfT)
            } else if (resp.data is SearchByPageResp<*>) {
                resp.data as SearchByPageResp<RemoteLinkageParamsResp>
            } else {
                null
            }
            // At most one item is emitted per subscription, whether it is the parsed value or the
            // default.
            if (t != null) {
                emitter.onNext(t as T)
            } else {
                if (defaultValue == null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                } else {
                    emitter.onNext(defaultValue as T)
                }
            }
        } else if (defaultValue != null) {
            // A null payload emits the default when one was supplied.
            emitter.onNext(defaultValue as T)
        } else if (clazz != null || typeOfT != null) {
            // With no default, a missing payload is an error only when a class or Type was
            // requested. Otherwise the stream completes empty.
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }
}
