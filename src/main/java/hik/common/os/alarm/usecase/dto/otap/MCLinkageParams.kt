/*
 * Optional linkage settings where each field defaults to null when its key is absent, and
 * ledEnabled uses the serial name LEDEnabled.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MCLinkageParams(
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    val relatedResourceInfo: List<RelateResourceItem>? = null,
    @SerialName("LEDEnabled") val ledEnabled: Boolean? = null,
)
