package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmDto
import hik.common.os.alarm.usecase.dto.otap.AuxPowerInitReqDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamReqDto
import hik.common.os.alarm.usecase.dto.otap.CtrlAddCardReqDto
import hik.common.os.alarm.usecase.dto.otap.CtrlRelayListReqDto
import hik.common.os.alarm.usecase.dto.otap.DeactiveConfigReqDto
import hik.common.os.alarm.usecase.dto.otap.DeleteCardReqDto
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomParamDto
import hik.common.os.alarm.usecase.dto.otap.LanguageTypeDto
import hik.common.os.alarm.usecase.dto.otap.ManualSceneOperationDto
import hik.common.os.alarm.usecase.dto.otap.ModifyCardReqDto
import hik.common.os.alarm.usecase.dto.otap.OneKeyAlarmReqDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddReqDto
import hik.common.os.alarm.usecase.dto.otap.QueryPropByPageReqDto
import hik.common.os.alarm.usecase.dto.otap.ResetTransmitterSmokeReqDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.TaskIdReqDto
import hik.common.os.alarm.usecase.dto.otap.UpgradeCfgDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanReqDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.req.AuxPowerInitReq
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.CtrlAddCardReq
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.http.req.DeactiveConfigReq
import hik.common.os.axalarmmodule.http.req.DeleteCardReq
import hik.common.os.axalarmmodule.http.req.DeviceEnergyModeSwitchReq
import hik.common.os.axalarmmodule.http.req.HostIntercomModeReq
import hik.common.os.axalarmmodule.http.req.ModifyCardReq
import hik.common.os.axalarmmodule.http.req.OneKeyAlarmReq
import hik.common.os.axalarmmodule.http.req.PircamAddReq
import hik.common.os.axalarmmodule.http.req.ResetTransmitterSmokeReq
import hik.common.os.axalarmmodule.http.req.SearchUserPermissionPlanReq
import hik.common.os.axalarmmodule.http.req.TaskIdReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.resp.HostIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneOperationResp
import kotlinx.serialization.decodeFromString

// Many of the conversions below serialize the app model with JsonUtils and decode
// the resulting JSON into the serializable DTO with DtoMapper's Json instance.

/** [OneKeyAlarmReq] -> 桥接 [OneKeyAlarmReqDto]（`location` 结构镜像展开）。 */
fun OneKeyAlarmReq.toDto(): OneKeyAlarmReqDto {
    // A null location gives a null DTO location. Longitude and latitude are mapped independently,
    // so a missing longitude still keeps the latitude.
    val longLatiType = location?.let { loc ->
        OneKeyAlarmReqDto.LocationDto(
            longitudeType = loc.longitudeType,
            latitudeType = loc.latitudeType,
            longitude = loc.longitude?.let {
                OneKeyAlarmReqDto.LongLatiDto(
                    degree = it.degree, minute = it.minute, sec = it.sec
                )
            },
            latitude = loc.latitude?.let {
                OneKeyAlarmReqDto.LongLatiDto(
                    degree = it.degree, minute = it.minute, sec = it.sec
                )
            },
        )
    }
    return OneKeyAlarmReqDto(
        location = longLatiType,
        soundMode = soundMode,
    )
}

/** [TaskIdReq] -> 桥接 [TaskIdReqDto]。 */
fun TaskIdReq.toDto(): TaskIdReqDto = TaskIdReqDto(
    taskID = taskID,
)

/** [CtrlAddCardReq] -> 桥接 [CtrlAddCardReqDto]。 */
fun CtrlAddCardReq.toDto(): CtrlAddCardReqDto {
    val jsonText = JsonUtils.toJson(this)
    // The JSON round trip matches fields by key name, so CtrlAddCardReq and CtrlAddCardReqDto must
    // keep the same keys. A key present on only one side is lost or makes decoding throw,
    // depending on DtoMapper.json's settings, and no compile error flags it. The `!!` throws
    // NullPointerException if toJson returns null.
    return DtoMapper.json.decodeFromString<CtrlAddCardReqDto>(jsonText!!)
}

/** [ModifyCardReq] -> 桥接 [ModifyCardReqDto]。 */
fun ModifyCardReq.toDto(): ModifyCardReqDto {
    val jsonText = JsonUtils.toJson(this)
    // This uses the same round trip as CtrlAddCardReq, so the keys must match ModifyCardReqDto and
    // a null toJson result throws.
    return DtoMapper.json.decodeFromString<ModifyCardReqDto>(jsonText!!)
}

