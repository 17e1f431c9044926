/*
 * Holds one repeater's status as decoded from serialized input, with every field nullable and most
 * of them overriding properties declared by ShadowBasicStatus, so callers can read it through that
 * shared type.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under the default kotlinx.serialization settings, fields without defaults must appear in the
 * input even when their value is null, while connDevNum and acConnected fall back to null when
 * absent; acConnected is read from the "ACConnected" key.
 */
@Serializable
data class RepeaterStatus(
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
    /**
     * 连接的设备数量
     */
    val connDevNum: Int? = null,
    @SerialName("ACConnected")
    val acConnected: String? = null,
) : ShadowBasicStatus
