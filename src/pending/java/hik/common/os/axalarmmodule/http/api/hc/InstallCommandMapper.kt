/*
 * Converts an install-command response, with its payload held as a JSON string, into an Observable
 * that yields one result or fails. The device code nested in moreInfo is checked before the
 * top-level meta code, and both are checked before the payload is touched. The first failure emits
 * onError and exits the subscribe block, so later steps never run for that subscriber. Parsing is
 * driven by clazz or typeOfT, and default covers a payload that is missing or parses to null.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * Each instance is bound to one target type and one fallback. The same mapper gives the same
 * outcome for equal responses.
 */
class InstallCommandMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val default: Any?
) :
    ResponseMapper<HCOtapBaseResp<String?>, ObservableSource<out T>> {
    override fun apply(
        resp: HCOtapBaseResp<String?>
    ): ObservableSource<out T> {
        // Every exit path ends in exactly one of onError or onComplete. onNext is called at most
        // once before onComplete.
        return Observable.create<Any>(ObservableOnSubscribe { emitter ->
            if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
                // A device-level failure takes priority over the outer meta code, so it is
                // reported even when meta code is 200.
                emitter.onError(
                    OtapException(
                        resp.meta?.moreInfo?.deviceMeta?.code,
                        resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                        resp.data
                    )
                )
                return@ObservableOnSubscribe
            }
            // When meta is null, both the code and the message passed to the exception are null,
            // and the check still fails.
            if (resp.meta?.code != 200) {
                emitter.onError(
                    OtapException(
                        resp.meta?.let {
                            w0_2.a(it)
                        }, resp.meta?.message
                    )
                )
                return@ObservableOnSubscribe
            }
            // A non-null string is parsed. An empty or malformed string is handled the same way as
            // any other input to JsonUtils.
            if (resp.data != null) {
                var t: Any? = null
                if (clazz != null) {
                    t = JsonUtils.formJson(resp.data, clazz)
                } else if (typeOfT != null) {
                    t = JsonUtils.fromJson<Any>(resp.data, typeOfT)
                } else {
                    if ((resp.data as Any?) is InstallCommandResp) {
                        t = resp.data as InstallCommandResp
                    }
                }
                if (t != null) {
                    emitter.onNext(t)
                } else {
                    // Falls back to default when parsing produced nothing. The error is emitted
                    // only when no default was supplied.
                    if (default == null) {
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return@ObservableOnSubscribe
                    }
                    emitter.onNext(default)
                }
            } else {
                // A default takes precedence here even when clazz or typeOfT is set, so a null
                // payload with a default never errors.
                if (default != null) {
                    emitter.onNext(default)
                } else if (clazz != null || typeOfT != null) {
                    // No data and no default value: nothing can be emitted, so signal an error
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return@ObservableOnSubscribe
                }
            }
            // Completes after one value, or with no value when the payload is null and no default
            // or target type exists.
            emitter.onComplete()
        }) as ObservableSource<out T>
    }

}
