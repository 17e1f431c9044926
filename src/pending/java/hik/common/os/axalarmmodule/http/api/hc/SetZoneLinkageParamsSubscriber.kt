/*
 * Decides per subscriber whether one response yields an error, a parsed or default value and then
 * completion, or completion alone. Device status is checked before the outer meta code, and only
 * then is the body read. clazz wins over typeOfT as the parse target. defaultValue replaces a
 * missing body or a null parse result. Exceptions from parsing reach the subscriber as onError via
 * Observable.create.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helper.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SetZoneLinkageParamsSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {

        //当子系统返回异常状态码时，返回错误
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            return
        }

        //当Meta状态码非200时，返回错误
        if (resp.meta?.code != 200) {
            // Also taken when meta itself is null, because null is not 200, and the exception then
            // holds a null code and message.
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }

        // A non-null body is parsed. A null parse result falls back to defaultValue, or becomes an
        // error when there is none.
        if (resp.data != null) {
            // With clazz null, typeOfT is used. With both null, a String body gives null.
            val gson = if (clazz != null) {
                JsonUtils.formJson(resp.data as String, clazz)
            } else {
                if (typeOfT != null) {
                    JsonUtils.fromJson(resp.data as String, typeOfT)
                } else {
                    if (resp.data is Unit) {
                        resp.data as Unit
                    } else {
                        null
                    }
                }
            }
            if (gson != null) {
                // Unchecked cast: T is erased, so a wrong type fails only where the value is
                // consumed.
                emitter.onNext(gson as T)
            } else {
                if (defaultValue == null) {
                    //发射空值时，处理错误
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    // The return stops onComplete from also being signalled after the error path.
                    return
                }
                emitter.onNext(defaultValue as T)
            }
        } else {
            //当接口返回空值，且设置默认值时，使用默认值作为返回值
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // Without a target type, an empty body simply completes the stream with no value.
                if (clazz != null || typeOfT != null) {
                    //当设备返回空，且需要解析为指定类型时，处理错误
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }
        // Completes after exactly one value, or with none for an empty body that needs no parsing.
        emitter.onComplete()
    }


}
