/*
 * Serializable status type implementing ShadowBasicStatus with one nullable string defaulting to
 * null, plus a nested serializable type.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class ZoneBasicStatus(
    val magnetOpenStatus: String? = null,
) : ShadowBasicStatus {

    /**
     * ZoneBasicStatus holds no field of this nested type.
     */
    @Serializable
    data class Pircam180Detector(
        val pircamConnected: String? = null,
    )

}
