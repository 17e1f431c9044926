/*
 * Adapts a zone response into an Observable by handing the response and parse settings to
 * SetZoneBasicInfoOnSubscribe, which does all checking and parsing.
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
class SetZoneBasicInfoMapper<T : Any?, R : Any?>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) :
    ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // The checks rerun for each subscriber, not at apply time.
        return Observable.create(
            SetZoneBasicInfoOnSubscribe<T>(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }

}
