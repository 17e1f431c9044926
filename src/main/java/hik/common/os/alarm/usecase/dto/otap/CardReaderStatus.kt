/*
 * Card reader status record whose nullable fields override the matching properties of
 * ShadowBasicStatus, with a child device id as its only extra field. Every field is nullable, so a
 * missing or unknown value is held as null rather than a default.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, only childDevID has a default, so it alone may be absent when
 * decoding. The other fields carry no default and, with default Json settings, must be present,
 * even if null.
 */
@Serializable
data class CardReaderStatus(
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
    /**子设备id*/
    val childDevID: String? = null
) : ShadowBasicStatus
