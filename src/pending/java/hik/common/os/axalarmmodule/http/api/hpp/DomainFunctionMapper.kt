/*
 * Wraps a response with a JSON string payload in an Observable. All checking and parsing is left
 * to DomainFunctionOnSubscribe, which receives the same three settings.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mappers.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * 域支持功能Mapper.
 *
 */
internal class DomainFunctionMapper(private val clazz: Class<*>?, //需要解析的数据实体类
                                    private val typeOfT: Type?, //需要解析的数据实体类
                                    private val defaultValue: Any?) //默认的返回值
  : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out Any>> {

  override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out Any> {
    // Observable.create runs nothing until subscription, and it repeats the checks and parsing for
    // every subscriber.
    return Observable.create(DomainFunctionOnSubscribe(resp, clazz, typeOfT, defaultValue))
  }
}
