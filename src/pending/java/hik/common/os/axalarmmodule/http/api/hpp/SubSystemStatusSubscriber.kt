/*
 * Checks an HCOtapBaseResp's status codes, then either emits its decoded data as a single item and
 * completes, or fails with an error. Decoding prefers clazz, then typeOfT, then a data value that
 * is already a List; defaultValue covers null data or a null decode result.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import rxsupport.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SubSystemStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class SubSystemStatusSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        with(resp) {
            // Device errors take precedence over the outer code: a present device code other than
            // ErrorCode.SUCCESS fails, carrying the raw data as the third argument.
            if (meta?.moreInfo?.deviceMeta?.code != null && meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                emitter.onError(OtapException(meta?.moreInfo?.deviceMeta?.code, meta?.moreInfo?.deviceMeta?.errorMsg, data as String?))
                return
            }

            // Any outer code but 200, or no meta at all, fails here.
            if (meta?.code != 200) {
                emitter.onError(OtapException(meta?.let { w0_2.a(it) }, meta?.message))
                return
            }
            if (data != null) {
                val realData = when {
                    clazz != null -> JsonUtils.formJson(data as String, clazz)
                    typeOfT != null -> JsonUtils.fromJson<T>(data as String, typeOfT)
                    data is List<*> -> (data as List<SubSystemStatusResp>)
                    else -> null
                }
                // Emission falls back to defaultValue, and with neither the stream errors and
                // skips onComplete.
                if (realData != null) {
                    emitter.onNext(realData as T)
                } else if (defaultValue != null) {
                    emitter.onNext(defaultValue as T)
                } else {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else if (clazz != null || typeOfT != null) {
                // 此时data为null
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
            // Also reached with null data, no default and no decoder, which completes without
            // emitting.
            emitter.onComplete()
        }
    }
}
