/*
 * Validates an HCOtapBaseResp and emits its JSON body, parsed to T, on an RxJava emitter. Device
 * and server error codes turn into OtapException; otherwise the body is parsed via clazz or
 * typeOfT, and defaultValue replaces a missing or unparsable body. Every path emits at most one
 * item, and onComplete runs only when no error was sent.
 */
package hik.common.os.axalarmmodule.http.api.hc

import rxsupport.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class SirenLinkageParamOnSubscribe<T : Any>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
): ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The device status goes first; a non-null device code unequal to ErrorCode.SUCCESS.code
        // fails with the raw data attached.
        if ((resp.meta?.moreInfo)?.deviceMeta?.code != null && (resp.meta?.moreInfo)?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            val errorException = OtapException((resp.meta?.moreInfo)?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data)
            emitter.onError(errorException)
        } else if (resp.meta?.code != 200) {
            val errorException = OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message)
            emitter.onError(errorException)
        } else {
            val data = resp.data
            if (data != null) {
                val t = when {
                    // clazz takes priority over typeOfT; a result of the wrong type becomes null
                    // through the safe cast.
                    clazz != null -> {
                        JsonUtils.formJson(data, clazz) as? T
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson<T>(data, typeOfT)
                    }
                    (data as Any) is Unit -> {
                        data
                    }
                    else -> {
                        null
                    }
                }

                if (t != null) {
                    emitter.onNext(t as T)
                } else {
                    if (defaultValue == null) {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        // Returning here keeps onComplete from following the error.
                        return
                    } else {
                        emitter.onNext(defaultValue as T)
                    }
                }
            } else {
                if (defaultValue != null) {
                    emitter.onNext(defaultValue as T)
                } else {
                    // With no target type and no fallback, a null body completes with no item.
                    if (clazz != null || typeOfT != null) {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return
                    }
                }
            }
            emitter.onComplete()
        }
    }

}
