/*
 * Decides, per subscription, how one HCOtapBaseResp<String> reaches the stream: a non-success
 * device code fails it, envelope code 200 emits a parsed value or the fallback and then completes,
 * and any other code fails it.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import reactive.emitError

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SetSirenBasicInfoSubscriber<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A missing link anywhere in the meta chain yields null, which skips the device check
        // below.
        val errorCode by lazy { resp.meta?.moreInfo?.deviceMeta?.code }

        // A device error code is only present when the device itself reported a result
        if (errorCode != null && errorCode != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data))
            return
        }

        // Only exactly 200 counts as success; a null meta compares unequal and lands in the error
        // branch.
        if (resp.meta?.code == 200) {
            resp.data?.let { data ->
                //将接口返回的具体数据对象转换成 T 类型对象
                val result: Any? = when {
                    // clazz wins when both targets are set; typeOfT is tried only when clazz is
                    // null.
                    clazz != null -> {
                        JsonUtils.formJson(data, clazz)
                    }

                    typeOfT != null -> {
                        JsonUtils.fromJson(data, typeOfT)
                    }

                    (resp.data as Any?) is Unit -> {
                        resp.data as Unit
                    }

                    else -> null
                }

                //对象不存在，说明实体映射失败
                if (result == null) {
                    // Return here leaves subscribe itself, so onComplete is skipped after the
                    // error.
                    val t = defaultValue as T ?: return emitter.emitError(msg = "")
                    emitter.onNext(t)
                } else {
                    emitter.onNext(result as T)
                }
            } ?: run {
                // Reached only when data is null; with no fallback and no target type, nothing is
                // emitted and the stream completes empty.
                val t = defaultValue as T
                if (t != null) {
                    emitter.onNext(t)
                } else if (clazz != null || typeOfT != null) {
                    emitter.emitError(msg = "")
                    return
                }
            }
            emitter.onComplete()
        }else{
            // A null meta gives a null code and a null message.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
    }

}
