/*
 * Holds PIR linkage settings for kotlinx serialization; each field defaults to null, so missing
 * keys decode as null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName keeps the JSON keys' own casing.
 */
@Serializable
data class PIRLinkageParams(
    val childDevID: String? = null,
    @SerialName("PIRSensitivityLevel")
    val pirSensitivityLevel: String? = null,
    @SerialName("heartbeatInterval")
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    val relatedResourceInfo: List<RelateResourceItem>? = null,
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null
)
