/*
 * Converts one HC response with a JSON-string payload into an RxJava stream holding at most one
 * value, for the linkage-parameter call. subscribe checks the device code under
 * meta.moreInfo.deviceMeta before the HTTP code in meta, and either failure ends the stream with
 * an OtapException. On success it parses data with clazz or, failing that, typeOfT, substitutes
 * defaultValue when no value results, and completes. SetRemoteLinkageParamsResponseMapper creates
 * one instance per response it maps.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helpers.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * 设置远程联动参数配置订阅
 *
 * @param resp HC响应基类
 * @param clazz 数据类
 * @param typeOfT 数据类型
 * @param defaultValue 默认值
 */
class SetRemoteLinkageParamsOnSubscribe(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Fails only when a device code exists and is not ErrorCode.SUCCESS.code. An absent code
        // lets the response through to the HTTP check.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // A null meta also lands here, since its code is null rather than 200. Both exception
        // arguments are then null.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        if (resp.data != null) {
            // When clazz and typeOfT are both given, only clazz is used. A null parse result drops
            // to the defaultValue fallback.
            val targetData: Any? = when {
                clazz != null -> {
                    JsonUtils.formJson(resp.data!!, clazz)
                }
                typeOfT != null -> {
                    JsonUtils.fromJson(resp.data!!, typeOfT)
                }
                (resp.data as Any?) is Unit -> {
                    resp.data!!
                }
                else -> {
                    null
                }
            }
            // Emits the parsed value when there is one, or else defaultValue. When both are null,
            // the emitter goes to ErrorEmitter.emit and the return prevents onComplete.
            targetData?.also {
                emitter.onNext(it)
            } ?: run {
                defaultValue?.also {
                    emitter.onNext(defaultValue)
                } ?: run {
                    ErrorEmitter.emit("", null, 2, null, emitter)
                    return
                }
            }
        } else if (defaultValue != null) {
            // Without data, a non-null defaultValue is the single emitted item.
            emitter.onNext(defaultValue)
        } else if (clazz != null || typeOfT != null) {
            // Without data or a default, the stream goes to ErrorEmitter.emit only when a type was
            // requested. With no type requested, it simply completes with no items.
            ErrorEmitter.emit("", null, 2, null, emitter)
            return
        }

        // Every path that has not returned ends here, so each emission is followed by completion.
        emitter.onComplete()
    }

}
