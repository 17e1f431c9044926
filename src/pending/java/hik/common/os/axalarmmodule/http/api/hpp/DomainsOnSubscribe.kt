/*
 * Checks one response with a JSON string payload and emits one of four outcomes: an error, the
 * result of JsonUtils, the fallback value, or only completion. The device code is checked first,
 * then meta.code, then data is parsed. Error paths return early, so onComplete is called only
 * after a value, a default, or an empty result.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import errors.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.DomainResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * 域列表订阅执行器.
 *
 */
internal class DomainsOnSubscribe(private val resp: HCOtapBaseResp<String>,
                                  private val clazz: Class<*>?,
                                  private val typeOfT: Type?,
                                  private val defaultValue: Any?)
  : ObservableOnSubscribe<Any> {
  override fun subscribe(emitter: ObservableEmitter<Any>) {
    //step1 先判断错误码,如果code不为空且不等于成功
    if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != (ErrorCode.SUCCESS.code)) {
      //resp.data可能为空
      val errorCode = resp?.meta?.moreInfo?.deviceMeta?.code
      // A device code that is present but differs from ErrorCode.SUCCESS.code wins over meta.code.
      // A null code skips this step.
      val errorMsg = resp.meta?.moreInfo?.deviceMeta?.errorMsg
      val responseData: String? = resp.data
      emitter.onError(OtapException(errorCode, errorMsg, responseData))
      return
    }
    //step2 判断业务code是否等于200,否则拦截相应
    if (resp.meta?.code != 200) {
      // Reached only when the device code passed or was absent. A null meta fails here too.
      emitter.onError(OtapException(
          resp.meta?.let { w0_2.a(it) },
          resp.meta?.message))
      return
    }
    //step3 解析需要的数据
    val data = if (resp.data == null) {
      //无数据时使用默认值
      defaultValue ?: if (clazz != null || typeOfT != null) {
        // With a null payload and no default, the outcome depends on the caller: clazz or typeOfT
        // means an error, and neither means empty completion.
        ErrorEmitter.emitError("", null, 2, null, emitter)
        //触发满足条件的错误回调
        return
      } else {
        null
      }
    } else {
      when {
        clazz != null -> {
          //使用注入的Json解析类
          JsonUtils.formJson(resp.data!!, clazz)
        }
        // typeOfT is used only when clazz is null.
        typeOfT != null -> {
          //使用typeOfT作为解析的数据类型，否则转为指定类类型
          JsonUtils.fromJson<Any>(resp.data!!, typeOfT)
        }
        (resp.data as Any?) is DomainResp -> { //判断是否域列表DomainResp
          resp.data as DomainResp
        }
        else -> {
          null
        }
      }
    }
    if (data != null) {
      // A null result falls back to defaultValue. Failing that, a non-null payload goes to the
      // error branch.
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
