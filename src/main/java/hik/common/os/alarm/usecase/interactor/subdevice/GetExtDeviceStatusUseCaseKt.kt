/*
 * Builds the list of OTAP property requests for one sub-device and turns the batch property
 * response back into shadow items. The use case builds the requests with the first function and
 * passes them to the batch property call. It then flattens the response with the second function
 * before the results are matched to sub-devices. The helper prop fixes the resource category and
 * local index, so each request differs only in its target serial, domain and property id.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.serialization.json.JsonObject

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.saas.PropShadowItem
import hik.common.os.alarm.util.otapJson
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel

/**
 * Every request uses resource category "global" and local index 0.
 */
private fun prop(
    deviceSerial: String,
    domainId: String,
    propId: String,
): MultiDevicePropReqDto =
    MultiDevicePropReqDto(
        deviceSerial = deviceSerial,
        resourceCategory = "global",
        localIndex = 0,
        domainId = domainId,
        propId = propId,
    )

/**
 * 按 [statusDomain] 构建 OTAP 属性请求列表。
 *
 * 约定：
 * - 配件 combinedSerial 为空白时，使用 `hostSerial-serialNumber`。
 * - OutputModulesMgr：先为每个 [relatedDeviceSerials] 请求 RelayMgr 状态与基本信息，再请求模块自身属性。
 * - TransmitterMgr：先请求模块自身属性，再为每个 [relatedDeviceSerials] 请求 RelayMgr 状态。
 * - RemoteMgr：除 Remote 系 domain 外附加 `UserMgr.UserInfoCfgList`。
 * - 未知 domain 返回空列表。
 */
internal fun buildExtDeviceStatusPropRequests(
    hostSerial: String,
    subDevice: AlarmSubDevice,
    statusDomain: String,
    relatedDeviceSerials: List<String> = emptyList(),
): List<MultiDevicePropReqDto> {
    // ifBlank also replaces a whitespace-only value. For example, with hostSerial "H1" and
    // serialNumber "7", the result is "H1-7".
    val combined =
        subDevice.combinedSerial.ifBlank {
            "$hostSerial-${subDevice.serialNumber}"
        }
    return when (statusDomain) {
        "OutputModulesMgr" -> {
            // Relay requests come before the module's own properties. With two related serials,
            // the list holds 2 × 2 + 3 = 7 requests.
            buildList {
                for (serial in relatedDeviceSerials) {
                    // Related serials are prefixed with the host serial instead of using the
                    // combined serial. For example, "H1" and "3" give "H1-3".
                    val relaySer = "$hostSerial-$serial"
                    add(prop(relaySer, "RelayMgr", "SingleRelayStatus"))
                    add(prop(relaySer, "RelayMgr", "SingleRelayBasicInfo"))
                }
                // These three requests target the module itself under its own domain.
                add(prop(combined, statusDomain, "SingleOutputModuleBasicInfo"))
                add(prop(combined, statusDomain, "SingleOutputModuleStatus"))
                add(prop(combined, statusDomain, "OutputModuleTamperInputParam"))
            }
        }
        "TransmitterMgr" -> {
            buildList {
                // For transmitters, the module's three properties come first.
                add(prop(combined, statusDomain, "SingleTransmitterBasicInfo"))
                add(prop(combined, statusDomain, "SingleTransmitterStatus"))
                add(prop(combined, statusDomain, "TransmitterLinkageParam"))
                // Only the relay status is requested for each related serial, not its basic info.
                // With two related serials, the list holds 3 + 2 = 5 requests.
                for (serial in relatedDeviceSerials) {
                    val relaySer = "$hostSerial-$serial"
                    add(prop(relaySer, "RelayMgr", "SingleRelayStatus"))
                }
            }
        }
        "RepeaterMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleRepeaterBasicInfo"),
                prop(combined, statusDomain, "SingleRepeaterStatus"),
            )
        "RemoteMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleRemoteBasicInfo"),
                prop(combined, statusDomain, "SingleRemoteStatus"),
                prop(combined, statusDomain, "RemoteLinkageParam"),
                prop(combined, "UserMgr", "UserInfoCfgList"),
            )
        "AccessControlDetectionMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleAccessControlBasicInfo"),
                prop(combined, statusDomain, "SingleAccessControlStatus"),
            )
        "VideoDeviceMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleVideoBasicInfo"),
                prop(combined, statusDomain, "SingleVideoStatus"),
            )
        "ElectronicFenceExtensionModule" ->
            listOf(
                prop(combined, statusDomain, "SingleElectronicFenceBasicInfo"),
                prop(combined, statusDomain, "SingleElectronicFenceStatus"),
            )
        "RelayMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleRelayBasicInfo"),
                prop(combined, statusDomain, "SingleRelayStatus"),
            )
        "IsolatorModuleMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleIsolatorModuleBasicInfo"),
                prop(combined, statusDomain, "SingleIsolatorModuleStatus"),
            )
        "ExtensionModule" ->
            listOf(
                prop(combined, statusDomain, "SingleExtensionModuleBasicInfo"),
                prop(combined, statusDomain, "SingleExtensionModuleStatus"),
            )
        "PSUModule" ->
            listOf(
                prop(combined, statusDomain, "SinglePSUModuleBasicInfo"),
                prop(combined, statusDomain, "SinglePSUModuleStatus"),
            )
        "SirenMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleSirenBasicInfo"),
                prop(combined, statusDomain, "SingleSirenStatus"),
                prop(combined, statusDomain, "SirenLinkageParam"),
                prop(combined, statusDomain, "SirenIntercomParam"),
            )
        "KeypadMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleKeypadBasicInfo"),
                prop(combined, statusDomain, "SingleKeypadStatus"),
                prop(combined, statusDomain, "KeypadLinkageParam"),
            )
        "CardReaderMgr" ->
            listOf(
                prop(combined, statusDomain, "SingleCardReaderBasicInfo"),
                prop(combined, statusDomain, "SingleCardReaderStatus"),
                prop(combined, statusDomain, "SingleReaderLinkageParams"),
            )
        else -> emptyList()
    }
}

/**
 * 将 [MultiPropRespModel] 展平为 [PropShadowItem] 列表，供 applyShadowInfo 消费。
 *
 * 每条属性的 `value` 是 JSON 文本，先解析为 JSON 对象，再构造 [PropShadowItem]。
 * 空值、解析失败或非对象的条目被跳过，不影响其他属性。
 */
internal fun MultiPropRespModel.toExtDeviceStatusShadowItems(): List<PropShadowItem> {
    val result = ArrayList<PropShadowItem>()
    // A null result map counts as empty. The map keys are ignored and all value lists are
    // flattened in map order.
    for (prop in (this.result ?: emptyMap()).values.flatten()) {
        // A null value becomes an empty string and is skipped by the next check.
        val body = prop.value?.trim().orEmpty()
        if (body.isEmpty()) continue
        // The body is parsed with the shared otapJson configuration. A parse exception, or a valid
        // JSON array or primitive, gives null here and skips the entry.
        val value = runCatching { otapJson.parseToJsonElement(body) }.getOrNull() as? JsonObject ?: continue
        result +=
            PropShadowItem(
                prop.resourceType,
                prop.function,
                prop.localIndex.toString(),
                prop.deviceSerial,
                prop.domain,
                value,
                0L,
            )
    }
    // The list may be empty if every entry was skipped, and the caller then returns without
    // changing anything.
    return result
}
