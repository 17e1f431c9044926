/*
 * Turns one HCOtapBaseResp into at most one item for a subscriber: the device status is checked,
 * then the HTTP status, then data is parsed into clazz or typeOfT, with defaultValue as the
 * fallback. Each error path returns right after onError, so onComplete is sent only when no error
 * was sent.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SetKeypadBasicInfoSubscriber<T>(resp: HCOtapBaseResp<String>, clazz: Class<*>?, typeOfT: Type?, defaultValue: Any?) :
    ObservableOnSubscribe<T> {

    private val resp = resp
    private val clazz = clazz
    private val typeOfT = typeOfT
    private val defaultValue = defaultValue

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A device code that is present and differs from ErrorCode.SUCCESS fails first, even when
        // meta.code is 200; a null device code passes this check.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data
                )
            )
            return
        }

        // A null meta also fails here, since null is not 200, and the exception then gets a null
        // code.
        if (resp.meta?.code != 200) {
            emitter.onError(OtapException(if (resp.meta != null) resp.meta!!.code.toString() else null,
                resp.meta?.message))
            return
        }

        if (resp.data != null) {
            // When clazz is set, typeOfT is ignored.
            val result = when {
                clazz != null -> JsonUtils.formJson(resp.data!!, clazz)
                typeOfT != null -> JsonUtils.fromJson(resp.data!!, typeOfT)
                (resp.data as Any?) is Unit -> resp.data as Unit
                else -> null
            }

            if (result != null) {
                emitter.onNext(result as T)
            } else {
                if (defaultValue == null) {
                    emitter.onError(OtapException(""))
                    return
                } else {
                    emitter.onNext(defaultValue as T)
                }
            }
        } else {
            if (defaultValue != null) {
                emitter.onNext(defaultValue as T)
            } else {
                // With no data, no default and no requested type, the stream completes without an
                // item.
                if (clazz != null || typeOfT != null) {
                    emitter.onError(OtapException(""))
                    return
                }
            }
        }

        emitter.onComplete()
    }
}
