/*
 * Gives one item or an error for a response whose data may be a JSON string or an already built
 * list. Device errors and any meta code other than 200 fail first. Next the data is parsed, passed
 * through, or replaced by the default. The stream then completes.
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

class LocalUserPermissionListOnSubscribe(private val resp: HCOtapBaseResp<*>, private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: Any?) : ObservableOnSubscribe<Any> {
    override fun subscribe(e: ObservableEmitter<Any>) {
        // A device-level error code takes precedence over the HTTP meta code
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // This cast expects the data to be a String or null, and any other type makes it throw
            // before onError is reached.
            val error = OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?)
            e.onError(error)
            return
        }
        if (resp.meta?.code != 200) {
            // This also covers a null meta, since null is never equal to 200, and the code
            // argument is then null.
            val error = OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message)
            e.onError(error)
            return
        }
        if (resp.data != null) {
            // When a class or type is set, the data is cast to String before parsing, so
            // non-string data throws here, and the class takes precedence.
            val result = if (clazz != null) JsonUtils.formJson(resp.data as String, clazz) else if (typeOfT != null) JsonUtils.fromJson(
                resp.data as String,
                typeOfT
            ) as Any?
            else {
                // With neither set, the data passes through only if it is already a List, and any
                // other value becomes null.
                when (resp.data) {
                    is List<*> -> resp.data
                    else -> null
                }
            }
            if (result != null) e.onNext(result)
            else {
                // A null parse or a non-list value falls back to the default, and only without one
                // is ErrorEmitter called.
                if (defaultValue != null) e.onNext(defaultValue)
                else ErrorEmitter.emitError("", null, 2, null, e)
            }
        } else {
            // If there is no data, no default and no decoding target, nothing is emitted before
            // completion.
            if (defaultValue != null) e.onNext(defaultValue)
            else if (clazz != null || typeOfT != null) {
                ErrorEmitter.emitError("", null, 2, null, e)
            }
        }
        e.onComplete()
    }
}
