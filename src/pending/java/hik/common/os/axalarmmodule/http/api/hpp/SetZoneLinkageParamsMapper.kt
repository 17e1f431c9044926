/*
 * Adapts a zone linkage response into an Observable by handing it, with the parse settings, to
 * SetZoneLinkageParamsOnSubscribe, which does the checking and parsing.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.ObservableSource
import io.reactivex.Observable
import java.lang.reflect.Type

/**
 * 封装返回结果处理流程
 */
class SetZoneLinkageParamsMapper<T : Any?, R : Any?>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) :
    ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // This runs once per subscriber, not at apply time.
        return Observable.create(SetZoneLinkageParamsOnSubscribe<T>(resp, clazz, typeOfT, defaultValue))
    }

}
