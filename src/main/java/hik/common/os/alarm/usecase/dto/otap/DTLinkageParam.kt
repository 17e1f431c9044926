/*
 * Holds linkage parameters for kotlinx.serialization; every field is nullable with a null default,
 * so missing keys decode as null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only LEDEnabled and PIRSensitivityLevel have their own wire names; other keys match the property
 * names.
 */
@Serializable
data class DTLinkageParam(
    val alarmLogic: String? = null,
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null,
    val microwaveSensitivity: Int? = null,
    @SerialName("PIRSensitivityLevel")
    val pirSensitivityLevel: String? = null,
    val relatedResourceInfo: List<RelatedResourceInfo>? = null,
    val triggerNumLimited: Int? = null
) {
    /**
     * Each relatedResourceInfo entry decodes into this pair.
     */
    @Serializable
    data class RelatedResourceInfo(
        val index: Int? = null,
        val rc: String? = null
    )
}
