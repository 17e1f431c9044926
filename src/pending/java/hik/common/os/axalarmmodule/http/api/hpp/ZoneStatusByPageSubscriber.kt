/*
 * Emits at most one T from one HCOtapBaseResp, or an error. The checks run in order: a non-success
 * device code first, then a meta code other than 200. Only then is data parsed through clazz or
 * typeOfT, with defaultValue used when parsing gives null.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import helper.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class ZoneStatusByPageSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // 存在errorCode
        resp.meta?.moreInfo?.deviceMeta?.code?.apply {
            // 但并不是成功
            if (resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                // This check applies only when deviceMeta.code is non-null. It runs before the 200
                // check, so a device failure is reported even when meta.code is 200.
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data as String?
                    )
                )
                return
            }
        }
        // 响应码不是 200
        if (resp.meta?.code != 200) {
            // A null meta also falls into this branch, because null != 200. The error code is then
            // null, since the let block is skipped.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        if (resp.data != null) {
            // 响应的 data 字段不为空，需要解析成 T 类型（本对象）
            val tObject = resp.data?.let {
                // clazz takes priority over typeOfT. The SearchByPageResp branch is reached only
                // when both are null.
                return@let when {
                    clazz != null -> {
                        JsonUtils.formJson(it as String, clazz as Class<T>)
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson<T>(it as String, typeOfT)
                    }

                    it is SearchByPageResp<*> -> {
                        it as SearchByPageResp<ZoneStatusResp> as? T ?: null
                    }
                    else -> null
                }
            }

            if (tObject != null) {
                // 解析后的 T 对象数据不为空
                emitter.onNext(tObject)
            } else if (defaultValue != null) {
                // 解析成 T 类型失败
                emitter.onNext((defaultValue as T))
            } else {
                // 解析成 T 类型失败
                ErrorEmitter.emitError("", null, 2, null, emitter)
                // Returning here stops onComplete from being called after the error.
                return
            }
        } else if (defaultValue != null) {
            // With null data, a non-null default is emitted and the stream then completes.
            emitter.onNext((defaultValue as T))
        } else if (clazz != null || typeOfT != null) {
            // 解析成 T 类型失败
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        // Also reached when data, defaultValue, clazz and typeOfT are all null, which gives a
        // completion with no item.
        emitter.onComplete()
    }
}
