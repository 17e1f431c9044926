/*
 * Turns a subsystem response into at most one emitted value. The device and server codes are
 * checked first, then the data string is parsed by clazz or typeOfT, with defaultValue as the
 * fallback. Every error path returns before onComplete.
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
 * 作用于子系统的api，对请求返回的数据进行解析、转换处理
 */
class SetSubsystemBasicOnSubscribe<T>(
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

        // This is reached only when the device code is absent or equals ErrorCode.SUCCESS.code. A
        // null meta also fails this check, giving an error with a null code and message.
        if (resp.meta?.code != 200) {
            // 服务器meta信息携带的错误
            emitter.onError(OtapException(
                resp.meta?.let { w0_2.a(it) },
                resp.meta?.message))
            return
        }
        // 有返回数据时按clazz或typeOfT解析
        if (null != resp.data) {
            var t: Any? = null
            // clazz wins over typeOfT, and the Unit check only applies when both are null.
            if (null != clazz) {
                t = JsonUtils.formJson((resp.data as String), clazz)
            } else if (null != typeOfT) {
                t = JsonUtils.fromJson((resp.data as String), typeOfT)
            } else if (resp.data is Unit) {
                t = resp.data as Unit
            }
            // A null t, from a null parse result or from non-Unit data with no type given, falls
            // back to defaultValue.
            if (null != t) {
                emitter.onNext(t as T)
            } else {
                if (null != defaultValue) {
                    emitter.onNext(defaultValue as T)
                } else {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        } else if (null != defaultValue) {
            emitter.onNext(defaultValue as T)
        } else if (null != clazz || null != typeOfT) {
            // With no data and no default, only a requested type raises an error; otherwise the
            // stream completes empty.
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }
}
