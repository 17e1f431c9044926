/*
 * Decides, on subscription, what one add-user response emits: an OtapException from the device
 * status or the meta code, a parsed or default value, or an empty completion. The device check
 * runs first, so a failing device code is reported even when the meta code is 200.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import androidx.camera.camera2.internal.w0_2
import helpers.ErrorEmitter
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

class AddUserResultSubscriber<T : Any>(
    private val resp: HCOtapBaseResp<*>,
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ObservableOnSubscribe<T> {
  override fun subscribe(emitter: ObservableEmitter<T>) {
    // A null device code is treated as success; only a present code other than ErrorCode.SUCCESS
    // stops the flow, passing the raw data string along.
    if ((resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != null
        && (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
      emitter.onError(
          OtapException((resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.code,
              (resp.meta?.moreInfo as HCOtapBaseResp.MoreInfo?)?.deviceMeta?.errorMsg,
              resp.data as String?
          )
      )
      return
    }
    if (resp.meta?.code != 200) {
      emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
      return
    }
    if (resp.data != null) {
      // clazz is tried before typeOfT; with neither set, data passes through only when it already
      // is a UserIdDTO.
      val rst = if (clazz != null) {
        JsonUtils.formJson(resp.data as String, clazz)
      } else if (typeOfT != null) {
        JsonUtils.fromJson<Any>(resp.data as String, typeOfT)
      } else if (resp.data is UserIdDTO){
         resp.data as UserIdDTO
      } else{
        null
      }
      if (rst != null) {
        emitter.onNext(rst as T)
      } else {
        // A null parse result falls back to defaultValue, else the stream errors without
        // completing.
        if (defaultValue != null) {
          emitter.onNext(defaultValue as T)
        } else {
          ErrorEmitter.emitError("", null, 2, null, emitter)
          return
        }
      }
    } else if (defaultValue != null) {
      emitter.onNext(defaultValue as T)
    } else if (clazz != null || typeOfT != null) {
      ErrorEmitter.emitError("", null, 2, null, emitter)
      return
    }
    emitter.onComplete()
  }
}
