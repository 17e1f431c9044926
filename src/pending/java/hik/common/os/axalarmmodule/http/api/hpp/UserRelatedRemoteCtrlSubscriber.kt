/*
 * Maps a response to one emitted value or an error. The device-level code goes first, then the
 * top-level code, which must be 200. Then the payload is decoded with clazz or typeOfT, or passed
 * through if it is already a List. A null outcome falls back to defaultValue or ends in an error.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import androidx.camera.camera2.internal.w0_2
import errors.ErrorEmitter
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class UserRelatedRemoteCtrlSubscriber<T>(
        private val resp: HCOtapBaseResp<*>,
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: T?
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // A null device code skips this check, so only the top-level code decides the result.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?))
            return
        }
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        val data1 = resp.data
        if (data1 != null) {
            val outData = when {
                clazz != null -> JsonUtils.formJson(data1 as String, clazz)
                typeOfT != null -> JsonUtils.fromJson(data1 as String, typeOfT)
                // This branch is reached only when neither clazz nor typeOfT is set.
                data1 is List<*> -> data1
                else -> null
            }
            if (outData != null) {
                emitter.onNext(outData)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } else if (defaultValue != null) {
            emitter.onNext(defaultValue)
        } else if (clazz != null || typeOfT != null) {
            // For example, with code 200, null data, clazz set and no default, execution takes
            // this path and onComplete is skipped.
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }
}
