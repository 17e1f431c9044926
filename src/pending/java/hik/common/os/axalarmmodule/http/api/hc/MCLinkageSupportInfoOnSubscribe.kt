/*
 * Resolves one HCOtapBaseResp into an Any stream for support-info data. The device-meta code
 * decides failure first, then a meta code of 200 allows conversion, and any other meta errors out.
 * Conversion uses clazz, else typeOfT, else a direct CommonSupportInfoResp check, and defaultValue
 * replaces a missing or null result. When there is neither a result nor a default, the emitter is
 * handed to ErrorEmitter and the method returns before onComplete.
 */
package hik.common.os.axalarmmodule.http.api.hc

import androidx.camera.camera2.internal.w0_2
import errors.ErrorEmitter
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.CommonSupportInfoResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

internal class MCLinkageSupportInfoOnSubscribe(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // A present device code that differs from ErrorCode.SUCCESS.code short-circuits everything
        // else, even a meta code of 200.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null &&
            resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
        } else if (resp.meta?.code == 200) {
            // Since the inner block ends in Unit or an early return, this let is never null for a
            // present payload, leaving the elvis chain for a null payload only.
            resp.data?.let {
                when {
                    clazz != null -> {
                        JsonUtils.formJson(
                            resp.data!!,
                            clazz
                        )
                    }
                    typeOfT != null -> {
                        JsonUtils.fromJson(
                            resp.data!!,
                            typeOfT
                        )
                    }
                    // Tried only when neither clazz nor typeOfT was supplied.
                    resp.data is CommonSupportInfoResp -> {
                        resp.data as CommonSupportInfoResp
                    }
                    else -> {
                        null
                    }
                }.let {
                    if (it != null) {
                        emitter.onNext(it)
                    } else {
                        // A null conversion result with a default set emits the default, then
                        // completes normally below.
                        defaultValue?.let { emitter.onNext(defaultValue) }
                            ?: run {
                                ErrorEmitter.emitError("", null, 2, null, emitter)
                                return
                            }
                    }
                }
            } ?: defaultValue?.let { emitter.onNext(defaultValue) } ?: if (clazz == null && typeOfT == null) {
                // A missing payload with no target type and no default is treated as an empty
                // success.
                null
            } else {
                ErrorEmitter.emitError("", null, 2, null, emitter)
                return
            }
            emitter.onComplete()
        } else {
            // OtapException here carries no payload, unlike the device-meta failure above.
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
        }
    }
}
