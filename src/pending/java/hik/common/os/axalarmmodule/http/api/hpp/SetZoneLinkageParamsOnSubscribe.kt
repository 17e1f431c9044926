/*
 * Validates a zone linkage response. The device and server codes are checked in that order, then
 * the data is parsed by clazz or typeOfT or replaced by defaultValue. Error paths return early and
 * skip onComplete.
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
 * 作用于防区联动参数的api，对请求返回的数据进行解析、转换处理
 */
class SetZoneLinkageParamsOnSubscribe<T>(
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

        if (resp.meta?.code != 200) {
            // 服务器meta信息携带的错误
            val meta = resp.meta
            emitter.onError(OtapException(
                meta?.let { w0_2.a(it) },
                meta?.message))
            return
        }
        // 有返回数据时按clazz或typeOfT解析
        resp.data?.let {
            // clazz is tried before typeOfT, and the Unit branch runs only when both are null.
            when {
                clazz != null -> {
                    JsonUtils.formJson(resp.data as String, clazz)
                }
                null != typeOfT -> {
                    JsonUtils.fromJson(resp.data as String, typeOfT)
                }
                resp.data is Unit -> {
                    resp.data as Unit
                }
                else -> null
            }?.let {
                // onNext yields Unit, so the inner elvis fires only for a null parse result.
                emitter.onNext(it as T)
            } ?: if (null != defaultValue) {
                emitter.onNext(defaultValue as T)
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        } ?: if (null != defaultValue) {
            // The outer let always yields Unit or returns, so this elvis is taken only when
            // resp.data is null.
            emitter.onNext(defaultValue as T)
        } else if (null != clazz || null != typeOfT) {
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        } else Unit
        // This is reached after one emitted value, or after none when data is null and neither a
        // default nor a type was given.
        emitter.onComplete()
    }
}
