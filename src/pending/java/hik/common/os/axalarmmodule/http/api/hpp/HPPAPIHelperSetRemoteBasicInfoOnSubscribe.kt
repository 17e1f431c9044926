/*
 * Checks a wrapped device response for errors, then emits its decoded payload or a fallback to the
 * subscriber. Both error checks run first and end the stream with an OtapException. Decoding
 * follows only when both checks pass.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class HPPAPIHelperSetRemoteBasicInfoOnSubscribe<T>(
        private val resp: HCOtapBaseResp<*>,
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The device-level code is checked before meta.code, so a device failure is reported even
        // when meta.code is 200. A missing device code counts as success.
        if ((resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != null &&
                (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(
                    (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code,
                    (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.errorMsg,
                    resp.data as String?))
            return
        } else if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message))
            return
        }

        if (resp.data != null) {
            // clazz takes priority over typeOfT. With neither set, a Unit payload passes through
            // unchanged and anything else becomes null.
            val res = when {
                clazz != null -> JsonUtils.formJson((resp.data as String), clazz)

                typeOfT != null -> JsonUtils.fromJson((resp.data as String), typeOfT)

                resp.data is Unit -> resp.data as Unit

                else -> null
            }
            // Each failure path returns early, so onComplete is not reached after it.
            if (res != null) {
                emitter.onNext(res as T)
            } else if (defaultValue != null) {
                emitter?.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", emitter = emitter)
                return
            }
        } else if (defaultValue != null) {
            emitter?.onNext(defaultValue as T)
        } else if (clazz != null || typeOfT != null) {
            ErrorEmitter.emitError("", emitter = emitter)
            return
        }

        emitter?.onComplete()
    }

}
