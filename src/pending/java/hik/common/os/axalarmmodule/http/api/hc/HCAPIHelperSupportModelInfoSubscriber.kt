/*
 * Validates one HCOtapBaseResp<String?> when subscribed, then emits a parsed value or a default,
 * or raises an error. The device code in moreInfo is checked before meta.code, and both checks
 * come before the data string is touched. Parsing uses clazz when it is present, otherwise
 * typeOfT. With neither set, only data that already is a SupportModelResp is passed on unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hc

import rxsupport.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SupportModelResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class HCAPIHelperSupportModelInfoSubscriber<T>(
        private val resp: HCOtapBaseResp<String?>,
        private val clazz: Class<*>?,
        private val typeOfT: Type?,
        private val defaultValue: Any?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Only a device code that is present and differs from ErrorCode.SUCCESS.code fails here; a
        // null code leaves the decision to the meta check.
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
            // The lambda yields Unit, which is non-null, so the elvis alternative runs only when
            // clazz is null.
            clazz?.run {
                data = JsonUtils.formJson(it, clazz)
            } ?: if (typeOfT != null) {
                data = JsonUtils.fromJson(it, typeOfT)
            } else if ((it as Any) is SupportModelResp) {
                data = it
            } else {
                // unsupported data type: data stays null
            }

            if (data != null) {
                emitter.onNext(data as T)
            } else {
                // A null parse result falls back to defaultValue. Only when that is null too is an
                // error reported through ErrorEmitter, and then no completion follows.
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
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }

        // Reached after one emitted value, or with none when data, defaultValue, clazz and typeOfT
        // are all null.
        emitter.onComplete();
    }
}
