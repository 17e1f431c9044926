/*
 * Holds one siren's status as decoded by kotlinx.serialization. Most properties override
 * ShadowBasicStatus, so code that handles the shared status fields can take a siren too, and the
 * remaining properties are only reachable through SirenStatus.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three keys are mapped with SerialName to the all-caps names used in the serialized data, so
 * renaming those Kotlin properties leaves the wire format unchanged.
 */
@Serializable
data class SirenStatus(
    override val onlineStatus: String?,
    override val openStatus: String?,
    override val heartbeatStatus: String?,
    override val antiDismantle: String?,
    override val paramStatus: String?,
    override val powerSupplySource: String?,
    override val batteryType: String?,
    override val batteryStatus: String?,
    override val batteryChargeStatus: String?,
    override val batteryValue: Int?,
    override val signalIntensityValue: Int?,
    override val signalIntensityLevel: Int?,
    override val temperatureValue: Int?,
    override val temperatureStatus: String?,
    override val faultNum: Int?,
    override val isViaRepeater: Boolean?,
    override val busNum: Int?,
    override val inputVoltage: Int?,
    override val repeaterName: String?,
    override val batteryOnlineStatus: String?,
    override val addedStatus: String?,
    override val addedFailedReason: String?,
    override val needUpdateReason: String?,
    override val disableUpdateReason: List<String>?,
    override val backlightStatus: String?,
    override val rs485DIPAddr: Int?,
    override val class24Status: String?,

    @SerialName("ACConnected")
    val acConnected: String?,
    @SerialName("LEDColor")
    val ledColor: String?,
    @SerialName("LEDDisplayType")
    val ledDisplayType: String?,
    val deviceDescription: List<DeviceDescription>?,
) : ShadowBasicStatus {
    /**
     * Each deviceDescription entry defaults every field to null, so an entry decodes even when any
     * of its keys are absent.
     */
    @Serializable
    data class DeviceDescription(
        val parentDevID: String? = null,
        val addedID: Int? = null,
        val addedFunction: String? = null,
    )
}
