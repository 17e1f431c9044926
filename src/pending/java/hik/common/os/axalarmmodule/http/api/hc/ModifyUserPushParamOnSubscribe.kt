/*
 * Validates one HCOtapBaseResp<String> when subscribed and emits its decoded data, a fallback
 * value, or an error. Checks run in order: device code, then meta code, then decoding the data
 * string. The first failure calls onError and returns.
 */
package hik.common.os.axalarmmodule.http.api.hc

import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import rx.ErrorEmitter
import java.lang.reflect.Type

class ModifyUserPushParamOnSubscribe(
        val resp: HCOtapBaseResp<String>,
        val clazz: Class<*>? = null,
        val typeOfT: Type? = null,
        val defaultValue: Any? = null
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // device level error
        if (null != resp.meta?.moreInfo?.deviceMeta?.code) {
            if (resp.meta?.moreInfo?.deviceMeta?.code == ErrorCode.SUCCESS.code) {
            } else {
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data
                    )
                )
                return
            }
        }
        // A null meta also fails here, because its code then reads as null rather than 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        val data = resp.data?.let {
            // When both clazz and typeOfT are set, clazz is used.
            if (null != clazz) {
                JsonUtils.formJson(it, clazz)
            } else if (null != typeOfT) {
                JsonUtils.fromJson(it, typeOfT)
            } else {
                // A String never casts to Unit, so without clazz or typeOfT this gives null and
                // control falls to the fallback branches.
                it as? Unit
            }
        }
        if (null != data) {
            emitter.onNext(data)
        } else if (null != defaultValue) {
            emitter.onNext(defaultValue)
        } else if (null != resp.data || null != clazz || null != typeOfT) {
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }

}
