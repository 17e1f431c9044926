/*
 * Checks one HC response and emits at most one decoded value to each subscriber. subscribe tests
 * the device-level code first and then meta.code, and it fails with OtapException on either. Only
 * a response that passes both is decoded, either from JSON through clazz or typeOfT or by a
 * pass-through cast. When decoding yields nothing, defaultValue is emitted in its place.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SearchZoneBasicInfoOnSubscribe<T>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) :
    ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The device code is checked before meta.code, so a device failure is reported even when
        // meta.code is 200, and the raw data string is put into the exception too.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(OtapException(
                resp.meta?.moreInfo?.deviceMeta?.code,
                resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                resp.data as String?
            ))
            return
        }

        // A missing meta block counts as a failure as well
        if (resp.meta?.code != 200) {
            // The code is derived from meta through w0_2.a only when meta exists. Otherwise both
            // the code and the message passed on are null.
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) },
                    resp.meta?.message
                )
            )
            return
        }

        if (resp.data != null) {
            val realResult: T? =
                when {
                    // clazz takes precedence over typeOfT. With neither set, data passes through
                    // only if it already is a SearchByPageResp, and any other data gives null.
                    clazz != null -> JsonUtils.formJson(
                        resp.data as String,
                        clazz
                    ) as T?
                    typeOfT != null -> JsonUtils.fromJson(
                        resp.data as String,
                        typeOfT
                    )
                    else -> resp.data as? SearchByPageResp<*> as? T
                }

            if (realResult != null) {
                emitter.onNext(realResult)
            } else if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // When decoding gives null and there is no default, the emitter goes to
                // ErrorEmitter.fail and the method returns before onComplete.
                ErrorEmitter.fail(
                    "", null, 2, null, emitter
                )
                return
            }
        } else {
            // For example, with data null, defaultValue null and clazz set, the emitter goes to
            // ErrorEmitter.fail. With clazz and typeOfT both null, the stream just completes
            // without emitting any item.
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else if (clazz != null || typeOfT != null) {
                ErrorEmitter.fail("", null, 2, null, emitter)
                return
            }
        }

        emitter.onComplete()
    }

}
