package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing the whole parse, so extra fields in a response
 * do not break reading it. Keep stops code shrinking from removing or renaming these classes,
 * which Jackson builds by reflection.
 */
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

    /**
     * The single property has no default, so a value (null allowed) must be passed whenever this
     * is constructed.
     */
    data class ExtensionModule(
            var ExtensionModule: ExtDevStatusInfo?
    )

    /**
     * Every field is nullable and defaults to null, so a response may leave any of them out. Null
     * here means the value was not reported, which is why update can tell a missing field from a
     * real one.
     */
    data class HostStatus(
            /**
             * 主机防拆报警
             */
            var tamperEvident: Boolean? = null,

            /**
             * 220V 连接状态
             */
            var ACConnect: Boolean? = null,

            /**
             * 辅助电源状态
             */
            var auxPowerSupplyStatus: String? = null,

            /** 驱动电源电压*/
            var outputVoltage: Int? = null,

            /** 驱动电源电流*/
            var outputCurrent: Int? = null,

            /** 主机无线版本信息 */
            var OblatixNetwork: String? = null,

            /**
             * 无线烟感电池状态
             */
            var smokeDetectorPowerSupply: String? = null,

            /**
             * 主机无线电池状态
             */
            var powerSupply: String? = null,
            /*
             * 无线发射状态
             */
            var communicationFrequency: String? = null,

            /**
             * 故障状态数量
             */
            var faultNum: Int? = null
    ) {

        /**
         * forceUpdate 为 true 时全部覆盖（包括 null），否则只覆盖非空字段
         */
        fun update(newInfo: HostStatus?, forceUpdate: Boolean) {
            // With forceUpdate, every field is replaced, nulls included, so a null newInfo resets
            // all ten fields to null. Use this only when newInfo is a complete snapshot, because a
            // partial one erases every field it leaves out.
            if (forceUpdate) {
                this.tamperEvident = newInfo?.tamperEvident
                this.ACConnect = newInfo?.ACConnect
                this.auxPowerSupplyStatus = newInfo?.auxPowerSupplyStatus
                this.outputVoltage = newInfo?.outputVoltage
                this.outputCurrent = newInfo?.outputCurrent
                this.OblatixNetwork = newInfo?.OblatixNetwork
                this.smokeDetectorPowerSupply = newInfo?.smokeDetectorPowerSupply
                this.powerSupply = newInfo?.powerSupply
                this.communicationFrequency = newInfo?.communicationFrequency
                this.faultNum = newInfo?.faultNum
            } else {
                // In merge mode only non-null values are copied. A null newInfo changes nothing,
                // and fields absent from newInfo keep their last value. False and 0 are real
                // values and still overwrite. For example, faultNum 3 stays 3 when the new value
                // is null, but becomes 0 when the new value is 0.
                newInfo?.tamperEvident?.let {
                    this.tamperEvident = it
                }
                newInfo?.ACConnect?.let {
                    this.ACConnect = it
                }
                newInfo?.auxPowerSupplyStatus?.let {
                    this.auxPowerSupplyStatus = it
                }
                newInfo?.outputVoltage?.let {
                    this.outputVoltage = it.toInt()
                }
                newInfo?.outputCurrent?.let {
                    this.outputCurrent = it.toInt()
                }
                newInfo?.OblatixNetwork?.let {
                    this.OblatixNetwork = it
                }
                newInfo?.smokeDetectorPowerSupply?.let {
                    this.smokeDetectorPowerSupply = it
                }
                newInfo?.powerSupply?.let {
                    this.powerSupply = it
                }
                newInfo?.communicationFrequency?.let {
                    this.communicationFrequency = it
                }
                newInfo?.faultNum?.let {
                    this.faultNum = it.toInt()
                }
            }

        }
    }

}
