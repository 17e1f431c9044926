/*
 * Checks an HCOtapBaseResp<String?> on subscription and emits one of three outcomes: one value
 * followed by completion, an error, or completion alone. Failure codes are tested before any
 * parsing, first the device code inside moreInfo and then meta.code. The payload is then parsed by
 * clazz or by typeOfT, whichever is set first. defaultValue covers the case where no value comes
 * out.
 */
package hik.common.os.axalarmmodule.http.api.hc

import rxsupport.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SubSystemStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class HCAPIHelperSubSystemStatusSubscriber<T>(
        private val resp: HCOtapBaseResp<String?>,
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // moreInfo is cast to HCOtapBaseResp.MoreInfo?: a null passes as null, and any other type
        // throws ClassCastException.
        if ((resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != null &&
            (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code,
                    (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }

        // Example: a null meta gives null != 200, so the error is raised with a null code and a
        // null message.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(
                if (resp.meta != null)
                    w0_2.a(resp.meta!!)
                else
                    null, resp.meta?.message))
            return
        }

        var data: Any? = null
        resp.data?.let {
            clazz?.run {
                data = JsonUtils.formJson(it, clazz)
            } ?: if (typeOfT != null) {
                data = JsonUtils.fromJson(it, typeOfT)
            } else if ((it as Any) is List<*>) {
                data = it as List<SubSystemStatusResp>
            } else {
                // unsupported data type: data stays null
            }

            if (data != null) {
                emitter.onNext(data as T)
            } else {
                defaultValue?.run {
                    emitter.onNext(defaultValue as T)
                } ?: run {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }

        } ?: run {
            defaultValue?.run {
                emitter.onNext(defaultValue as T)
            } ?: run {
                if (clazz != null || typeOfT != null) {
                    // When there is no payload and no default, an error is reported only if a
                    // parse target was given.
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }

        emitter.onComplete();
    }

}
