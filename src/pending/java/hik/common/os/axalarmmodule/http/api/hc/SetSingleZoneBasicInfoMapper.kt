/*
 * Maps a response to the single-device zone basic info request into an Observable that yields at
 * most one value of T. A device-level error code is checked before the top-level meta code, so a
 * device failure is reported even when meta.code is 200. On success the string payload is decoded
 * through clazz or typeOfT, and defaultValue covers a missing or undecodable payload.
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

/**
 * 设置单设备防区基本信息
 */
class SetSingleZoneBasicInfoMapper<T, R> constructor(
    val clazz: Class<*>?,
    val typeOfT: Type?,
    val defaultValue: R?,
) :
    ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Nothing here runs until subscription, and each subscriber re-runs these checks against
        // the same resp.
        return Observable.create { emitter ->
            if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code){
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data
                    )
                )
                // Returning skips onComplete, so a stream that has errored never also completes.
                return@create
            }
            // A null meta fails this test too, and the error then carries a null code and a null
            // message.
            if (resp.meta?.code != 200) {
                emitter.onError(
                    OtapException(
                        resp.meta?.let { w0_2.a(it) },
                        resp.meta?.message
                    )
                )
                return@create
            }
            when {
                resp.data != null -> {
                    val r = when {
                        // clazz takes priority over typeOfT when both are given.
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
                    // A null decode result falls through to defaultValue, and the error branch
                    // runs only when there is no default either.
                    r?.let {
                        emitter.onNext(r)
                    } ?: defaultValue?.let {
                        emitter.onNext(it as T)
                    } ?: run {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return@create
                    }
                }
                defaultValue != null -> {
                    emitter.onNext(defaultValue as T)
                }
                // Example: null data, null default and typeOfT set ends in this error, while null
                // clazz, typeOfT and default let the stream complete with no item.
                clazz != null || typeOfT != null -> {
                    // 需要返回值
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return@create
                }
            }
            emitter.onComplete()
        }
    }
}
