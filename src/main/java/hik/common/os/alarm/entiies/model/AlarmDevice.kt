/*
 * Holds an alarm device's reported status (power, battery, network, noise, SIM, output, energy
 * mode and appointment values) together with locally attached sub-devices, subsystems, resources
 * and revisions, and exposes it through the Device2 interface. Decoding with kotlinx.serialization
 * fills only the non-transient properties, and the transient ones take their defaults, so the real
 * base and local lists must be supplied afterwards, for example with the data class copy. Nullable
 * status fields stay null when absent, while faultNumber, hostFaultNum, canBeInstalled, reasons
 * and supportModels fall back to zero, false or empty values. As a data class, equals and hashCode
 * also compare the transient lists and revisions.
 */
package hik.common.os.alarm.entiies.model

import ezpm.device8.BaseDevice
import ezpm.device8.Device2
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Alarm device model. [base], [templateConfigId] and the locally filled lists and revisions
 * are not part of the serialized form.
 */
@Serializable
data class AlarmDevice(
    @Transient
    override val base: BaseDevice = EMPTY_ALARM_BASE_DEVICE,

    val virtualModel: String? = null,

    val powerSupplySource: String? = null,

    val batteryType: String? = null,

    val batteryStatus: String? = null,

    val batteryValue: Int? = null,

    val batteryChargeStatus: String? = null,

    val chargingVoltage: Int? = null,

    val networkType: String? = null,

    val quasaRiaStatus: String? = null,

    val wiFiStatus: String? = null,

    val wiFiSignal: Int? = null,

    val connectedSim: String? = null,

    val mobileNetworkStatus: String? = null,

    val mobileSignal: Int? = null,

    val usedFlow: Double? = null,

    val monFlowLimit: Double? = null,

    val tamperStatus: String? = null,

    val faultNumber: Int = 0,

    val hostFaultNum: Int = 0,

    val canBeInstalled: Boolean = false,

    val reasons: List<Int> = emptyList(),

    val r3AverageNoise: Int? = null,

    val r3AllowedNoise: Int? = null,

    val r3RecommendedNoise: Int? = null,

    val rxAverageNoise: Int? = null,

    val rxAllowedNoise: Int? = null,

    val rxRecommendedNoise: Int? = null,

    val ssid: String? = null,

    val simNumber: String? = null,

    val simOperatorName: String? = null,

    val auxOpenStatus: String? = null,

    val eFuseStatus: String? = null,

    val outputVoltage: Float? = null,

    val outputCurrent: Float? = null,

    val smokeDetectorPowerSupply: String? = null,

    val tfCardStatus: Int? = null,

    val isDirectTalk: Boolean? = null,

    val energyMode: AlarmEnergyMode? = null,

    val nextLoginTime: String? = null,

    val nextDurationTime: Int? = null,

    val failedReason: List<String>? = null,

    val appointmentEnabled: Boolean? = null,
    val appointmentTime: String? = null,
    val appointmentDuration: Int? = null,

    @Transient val templateConfigId: String? = null,

    @Transient val subDevices: List<AlarmSubDevice> = listOf(),

    @Transient val subDevicesSorted: Boolean = false,

    @Transient val subsystems: List<AlarmSubsystem> = listOf(),

    @Transient val resources: List<AlarmResource> = listOf(),

    @Transient val resourceCaps: List<AlarmResource> = listOf(),

    val supportModels: AlarmSupportModels = AlarmSupportModels(),
    val oblatixDeviceCapacity: OblatixDeviceCapacity? = null,

    @Transient val mainDomainRevisions: AlarmMainDomainRevisions = AlarmMainDomainRevisions(),
): Device2 {
    // The id is read from base rather than stored, so a freshly decoded instance reports the
    // deviceID of the EMPTY_ALARM_BASE_DEVICE default until a copy supplies the real base, and two
    // devices whose bases carry the same deviceID share an id even when their status fields
    // differ.
    override val id: String
        get() = base.deviceID
}
