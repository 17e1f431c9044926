/*
 * Checks a String-bodied HCOtapBaseResp and hands the subscriber an OtapException, a parsed value
 * or an ErrorEmitter error. The checks run in a fixed order: the device code, then meta.code, then
 * parsing of data. Each error path returns at once, so onComplete runs only after a value was
 * emitted, or when data, clazz, typeOfT and defaultValue are all null.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * Desc: 解析HCOtapBaseResp，设备错误码或响应码异常时发出OtapException
 *
 */
internal class SearchSirenLinkageParamsSource<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {

        // A null device code skips this check, so the response is then judged by meta.code alone.
        // Any other value than SUCCESS fails even when meta.code is 200, and resp.data is passed
        // with the exception.
        if (null != resp.meta?.moreInfo?.deviceMeta?.code
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.getCode()) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }

        // A null meta fails here too, since null is not 200, and the first argument is then null
        // as well.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        val data: Any? = resp.data


        // Null data gives a null result without trying any branch; clazz wins over typeOfT, so if
        // both are set only formJson runs.
        val result: Any? = resp.data?.let {

            when {
                clazz != null -> {
                    val json = resp.data
                    JsonUtils.formJson(json, clazz)
                }
                typeOfT != null -> {
                    val json = resp.data
                    JsonUtils.fromJson(json, typeOfT)
                }
                else -> (data as? SearchByPageResp<SirenLinkageParamsResp>)?.let { it }
            }
        }
        if (result != null) {
            emitter.onNext(result as T)
        } else {
            // With no result, defaultValue is emitted instead; otherwise, if data or a parse
            // target was given, the error goes through ErrorEmitter and the return skips
            // onComplete.
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else if (resp.data != null || clazz != null || typeOfT != null) {
                // 无数据且无需解析时直接完成
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }

        emitter.onComplete()
    }
}
