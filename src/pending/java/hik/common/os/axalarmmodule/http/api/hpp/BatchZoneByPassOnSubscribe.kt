/*
 * Converts one HCOtapBaseResp into Rx signals: one value then onComplete, an empty completion, or
 * a failure. A non-success device code under meta.moreInfo is checked before anything else and
 * overrides a 200 meta code, carrying the payload string into the OtapException. For a 200
 * response the payload is decoded with clazz first, then typeOfT, or passed through untouched if
 * it already is a ZoneByPassResp. A null result is replaced by defaultValue, and when that is also
 * null the emitter goes to ErrorEmitter. Non-200 or absent meta ends in an OtapException.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.ZoneByPassResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class BatchZoneByPassOnSubscribe<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?

) : ObservableOnSubscribe<T>{
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Only a present device code other than ErrorCode.SUCCESS.code triggers this early
        // failure; a null code lets the outer meta decide.
        if ((resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != null && (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                    OtapException(
                            (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code,
                            (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.errorMsg,
                            resp.data as String?
                    )
            )
            return
        }
        // A null meta counts as a failure here and reaches the final else, where both
        // OtapException arguments become null.
        if (resp.meta?.code == 200) {
            if (resp.data != null) {
                val result: Any?
                //如果指定了结果对象类型clazz，则按照指定类型解析字符串获取结果
                if (clazz != null) {
                    result= JsonUtils.formJson(resp.data as String,clazz)
                } else if (typeOfT != null) {
                    result= JsonUtils.fromJson(resp.data as String,typeOfT)
                } else if (resp.data is ZoneByPassResp) {
                    result= resp.data as ZoneByPassResp
                }else{
                    result = null
                }

                //如果结果为null则先回调默认数据，如果
                // 默认数据也为null，则执行失败回调
                if (result != null) {
                    emitter.onNext(result as T)
                } else {
                    if (defaultValue != null) {
                        emitter.onNext(defaultValue as T)
                    } else {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        // The return stops onComplete from following the failure.
                        return
                    }
                }
            } else {
                //如果没有返回payload,但是又自定义了默认值,则使用默认值
                if (defaultValue != null) {
                    emitter.onNext(defaultValue as T)
                } else {
                    //如果没有返回payload,但是指定了类型,则认为是指定了需要返回payload,那么还是回调失败
                    if (clazz != null || typeOfT != null) {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return
                    }
                }
            }
            emitter.onComplete()
        } else {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
        }
    }

}
