/*
 * Turns one HCOtapBaseResp into an Observable of at most one item: device and outer status codes
 * are checked first, then the data string is decoded by clazz, else by typeOfT, else passed
 * through if it is already a list, with defaultValue as the fallback.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import rxsupport.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.dto.SubSystemBasicDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class SubSystemBasicSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        with(resp) {
            // A device code is checked only when present; any present code other than
            // ErrorCode.SUCCESS fails with that code, its message and the raw data.
            if (meta?.moreInfo?.deviceMeta?.code != null && meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                emitter.onError(OtapException(meta?.moreInfo?.deviceMeta?.code, meta?.moreInfo?.deviceMeta?.errorMsg, data as String?))
                return
            }

            // Runs after the device check; a missing meta also compares unequal to 200 and fails.
            if (meta?.code != 200) {
                emitter.onError(OtapException(meta?.let { w0_2.a(it) }, meta?.message))
                return
            }
            if (data != null) {
                val realData = if (clazz != null) {
                    JsonUtils.formJson(data as String, clazz)
                } else if (typeOfT != null) {
                    JsonUtils.fromJson(data as String, typeOfT)
                } else if (data is List<*>) {
                    (data as List<SubSystemBasicDTO>)
                } else {
                    null
                }
                // A null decode result is replaced by defaultValue; without one the stream ends in
                // an error instead of completing.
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
            // Reached after one emitted value, or with null data, no default and neither clazz nor
            // typeOfT, which completes with no item.
            emitter.onComplete()
        }
    }
}
