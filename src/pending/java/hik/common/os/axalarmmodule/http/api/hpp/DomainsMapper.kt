/*
 * Wraps a response with a JSON string payload in an Observable; DomainsOnSubscribe performs every
 * check and all parsing for it.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mappers.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * 域列表Mapper.
 *
 */
internal class DomainsMapper(private val clazz: Class<*>?, //需要解析的数据实体类
                             private val typeOfT: Type?, //需要解析的数据实体类
                             private val defaultValue: Any?) //默认的返回值
  : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out Any>> {

  override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out Any> {
    // Because Observable.create is deferred, each subscription rebuilds the result from the stored
    // response.
    return Observable.create(DomainsOnSubscribe(resp, clazz, typeOfT, defaultValue))
  }
}
