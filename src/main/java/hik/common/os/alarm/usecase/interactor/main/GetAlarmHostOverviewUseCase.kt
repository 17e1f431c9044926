/*
 * Turns cloud shadow property reads into an updated AlarmDevice. buildHostOverviewPropRequests
 * asks for five global properties of one device serial. toHostOverviewPayload parses the
 * multi-property response into up to five nullable DTOs, decoding each one on its own so that a
 * bad value only drops that one DTO. applyHostOverview then takes DTOs that match
 * HostOverviewPayload's fields and merges them onto a copy of the device. The request list and the
 * parser's domain and function checks must name the same pairs, or a requested value is never
 * picked up.
 */
package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.toAlarmEnergyMode
import hik.common.os.alarm.transparent.usecase.dto.DeviceAppointmentCfgDto
import hik.common.os.alarm.usecase.dto.DeviceEnergyModeStatusRespDto
import hik.common.os.alarm.usecase.dto.HDDStatusInfoDto
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomParamDto
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.util.otapJson
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import kotlinx.serialization.decodeFromString
import hik.common.os.alarm.entiies.model.AlarmEnergyMode
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Reads the host overview of the device [Param.id] from the shadow and stores it; a given
 * [Param.energyMode] is stored first.
 */
interface GetAlarmHostOverviewUseCase : Interactor<GetAlarmHostOverviewUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val energyMode: AlarmEnergyMode? = null,
    )
}

/**
 * Each field takes the new value only when both its DTO and that DTO's field are non-null;
 * otherwise it keeps the device's current value. A partial response, or a DTO with some null
 * fields, therefore never clears stored data.
 */
