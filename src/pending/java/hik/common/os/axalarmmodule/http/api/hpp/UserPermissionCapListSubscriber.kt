/*
 * Checks a response's status codes and emits its decoded payload to the subscriber. The
 * device-level code is checked before the top-level code, so a device failure wins even when the
 * top-level code is 200. Decoding tries clazz first, then typeOfT, then a raw List. defaultValue
 * covers a null result.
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

class UserPermissionCapListSubscriber<T>(
        private val resp: HCOtapBaseResp<*>,
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: T?
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // A missing device code is not a failure. Only a present code other than
        // ErrorCode.SUCCESS.code stops here.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?))
            return
        }
        // A null meta also fails here, because null is not 200.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        val data = resp.data
        if (data != null) {
            val outData = when {
                clazz != null -> JsonUtils.formJson(data as String, clazz)
                typeOfT != null -> JsonUtils.fromJson(data as String, typeOfT)
                data is List<*> -> data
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
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }

}
