/*
 * Turns one HCOtapBaseResp into at most one item. It errors on a failing device code, then on a
 * meta code other than 200, and only then parses the string data into T. clazz wins over typeOfT,
 * and a null parse result falls back to defaultValue.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helpers.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SirenBasicInfoSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ObservableOnSubscribe<T> {


    override fun subscribe(emitter: ObservableEmitter<T>) {
        // This check is skipped when the device code is null; because it runs first, a device
        // failure is reported even when meta.code is 200.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            &&
            resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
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
        // 200 is the success code of the response meta
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }
        val end: T? = if (resp.data != null) {
            when {
                clazz != null -> (JsonUtils.formJson(resp.data as String, clazz)) as T?
                typeOfT != null -> (JsonUtils.fromJson(resp.data as String, typeOfT as Type)) as T?
                (resp.data is Unit) -> (resp.data as Unit) as T?
                else -> null
            } ?: defaultValue
        }else{
            defaultValue
        }
        // Example: data present, typeOfT set, parse and defaultValue both null, so end is null and
        // the error below is emitted without onComplete; when no value was expected, the stream
        // just completes empty.
        if (end != null) {
            emitter.onNext(end)
        } else if (resp.data != null || clazz != null || typeOfT != null) {
            //说明数据Json转换异常,直接提醒数据错误
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        emitter.onComplete()
    }

}
