/*
 * Turns one HCOtapBaseResp into either an error or at most one value followed by completion.
 * subscribe checks the device code in meta.moreInfo first, then requires meta.code 200, then
 * decodes data as JSON when clazz or typeOfT is set, falling back to defaultValue when that gives
 * nothing. Each failure path returns right after signalling, so onComplete is reached only from
 * the success branches.
 */
package hik.common.os.axalarmmodule.http.api.hc

import emitters.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class ModifyLocalPermissionOnSubscribe<T>(private val resp:HCOtapBaseResp<*>, private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue:Any?) : ObservableOnSubscribe<T> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // A missing device code is not a failure; only a code that is present and differs from
        // ErrorCode.SUCCESS stops here.
        if (resp.meta?.moreInfo?.deviceMeta?.code!= null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data as String?
                )
            )
            return
        }
        if(resp.meta?.code == 200){
            if(resp.data != null) {
                // clazz is used first even when typeOfT is also set. With neither set, data passes
                // through only if it is Unit, so a plain String yields null and falls to
                // defaultValue.
                val data:Any? = when{
                    clazz != null -> JsonUtils.formJson(resp.data as String,clazz)
                    typeOfT != null ->JsonUtils.fromJson<T>(resp.data as String,typeOfT)
                    resp.data is Unit ->{
                        resp.data as Unit
                    }
                    else ->{
                        null
                    }
                }

                if(data != null){
                    // The cast to T is unchecked under erasure, so a wrong type fails only where
                    // the subscriber uses the value.
                    emitter.onNext(data as T)
                }else{
                    if(defaultValue == null){
                        ErrorEmitter.emitError("", null, 2, null, emitter)
                        return
                    }else{
                        emitter.onNext(defaultValue as T)
                    }
                }
            }else {
                // No payload: use the default, and only fail when a parsed result was expected
                if(defaultValue != null){
                    emitter.onNext(defaultValue as T)
                }else if(clazz != null || typeOfT != null){
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                }
            }
        }else{
            // Reached for any code other than 200 and also when meta is null; in that case both
            // the code and the message given to OtapException are null.
            emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) },resp.meta?.message))
            return
        }
        // With null data, no default and no target type, nothing is emitted and the stream
        // completes empty.
        emitter.onComplete()
    }

}
