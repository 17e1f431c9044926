/*
 * Turns a device-proxy response that carries a JSON string into an Observable that emits one
 * parsed value, a fallback default, or an error. The checks run in a fixed order inside one
 * Observable.create block: first the nested device code, then the outer meta code, then the
 * payload. Each failing check signals onError and returns at once, so no later emission or
 * onComplete follows. The constructor arguments decide how the payload is parsed and what is
 * emitted when it is absent.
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
 * Only one of clazz and typeOfT is used: clazz wins when both are set, and typeOfT is consulted
 * only when clazz is null.
 */
class DetectorWalkTestMapper<T, R>(private val clazz: Class<*>?, private val typeOfT: Type?, private val default: Any?) :
    ResponseMapper<HCOtapBaseResp<String?>, ObservableSource<out T>> {
    override fun apply(
        resp: HCOtapBaseResp<String?>
    ): ObservableSource<out T> {
        return Observable.create<Any>(ObservableOnSubscribe { emitter ->
            if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                // A null device code skips this check. Any non-null code other than
                // ErrorCode.SUCCESS fails here, with the raw payload attached to the exception.
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data
                    )
                )
                return@ObservableOnSubscribe
            }
            // A null meta also fails here, because null is not equal to 200, so the exception gets
            // a null code and a null message.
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
                    // When the payload parses to null, default is emitted in its place; only a
                    // missing default ends in an error.
                    if (default == null) {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return@ObservableOnSubscribe
                    }
                    emitter.onNext(default)
                }
            } else {
                if (default != null) {
                    emitter.onNext(default)
                } else if (clazz != null || typeOfT != null) {
                    // No data and no default value: nothing can be emitted, so signal an error
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return@ObservableOnSubscribe
                }
            }
            // Reached after exactly one emitted value. It is also reached with no value at all
            // when data, default, clazz and typeOfT are all null.
            emitter.onComplete()
        }) as ObservableSource<out T>
    }

}
