/*
 * Maps one wrapped HTTP response onto an RxJava stream of at most one value. subscribe rejects a
 * non-success device code first, then any top-level code other than 200. It then parses the string
 * payload with clazz, or else typeOfT, and otherwise substitutes defaultValue. Each failing branch
 * returns right after reporting its error, so onComplete only follows a successful path.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import util.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SingleSirenLinkageParamSubscriber<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // This check applies only when the response carries a device code. A device code unequal
        // to the success code becomes an OtapException with the device code, its message and the
        // unparsed payload.
        resp.meta?.moreInfo?.deviceMeta?.code?.let {
            if (resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data
                    )
                )
                return
            }
        }

        // A missing meta reaches this branch too, since a null code never equals 200.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        var data: T? = null
        if (resp.data != null) { // 有返回内容

            // When both clazz and typeOfT are given, only clazz is used. A null parse result is
            // resolved below through defaultValue.
            if (clazz != null) {
                // 把返回内容解析为传入的bean 类型
                data = JsonUtils.formJson(resp.data, clazz)
            } else if (typeOfT != null) {
                // 把返回内容解析为传入的bean type
                data = JsonUtils.fromJson(resp.data, typeOfT)
            } else if ((resp.data as Any?) is SirenLinkageParamsResp) {
                // 如果是SirenLinkageParamsResp类型，直接返回
                data = resp.data as T
            }

            if (data != null) {
                emitter.onNext(data)
            } else {
                if (defaultValue != null) {
                    emitter.onNext(defaultValue!!)
                } else {
                    // With no parsed data and no default, ErrorEmitter receives the failure, and
                    // the early return prevents a completion after the error.
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }

        } else { // 无返回内容
            // 优先使用传入的默认空对象
            if (defaultValue != null) {
                emitter.onNext(defaultValue!!)
            } else if (clazz != null || typeOfT != null) {
                // 没有默认对象且业务默认需要返回数据，提示错误
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }

        // Runs after one emitted value. It also runs with none when data is null and clazz,
        // typeOfT and defaultValue are all null, giving an empty completed stream.
        emitter.onComplete()
    }

}
