/*
 * Holds one child device's PIR and GB detection settings, along with its heartbeat values and
 * linked resources, as a serializable value.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode to null; SerialName gives the PIR, GB
 * and LED properties capitalized keys, while the others keep their property names.
 */
@Serializable
data class PIRGBDetectionLinkageParam(
    val childDevID: String? = null,
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null,
    @SerialName("PIREnabled")
    val pirEnabled: Boolean? = null,
    @SerialName("PIRSensitivityLevel")
    val pirSensitivityLevel: String? = null,
    @SerialName("GBEnabled")
    val gbEnabled: Boolean? = null,
    @SerialName("GBSensitivityGear")
    val gbSensitivityGear: Int? = null,
    @SerialName("GBSensitivityLevel")
    val gbSensitivityLevel: Int? = null,
    val triggerNumLimited: Int? = null,
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    val relatedResourceInfo: List<RelateResourceItem>? = null
)
