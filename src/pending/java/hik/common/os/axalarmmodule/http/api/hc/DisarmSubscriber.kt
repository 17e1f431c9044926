/*
 * Maps a single HC OTAP disarm response to Rx events when subscribed. The device-level code is
 * checked first, then the request-level code. A 200 response yields a decoded value, a default, an
 * error, or an empty completion, depending on the payload and the options given.
 */
package hik.common.os.axalarmmodule.http.api.hc

import helper.emitError

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class DisarmSubscriber<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T>{

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device failure is reported even if meta.code is 200. A null device code is not treated
        // as a failure.
        if(resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code!= ErrorCode.SUCCESS.code){
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code,resp.meta?.moreInfo?.deviceMeta?.errorMsg,resp.data))
        }else if(resp.meta?.code == 200){
            if (null != resp.data) {
                // clazz is used before typeOfT. If neither is set, the result stays null unless
                // the default applies.
                val data: T? = when {
                    clazz != null -> {
                        JsonUtils.formJson(resp.data,clazz) as T
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson<Any>(resp.data,typeOfT) as T
                    }
                    (resp.data as Any?) is Unit -> {
                        resp.data as T
                    }
                    else -> {
                        null
                    }
                }
                if (data != null) {
                    emitter.onNext(data)
                } else if (defaultValue != null) {
                    // 这里要做强制类型转换，因为此处 defaultValue 指定其为泛型 T，和 Observable<T> 调用 onNext(value: T) 一致
                    emitter.onNext(defaultValue as T)
                } else {
                    emitter.emitError("")
                }
            } else {
                // With no payload and no defaultValue, an error is raised only when clazz or
                // typeOfT asked for a value. Otherwise the stream completes empty.
                if (defaultValue != null) {
                    emitter.onNext(defaultValue as T)
                } else if (clazz != null || typeOfT != null) {
                    emitter.emitError("")
                }
            }
            emitter.onComplete()
        }else{
            // Any meta code but 200, or no meta at all, fails with meta.message as the text.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) },resp.meta?.message))
        }
    }

}
