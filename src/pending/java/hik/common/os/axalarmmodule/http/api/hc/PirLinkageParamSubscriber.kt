/*
 * Turns one response into either an error or at most one emitted value followed by completion. The
 * device-level status is checked first, then the top-level meta code. Only then is data converted:
 * through JsonUtils with clazz, else with typeOfT, else passed on if it already is a
 * PIRLinkageParamsResp. defaultValue stands in when data is null or converts to null.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class PirLinkageParamSubscriber<T> constructor(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A non-success device code wins even when meta.code is 200; a null device code skips this
        // check.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null &&
            resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?))
            return
        }
        // A null meta fails here too, with a null code and message.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }
        val body: Any? = if (resp.data != null) {
            when {
                // If data is not a String this cast throws, and Observable.create passes the
                // exception to onError.
                clazz != null -> JsonUtils.formJson(resp.data as String, clazz)
                typeOfT != null -> JsonUtils.fromJson(
                    resp.data as String,
                    typeOfT
                )
                else -> when {
                    resp.data is PIRLinkageParamsResp -> resp.data as PIRLinkageParamsResp
                    else -> null
                }
            }
        } else {
            defaultValue
        }
        // A null body falls back to defaultValue. Example: data null, defaultValue null and clazz
        // set gives the error below; with clazz and typeOfT also null the stream completes with no
        // item.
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
        // Reached only after an item was emitted or nothing was expected.
        emitter.onComplete()
    }
}
