/*
 * Converts a wrapped HTTP response with a JSON string payload into a lazy RxJava stream typed for
 * the caller. The apply method first rejects a failing device status, then a non-200 outer status,
 * both as OtapException errors. Only then is the payload parsed through clazz or typeOfT. Whatever
 * value results, or defaultValue in its place, is emitted once and followed by completion.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helpers.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import functions.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource

import java.lang.reflect.Type

/**
 * clazz takes precedence over typeOfT when both are non-null, since it is checked first.
 */
class SearchRemoteLinkageParamsMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // The checks and the parsing run only on subscription, and again for every new subscriber.
        return Observable.create(ObservableOnSubscribe<Any> {
            val deviceMetaErrorCode = resp.meta?.moreInfo?.deviceMeta?.code
            // Device status outranks the outer code: a 200 meta code with a non-SUCCESS device
            // code still fails, and the exception keeps the raw payload string.
            if (deviceMetaErrorCode != null
                && deviceMetaErrorCode != ErrorCode.SUCCESS.code
            ) {
                // 透传设备结果, 封装错误
                val errorCode = resp.meta?.moreInfo?.deviceMeta?.code
                val errorMsg = resp.meta?.moreInfo?.deviceMeta?.errorMsg
                val errorData = resp.data
                it.onError(
                    OtapException(
                        errorCode = errorCode,
                        errorMsg = errorMsg,
                        data = errorData
                    )
                )
                return@ObservableOnSubscribe
            } else if (resp.meta?.code != 200) {
                // 透传响应结果, 封装错误
                val errorCode = resp.meta?.let { w0_2.a(it) }
                // A missing meta is also treated as failure here, because null is not 200, and the
                // resulting exception has neither code nor message.
                val errorMsg = resp.meta?.message
                it.onError(OtapException(errorCode, errorMsg))
                return@ObservableOnSubscribe
            }
            val respData: Any? = if (resp.data != null) {
                if (clazz != null) {
                    // 1. 填充实体类
                    JsonUtils.formJson(resp.data!!, clazz)
                } else if (typeOfT != null) {
                    // 2. 填充实体类
                    JsonUtils.fromJson<T>(resp.data!!, typeOfT)
                } else if ((resp.data as Any?) is SearchByPageResp<*>) {
                    (resp.data as Any?) as SearchByPageResp<RemoteLinkageParamsResp>
                } else {
                    null
                }
            } else {
                // 透传空数据
                defaultValue
            }
            // Example: data null and defaultValue 0 gives one emission of 0; data, clazz, typeOfT
            // and defaultValue all null gives no emission and a bare completion.
            if (respData != null) {
                it.onNext(respData)
            } else if (defaultValue != null) {
                // 兼容默认值
                it.onNext(defaultValue)
            } else if (resp.data != null || clazz != null || typeOfT != null) {
                // Taken when a payload or a target type existed yet nothing was produced and no
                // default is set, so the subscriber sees an error rather than an empty stream.
                ErrorEmitter.emitError("", null, 2, null, it)
                return@ObservableOnSubscribe
            }
            it.onComplete()
        }) as ObservableSource<T>
    }
}
