/*
 * Builds the shadow property requests that read one detector's status, and turns the shadow's
 * answer into shadow items. buildDetectorStatusPropRequests joins two independent parts. One part
 * holds zone requests addressed to the host serial at the zone's index. The other holds requests
 * for the detector's domain, addressed to the detector's own serial. toDetectorStatusShadowItems
 * then keeps only the response values that parse as JSON objects. detectorStatusDomains is the set
 * that a capability's domain must belong to before it counts as the detector's domain.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import ezpm.strings.StringUtils
import kotlinx.serialization.json.JsonObject
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.saas.PropShadowItem
import hik.common.os.alarm.util.otapJson
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Reads the status of the detector [Param.subDeviceSerial] (a serial number or a sub-device id) of
 * the host [Param.id] from the shadow and stores it; [Param.zoneId] and [Param.detectorDomain],
 * when given, are used in place of the stored zone and the looked-up domain.
 */
interface GetDetectorStatusUseCase : Interactor<GetDetectorStatusUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val subDeviceSerial: String,
        val zoneId: Int?,
        val detectorDomain: String?,
    )
}

/**
 * 按防区查询 `Zone/ZoneMgr/{zoneId}` 的 `SingleZoneStatus` + `SingleZoneBasicInfo`。
 */
private fun buildZoneStatusPropRequests(
    hostSerial: String,
    zoneId: Int,
): List<MultiDevicePropReqDto> = listOf(
    MultiDevicePropReqDto(
        deviceSerial = hostSerial,
        resourceCategory = "Zone",
        localIndex = zoneId,
        domainId = "ZoneMgr",
        propId = "SingleZoneStatus",
    ),
    MultiDevicePropReqDto(
        deviceSerial = hostSerial,
        resourceCategory = "Zone",
        localIndex = zoneId,
        domainId = "ZoneMgr",
        propId = "SingleZoneBasicInfo",
    ),
)

/**
 * Membership here only decides which domain is picked. A domain in this set without a branch in
 * buildDetectorSpecificPropRequests adds no domain requests, so only zone requests remain.
 */
internal val detectorStatusDomains = setOf(
    "PIRDetectionMgr",
    "MCDetectionMgr",
    "CurtainDetectionMgr",
    "DTDetectionMgr",
    "PIRGBDetectionMgr",
    "GBDetectionMgr",
    "TriTechDetectionMgr",
    "PircamDetectionMgr",
    "IPCDetectionMgr",
    "MCShockDetectionMgr",
    "CompoundMagneticContactDetectionMgr",
    "WaterLeakDetectionMgr",
    "TempHumiDetectionMgr",
    "HeatDetectionMgr",
    "CODetectionMgr",
    "SmokeDetectionMgr",
    "PanicButtonDetectionMgr",
    "ElectronicFenceDetectorMgr",
)

/**
 * Each part is empty when its input is null, so with no zone and no domain the result is empty.
 * For example, zone 3 with "GBDetectionMgr" gives two zone requests plus two domain requests, four
 * in all.
 */
internal fun buildDetectorStatusPropRequests(
    hostSerial: String,
    subDevice: AlarmSubDevice,
    zoneId: Int?,
    detectorDomain: String? = null,
): List<MultiDevicePropReqDto> {
    val zonePortion = zoneId?.let { buildZoneStatusPropRequests(hostSerial, it) } ?: emptyList()
    val domainPortion = detectorDomain?.let {
        // A blank combined serial falls back to the host serial, a dash and the sub-device serial
        // number, so the domain requests still address the detector rather than the host.
        val detectorSerial = subDevice.combinedSerial.ifBlank {
            StringUtils.concat(hostSerial, "-", subDevice.serialNumber)
        }
        buildDetectorSpecificPropRequests(detectorSerial, it)
    } ?: emptyList()
    return zonePortion + domainPortion
}

/**
 * Most domains need only their linkage parameter. The shock, glass-break and compound magnetic
 * contact domains also read an input parameter. Any other domain yields no requests.
 */
private fun buildDetectorSpecificPropRequests(
    deviceSerial: String,
    detectorDomain: String,
): List<MultiDevicePropReqDto> = when (detectorDomain) {
    "PIRDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "PIRLinkageParam"))
    "MCDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "MCLinkageParam"))
    "CurtainDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "CurtainLinkageParam"))
    "DTDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "DTLinkageParam"))
    "MCShockDetectionMgr" -> listOf(
        detectorProp(deviceSerial, detectorDomain, "MCShockLinkageParam"),
        detectorProp(deviceSerial, detectorDomain, "MCShockInputParam"),
    )
    "GBDetectionMgr" -> listOf(
        detectorProp(deviceSerial, detectorDomain, "GBLinkageParam"),
        detectorProp(deviceSerial, detectorDomain, "GBInputParam"),
    )
    "PIRGBDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "PIRGBDetectionLinkageParam"))
    "TriTechDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "TriTechLinkageParam"))
    "PircamDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "PircamLinkageParam"))
    "CompoundMagneticContactDetectionMgr" -> listOf(
        detectorProp(deviceSerial, detectorDomain, "CompoundMCLinkageParam"),
        detectorProp(deviceSerial, detectorDomain, "CompoundMCInputParam"),
    )
    "WaterLeakDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "WaterLeakLinkageParam"))
    "SmokeDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "SmokeDetectionParam"))
    "PanicButtonDetectionMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "PanicButtonLinkageParam"))
    "ElectronicFenceDetectorMgr" -> listOf(detectorProp(deviceSerial, detectorDomain, "ElectronicFenceParam"))
    else -> emptyList()
}

/**
 * Detector properties use the "global" category at index 0, unlike zone properties, which use the
 * zone index.
 */
private fun detectorProp(
    deviceSerial: String,
    domainId: String,
    propId: String,
): MultiDevicePropReqDto = MultiDevicePropReqDto(
    deviceSerial = deviceSerial,
    resourceCategory = "global",
    localIndex = 0,
    domainId = domainId,
    propId = propId,
)

/**
 * Every list in the result map is flattened, and a null result gives an empty list. The local
 * index is turned into a string, and the timestamp is fixed at 0.
 */
internal fun MultiPropRespModel.toDetectorStatusShadowItems(): List<PropShadowItem> =
    (result ?: emptyMap()).values
        .flatten()
        .mapNotNull { prop ->
            val v = prop.value?.trim().orEmpty()
            // A null value, or one that is only whitespace, is dropped before any parse is tried.
            if (v.isEmpty()) return@mapNotNull null
            // A value that fails to parse, or parses to something other than JsonObject, is skipped instead
            // of thrown.
            val node = runCatching { otapJson.parseToJsonElement(v) as? JsonObject }.getOrNull()
                ?: return@mapNotNull null
            PropShadowItem(
                resourceCategory = prop.resourceType,
                propId = prop.function,
                localIndex = prop.localIndex.toString(),
                deviceSerial = prop.deviceSerial,
                domainId = prop.domain,
                value = node,
                timestamp = 0L,
            )
        }
