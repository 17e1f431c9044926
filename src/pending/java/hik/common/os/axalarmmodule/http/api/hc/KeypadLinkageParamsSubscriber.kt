/*
 * Validates a linkage-parameter reply on subscription and emits at most one item, then completes
 * or fails. The device code inside meta.moreInfo is judged first and meta.code second. data is
 * then decoded with clazz, or with typeOfT when clazz is null, and default fills in whenever no
 * item results. The checks use only the constructor values, so they repeat identically on every
 * subscription.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * <p> 文件描述: 往设备发送请求时对设备的回复进行筛选的转换器
 */
internal class KeypadLinkageParamsSubscriber<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val default: Any?
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {

        //优先判断设备请求错误
        if ((resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != null
            && (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            // A failing device code beats a 200 meta code. For example, meta.code 200 with a
            // deviceMeta.code other than ErrorCode.SUCCESS.code still errors here, carrying the
            // raw data string.
            emitter.onError(
                OtapException(
                    (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code,
                    (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )

            // Returning here prevents further events after onError.
            return
        }

        //非200meta错误
        if (resp.meta == null || resp.meta?.code != 200) {
            // A null meta, or any meta.code other than 200, fails with meta's message.
            emitter.onError(
                OtapException(
                    if (resp.meta != null) w0_2.a(resp.meta!!) else null,
                    resp.meta?.message
                )
            )
            return
        }

        // Each branch without data emits its terminal event and returns, so parsing below only
        // ever sees non-null data.
        val rsp = if (resp.data != null) {
            when {
                clazz != null -> {
                    // clazz is checked before typeOfT, so it decides the decoding when both are
                    // given.
                    JsonUtils.formJson(resp.data as String, clazz)
                }
                typeOfT != null -> {
                    JsonUtils.fromJson<Any>(resp.data as String, typeOfT)
                }
                else -> {
                    //默认为分页请求
                    if (resp.data is SearchByPageResp<*>) {
                        // Without clazz or typeOfT, only an existing page result passes through;
                        // any other data yields null.
                        resp.data as SearchByPageResp<KeypadLinkageParamsResp>
                    } else {
                        null
                    }
                }
            }
        } else if (default != null) {
            // A missing payload with a default emits the default as the single item.
            emitter.onNext(default)
            emitter.onComplete()
            return
        } else if (clazz != null || typeOfT != null) {
            // A requested type with no payload fails through ErrorEmitter.
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        } else {
            // The stream ends empty when there is nothing to decode and nothing to fall back on.
            emitter.onComplete()
            return
        }

        // The order is: the parsed item, else default, else an error.
        if (rsp != null) {
            emitter.onNext(rsp)
        } else if (default != null) {
            emitter.onNext(default)
        } else {
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }

        // Completion follows the single emitted item.
        emitter.onComplete()
    }
}
