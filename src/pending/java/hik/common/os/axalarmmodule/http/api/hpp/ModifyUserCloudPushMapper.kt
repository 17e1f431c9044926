/*
 * Maps a service reply carrying a JSON-string payload to an RxJava stream of at most one typed
 * value. Each subscription first fails on a device-level code other than success, then on any
 * top-level code other than 200, both through OtapException. Otherwise the payload is parsed
 * through JsonUtils, with defaultValue used when parsing yields null or no payload came back.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter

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
 * clazz wins over typeOfT when both are set; when neither is set, a missing payload is not treated
 * as an error.
 */
class ModifyUserCloudPushMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create<T> { emitter ->

            if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                // A null device code passes, so only an explicit non-success code fails here, with
                // the raw payload kept in the exception; the return keeps onComplete from running.
                return@create emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data
                    )
                )
            }
            // 解析出错误
            if (resp.meta?.code != 200) {
                // A null meta also fails here, since null != 200.
                return@create emitter.onError(
                    OtapException(
                        resp.meta?.let { w0_2.a(it) },
                        resp.meta?.message
                    )
                )
            }

            // 有data
            resp.data?.let {
                val data = when {
                    clazz != null -> JsonUtils.formJson(it, clazz)

                    typeOfT != null -> JsonUtils.fromJson<T>(it, typeOfT)

                    (it as Any) is Unit -> it

                    else -> null
                }
                // A null parse result falls back to defaultValue; without one, ErrorEmitter takes
                // the emitter and onComplete is skipped.
                if (data != null) {
                    emitter.onNext(data as T)
                } else {
                    // 解析实体出错
                    defaultValue?.let { dValue ->
                        emitter.onNext(dValue as T)
                    } ?: return@create ErrorEmitter.emit("", emitter = emitter)
                }
            } ?: run {
                defaultValue?.let { dValue ->
                    emitter.onNext(dValue as T)
                } ?: run {
                    // Example: meta.code 200, data null, and all three constructor values null
                    // emits nothing and just completes.
                    if (clazz != null || typeOfT != null)
                        return@create ErrorEmitter.emit("", emitter = emitter)
                }
            }
            // Reached only after a single onNext or in the empty case above.
            emitter.onComplete()
        }
    }
}
