/*
 * Holds water-leak linkage settings for kotlinx serialization; every field is nullable and
 * defaults to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ledEnable is serialized under a different key, "LEDEnabled".
 */
@Serializable
data class WaterLeakLinkageParam(
    @SerialName("LEDEnabled")
    val ledEnable: Boolean? = null,
    val alwaysActiveEnabled: Boolean? = null,
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    val relatedResourceInfo: List<RelateResourceItem>? = null,
)
