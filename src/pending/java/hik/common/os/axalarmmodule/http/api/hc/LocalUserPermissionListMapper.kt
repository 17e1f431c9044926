/*
 * Gives each HCOtapBaseResp with a String payload an Observable of Any driven by
 * LocalUserPermissionListOnSubscribe, passing the class, reflective type and fallback value
 * through untouched.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.Observable
import java.lang.reflect.Type
import mapping.ResponseMapper

internal class LocalUserPermissionListMapper(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, Any> {
    override fun apply(resp: HCOtapBaseResp<String>) =
        Observable.create(
            LocalUserPermissionListOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
}
