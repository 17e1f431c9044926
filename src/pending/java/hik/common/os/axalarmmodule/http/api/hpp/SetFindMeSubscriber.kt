/*
 * Turns one HCOtapBaseResp with string data into an Observable when it is subscribed. Device-level
 * errors are checked first, then the meta code must be 200, and only then is the payload parsed or
 * replaced by defaultValue. The parse target comes from clazz or typeOfT, and defaultValue covers
 * empty or unparsable data. Every error path returns at once, so onComplete only follows the paths
 * that pass these checks.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import emitters.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class SetFindMeSubscriber<T>(
    private val resp: HCOtapBaseResp<String?>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A non-null device code other than ErrorCode.SUCCESS fails the stream even when meta.code
        // is 200. The raw data is kept in the exception.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // 设备返回的code非空，并且code不成功
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // A missing meta also lands here, because null is not equal to 200.
        if (resp.meta?.code != 200) {// 需要meta的code为200
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        // With empty data and no default, the result depends on the requested type: with clazz or
        // typeOfT set, an error is emitted; with neither set, the stream completes with no item.
        if (resp.data == null) {
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        } else {
            // clazz wins over typeOfT. For example, when both are given, only JsonUtils.formJson
            // with clazz runs.
            val data: Any? = resp.data?.let {
                when {
                    clazz != null -> {
                        JsonUtils.formJson(it, clazz)
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson(it, typeOfT)
                    }
                    (it as Any) is DetectionResp -> {
                        resp.data as T
                    }
                    else -> null
                }
            }
            // If parsing yields null, defaultValue is the fallback. With no default, the stream
            // fails rather than completing empty.
            if (data != null) {
                emitter.onNext(data as T)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }
        emitter.onComplete()
    }
}
