/*
 * Reduces one response to an error or to at most one item plus completion. A non-success device
 * code is reported before the top-level meta code is looked at. After both checks pass, data goes
 * through JsonUtils with clazz, else with typeOfT, else is passed on only if already a
 * SirenLinkageParamsResp. defaultValue is used when data is null or yields null.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class SirenLinkageParamSubscriber<T> constructor(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device failure is reported even when meta.code is 200; a null device code skips this
        // test.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null &&
            resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?))
            return
        }
        // A null meta also lands here, giving an exception with null code and message.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        val body: Any? = if (resp.data != null) {
            when {
                // A thrown cast or conversion error reaches the subscriber through onError via
                // Observable.create.
                clazz != null -> JsonUtils.formJson(resp.data as String, clazz)
                typeOfT != null -> JsonUtils.fromJson(
                    resp.data as String,
                    typeOfT
                )
                else -> when {
                    resp.data is SirenLinkageParamsResp -> resp.data as SirenLinkageParamsResp
                    else -> null
                }
            }
        } else {
            defaultValue
        }
        // Example: data null, defaultValue null, typeOfT set gives the error below; all three null
        // gives completion with no item.
        if (body != null) {
            (body as? T)?.let {
                emitter.onNext(it)
            }
        } else {
            if (defaultValue != null) {
                (defaultValue as? T)?.let {
                    emitter.onNext(it)
                }
            } else if (resp.data != null || clazz != null || typeOfT != null) {
                // data that could not be mapped, or an expected body that is missing
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
        }
        // Reached after an emitted item or when nothing was expected.
        emitter.onComplete()
    }
}
