/*
 * Holds a power-supply unit's status as decoded by kotlinx.serialization. The inherited fields
 * come from ShadowBasicStatus, so callers can handle it like other device statuses, while the
 * defaulted fields carry readings that only this type has.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ShadowBasicStatus fields have no defaults, so kotlinx.serialization requires their keys in
 * the input even when the value is null, while the extra fields default to null and may be absent.
 * The SerialName reads the key ACConnectStatus, which the property name alone would not match.
 */
@Serializable
data class PsuStatus(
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
    @SerialName("ACConnectStatus")
    val aCConnectStatus: String? = null,
    val auxPowerSupplyStatus: String? = null,
    val outputVoltage: Float? = null,
    val outputCurrent: Float? = null,
    val auxOpenStatus: String? = null,
    val eFuseStatus: String? = null,
    val chargingVoltage: Int? = null,
    val chargingCurrent: Int? = null
) : ShadowBasicStatus
