/*
 * Wraps a delete-user response in an Observable by handing it, together with the class, type and
 * default options, to DeleteUserOnSubscribe, which performs every check and parse.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import rxfunction.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * 删除用户 Mapper
 *
 * @property[clazz] 数据解析的Class类型
 * @property[typeOfT] 数据解析的反射Type类型
 * @property[defaultValue] 默认值，如果指定，解析结果为空时，发射此data数据
 */
class DeleteUserMapper(
    val clazz: Class<*>?,
    val typeOfT: Type?,
    val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // The work is deferred until subscription, and every subscriber re-evaluates the same
        // response from the start.
        return Observable.create(
            DeleteUserOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
