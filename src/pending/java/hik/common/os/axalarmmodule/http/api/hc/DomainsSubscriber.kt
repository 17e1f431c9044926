/*
 * Checks an HCOtapBaseResp and then emits its decoded data. Each failure check comes first as a
 * guard that ends in onError and returns. First a failing deviceMeta code is checked, then a
 * missing or non-200 meta. Parsing tries clazz, then typeOfT, and falls back to defaultValue. A
 * single item followed by onComplete signals success.
 */
package hik.common.os.axalarmmodule.http.api.hc

import rxutil.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DomainResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * 校验响应状态，解析data后发射结果
 */
internal class DomainsSubscriber<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<out T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // A deviceMeta code is an error only when it is non-null and unequal to
        // ErrorCode.SUCCESS.code.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // Everything below this guard runs only for a meta code of exactly 200; a null meta fails
        // with both exception arguments null.
        if (resp.meta == null || resp.meta.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        // also yields raw, so the elvis branch is taken only for null data; returning from this
        // inline lambda leaves subscribe before onComplete.
        resp.data?.also { raw ->
            val t = when {
                clazz != null -> {
                    JsonUtils.formJson(raw, clazz)
                }
                typeOfT != null -> {
                    JsonUtils.fromJson<T>(raw, typeOfT)
                }
                (raw as Any) is DomainResp -> {
                    raw
                }
                else -> {
                    null
                }
            }
            // A null result uses defaultValue; with no default, the stream errors and does not
            // complete.
            if (t != null) {
                emitter.onNext(t as Any)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as Any)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } ?: if (defaultValue != null) {
            // Null data without a default errors only when clazz or typeOfT was set; with neither,
            // the stream just completes with no item.
            emitter.onNext(defaultValue as Any)
        } else if (clazz != null || typeOfT != null) {
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }

}
