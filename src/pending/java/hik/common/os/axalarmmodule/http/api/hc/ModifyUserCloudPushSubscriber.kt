/*
 * Checks a wrapped response for errors, then emits its decoded data, a fallback value or an error
 * to the subscriber. The device-level code inside meta.moreInfo is checked before the outer meta
 * code, so a device failure is reported even when the outer code is 200. Only a response passing
 * both checks reaches decoding, where clazz is preferred over typeOfT and defaultValue covers a
 * failed decode or missing data.
 */
package hik.common.os.axalarmmodule.http.api.hc

import androidx.camera.camera2.internal.w0_2
import emitterutil.emitError
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * HC错误转化器
 */
class ModifyUserCloudPushSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?,
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // 处理errorCode和errorMsg
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            // The device code and message go into the exception together with the raw data string.
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?,
                )
            )
            return
        }

        // Any outer code other than 200 fails here, including a missing meta, because the safe
        // call then compares null with 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message)
            )
            return
        }

        if (resp.data != null) {
            // With both clazz and typeOfT set, clazz wins; with neither set, only a Unit payload
            // passes through and any other payload becomes null.
            val any: Any? = if (clazz != null) {
                JsonUtils.formJson(resp.data as String, clazz)
            } else if (typeOfT != null) {
                JsonUtils.fromJson(resp.data as String, typeOfT)
            } else if (resp.data is Unit) {
                resp.data
            } else {
                null
            }

            if (any != null) {
                emitter.onNext(any as T)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // Neither decoding nor a fallback gave a value, so the stream ends through
                // emitError and skips onComplete.
                emitter.emitError("")
                return
            }
        } else {
            // 响应体没有data数据，直接返回明确指定的defaultValue即可
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else if (clazz != null || typeOfT != null) {
                emitter.emitError("")
                return
            }
        }
        // At most one onNext precedes this, so a subscriber sees one value then completion, or
        // completion alone.
        emitter.onComplete()
    }
}
