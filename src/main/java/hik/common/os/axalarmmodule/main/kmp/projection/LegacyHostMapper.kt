/*
 * Copies host status fields from a KMP AlarmDevice into two older host shapes: the flat
 * HostStatusInfo used by projectHost, and the HostStatusResp returned by getHostStatus. Both
 * methods build a fresh object and set its fields one by one. A field added to AlarmDevice
 * therefore reaches neither shape until it is added here. HostStatusResp differs by grouping
 * installation and noise values into nested objects and by renaming several fields, for example
 * tamperStatus to antiDismantle, faultNumber to faultNum and ssid to SSID.
 */
package hik.common.os.axalarmmodule.main.kmp.projection

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.main.model.HostStatusInfo

/**
 * 中文说明：
 * KMP host 模型到旧版 Host 对象的纯字段映射。
 */
internal object LegacyHostMapper {

    fun toHostStatusInfo(device: AlarmDevice): HostStatusInfo {
        return HostStatusInfo().apply {
            powerSupplySource = device.powerSupplySource
            batteryType = device.batteryType
            batteryStatus = device.batteryStatus
            batteryValue = device.batteryValue
            batteryChargeStatus = device.batteryChargeStatus
            chargingVoltage = device.chargingVoltage
            networkType = device.networkType
            quasaRiaStatus = device.quasaRiaStatus
            wifiStatus = device.wiFiStatus
            wifiSignal = device.wiFiSignal
            connectedSim = device.connectedSim
            mobileNetworkStatus = device.mobileNetworkStatus
            mobileSignal = device.mobileSignal
            usedFlow = device.usedFlow
            monFlowLimit = device.monFlowLimit
            tamperStatus = device.tamperStatus
            faultNumber = device.faultNumber
            hostFaultNum = device.hostFaultNum
            // The legacy field is numeric: true becomes 1 and false becomes 0. A device that can
            // be installed therefore gives canBeInstalled = 1.
            canBeInstalled = if (device.canBeInstalled) {
                1
            } else {
                0
            }
            // toMutableList builds a new list, so changes made to the legacy object's reasons do
            // not reach the device's list, and the reverse also holds.
            reasons = device.reasons.toMutableList()
            ssid = device.ssid
            r3AverageNoise = device.r3AverageNoise
            r3AllowedNoise = device.r3AllowedNoise
            r3RecommendedNoise = device.r3RecommendedNoise
            rxAverageNoise = device.rxAverageNoise
            rxAllowedNoise = device.rxAllowedNoise
            rxRecommendedNoise = device.rxRecommendedNoise
            simNumber = device.simNumber
            simOperatorName = device.simOperatorName
            // The TF card status appears here as tfStatus. HostStatusResp receives no TF card
            // field from this mapper.
            tfStatus = device.tfCardStatus
            auxOpenStatus = device.auxOpenStatus
            eFuseStatus = device.eFuseStatus
            outputVoltage = device.outputVoltage
            outputCurrent = device.outputCurrent
            smokeDetectorPowerSupply = device.smokeDetectorPowerSupply
        }
    }

    fun toHostStatusResp(device: AlarmDevice): HostStatusResp {
        return HostStatusResp().apply {
            powerSupplySource = device.powerSupplySource
            batteryType = device.batteryType
            batteryStatus = device.batteryStatus
            batteryValue = device.batteryValue
            batteryChargeStatus = device.batteryChargeStatus
            chargingVoltage = device.chargingVoltage
            networkType = device.networkType
            quasaRiaStatus = device.quasaRiaStatus
            wiFiStatus = device.wiFiStatus
            wiFiSignal = device.wiFiSignal
            connectedSIM = device.connectedSim
            mobileNetworkStatus = device.mobileNetworkStatus
            mobileSignal = device.mobileSignal
            usedFlow = device.usedFlow
            monFlowLimit = device.monFlowLimit
            // The same tamper value lands under a different name than in HostStatusInfo, so
            // readers of the response must look for antiDismantle.
            antiDismantle = device.tamperStatus
            faultNum = device.faultNumber
            hostFaultNum = device.hostFaultNum
            // Installation data is nested in a new InstallationInfo object on each call. It uses
            // the same 1/0 conversion and list copy as toHostStatusInfo.
            installationInfo = HostStatusResp.InstallationInfo().apply {
                canBeInstalled = if (device.canBeInstalled) {
                    1
                } else {
                    0
                }
                reasons = device.reasons.toMutableList()
            }
            SSID = device.ssid
            // The r3 and rx noise triples go into two separate AverageNoiseInfo objects, whereas
            // HostStatusInfo keeps them as six flat fields.
            r3NoiseInfo = HostStatusResp.AverageNoiseInfo().apply {
                averageNoise = device.r3AverageNoise
                allowedNoise = device.r3AllowedNoise
                recommendedNoise = device.r3RecommendedNoise
            }
            rxNoiseInfo = HostStatusResp.AverageNoiseInfo().apply {
                averageNoise = device.rxAverageNoise
                allowedNoise = device.rxAllowedNoise
                recommendedNoise = device.rxRecommendedNoise
            }
            SIMNum = device.simNumber
            SIMOperatorName = device.simOperatorName
            auxOpenStatus = device.auxOpenStatus
            eFuseStatus = device.eFuseStatus
            outputVoltage = device.outputVoltage
            outputCurrent = device.outputCurrent
            smokeDetectorPowerSupply = device.smokeDetectorPowerSupply
        }
    }

}
