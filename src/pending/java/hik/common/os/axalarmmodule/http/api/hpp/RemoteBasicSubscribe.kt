/*
 * Validates a device response and emits the remote device basic info it carries. A non-success
 * device code is checked first, then the server meta code. After that the payload is converted
 * using clazz, then typeOfT, or cast as a SearchByPageResp of ExtDevBasicResp. The default value
 * stands in when there is nothing to emit.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.ExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

    /**
     * Emits the remote device basic info parsed from a device response, or an error
     * when the device or the server reports a failure.
     */
    class RemoteBasicSubscribe<T : Any?>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
    ) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
    if (resp.meta?.moreInfo is HCOtapBaseResp.MoreInfo) {
    val moreInfo = resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo
    // The device check only fails on a code that is present and not SUCCESS. Its error keeps the
    // raw payload.
    if (moreInfo.deviceMeta?.code != null && moreInfo.deviceMeta?.code != ErrorCode.SUCCESS.code) {
    emitter.onError(
    OtapException(
    moreInfo.deviceMeta?.code,
    moreInfo.deviceMeta?.errorMsg,
    resp.data as String?
    )
    )
    return
    }
    }
    // A null meta fails here as well, because null compared with 200 is unequal.
    if (resp.meta?.code != 200) {
    emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
    return
    }
    if (resp.data != null) {
    // The first non-null setting wins, in the order clazz, typeOfT, then the page-result check.
    val t: Any? = if (clazz != null) {
    JsonUtils.formJson(resp.data as String, clazz)
    } else if (typeOfT != null) {
    JsonUtils.fromJson(resp.data as String, typeOfT)
    } else if (resp.data is SearchByPageResp<*>) {
    resp.data as SearchByPageResp<ExtDevBasicResp>
    } else {
    null
    }
    if (t != null) {
    emitter.onNext(t as T)
    } else {
    // A parse that yields null becomes an error only if no default was supplied.
    if (defaultValue == null) {
    ErrorEmitter.emitError("", null, 2, null, emitter)
    return
    } else {
    emitter.onNext(defaultValue as T)
    }
    }
    } else if (defaultValue != null) {
    // A null payload emits the default when one exists.
    emitter.onNext(defaultValue as T)
    } else if (clazz != null || typeOfT != null) {
    // Reached only without a default. If no target type was given, the branch is skipped and the
    // stream completes empty.
    ErrorEmitter.emitError("", null, 2, null, emitter)
    return
    }
    emitter.onComplete()
    }
}
