package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class ZoneBasicStatus(
    private val busNum: Int?,
    private val inputVoltage: Int?,
) : ShadowBasicStatus {
    /**
     * Defaults let either key be absent; missing keys decode as null.
     */
    @Serializable
    data class WiredPircamDetectorDTO(
        val busNum: Int? = null,
        val inputVoltage: Int? = null,
    )
}
