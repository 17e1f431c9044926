/*
 * Decides what one HCOtapBaseResp<String> emits to an RxJava subscriber. The device-level error
 * code is checked first, then the meta code, and only a 200 response has its data decoded. If the
 * data is missing or decodes to null, fallback is emitted in its place.
 */
package hik.common.os.axalarmmodule.http.api.hc

import a1.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

internal class BatchDeleteUserInfoSubscriber<T>(private val resp: HCOtapBaseResp<String>,
                                     private val clazz: Class<*>?,
                                     private val typeOfT: Type?,
                                     private val fallback: Any?) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        //检查errorCode是否成功
        val errorCode = resp.meta?.moreInfo?.deviceMeta?.code
        // A null device code skips this check. A present one must equal ErrorCode.SUCCESS.code, or
        // the error carries the device code, its message and the raw data.
        if(errorCode != null && errorCode != ErrorCode.SUCCESS.code)
        {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code,
                resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                resp.data))
            return
        }
        if (resp.meta?.code == 200) {
            if (resp.data != null) {
                val o: T? = if (clazz != null) {
                    JsonUtils.formJson(resp.data, clazz) as? T
                } else if (typeOfT != null) {
                    JsonUtils.fromJson<T>(resp.data, typeOfT) as? T
                } else if ((resp.data as Any?) is Unit) {
                    resp.data as T
                } else {
                    null
                }
                if (o != null) {
                    emitter.onNext(o)
                } else if (fallback != null) {
                    emitter.onNext(fallback as T)
                } else {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            } else if (fallback != null) {
                emitter.onNext(fallback as T)
            } else if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
            emitter.onComplete()
        } else {
            // Reached for every meta code other than 200, including a null meta, in which case
            // both exception arguments are null.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
        }
    }
}
