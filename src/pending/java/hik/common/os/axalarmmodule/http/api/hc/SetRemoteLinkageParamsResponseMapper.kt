/*
 * Maps each HCOtapBaseResp<String> to a fresh Observable whose subscribe logic is a
 * SetRemoteLinkageParamsOnSubscribe built from the response and this mapper's three settings, in
 * the form flatMap expects.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.lang.reflect.Type

/**
 * 远程设置联动参数响应映射
 *
 * @param clazz 数据类
 * @param typeOfT 数据类型
 * @param defaultValue 默认值
 */
class SetRemoteLinkageParamsResponseMapper(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : Function<HCOtapBaseResp<String>, ObservableSource<out Any>> {
    /**
     * No checking or parsing happens here. Observable.create runs that work once per subscription.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out Any> {
        return Observable.create(SetRemoteLinkageParamsOnSubscribe(resp, clazz, typeOfT, defaultValue))
    }

}
