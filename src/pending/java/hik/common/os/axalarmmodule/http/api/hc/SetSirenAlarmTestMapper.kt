/*
 * Handles the response to a siren alarm test request by wrapping it in an Observable that signals
 * one T, an error, or a bare completion. Failure is decided first by the device code inside
 * moreInfo, then by whether meta.code equals 200. For a successful reply, the payload is decoded
 * via clazz or typeOfT. defaultValue fills in for a null payload or a null result, and an error is
 * raised when a result is needed but neither exists.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helpers.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import im.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

class SetSirenAlarmTestMapper<T, R> constructor(
    val clazz: Class<*>?,
    val typeOfT: Type?,
    val defaultValue: R?,
) :
    ResponseMapper<HCOtapBaseResp<String?>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String?>): ObservableSource<out T> {
        return Observable.create { emitter ->
            if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code){
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data
                    )
                )
                return@create
            }
            if (resp.meta?.code != 200) {
                emitter.onError(
                    OtapException(
                        resp.meta?.let { w0_2.a(it) },
                        resp.meta?.message
                    )
                )
                // The early return stops the success branches and onComplete from running after
                // the error.
                return@create
            }
            when {
                resp.data != null -> {
                    val r = when {
                        // Example: with clazz set and data holding a JSON object, the decoded
                        // value is emitted and the stream then completes.
                        clazz != null -> JsonUtils.formJson(
                            resp.data,
                            clazz
                        ) as T?
                        typeOfT != null -> JsonUtils.fromJson<T>(
                            resp.data,
                            typeOfT
                        )
                        resp.data is Unit -> resp.data as T
                        else -> null
                    }
                    r?.let {
                        emitter.onNext(r)
                    } ?: defaultValue?.let {
                        emitter.onNext(it as T)
                    } ?: run {
                        // Reached when the payload is present but decodes to null and no default
                        // was given.
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return@create
                    }
                }
                defaultValue != null -> {
                    emitter.onNext(defaultValue as T)
                }
                // Without a decode target and without a default, a null payload is not an error.
                clazz != null || typeOfT != null ->{
                    // 需要返回值
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return@create
                }
            }
            // Every path that emitted an error has already returned, so completion follows only a
            // value or an empty result.
            emitter.onComplete()
        }
    }
}
