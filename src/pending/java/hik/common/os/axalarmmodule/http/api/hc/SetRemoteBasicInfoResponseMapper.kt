/*
 * Adapts each HCOtapBaseResp<String> into its own Observable by wrapping it in a
 * SetRemoteBasicInfoOnSubscribe that uses this mapper's clazz, typeOfT and defaultValue. This
 * matches the Function shape that RxJava's flatMap takes.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.lang.reflect.Type

/**
 * 设置远程基本信息变更响应映射
 *
 * @param clazz 数据类
 * @param typeOfT 数据类型
 * @param defaultValue 默认值
 */
class SetRemoteBasicInfoResponseMapper(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : Function<HCOtapBaseResp<String>, ObservableSource<out Any>> {
    /**
     * Observable.create defers the checks and parsing until subscription and runs them again for
     * each subscriber.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out Any> {
        return Observable.create(SetRemoteBasicInfoOnSubscribe(resp, clazz, typeOfT, defaultValue))
    }

}
