/*
 * Validates an HC OTAP response step by step and signals the outcome. A non-success device code
 * fails first, then a missing meta or non-200 HTTP code, and after that the data is parsed by
 * clazz or typeOfT, with defaultValue used when parsing gives nothing. A successful run emits no
 * more than one value before completing. Error branches exit before onComplete.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type
import java.net.HttpURLConnection

/**
 * Emits a device error, an HTTP error, the parsed data or the default value of an HC OTAP response.
 */
class SetSingleMCLinkageParamOnSubscribe<T>(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Checking the device code first means a device error keeps its own code, message and raw
        // data even when the HTTP code is 200. A null device code bypasses this branch.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            return emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
        }

        // Both a null meta and a code other than 200 end here. The code comes from w0_2.a on the
        // meta when the meta exists, and is null otherwise.
        if (resp.meta == null || resp.meta?.code != HttpURLConnection.HTTP_OK) {
            return emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
        }

        if (resp.data != null) {

            // clazz is preferred over typeOfT. If both are null, t is set only when the data is a
            // Unit, so the default usually decides.
            val t: T? = if (clazz != null) {
                JsonUtils.formJson(
                    resp.data,
                    clazz
                ) as T
            } else if (typeOfT != null) {
                JsonUtils.fromJson<T>(
                    resp.data,
                    typeOfT
                )
            } else {
                if ((resp.data as Any?) is Unit) {
                    resp.data as T?
                } else {
                    null
                }
            }
            // If t is null, defaultValue is emitted when available. Otherwise the error is raised
            // and the return prevents completion.
            if (t != null) {
                emitter.onNext(t)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue)
            } else {
                ErrorEmitter.emitError(
                    "",
                    null,
                    2,
                    null,
                    emitter
                )
                return
            }
        } else if (defaultValue != null) {
            emitter.onNext(defaultValue)
        } else if (clazz != null || typeOfT != null) {
            // Null data without a default is an error only when clazz or typeOfT requested
            // parsing. Otherwise the stream just completes with no item.
            ErrorEmitter.emitError(
                "",
                null,
                2,
                null,
                emitter
            )
            return
        }

        // Reached after a single onNext, or with no item when data, default and parse target are
        // all missing.
        emitter.onComplete()
    }


}