internal fun AlarmDevice.applyHostOverview(
    status: HostStatusInfoDto?,
    hddStatus: HDDStatusInfoDto?,
    intercomParam: HostIntercomParamDto?,
    energyModeStatus: DeviceEnergyModeStatusRespDto?,
    appointmentCfg: DeviceAppointmentCfgDto?
): AlarmDevice {
    // With nothing read, the same instance is returned and no revision counter moves.
    if (
        status == null &&
        hddStatus == null &&
        intercomParam == null &&
        energyModeStatus == null &&
        appointmentCfg == null
    ) {
        return this
    }
    // canBeInstalled becomes true when toInt() of the reported value is positive, so 1 gives true
    // and 0 gives false. The energy mode is mapped through toAlarmEnergyMode before it is stored.
    return this.copy(
        powerSupplySource = status?.powerSupplySource ?: this.powerSupplySource,
        batteryType = status?.batteryType ?: this.batteryType,
        batteryStatus = status?.batteryStatus ?: this.batteryStatus,
        batteryValue = status?.batteryValue ?: this.batteryValue,
        batteryChargeStatus = status?.batteryChargeStatus ?: this.batteryChargeStatus,
        chargingVoltage = status?.chargingVoltage ?: this.chargingVoltage,
        networkType = status?.networkType ?: this.networkType,
        quasaRiaStatus = status?.quasaRiaStatus ?: this.quasaRiaStatus,
        wiFiStatus = status?.wifiStatus ?: this.wiFiStatus,
        wiFiSignal = status?.wifiSignal ?: this.wiFiSignal,
        connectedSim = status?.connectedSim ?: this.connectedSim,
        mobileNetworkStatus = status?.mobileNetworkStatus ?: this.mobileNetworkStatus,
        mobileSignal = status?.mobileSignal ?: this.mobileSignal,
        usedFlow = status?.usedFlow ?: this.usedFlow,
        monFlowLimit = status?.monFlowLimit ?: this.monFlowLimit,
        tamperStatus = status?.antiDismantle ?: this.tamperStatus,
        faultNumber = status?.faultNum ?: this.faultNumber,
        hostFaultNum = status?.hostFaultNum ?: this.hostFaultNum,
        canBeInstalled = status?.installationInfo?.canBeInstalled?.let { it.toInt() > 0 } ?: this.canBeInstalled,
        reasons = status?.installationInfo?.reasons ?: this.reasons,
        r3AverageNoise = status?.r3NoiseInfo?.averageNoise ?: this.r3AverageNoise,
        r3AllowedNoise = status?.r3NoiseInfo?.allowedNoise ?: this.r3AllowedNoise,
        r3RecommendedNoise = status?.r3NoiseInfo?.recommendedNoise ?: this.r3RecommendedNoise,
        rxAverageNoise = status?.rxNoiseInfo?.averageNoise ?: this.rxAverageNoise,
        rxAllowedNoise = status?.rxNoiseInfo?.allowedNoise ?: this.rxAllowedNoise,
        rxRecommendedNoise = status?.rxNoiseInfo?.recommendedNoise ?: this.rxRecommendedNoise,
        ssid = status?.ssid ?: this.ssid,
        simNumber = status?.simNum ?: this.simNumber,
        simOperatorName = status?.simOperatorName ?: this.simOperatorName,
        auxOpenStatus = status?.auxOpenStatus ?: this.auxOpenStatus,
        eFuseStatus = status?.eFuseStatus ?: this.eFuseStatus,
        outputVoltage = status?.outputVoltage ?: this.outputVoltage,
        outputCurrent = status?.outputCurrent ?: this.outputCurrent,
        smokeDetectorPowerSupply = status?.smokeDetectorPowerSupply ?: this.smokeDetectorPowerSupply,
        tfCardStatus = hddStatus?.status ?: this.tfCardStatus,
        isDirectTalk = intercomParam?.isDirectTalk ?: this.isDirectTalk,
        energyMode = energyModeStatus?.energyMode?.let { it.toAlarmEnergyMode() } ?: this.energyMode,
        nextLoginTime = energyModeStatus?.nextLoginTime ?: this.nextLoginTime,
        nextDurationTime = energyModeStatus?.nextDurationTime ?: this.nextDurationTime,
        failedReason = energyModeStatus?.failedReason ?: this.failedReason,
        appointmentEnabled = appointmentCfg?.enabled ?: this.appointmentEnabled,
        appointmentTime = appointmentCfg?.appointmentTime ?: this.appointmentTime,
        appointmentDuration = appointmentCfg?.appointmentDuration ?: this.appointmentDuration,
        mainDomainRevisions = this.mainDomainRevisions.copy(
            host = this.mainDomainRevisions.host + 1,
            appointment = if (energyModeStatus != null || appointmentCfg != null) {
                // The host revision goes up by one whenever any DTO is present. The appointment
                // revision goes up only when energy mode or appointment data came in. For example,
                // host 4 and appointment 2 with only status present become host 5 and appointment
                // 2.
                this.mainDomainRevisions.appointment + 1
            } else {
                this.mainDomainRevisions.appointment
            }
        )
    )
}

// Trimmed text of the value, or null when it is blank or an empty JSON object.
private fun Any?.asJsonPayload(): String? {
    // A null receiver becomes an empty string through orEmpty, and any other value is turned into
    // text with toString.
    val text = this?.toString()?.trim().orEmpty()
    // An empty object gives null instead of being decoded. If it decoded, the resulting non-null
    // DTO would count as present in applyHostOverview and bump revisions without changing any
    // data.
    return text.takeIf { it.isNotEmpty() && it != "{}" }
}

/**
 * Five requests, each in the global category at local index 0: HostStatus, HostIntercomParam,
 * DeviceEnergyModeStatus and DeviceAppointmentCfg from AlarmSystemMgr, and HDDStatusList from HDD.
 * These pairs must stay in line with the branches of toHostOverviewPayload.
 */
