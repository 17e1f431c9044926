/*
 * Validates an HCOtapBaseResp and emits its payload as one item. The device status is checked
 * before the outer code; the payload then comes from clazz decoding, typeOfT decoding, or data
 * that is already a SupportModelResp, in that order.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import rxsupport.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SupportModelResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class SupportModelInfoSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        with(resp) {
            // Only a device code that exists and differs from ErrorCode.SUCCESS fails here; the
            // error carries the raw data string.
            if (meta?.moreInfo?.deviceMeta?.code != null && meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                emitter.onError(OtapException(meta?.moreInfo?.deviceMeta?.code, meta?.moreInfo?.deviceMeta?.errorMsg, data as String?))
                return
            }

            // A null meta also fails, since null never equals 200.
            if (meta?.code != 200) {
                emitter.onError(OtapException(meta?.let { w0_2.a(it) }, meta?.message))
                return
            }
            if (data != null) {
                // With data but no clazz or typeOfT, anything other than a SupportModelResp yields
                // null.
                val realData = when {
                    clazz != null -> JsonUtils.formJson(data as String, clazz)
                    typeOfT != null -> JsonUtils.fromJson<T>(data as String, typeOfT)
                    (data is SupportModelResp) -> (data as SupportModelResp)
                    else -> null
                }
                // A null result uses defaultValue if given; otherwise the stream errors and never
                // completes.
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
            // A null-data response with no default and no decoder gets here and completes empty.
            emitter.onComplete()
        }
    }
}
