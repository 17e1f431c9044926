/*
 * Builds an RxJava stream of at most one value from one HC response for the signal-detection call,
 * where the payload is a JSON string. subscribe first rejects a non-success device code from
 * meta.moreInfo.deviceMeta, then any HTTP code in meta other than 200, sending an OtapException to
 * onError in both cases. It then parses data with clazz or typeOfT, emits defaultValue when that
 * produces nothing, and completes. SetSignalDetectionResponseMapper supplies a new instance for
 * each response.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helpers.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * 信号检测订阅
 *
 * @param resp HC响应基类
 * @param clazz 数据类
 * @param typeOfT 数据类型
 * @param defaultValue 默认值
 */
class SetSignalDetectionOnSubscribe(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Only a present device code that differs from ErrorCode.SUCCESS.code fails here. The raw
        // data string rides along in the exception.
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
        // Checked after the device code, so a device failure is reported even when meta.code is
        // 200. A null meta fails this test too.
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
            // clazz is tried before typeOfT. If neither is set, or the parse returns null, the
            // default handling below applies.
            val targetData: Any? = when {
                clazz != null -> {
                    JsonUtils.formJson(resp.data!!, clazz)
                }
                typeOfT != null -> {
                    JsonUtils.fromJson(resp.data!!, typeOfT)
                }
                (resp.data as Any?) is DetectionResp -> {
                    resp.data!!
                }
                else -> {
                    null
                }
            }
            // The parsed value is emitted, or else defaultValue. If both are missing,
            // ErrorEmitter.emit receives the emitter and the return skips completion.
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
            // Missing data is replaced by defaultValue when one was supplied.
            emitter.onNext(defaultValue)
        } else if (clazz != null || typeOfT != null) {
            // Missing data with no default goes to ErrorEmitter.emit only if clazz or typeOfT was
            // set. Otherwise the stream completes empty.
            ErrorEmitter.emit("", null, 2, null, emitter)
            return
        }

        // Runs after a successful emission or after an empty, typeless response.
        emitter.onComplete()
    }

}
