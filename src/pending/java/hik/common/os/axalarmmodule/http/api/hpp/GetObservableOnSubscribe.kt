/*
 * Turns one wrapped response into at most one item. It fails on a non-success device code, then on
 * any meta code other than 200. Otherwise it decodes the string data, falling back to the default
 * value. It then completes.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class GetObservableOnSubscribe<T>(private val resp: HCOtapBaseResp<String>, private val clazz: Class<T>?, private val typeOfT: Type?, private val defaultValue: T?) : ObservableOnSubscribe<T> {
    override fun subscribe(e: ObservableEmitter<T>) {
        // A device-level error code takes precedence over the HTTP meta code
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // A null device code skips this check, so only a present non-success code fails here,
            // and the raw data string is carried in the exception.
            val error = OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data)
            e.onError(error)
            return
        }
        // A missing meta also fails here, because a null code never equals 200, and the code
        // handed on is then null.
        if (resp.meta?.code != 200) {
            val error = OtapException(resp.meta?.let { w0_2.a(it)  }, resp.meta?.message)
            e.onError(error)
            return
        }
        if (resp.data != null) {
            // A class is used before a type, and with neither the raw string itself is emitted
            // through an unchecked cast to T.
            val result = if (clazz != null) JsonUtils.formJson(resp.data, clazz) else if (typeOfT != null) JsonUtils.fromJson(
                resp.data,
                typeOfT
            ) else resp.data as T?
            if (result != null) e.onNext(result)
            else {
                if (defaultValue != null) e.onNext(defaultValue)
                else ErrorEmitter.emitError("", null, 2, null, e)
            }
        } else {
            // With no data and no default, a caller that asked for no decoding gets an empty
            // stream that only completes.
            if (defaultValue != null) e.onNext(defaultValue)
            else if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, e)
            }
        }
        // This runs on every path that did not return early, including after ErrorEmitter is
        // called, so success gives one item and then completion.
        e.onComplete()
    }
}
