/*
 * Wraps each HCOtapBaseResp<String> in a SetSignalDetectionOnSubscribe, carrying this mapper's
 * clazz, typeOfT and defaultValue, and returns it as an Observable. That gives it the Function
 * shape used by flatMap.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.lang.reflect.Type

/**
 * 信号检测响应映射
 *
 * @param clazz 数据类
 * @param typeOfT 数据类型
 * @param defaultValue 默认值
 */
class SetSignalDetectionResponseMapper(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : Function<HCOtapBaseResp<String>, ObservableSource<out Any>> {
    /**
     * Observable.create is lazy, so the response is only validated and parsed once something
     * subscribes, and again for each further subscriber.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out Any> {
        return Observable.create(
            SetSignalDetectionOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }

}
