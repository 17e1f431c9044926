/*
 * Turns one HCOtapBaseResp into either at most one value followed by completion, or a single
 * error. The checks run in a fixed order: first a non-success device code, then an HTTP meta code
 * other than 200, then decoding of the string payload. When decoding yields null or the payload is
 * absent, the fallback value takes its place.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import util.ErrorEmitter
import java.lang.reflect.Type

class KeypadBasicInfoSubscriber<T: Any>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>? = null,
    private val typeOfT: Type? = null,
    private val fallback: Any? = null
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level error code is checked before the HTTP meta code
        if (null != resp.meta?.moreInfo?.deviceMeta?.code
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
        } else if (resp.meta?.code != 200) {
            // This branch is reached when the device code is null or success; a null meta also
            // lands here, because null is not equal to 200.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
        } else {
            if (null != resp.data) {
                // clazz takes priority over typeOfT: with both set, only clazz is used; with
                // neither set, any non-Unit payload decodes to null.
                val value = if (null != clazz) {
                    JsonUtils.formJson(resp.data as String, clazz)
                } else if (null != typeOfT) {
                    JsonUtils.fromJson(resp.data as String, typeOfT)
                } else if (resp.data is Unit) {
                    resp.data as Unit?
                } else {
                    null
                }
                // A null decode falls back to the fallback value; with no fallback, the error path
                // returns early, so onComplete is never called.
                if (null != value) {
                    emitter.onNext(value as T)
                } else if (null == fallback) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                } else {
                    emitter.onNext(fallback as T)
                }
            } else if (null != fallback) {
                emitter.onNext(fallback as T)
            } else if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
            emitter.onComplete()
        }
    }
}
