/*
 * Maps one response to one emitted value and completion, an empty completion, or an error. Checks
 * run in order: the device status under meta.moreInfo.deviceMeta, then meta.code against 200, then
 * the data string. Decoding uses clazz first, else typeOfT, and defaultValue replaces a null
 * decode or absent data.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.ExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * 根据响应状态码及是否存在数据进行不同的处理，最终处理任务交给指定的subscriber
 */
class SearchKeypadBasicSubscriber<T>(private val resp: HCOtapBaseResp<String>, private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: Any?) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        var fromJsonTarget: Any?
        if (resp.meta?.moreInfo?.deviceMeta?.code != null) {
            // Only a non-null device code is judged; a null code skips this check and leaves the
            // outcome to meta.code.
            if (resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data))
                return
            }
        }
        // A null meta fails this test too, so it is reported below as an OtapException rather than
        // decoded.
        if (resp.meta?.code == 200) {
            if (resp.data != null) {
                fromJsonTarget = if (clazz != null) {
                    JsonUtils.formJson(resp.data!!, clazz)
                } else if (typeOfT != null) {
                    JsonUtils.fromJson(resp.data!!, typeOfT)
                } else if ((resp.data as Any?) is SearchByPageResp<*>) {
                    resp.data!! as SearchByPageResp<ExtDevBasicResp>
                } else {
                    null
                }
                if (fromJsonTarget != null) {
                    // The cast to T is unchecked because of erasure, so a mismatch between the
                    // decoded class and T shows up downstream rather than here.
                    @Suppress("UNCHECKED_CAST") emitter.onNext(fromJsonTarget as T)
                } else {
                    defaultValue?.let {
                        @Suppress("UNCHECKED_CAST") emitter.onNext(it as T)
                    } ?: run {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return
                    }
                }
            } else {
                if (defaultValue != null) {
                    @Suppress("UNCHECKED_CAST") emitter.onNext(defaultValue as T) //如无响应体，则使用默认值
                } else if (clazz == null && typeOfT == null) {
                    // 无默认值且未指定目标类型时直接完成
                } else {
                    // A target was requested but there is neither data nor a default, so an error
                    // is reported and the return keeps onComplete from being reached.
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        } else {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        emitter.onComplete()
    }
}
