/*
 * Turns a host-status response into at most one item followed by completion, or into a single
 * error. The device-level and top-level status codes are checked first. Parsing then tries clazz,
 * then typeOfT, then data already of type HostStatusResp, falling back to defaultValue.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import helper.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class HostStatusSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A null device code skips this check; any other value besides the success code fails the
        // request even if the top-level code is 200.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            return
        }
        // Only an exact 200 passes; a missing meta also fails here.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        var o: Any? = null
        if (resp.data != null) {
            when {    // 优先以class类作为解析参数
                clazz != null -> o = JsonUtils.formJson(resp.data as String, clazz)
                // 以Type类作为解析参数
                typeOfT != null -> o = JsonUtils.fromJson<Any>(resp.data as String, typeOfT)
                resp.data is HostStatusResp -> o = resp.data as HostStatusResp
            }
            if (o != null) {
                // The cast to T is unchecked because T is erased, so a type mismatch surfaces only
                // in the consumer.
                emitter.onNext(o as T)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else {
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // Example: with null data, no default and both parse targets null, nothing is
                // emitted and the stream just completes.
                if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }
        emitter.onComplete()
    }
}
