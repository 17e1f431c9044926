/*
 * Turns one HCOtapBaseResp<String> into at most one item followed by completion, or into an error.
 * A device-level code that is present and not successful fails first. Then only a meta code of 200
 * goes on to decode data with clazz or typeOfT, and fallback replaces data that is absent or
 * decodes to null.
 */
package hik.common.os.axalarmmodule.http.api.hc

import a1.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.ZoneByPassResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

internal class BatchZoneByPassSubscriber<T>(private val resp: HCOtapBaseResp<String>,
                                     private val clazz: Class<*>?,
                                     private val typeOfT: Type?,
                                     private val fallback: Any?) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        //检查errorCode是否成功
        val errorCode = resp.meta?.moreInfo?.deviceMeta?.code
        // A missing device code passes. Any value other than ErrorCode.SUCCESS.code ends the
        // stream with that code, its message and the raw data, and return stops further emission.
        if(errorCode != null && errorCode != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code,
                resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                resp.data))
            return
        }
        if (resp.meta?.code == 200) {
            if (resp.data != null) {
                // Clazz is tried before typeOfT, so a caller passing both gets the clazz decode.
                val o: T? = when {
                    clazz != null -> {
                        JsonUtils.formJson(resp.data, clazz) as? T
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson<T>(resp.data, typeOfT)
                    }
                    (resp.data as Any?) is ZoneByPassResp -> {
                        resp.data as T
                    }
                    else -> {
                        null
                    }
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
            // Any meta code but 200, or a null meta, lands here. A null meta makes both exception
            // arguments null.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
        }
    }
}
