/*
 * Validates one HCOtapBaseResp<String> and emits its decoded data, a fallback, or an error. A
 * failing device-level code wins over everything else. Next, the meta code must be 200. Then the
 * data is decoded with clazz, or with typeOfT if clazz is null.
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

internal class ClearAlarmSubscriber<T>(private val resp: HCOtapBaseResp<String>,
                                       private val clazz: Class<*>?,
                                       private val typeOfT: Type?,
                                       private val fallback: Any?) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        //检查errorCode是否成功
        val errorCode = resp.meta?.moreInfo?.deviceMeta?.code
        // The check applies only when a device code exists. If it differs from
        // ErrorCode.SUCCESS.code, the error holds that code, its message and the raw data.
        if(errorCode != null && errorCode != ErrorCode.SUCCESS.code)
        {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code,
                resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                resp.data))
            // Return prevents the 200 branch from emitting after onError.
            return
        }
        if (resp.meta?.code == 200) {
            if (resp.data != null) {
                val obj: T? = if (clazz != null) {
                    JsonUtils.formJson(resp.data, clazz) as? T
                } else if (typeOfT != null) {
                    JsonUtils.fromJson<T>(resp.data, typeOfT) as? T
                } else if ((resp.data as Any?) is Unit) {
                    resp.data as T
                } else {
                    null
                }
                if (obj != null) {
                    emitter.onNext(obj)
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
            // Every meta code except 200 ends here, and a null meta gives null for both exception
            // arguments.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
        }
    }
}