/** [DeleteCardReq] -> 桥接 [DeleteCardReqDto]。 */
fun DeleteCardReq.toDto(): DeleteCardReqDto {
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<DeleteCardReqDto>(jsonText!!)
}

/** [CapturePircamReq] -> 桥接 [CapturePircamReqDto]。 */
fun CapturePircamReq.toDto(): CapturePircamReqDto {
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<CapturePircamReqDto>(jsonText!!)
}

/** [PircamAddReq] -> 桥接 [PircamAddReqDto]。 */
fun PircamAddReq.toDto(): PircamAddReqDto {
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<PircamAddReqDto>(jsonText!!)
}

/** [QueryPropByPageReq] -> 桥接 [QueryPropByPageReqDto]。 */
fun QueryPropByPageReq.toDto(): QueryPropByPageReqDto = QueryPropByPageReqDto(
    domainId = domainId ?: "",
    identifier = identifier ?: "",
    resourceType = resourceType ?: "global",
    pageSize = pageSize ?: 10,
    pageIndex = pageIndex ?: 1,
)

/** [ManualSceneOperationResp] -> 桥接 [ManualSceneOperationDto]。 */
fun ManualSceneOperationResp.toDto(): ManualSceneOperationDto {
    val jsonText = JsonUtils.toJson(this)
    // This response type uses the same key-by-key round trip, so ManualSceneOperationResp's JSON
    // keys must line up with ManualSceneOperationDto.
    return DtoMapper.json.decodeFromString<ManualSceneOperationDto>(jsonText!!)
}

/** [List<AutoArmAndDisarmDTO>] -> 桥接 [AutoArmAndDisarmDto]。 */
fun List<AutoArmAndDisarmDTO>.toDto(): AutoArmAndDisarmDto =
    AutoArmAndDisarmDto(map { it.toAutoArmAndDisarmItemDto() })

/** [CtrlRelayListReq] -> 桥接 [CtrlRelayListReqDto]。 */
fun CtrlRelayListReq.toDto(): CtrlRelayListReqDto {
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<CtrlRelayListReqDto>(jsonText!!)
}

/** [HostIntercomModeReq] -> 桥接 [HostIntercomModeReqDto]。 */
fun HostIntercomModeReq.toDto(): HostIntercomModeReqDto {
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<HostIntercomModeReqDto>(jsonText!!)
}

/** [HostIntercomParamResp] -> 桥接 [HostIntercomParamDto]。 */
fun HostIntercomParamResp.toDto(): HostIntercomParamDto = HostIntercomParamDto(
    enabled = enabled,
    callerType = callerType,
    protocolType = protocolType,
    linkageSirenData = linkageSirens?.map {
        // Only childDevID is kept for each siren. A null linkageSirens gives a null
        // linkageSirenData, while an empty list stays empty.
        HostIntercomParamDto.LinkageSirenDataDto(childDevID = it.childDevID)
    },
    supportLinkageSirenData = supportLinkageSirens?.map {
        // The supported-siren list follows the same rule: only childDevID is kept, null stays null
        // and order is preserved.
        HostIntercomParamDto.SupportLinkageSirenDto(childDevID = it.childDevID)
    },
    recheckPriorityMode = recheckPriorityMode,
    sipCfgData = sipCfg?.let {
        // A null sipCfg gives a null sipCfgData. Only the five fields below are carried over, so a
        // new SIP field has to be added here too.
        HostIntercomParamDto.SIPCfgDataDto(
            callMode = it.callMode,
            callTime = it.callTime,
            delayTimeEnabled = it.delayTimeEnabled,
            delayTime = it.delayTime,
            userName = it.userName,
        )
    },
    isDirectTalk = isDirectTalk,
)

/** [DeviceEnergyModeSwitchReq] -> 桥接 [DeviceEnergyModeSwitchReqDto]。 */
fun DeviceEnergyModeSwitchReq.toDto(): DeviceEnergyModeSwitchReqDto {
    val jsonText = JsonUtils.toJson(this)
    // The keys must match DeviceEnergyModeSwitchReqDto, and a null toJson result throws here too.
    return DtoMapper.json.decodeFromString<DeviceEnergyModeSwitchReqDto>(jsonText!!)
}

/** [DeactiveConfigReq] -> 桥接 [DeactiveConfigReqDto]（`singleUse` 嵌套结构镜像展开）。 */
fun DeactiveConfigReq.toDto(): DeactiveConfigReqDto = DeactiveConfigReqDto(
    mode = mode,
    singleUse = singleUse?.let {
        // The mode field is always copied, even when singleUse is null and the nested DTO is
        // therefore null.
        DeactiveConfigReqDto.DeactiveSingleUseReqDto(
            childDevIDList = it.childDevIDList,
            oneTimeDeactivationMode = it.oneTimeDeactivationMode,
        )
    },
)

