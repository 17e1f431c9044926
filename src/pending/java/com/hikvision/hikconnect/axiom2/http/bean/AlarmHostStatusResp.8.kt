/*
 * Declares a Jackson-mapped response type that extends BaseResponseStatusResp without adding
 * constructor parameters, and nests a data class describing the status of an extension device.
 * Every ExtDevStatusInfo property is nullable and defaults to null, so any key missing from the
 * payload simply leaves its field null. Callers therefore have to null-check each value before
 * using it. Only the outer class carries the mapping and shrinker annotations.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class AlarmHostStatusResp(

) : BaseResponseStatusResp() {

    /**
     * 扩展设备状态
     */
    data class ExtDevStatusInfo(
            var redAlarmStatus: Int? = null ,
            var blueAlarmStatus: String? = null ,
            var greenAlarmStatus: String? = null ,
            var exitStatus: String? = null ,
            var outputPortStatus1: Boolean? = null ,
            var outputPortStatus2: Boolean? = null ,
            var enableInputPort: String? = null ,
            var SirenExistStatus: Int? = null ,
            var SirenFaultStatus: Int? = null ,
            var SirenAlarmStatus: Int? = null ,
            var antiThiefAlarmStatus: Int? = null ,
            var tamperEvidentStatus: String? = null ,
            var batteryStatus: String? = null ,
            var KeypadStatus: String? = null ,
            var netStatus: String? = null ,
            var netType: String? = null ,
            var wirelessNetStatusFrequency: List<*>? = null ,
            var ChangeNetworkTypeTimes: Int? = null ,
            var alarmInNum: Int? = null ,
            var alarmOutNum: Int? = null ,
            var deviceFaultStatus: String? = null ,
            var faultDetailedInfo: List<*>? = null ,
            var signalStrength: List<*>? = null ,
            var autoRegisterStatus: Boolean? = null ,
            var deviceType: String? = null ,
            var wifiApEnableStatus: Int? = null ,
            var wifiApDHCPStatus: Int? = null ,
            var wifiApWorkMode: Int? = null ,
            var wifiApSecurity: Int? = null ,
            var softSirenVolume: List<*>? = null ,
            var softSirenVolumeLevelList: List<*>? = null ,
            var softSirenVolumeLevel: List<*>? = null ,
            var softSirenDuration: String? = null ,
            var softSirenWorkMode: String? = null ,
            var softSirenBindDefense: String? = null ,
            var batteryElectricity: Float? = null ,
            var sirenVolumeLevelList: List<*>? = null ,
            var needGetBattery: Boolean? = null ,
            var spareBatteryEnableStatus: Boolean? = null ,
            var sirenDuration: String? = null ,
            var sirenWorkMode: String? = null ,
            var sirenBindDefense: List<*>? = null ,
            var spareBatteryStatus: String? = null ,
            var sirenVolumeLevel: Int? = null ,
            var spareBatteryElectricity: String? = null ,
            var sirenSpareBatteryStatus: String? = null ,
            var sirenSpareBatteryElectricity: String? = null ,
            var ambiguousGPRS: String? = null ,
            var antiTamperForCenter: String? = null ,
            var antiTamperForCenterLevel: String? = null ,
            var softSirenMode: String? = null ,
            var lowPowerMode: Boolean? = null ,
            var workMode: String? = null ,
            var connectionMethod: Int? = null ,
            var offlineStatus: Boolean? = null ,
            var signalLevel: Int? = null ,
            var batteryLevel: Int? = null ,
            var indicatorEnabled: Boolean? = null ,
            var indicatorCfg: IndicatorCfg? = null ,
            var firmwareVersion: String? = null ,
            var model: String? = null ,
            var upgradeAvailable: Boolean? = null ,
            var serialNumber: String? = null ,
            var channelNum: Int? = null

            ) {

    }

}
