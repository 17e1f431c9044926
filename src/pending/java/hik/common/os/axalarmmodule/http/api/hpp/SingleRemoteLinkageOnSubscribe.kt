/*
 * Checks a response envelope and puts at most one item or one error on an Rx emitter. The device
 * code is checked first, then the request code, and only then is the String data parsed with clazz
 * or typeOfT, falling back to defaultValue.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import support.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 *单个遥控器联动参数设置结果订阅者
 */
class SingleRemoteLinkageOnSubscribe<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        when {
            // A null device code means no device verdict; for example, deviceMeta.code null with
            // meta.code 200 goes on to parsing.
            resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code -> {
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data as String?
                    )
                )
                // Returning here means onComplete is never called after this error.
                return
            }
            // Also taken when meta is null, since null is not equal to 200.
            resp.meta?.code != 200 -> {//请求失败
                emitter.onError(
                    OtapException(
                        resp.meta?.let { w0_2.a(it) },
                        resp.meta?.message
                    )
                )
                return
            }
            else -> {
                when {
                    resp.data != null -> {
                        // clazz takes precedence over typeOfT; with neither given, Unit data is
                        // kept as is and any other data gives null.
                        val t = when {
                            clazz != null -> {
                                JsonUtils.formJson(resp.data as String?, clazz)
                            }
                            typeOfT != null -> {
                                JsonUtils.fromJson<T>(resp.data as String?, typeOfT)
                            }
                            resp.data is Unit -> {
                                resp.data as Unit
                            }
                            else -> {
                                null
                            }
                        }
                        when (t) {
                            null -> {
                                // When parsing gives null, defaultValue is emitted if set,
                                // otherwise ErrorEmitter reports and the method returns early.
                                when (defaultValue) {
                                    null -> {
                                        ErrorEmitter.emit("", null, 2, null, emitter)
                                        return
                                    }
                                    else -> {
                                        emitter.onNext(defaultValue as T)
                                    }
                                }
                            }
                            else -> {
                                emitter.onNext(t as T)
                            }
                        }
                    }
                    // Only for null data; the cast to T is unchecked because T is erased, so a
                    // mismatched defaultValue is not detected here.
                    defaultValue != null -> {//默认值
                        emitter.onNext(defaultValue as T)
                    }
                    // Without data or default, an error is reported only if a target type was
                    // asked for; with all four null, no item precedes onComplete.
                    clazz != null || typeOfT != null -> {
                        ErrorEmitter.emit("", null, 2, null, emitter)
                        return
                    }
                }
            }
        }
        // Reached after one onNext, or with no item in the all-null case.
        emitter.onComplete()
    }
}
