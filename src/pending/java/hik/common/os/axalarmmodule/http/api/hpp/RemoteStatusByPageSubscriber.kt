/*
 * Turns one HCOtapBaseResp into at most one item. A failing device code, or a meta code other than
 * 200, becomes an OtapException. Otherwise the data string is parsed through clazz or typeOfT. An
 * empty result falls back to defaultValue, and then to an error when data or a parse target was
 * present.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import rxutils.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.RemoteCtrlStatusResp
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class RemoteStatusByPageSubscriber<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {


    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // 如果是错误状态码，回调错误
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // The device-level code is checked before the meta code. A device failure is therefore
            // reported with its own message and the raw data, even when the meta code is 200.
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }

        // A missing meta fails here too, because a null code is not equal to 200.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }

        var result: Any? = null
        if (resp.data != null) {
            result = when {
                // When both clazz and typeOfT are set, clazz wins and typeOfT is ignored.
                clazz != null -> (JsonUtils.formJson(resp.data, clazz))
                typeOfT != null -> JsonUtils.fromJson<SearchByPageResp<RemoteCtrlStatusResp>>(
                    resp.data,
                    typeOfT
                )

                (resp.data as Any?) is SearchByPageResp<*> -> resp.data
                else -> null
            }
        }
        if (result != null) {
            emitter.onNext(result as T)
        } else {
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // 有返回数据但解析失败，或需要解析却没有数据时回调错误
                if (resp.data != null || clazz != null || typeOfT != null) {
                    // Reached in two cases: data came back but parsed to null, or a parse target
                    // was given with no data. The return skips onComplete, so the error is the
                    // stream's last signal.
                    ErrorEmitter.emitError("", null, 2, null, emitter);
                    return
                }

            }
        }
        // If data, clazz, typeOfT and defaultValue are all null, the stream completes without
        // emitting any item.
        emitter.onComplete()
    }

}
