/*
 * Builds an Observable of Any per HCOtapBaseResp by handing the response and its conversion
 * settings to MCLinkageSupportInfoOnSubscribe, which runs only on subscription.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.Observable
import java.lang.reflect.Type
import mapping.ResponseMapper

internal class MCLinkageSupportInfoMapper (
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, Any> {
    override fun apply(resp: HCOtapBaseResp<String>) =
        Observable.create(
            MCLinkageSupportInfoOnSubscribe(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
}
