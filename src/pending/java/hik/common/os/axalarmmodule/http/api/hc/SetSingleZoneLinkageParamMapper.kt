/*
 * Turns the reply to a single-device zone linkage update into an Observable that emits no more
 * than one T. The checks run in a fixed order: device code, then meta code, then payload, so the
 * first failure found is the one reported. The payload string is parsed with clazz, or else
 * typeOfT, and defaultValue stands in when the payload is absent or parses to null.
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
 * 设置单设备防区联动
 */
class SetSingleZoneLinkageParamMapper<T, R> constructor(
    val clazz: Class<*>?,
    val typeOfT: Type?,
    val defaultValue: R?,
) :
    ResponseMapper<HCOtapBaseResp<String?>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String?>): ObservableSource<out T> {
        // Observable.create defers this body until subscribe time.
        return Observable.create { emitter ->
            if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code){
                // The raw payload is passed along with the device code and message.
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data
                    )
                )
                return@create
            }
            // Any meta code other than 200 is an error here, and so is a missing meta.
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
                        // When both are set, typeOfT is ignored.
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
                    // onNext returns Unit, so the elvis chain moves on only when r itself is null.
                    r?.let {
                        emitter.onNext(r)
                    } ?: defaultValue?.let {
                        emitter.onNext(it as T)
                    } ?: run {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return@create
                    }
                }
                // With no payload, the default is emitted even if clazz or typeOfT is set, because
                // this branch is tested first.
                defaultValue != null -> {
                    emitter.onNext(defaultValue as T)
                }
                clazz != null || typeOfT != null -> {
                    // 需要返回值
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return@create
                }
            }
            // Reached after a single emitted value, or with nothing emitted when data,
            // defaultValue, clazz and typeOfT are all null.
            emitter.onComplete()
        }
    }
}
