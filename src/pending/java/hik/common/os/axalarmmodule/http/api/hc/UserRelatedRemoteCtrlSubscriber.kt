/*
 * Converts one HC response into an Observable result for remote controls tied to a user. A
 * device-level failure is reported first, then any non-200 meta code. Otherwise the data string is
 * parsed by JsonUtils or replaced by defaultValue. The clazz, typeOfT and default given to the
 * mapper decide both the parse target and which empty or failed cases are errors rather than
 * defaults.
 */
package hik.common.os.axalarmmodule.http.api.hc

import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.UserRemoteResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class UserRelatedRemoteCtrlSubscriber<T> constructor(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device-level code other than success is reported before the meta code is checked
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // Success requires meta code exactly 200; anything else, including null meta, goes to the
        // final else branch.
        if (resp.meta?.code == 200) {
            var result: Any? = null
            // For example, data present with clazz set uses formJson; with only typeOfT set it
            // uses fromJson.
            if (resp.data != null) {
                if (clazz != null) {
                    result = JsonUtils.formJson(resp.data, clazz)
                } else if (typeOfT != null) {
                    result = JsonUtils.fromJson(resp.data, typeOfT)
                } else if ((resp.data as Any?) is List<*>) {
                    result = resp.data as List<UserRemoteResp>
                }
                if (result != null) {
                    emitter.onNext(result as T)
                } else {
                    // No parsed value and no default: fail with an empty-message OtapException and
                    // stop, so onComplete is not called.
                    if (defaultValue == null) {
                        emitter.onError(OtapException(""))
                        return
                    } else {
                        emitter.onNext(defaultValue as T)
                    }
                }
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else if (clazz != null || typeOfT != null) {
                emitter.onError(OtapException(""))
                return
            }
            // Reached after any emitted value, and also when data is null with no default, clazz
            // or type, which gives a completion with no items.
            emitter.onComplete()
        } else {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
        }
    }
}
