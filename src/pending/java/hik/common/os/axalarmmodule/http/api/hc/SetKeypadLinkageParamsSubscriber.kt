/*
 * Produces the outcome of one HCOtapBaseResp when subscribed: an OtapException for a failing
 * device code or for a meta code other than 200, otherwise the data parsed through JsonUtils, the
 * defaultValue, or no item at all. Every failure returns after onError, so onComplete follows only
 * the success paths.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SetKeypadLinkageParamsSubscriber<T>(resp: HCOtapBaseResp<String>, clazz: Class<*>?, typeOfT: Type?, defaultValue: Any?) :
    ObservableOnSubscribe<T> {

    private val resp = resp
    private val clazz = clazz
    private val typeOfT = typeOfT
    private val defaultValue = defaultValue

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Device status is judged before the HTTP code, and its exception also carries the raw
        // data string; a missing device code is not treated as a failure.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }

        // Missing meta counts as a failure here and gives an exception with a null code.
        if (resp.meta?.code != 200) {
            emitter.onError(
                OtapException(if (resp.meta != null) resp.meta!!.code.toString() else null,
                    resp.meta?.message)
            )
            return
        }

        if (resp.data != null) {
            val result = when {
                clazz != null -> JsonUtils.formJson(resp.data!!, clazz)
                typeOfT != null -> JsonUtils.fromJson(resp.data!!, typeOfT)
                (resp.data as Any?) is Unit -> resp.data as Unit
                else -> null
            }

            // A parse that yields null uses defaultValue if it is set, and otherwise fails with an
            // empty message.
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
                // With data and defaultValue both null, this fails only if a target type was asked
                // for; with neither clazz nor typeOfT, the stream completes without an item.
                if (clazz != null || typeOfT != null) {
                    emitter.onError(OtapException(""))
                    return
                }
            }
        }

        emitter.onComplete()
    }
}
