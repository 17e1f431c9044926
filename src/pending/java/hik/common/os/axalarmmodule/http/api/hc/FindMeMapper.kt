/*
 * Maps a find-me response whose payload is a JSON string into an Observable stream with at most
 * one item. Validation goes outer to inner: the device-level code inside moreInfo, then the
 * HTTP-style meta code, then the data string itself. An error from any stage stops the block
 * through its labelled return, so onComplete runs only on the success paths. clazz, typeOfT and
 * default are fixed per instance and steer parsing and the fallback used when nothing can be
 * parsed.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * find me类型响应转换器
 */
class FindMeMapper<T, R>(private val clazz: Class<*>?, private val typeOfT: Type?, private val default: Any?) :
    ResponseMapper<HCOtapBaseResp<String?>, ObservableSource<out T>> {
    /**
     * Builds a fresh cold Observable for each response. The work runs when it is subscribed, not
     * when apply is called.
     */
    override fun apply(
        resp: HCOtapBaseResp<String?>
    ): ObservableSource<out T> {
        return Observable.create<Any>(ObservableOnSubscribe { emitter ->
            if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                // The device's own errorMsg and the unparsed data go into the exception, so a
                // caller can inspect what the device returned.
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data
                    )
                )
                return@ObservableOnSubscribe
            }
            // Only an exact 200 passes. For example, a response with meta code 500 fails here even
            // if its device code was null or a success.
            if (resp.meta?.code != 200) {
                emitter.onError(
                    OtapException(
                        resp.meta?.let {
                            w0_2.a(it)
                        }, resp.meta?.message
                    )
                )
                return@ObservableOnSubscribe
            }
            if (resp.data != null) {
                var t: Any? = null
                // Parsing uses clazz first, then typeOfT. With neither set, t stays null unless
                // the fallback type check matches.
                if (clazz != null) {
                    t = JsonUtils.formJson(resp.data, clazz)
                } else if (typeOfT != null) {
                    t = JsonUtils.fromJson<Any>(resp.data, typeOfT)
                } else {
                    if ((resp.data as Any?) is DetectionResp) {
                        t = resp.data as DetectionResp
                    }
                }
                if (t != null) {
                    emitter.onNext(t)
                } else {
                    if (default == null) {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return@ObservableOnSubscribe
                    }
                    emitter.onNext(default)
                }
            } else {
                // A missing payload is not an error when a default exists, or when no target type
                // was requested at all.
                if (default != null) {
                    emitter.onNext(default)
                } else if (clazz != null || typeOfT != null) {
                    // No data and no default value: nothing can be emitted, so signal an error
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return@ObservableOnSubscribe
                }
            }
            // Emits completion after the single value, or on its own when nothing was requested
            // and nothing arrived.
            emitter.onComplete()
        }) as ObservableSource<out T>
    }

}
