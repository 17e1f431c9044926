/*
 * Pairs a status block of code, message and optional device error details with a payload of type
 * T.
 */
package hik.pm.business.switches.model.entity.otap

import androidx.annotation.Keep

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@Keep
@NoArgConstructor
class OtapResponse<out T>(
    val meta: Meta,
    val data: T
) {
    @Keep
    @NoArgConstructor
    class Meta(
        val code: Int,
        val message: String,
        val moreInfo: MoreInfo?
    )

    /**
     * Both moreInfo and deviceMeta are nullable, so device error details may be absent.
     */
    @Keep
    @NoArgConstructor
    class MoreInfo(
        val deviceMeta: DeviceMeta?
    )

    @Keep
    @NoArgConstructor
    class DeviceMeta(
        val code: String,
        val errorMsg: String
    )
}
