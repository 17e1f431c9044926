/*
 * Wraps a response with a JSON string payload in an Observable; every error check and all parsing
 * happen in DeviceSummaryInfoOnSubscribe.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mappers.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * 设备概要信息Mapper.
 */
internal class DeviceSummaryInfoMapper(private val clazz: Class<*>?, //需要解析的数据实体类
                                       private val typeOfT: Type?, //需要解析的数据实体类
                                       private val defaultValue: Any?) //默认的返回值
  : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out Any>> {

  override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out Any> {
    // Observable.create defers the work, so nothing is checked or parsed until subscription, and
    // each new subscriber runs the checks again.
    return Observable.create(DeviceSummaryInfoOnSubscribe(resp, clazz, typeOfT, defaultValue))
  }

}
