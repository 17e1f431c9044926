/*
 * Checks one response with a JSON string payload and emits one of four outcomes: an error, the
 * result of JsonUtils, the fallback value, or just completion. The order is fixed: the
 * device-level code, then meta.code, then parsing of data. Every failure path returns before
 * onComplete.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DomainFunctionResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * 域支持功能订阅执行器.
 *
 */
internal class DomainFunctionOnSubscribe(private val resp: HCOtapBaseResp<String>,
                                         private val clazz: Class<*>?,
                                         private val typeOfT: Type?,
                                         private val defaultValue: Any?)
  : ObservableOnSubscribe<Any> {
  override fun subscribe(emitter: ObservableEmitter<Any>) {
    //step1 先判断错误码,如果code不为空且不等于成功
    if (resp.meta?.moreInfo?.deviceMeta?.code != null
        && resp.meta?.moreInfo?.deviceMeta?.code != (ErrorCode.SUCCESS.code)) {
      //resp.data可能为空
      val errorCode = resp.meta?.moreInfo?.deviceMeta?.code
      // This step is skipped when deviceMeta or its code is null. Any other code that differs from
      // ErrorCode.SUCCESS.code fails, whatever meta.code says.
      val errorMsg = resp.meta?.moreInfo?.deviceMeta?.errorMsg
      val responseData = resp.data
      emitter.onError(OtapException(errorCode, errorMsg, responseData))
      return
    }
    //step2 判断业务code是否等于200,否则拦截相应
    if (resp.meta?.code != 200) {
      // This step is reached only after the device code passed or was absent. A null meta also
      // lands here, since null is not 200.
      emitter.onError(OtapException(
          resp.meta?.let { w0_2.a(it) },
          resp.meta?.message))
      return
    }
    //step3 解析需要的数据
    val data = if (resp.data == null) {
      //无数据时使用默认值
      defaultValue ?: if (clazz != null || typeOfT != null) {
        // With a null payload and no default, a caller that gave clazz or typeOfT gets an error. A
        // caller that gave neither gets completion with no item.
        ErrorEmitter.emitError("", null, 2, null, emitter)
        //触发满足条件的错误回调
        return
      } else {
        null
      }
    } else {
      // clazz is tried before typeOfT, so typeOfT is used only when clazz is null.
      when {
        clazz != null -> {
          //使用注入的Json解析类
          JsonUtils.formJson(resp.data!!, clazz)
        }
        typeOfT != null -> {
          //使用typeOfT作为解析的数据类型，否则转为指定类类型
          JsonUtils.fromJson<Any>(resp.data!!, typeOfT)
        }
        (resp.data as Any?) is DomainFunctionResp -> { //判断域支持功能DomainFunctionResp
          resp.data as DomainFunctionResp
        }
        else -> {
          null
        }
      }
    }
    // The fallback value replaces a null result. Without one, a non-null payload that yielded null
    // goes to the error branch.
    if (data != null) {
      emitter.onNext(data)
    } else if (defaultValue != null) {
      //使用默认返回值
      emitter.onNext(defaultValue)
    } else if (resp.data != null) {
      //解析结果为空且没有默认值时回调错误
      ErrorEmitter.emitError("", null, 2, null, emitter)
      return
    }
    //最终一定要进行onComplete回调发射结束事件给观察者
    emitter.onComplete()
  }
}
