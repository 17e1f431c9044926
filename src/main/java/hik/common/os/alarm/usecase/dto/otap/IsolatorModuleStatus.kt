/*
 * Holds one isolator module's reported status as a kotlinx-serializable value. It overrides the
 * status properties of ShadowBasicStatus, so code written against that interface can read it, and
 * adds an isolator-only isolatorStatus list.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every constructor property is nullable, so a null in the serialized data decodes to null rather
 * than failing. Because this is a data class, equals, hashCode and copy include every constructor
 * property, isolatorStatus as well.
 */
@Serializable
data class IsolatorModuleStatus(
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
    val isolatorStatus: List<String>?
) : ShadowBasicStatus
