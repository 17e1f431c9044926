/*
 * Checks one response and emits its payload. A failing device-side code is reported first, then
 * any meta.code other than 200. Only when both checks pass is the string data parsed into clazz,
 * or else typeOfT, with defaultValue used when data is missing or parsing gives null. Each error
 * path returns before onComplete.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import rxutils.emitError

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class ZoneDetectionProgressOnSubscribe(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        //设备侧错误码
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // Device errors win even when meta.code is 200, and they carry resp.data along with
            // the code and message.
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data))
            return
        }

        if (resp.meta?.code != 200) {
            // A null meta also ends up here because null differs from 200, so code and message are
            // both null; for example, meta.code 403 gives an OtapException carrying meta.message.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        resp.data?.let {
            when (val value = when {
                // clazz takes precedence when both targets are set.
                clazz != null -> JsonUtils.formJson(resp.data, clazz)
                typeOfT != null -> JsonUtils.fromJson(resp.data, typeOfT)
                (it as Any) is DetectionResp -> it
                else -> null
            }) {
                null -> {
                    defaultValue?.let { def ->
                        emitter.onNext(def)
                    } ?: run {
                        // Without a fallback, a null parse result ends the stream with an error,
                        // and the return skips onComplete.
                        emitter.emitError(message = "")
                        return
                    }
                }
                else -> emitter.onNext(value)
            }
        } ?: run {
            defaultValue?.let { def ->
                emitter.onNext(def)
            } ?: run {
                // With no data, no fallback and no parse target, nothing is emitted and the stream
                // only completes.
                if (clazz != null || typeOfT != null) {
                    emitter.emitError(message = "")
                    return
                }
            }
        }

        // This is reached after a single onNext, or with no item in the case above.
        emitter.onComplete()
    }

}
