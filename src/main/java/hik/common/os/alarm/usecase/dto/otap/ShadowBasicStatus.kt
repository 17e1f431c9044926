/*
 * Declares read-only fields for an accessory's changing state, such as battery, signal,
 * temperature, online and update status, held as strings, counts or readings; it has no logic and
 * leaves every value to implementers.
 */
package hik.common.os.alarm.usecase.dto.otap

/**
 * Accessory Status Information
 */
interface ShadowBasicStatus{
    /**
     * Every property is nullable, so any status or reading may be absent and readers must check
     * for null.
     */
    val addedFailedReason: String?
    val addedStatus: String?
    val antiDismantle: String?
    val backlightStatus: String?
    val batteryChargeStatus: String?
    val batteryOnlineStatus: String?
    val batteryStatus: String?
    val batteryType: String?
    val batteryValue: Int?
    val busNum: Int?
    val class24Status: String?
    val disableUpdateReason: List<String>?
    val faultNum: Int?
    val heartbeatStatus: String?
    val inputVoltage: Int?
    val needUpdateReason: String?
    val onlineStatus: String?
    val openStatus: String?
    val paramStatus: String?
    val powerSupplySource: String?
    val repeaterName: String?
    val rs485DIPAddr: Int?
    val signalIntensityLevel: Int?
    val signalIntensityValue: Int?
    val temperatureStatus: String?
    val temperatureValue: Int?
    val isViaRepeater: Boolean?
}