/** [ResetTransmitterSmokeReq] -> 桥接 [ResetTransmitterSmokeReqDto]。 */
fun ResetTransmitterSmokeReq.toDto(): ResetTransmitterSmokeReqDto {
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<ResetTransmitterSmokeReqDto>(jsonText!!)
}

/** [AuxPowerInitReq] -> 桥接 [AuxPowerInitReqDto]。 */
fun AuxPowerInitReq.toDto(): AuxPowerInitReqDto {
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<AuxPowerInitReqDto>(jsonText!!)
}

/** [SearchUserPermissionPlanReq] -> 桥接 [UserPermissionPlanReqDto]。 */
fun SearchUserPermissionPlanReq.toDto(): UserPermissionPlanReqDto {
    val jsonText = JsonUtils.toJson(this)
    // The source and target types differ here: SearchUserPermissionPlanReq is decoded as
    // UserPermissionPlanReqDto, so its keys must follow that DTO.
    return DtoMapper.json.decodeFromString<UserPermissionPlanReqDto>(jsonText!!)
}

/** [CommonUpgradeCfgDTO] -> 桥接 [UpgradeCfgDto]。 */
fun CommonUpgradeCfgDTO.toDto(): UpgradeCfgDto {
    val jsonText = JsonUtils.toJson(this)
    // The upgrade settings also decode by key, so CommonUpgradeCfgDTO and UpgradeCfgDto must share
    // field names.
    return DtoMapper.json.decodeFromString<UpgradeCfgDto>(jsonText!!)
}

/** [LanguageTypeDTO] -> 桥接 [LanguageTypeDto]。 */
fun LanguageTypeDTO.toDto(): LanguageTypeDto {
    val jsonText = JsonUtils.toJson(this)
    // LanguageTypeDTO and LanguageTypeDto must share key names for this round trip.
    return DtoMapper.json.decodeFromString<LanguageTypeDto>(jsonText!!)
}

/** [SingleSubsystemBasicDTO] -> 桥接 [SingleSubsystemBasicDto]（nullable 数组字段手工映射）。 */
fun SingleSubsystemBasicDTO.toDto(): SingleSubsystemBasicDto = SingleSubsystemBasicDto(
    subsystemId = subsystemId,
    enabled = enabled,
    name = name,
    linkageZoneInfo = linkageZoneInfo?.let {
        // A null linkageZoneInfo stays null. Both zone lists are passed through unchanged.
        SingleSubsystemBasicDto.LinkageZoneInfoDto(
            linkageZones = it.linkageZones,
            supportLinkageZones = it.supportLinkageZones,
        )
    },
    linkageChildDevInfo = linkageChildDevInfo?.map {
        // Each child-device entry maps one to one and keeps its order. A null linkageChildDevInfo
        // stays null.
        SingleSubsystemBasicDto.LinkageChildDevInfoDto(
            moduleType = it.moduleType,
            linkageChildDevIDs = it.linkageChildDevIDs,
            supportLinkageChildDevIDs = it.supportLinkageChildDevIDs,
        )
    },
    lateWarningEnable = lateWarningEnable,
    lateWarning = lateWarning,
)

/**
 * [ModifySubDevice] -> 桥接 [SubDeviceReqDto]（单层循环映射）。
 */
fun ModifySubDevice.toDto(): SubDeviceReqDto = SubDeviceReqDto(
    childProtocolType = childProtocolType,
    childDeviceReqs = childDeviceReqs?.map {
        // Each field is copied by hand because the names differ: the source `username` becomes
        // `userName`. A null childDeviceReqs or extensionInfo stays null. An empty list gives an
        // empty list in the same order.
        SubDeviceReqDto.SubDeviceItemDto(
            childDevID = it.childDevID,
            addressingFormatType = it.addressingFormatType,
            ipv4Address = it.ipv4Address,
            portNo = it.portNo,
            hostname = it.hostname,
            userName = it.username,
            password = it.password,
            hikProtocolType = it.hikProtocolType,
            extensionInfo = it.extensionInfo?.let { ext ->
                SubDeviceReqDto.ExtensionInfoDto(
                    streamProtocolType = ext.streamProtocolType,
                    deviceClass = ext.deviceClass,
                    getStream = ext.getStream,
                )
            },
        )
    },
)
