/*
 * Turns one received HC OTAP response, whose payload is a JSON string, into an RxJava stream of at
 * most one item. Device status is checked before the top-level meta code, and only then is the
 * payload parsed, with defaultValue or ErrorEmitter as fallbacks.
 */
package hik.common.os.axalarmmodule.http.api.hc

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.SubSystemStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * Emits the payload of a HC OTAP response, or an [OtapException] when the device or the server reports an error.
 */
class SearchSubSystemStatusOnSubscribe(
    private val resp: HCOtapBaseResp<String>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<Any> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Device errors win even when meta.code is 200. A null device code or ErrorCode.SUCCESS
        // falls through, and the raw payload travels in the exception.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            val errorCode = resp.meta?.moreInfo?.deviceMeta?.code
            val errorMessage = resp.meta?.moreInfo?.deviceMeta?.errorMsg
            val errorData = resp.data
            emitter.onError(OtapException(errorCode, errorMessage, errorData))
            return
        }

        // A missing meta fails here too, yielding an OtapException with a null code and message.
        if (resp.meta == null || resp.meta?.code != 200) {
            val errorCode = resp.meta?.let { w0_2.a(it) }
            val errorMessage = resp.meta?.message
            emitter.onError(OtapException(errorCode, errorMessage))
            return
        }

        val data = resp.data

        if (data != null) {

            // If both clazz and typeOfT are set, clazz wins and typeOfT is ignored.
            val result: Any? = when {
                clazz != null -> JsonUtils.formJson(resp.data!!, clazz)
                typeOfT != null -> JsonUtils.fromJson<Any>(resp.data!!, typeOfT)
                else -> when (data as Any) {
                    is SearchByPageResp<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        data as SearchByPageResp<SubSystemStatusResp>
                        data
                    }
                    else -> null
                }
            }


            if (result != null) {
                emitter.onNext(result)
            } else {
                // A null parse result becomes an error unless defaultValue can be emitted instead.
                if (defaultValue == null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                } else {
                    emitter.onNext(defaultValue)
                }
            }

        } else {
            if (defaultValue != null) {
                emitter.onNext(defaultValue)
            } else {
                // With no payload, no defaultValue and neither clazz nor typeOfT, nothing is
                // emitted and the stream simply completes.
                if (clazz != null || typeOfT != null) {
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }

        // Error paths return early, so completion follows exactly one onNext, or none in the
        // untyped empty case.
        emitter.onComplete()
    }

}
