/*
 * Turns one HCOtapBaseResp whose data is a JSON string into one emitted value, a fallback, an
 * empty completion or an error. subscribe checks the device-level code, then the platform meta
 * code, which must equal 200, and then decodes data. clazz is tried before typeOfT, so it takes
 * priority when both are set. Any failing stage emits onError and returns, skipping every later
 * stage.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import emitters.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.WalkTestItemResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

class SearchWalkTestResultSubscriber constructor(
  private val resp: HCOtapBaseResp<String>, private val clazz: Class<*>?,
  private val typeOfT: Type?, private val defaultValue: Any?
) : ObservableOnSubscribe<Any> {

  override fun subscribe(emitter: ObservableEmitter<Any>) {
    // A device-level error code is checked before the platform meta code
    val code = (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code
    // A null device code is treated as success. Any other code unequal to ErrorCode.SUCCESS fails,
    // with the raw data kept as the error body.
    if (code != null && code != ErrorCode.SUCCESS.code) {
      val code1 = (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code
      val message = resp.meta?.moreInfo?.let { moreInfo ->
        (moreInfo as HCOtapBaseResp.MoreInfo).deviceMeta?.let { deviceMeta ->
          deviceMeta.errorMsg
        }
      }
      val errorBody = resp.data

      emitter.onError(OtapException(code1, message, errorBody))
      return
    }
    // A null meta fails too. For example, meta code 401 produces an OtapException carrying meta's
    // message.
    if (resp.meta == null || resp.meta!!.code != 200) {
      val errorCode = resp.meta?.let { msg ->
        w0_2.a(msg)
      }

      val errorMsg = resp.meta?.let { msg ->
        msg.message
      }
      emitter.onError(OtapException(errorCode, errorMsg))
      return
    }
    val result = when {
      resp.data != null -> when {
        clazz != null -> {
          JsonUtils.formJson(resp.data!!, clazz)
        }
        typeOfT != null -> {
          JsonUtils.fromJson<Any>(resp.data!!, typeOfT)
        }
        (resp.data as Any?) is SearchByPageResp<*> -> {
          resp.data as SearchByPageResp<WalkTestItemResp>
        }
        else -> {
          null
        }
      }
      else -> {
        null
      }
    }
    when {
      result != null -> {
        emitter.onNext(result)
      }
      // If nothing was decoded, a non-null defaultValue is emitted instead, even when clazz or
      // typeOfT requested decoding.
      defaultValue != null -> {
        emitter.onNext(defaultValue)
      }
      resp.data == null && clazz == null && typeOfT == null -> {
        return emitter.onComplete()
      }
      else -> {
        // Reached when data or a target type was present but decoding gave nothing and no default
        // exists.
        ErrorEmitter.emitError("", null, 2, null, emitter)
        return
      }
    }
    // Both emitting branches reach this point, so subscribers get exactly one value and then
    // completion.
    return emitter.onComplete()
  }
}
