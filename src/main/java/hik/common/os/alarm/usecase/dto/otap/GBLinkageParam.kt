/*
 * Holds a device's linkage settings for kotlinx serialization; every field is nullable with a null
 * default, so keys absent from the input decode as null, and SerialName maps upper-case keys onto
 * camel-case properties.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without SerialName use their Kotlin names as keys, so renaming one changes the
 * format; heartBeatInterval and heartbeatLoss differ in capitalisation.
 */
@Serializable
data class GBLinkageParam(
    val childDevID: String? = null,
    val alwaysActiveEnabled: Boolean? = null,
    @SerialName("GBEnabled")
    val gbEnabled: Boolean? = null,
    @SerialName("GBSensitivityGear")
    val gbSensitivityGear: Int? = null,
    @SerialName("GBSensitivityLevel")
    val gbSensitivityLevel: Int? = null,
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null,
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null,
    val relatedResourceInfo: List<RelateResourceItem>? = null
)