fun buildHostOverviewPropRequests(context: CloudDeviceContext): List<MultiDevicePropReqDto> {
    return listOf(
        MultiDevicePropReqDto(
            deviceSerial = context.deviceSerial,
            resourceCategory = "global",
            localIndex = 0,
            domainId = "AlarmSystemMgr",
            propId = "HostStatus"
        ),
        MultiDevicePropReqDto(
            deviceSerial = context.deviceSerial,
            resourceCategory = "global",
            localIndex = 0,
            domainId = "HDD",
            propId = "HDDStatusList"
        ),
        MultiDevicePropReqDto(
            deviceSerial = context.deviceSerial,
            resourceCategory = "global",
            localIndex = 0,
            domainId = "AlarmSystemMgr",
            propId = "HostIntercomParam"
        ),
        MultiDevicePropReqDto(
            deviceSerial = context.deviceSerial,
            resourceCategory = "global",
            localIndex = 0,
            domainId = "AlarmSystemMgr",
            propId = "DeviceEnergyModeStatus"
        ),
        MultiDevicePropReqDto(
            deviceSerial = context.deviceSerial,
            resourceCategory = "global",
            localIndex = 0,
            domainId = "AlarmSystemMgr",
            propId = "DeviceAppointmentCfg"
        )
    )
}

/**
 * Walks every property in the response and decodes the ones it recognizes into their DTO types.
 * All other properties are ignored.
 */
internal fun MultiPropRespModel.toHostOverviewPayload(): HostOverviewPayload {
    // Each slot starts as null and stays null when its property is missing, blank, an empty object
    // or not decodable.
    var hostStatus: HostStatusInfoDto? = null
    var hddStatus: HDDStatusInfoDto? = null
    var intercomParam: HostIntercomParamDto? = null
    var energyModeStatus: DeviceEnergyModeStatusRespDto? = null
    var appointmentCfg: DeviceAppointmentCfgDto? = null

    (result ?: emptyMap()).values.flatten().forEach { prop ->
        when {
            // A null result is treated as an empty map, and the lists under all keys are flattened
            // together. If the same domain and function pair appears twice, the later one
            // overwrites the earlier one, even when the later one fails to decode.
            prop.domain == "AlarmSystemMgr" && prop.function == "HostStatus" -> {
                // runCatching turns any decode exception into null, so a malformed value never
                // aborts the rest of the loop.
                hostStatus = prop.value.asJsonPayload()?.let { raw ->
                    runCatching { otapJson.decodeFromString<HostStatusInfoDto>(raw) }.getOrNull()
                }
            }
            prop.domain == "AlarmSystemMgr" && prop.function == "HostIntercomParam" -> {
                intercomParam = prop.value.asJsonPayload()?.let { raw ->
                    runCatching { otapJson.decodeFromString<HostIntercomParamDto>(raw) }.getOrNull()
                }
            }
            prop.domain == "AlarmSystemMgr" && prop.function == "DeviceEnergyModeStatus" -> {
                energyModeStatus = prop.value.asJsonPayload()?.let { raw ->
                    runCatching { otapJson.decodeFromString<DeviceEnergyModeStatusRespDto>(raw) }.getOrNull()
                }
            }
            prop.domain == "AlarmSystemMgr" && prop.function == "DeviceAppointmentCfg" -> {
                appointmentCfg = prop.value.asJsonPayload()?.let { raw ->
                    runCatching { otapJson.decodeFromString<DeviceAppointmentCfgDto>(raw) }.getOrNull()
                }
            }
            prop.domain == "HDD" && prop.function == "HDDStatusList" -> {
                // The device may send either an array of entries or a single object.
                hddStatus = prop.value.asJsonPayload()
                    ?.let { raw ->
                        when {
                            // For an array, only the first entry is kept, and an empty array gives
                            // null.
                            raw.startsWith("[") -> runCatching {
                                otapJson.decodeFromString<List<HDDStatusInfoDto>>(raw).firstOrNull()
                            }.getOrNull()
                            // A bare object is decoded directly. Any other leading character, such
                            // as a plain number or a quoted string, gives null.
                            raw.startsWith("{") -> runCatching {
                                otapJson.decodeFromString<HDDStatusInfoDto>(raw)
                            }.getOrNull()
                            else -> null
                        }
                    }
            }
        }
    }

    // Gathers the five results, any of which may be null, for applyHostOverview to merge.
    return HostOverviewPayload(
        hostStatus = hostStatus,
        hddStatus = hddStatus,
        intercomParam = intercomParam,
        energyModeStatus = energyModeStatus,
        appointmentCfg = appointmentCfg
    )
}
