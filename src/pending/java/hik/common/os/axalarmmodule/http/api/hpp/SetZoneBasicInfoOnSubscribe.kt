/*
 * Checks a zone response and emits at most one value. A failing device code or a non-200 server
 * code ends in onError; otherwise the data string is parsed by clazz or typeOfT, with defaultValue
 * as the fallback.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import androidx.camera.camera2.internal.w0_2
import emitters.ErrorEmitter
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * 作用于防区的api，对请求返回的数据进行解析、转换处理
 */
class SetZoneBasicInfoOnSubscribe<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) :
    ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        //设备业务状态码不等于成功码时
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // 设备响应meta信息携带的错误信息
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?))
            return
        }

        // A null meta fails this check as well.
        if (resp.meta?.code != 200) {
            // 服务器meta信息携带的错误
            val format = resp.meta?.let { w0_2.a(it) }
            emitter.onError(OtapException(format, resp.meta?.message))
            return
        }
        // 有返回数据时按clazz或typeOfT解析
        if (null != resp.data) {
            // Order matters: clazz beats typeOfT, and the Unit branch is reached only when neither
            // is set; any other case yields null.
            when {
                null != clazz -> {
                    JsonUtils.formJson((resp.data as String), clazz)
                }
                null != typeOfT -> {
                    JsonUtils.fromJson((resp.data as String), typeOfT)
                }
                resp.data is Unit -> {
                    resp.data as Unit
                }
                else -> null
            }?.let {
                // onNext returns Unit, so the let result is never null and the elvis below runs
                // only when the when expression gave null.
                emitter.onNext(it as T)
            } ?: if (null != defaultValue) {
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                // This return leaves subscribe, not just the lambda, so onComplete is skipped.
                return
            }
        } else if (null != defaultValue) {
            emitter.onNext(defaultValue as T)
        } else if (null != clazz || null != typeOfT) {
            // Null data without a default still completes empty when no type was requested.
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }
}
