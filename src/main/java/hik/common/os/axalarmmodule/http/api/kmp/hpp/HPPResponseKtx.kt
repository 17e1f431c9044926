/*
 * Converts the alarm use-case DTOs into this module's HTTP response and request types, and merges
 * device shadow properties with low-power device commands. Most converters encode the DTO to a
 * JSON string with the kotlinx `DtoMapper.json` instance and parse that string into the response
 * class with `JsonUtils.formJson`. When parsing gives null, they fall back to a default instance,
 * so these converters return non-null results. The shadow path runs through `toShadowPropMap` and
 * `toLowPowerPropShadowItem` into `mergeShadowPropItems`. `parseShadowPayload` fills `data` from
 * whatever `value` each item holds at the time it runs, so it reflects merged values only when it
 * is called after the merge.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import kotlinx.serialization.encodeToString

import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.transparent.usecase.dto.ProductProfileRespDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceItemDto
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.AddCardAsyncRespDto
import hik.common.os.alarm.usecase.dto.otap.ArmRespDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmItemDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamRespDto
import hik.common.os.alarm.usecase.dto.otap.CardBasicRespDto
import hik.common.os.alarm.usecase.dto.otap.DetectionRespDto
import hik.common.os.alarm.usecase.dto.otap.DetectionResultRespDto
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchRespDto
import hik.common.os.alarm.usecase.dto.otap.DisplaySequenceItemDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeRespDto
import hik.common.os.alarm.usecase.dto.otap.InstallCommandRespDto
import hik.common.os.alarm.usecase.dto.otap.InstallationModeCfgRespDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.QueryPircamCaptureRespDto
import hik.common.os.alarm.usecase.dto.otap.ResourceRespDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardRespDto
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.SystemFaultRespDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanRespDto
import hik.common.os.alarm.usecase.dto.otap.UserRemoteItemDto
import hik.common.os.alarm.usecase.dto.otap.UserRemoteRespDto
import hik.common.os.alarm.usecase.dto.saas.LowPowerExcuCountRespDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionResDto
import hik.common.os.alarm.usecase.dto.saas.PageDataDto
import hik.common.os.alarm.usecase.dto.saas.SharePagePermissionDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.AddCardAsyncResp
import hik.common.os.axalarmmodule.http.resp.Areas
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.http.resp.CardBasicResp
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeSwitchResp
import hik.common.os.axalarmmodule.http.resp.DisplaySequenceResp
import hik.common.os.axalarmmodule.http.resp.HostIntercomModeResq
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.http.resp.InstallationModeCfgResp
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.PageDisplayItem
import hik.common.os.axalarmmodule.http.resp.PircamAddStatusResp
import hik.common.os.axalarmmodule.http.resp.QueryPircamCaptureResp
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.SearchCardResp
import hik.common.os.axalarmmodule.http.resp.SearchUserPermissionPlanResp
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp
import hik.common.os.axalarmmodule.http.resp.SubSystemArmStatusResp
import hik.common.os.axalarmmodule.http.resp.SystemFaultResp
import hik.common.os.axalarmmodule.http.resp.UserRemoteResp
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.NewExtPermission
import hik.common.os.axalarmmodule.http.resp.hcsaas.PermissionAdditionInfos
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp
import hik.common.os.axalarmmodule.utils.JsonMergeUtils
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.PropRespModel

/**
 * hpp接口响应转换函数集中管理
 */

internal fun List<DisplaySequenceItemDto>.toResp(): List<DisplaySequenceResp> =
    map { it.toResp() }

/**
 * Copies only `sequenceID` and `serialNumber` onto a fresh `DisplaySequenceResp`; any other fields
 * of the response keep their defaults.
 */
private fun DisplaySequenceItemDto.toResp() = DisplaySequenceResp().apply {
    sequenceID = this@toResp.sequenceID
    serialNumber = this@toResp.serialNumber
}

/**
 * The copy carries a field over only when the JSON key written for the DTO is one the response
 * class reads back. A null parse result becomes an empty `HostIntercomModeResq` rather than an
 * error.
 */
fun HostIntercomModeRespDto.toResp(): HostIntercomModeResq {
    // Encode the DTO with the serializer resolved from the Json instance's module, then parse it into the response type
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), HostIntercomModeResq::class.java) ?: HostIntercomModeResq()
}

/**
 * Same encode-then-parse copy as the other converters here; a null parse result falls back to a
 * default `DeviceEnergyModeSwitchResp`.
 */
fun DeviceEnergyModeSwitchRespDto.toResp(): DeviceEnergyModeSwitchResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this),DeviceEnergyModeSwitchResp::class.java) ?: DeviceEnergyModeSwitchResp()
}

fun UserPermissionPlanRespDto.toResp(): SearchUserPermissionPlanResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), SearchUserPermissionPlanResp::class.java) ?: SearchUserPermissionPlanResp()
}

fun ArmRespDto.toResp(): ArmResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), ArmResp::class.java) ?: ArmResp()
}

fun HostStatusInfoDto.toResp(): HostStatusResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), HostStatusResp::class.java) ?: HostStatusResp()
}

/**
 * Wraps a plain sub-device list in the HPP list envelope, copying each item field by field into a
 * new `HppSubDeviceItem`.
 */
fun List<SubDeviceItemDto>.toResp_2(): HppSubDeviceListResp{
    return HppSubDeviceListResp().apply {
        // The code is set to 200 whatever the input holds, so even an empty list comes back as a
        // success with an empty `data` list.
        meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().also { meta2 ->
            meta2.code = 200
        }
        data = map {
            HppSubDeviceListResp.HppSubDeviceItem().apply {
                deviceSerial = it.deviceSerial
                childDevId = it.childDevId
                deviceName = it.deviceName
                status = it.status
                model = it.model
                modelType = it.modelType
                customType = it.customType
                version = it.version
                firmwareCode = it.firmwareCode
                tags = it.tags
               // The DTO exposes this flag as `isNeedUpgrade`, and the response names it
               // `needUpgrade`.
               needUpgrade = it.isNeedUpgrade
            }
        }
    }
}

/**
 * Rebuilds the paged search result as nested rows. Each DTO device becomes one `RowItem`, and each
 * of its sub-devices becomes one `DeviceInfo` under it. The paging fields and `hasSorted` are
 * copied unchanged.
 */
fun PageDataDto.toResp(): SubDeviceSearchResp {
    return SubDeviceSearchResp(
        pageSize = this.pageSize,
        page = this.page,
        hasMore = this.hasMore,
        extendInfo = SubDeviceSearchResp.ExtendInfo(this.extendInfo.hasSorted),
        rows = deviceList.map {
            // The parent device's serial is stored as `superDeviceSerial`, so each row groups its
            // sub-devices under their parent.
            SubDeviceSearchResp.RowItem(
                superDeviceSerial = it.deviceSerial,
                deviceInfos = it.subdeviceList.map { deviceItem ->
                    SubDeviceSearchResp.DeviceInfo(
                        deviceSerial = deviceItem.deviceSerial,
                        childDeviceId = deviceItem.childDeviceId,
                        modelType = deviceItem.modelType,
                        deviceType = deviceItem.deviceType,
                        customType = deviceItem.customType,
                        status = deviceItem.status,
                        version = deviceItem.version,
                        upgradeFlag = deviceItem.upgradeFlag,
                        tagsJson = JsonUtils.toJson(deviceItem.tags),
                        shadowInfo = deviceItem.shadowInfo?.map {
                            // When `shadowInfo` is null, the response's `shadowInfo` stays null
                            // rather than becoming an empty list. `tags` are stored as a JSON
                            // string through `JsonUtils.toJson`, and each property `value` is
                            // stored in its string form.
                            MultiPropShadowResp.PropShadowItem().apply {
                                resourceCategory = it.resourceCategory
                                propId = it.propId
                                localIndex = it.localIndex
                                deviceSerial = it.deviceSerial
                                domainId = it.domainId
                                value = it.value.toString()
                                timestamp = it.timestamp
                                data = it.data
                            }
                        }
                    )
                }
            )
        }
    )
}

/**
 * Unlike the other converters, a null parse result does not give an empty object. The response is
 * instead built field by field from the DTO, converting each page display and area with the
 * private mappers below.
 */
fun OtapPermissionResDto.toResp(): OtapPermissionRes {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), OtapPermissionRes::class.java)
        ?: OtapPermissionRes(
            deviceSerial = deviceSerial,
            pageDisplays = pageDisplays.map { it.toResp() },
            areas = areas.map { it.toResp() }
        )
}

/**
 * A null `tipsDisplay` becomes an empty string; all other fields are copied as they are.
 */
private fun OtapPermissionResDto.PageDisplayItem.toResp() = PageDisplayItem(
    codeId = codeId,
    parentId = parentId,
    parentType = parentType,
    initialValue = initialValue,
    resourceType = resourceType,
    pageDisplay = pageDisplay,
    sequence = sequence,
    dependOn = dependOn,
    tipsDisplay = tipsDisplay ?: "",
    hasPermission = hasPermission,
    resourceLimitList = resourceLimitList,
    resourcePermissionList = resourcePermissionList,
)

/**
 * Keeps only the area id and name.
 */
private fun OtapPermissionResDto.Areas.toResp() = Areas(
    areaId = areaId,
    areaName = areaName
)

/**
 * When parsing gives null, this falls back to a field-by-field copy. A null `newExtPermission`
 * stays null in that copy.
 */
fun SharePagePermissionDto.toResp(): SharePagePermission {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), SharePagePermission::class.java)
        ?: SharePagePermission(
            ownerUserId = ownerUserId,
            deviceSerial = deviceSerial,
            devName = devName,
            deviceType = deviceType,
            devVersion = devVersion,
            category = category,
            deviceCategory = deviceCategory,
            status = status,
            shareType = shareType,
            isShared = isShared,
            permission = permission,
            extPermission = extPermission,
            newExtPermission = newExtPermission?.toResp()
        )
}

/**
 * A null `permissionAdditionInfos` stays null; otherwise each entry is mapped one to one.
 */
private fun SharePagePermissionDto.NewExtPermission.toResp() = NewExtPermission(
    permissionList = permissionList,
    permissionAdditionInfos = permissionAdditionInfos?.map { it.toResp() },
)

private fun SharePagePermissionDto.PermissionAdditionInfos.toResp() = PermissionAdditionInfos(
    codeId = codeId,
    info = info,
    all = all
)

/**
 * Renames the OTAP property fields to the shadow item's names: `resourceType` becomes
 * `resourceCategory`, `function` becomes `propId`, and `domain` becomes `domainId`. `localIndex`
 * is turned into its string form, so 1 becomes "1".
 */
fun PropRespModel.toShadowPropItem() = MultiPropShadowResp.PropShadowItem().apply {
    resourceCategory = this@toShadowPropItem.resourceType
    propId = function
    localIndex = this@toShadowPropItem.localIndex.toString()
    deviceSerial = this@toShadowPropItem.deviceSerial
    domainId = this@toShadowPropItem.domain
    value = this@toShadowPropItem.value
    // A missing timestamp becomes 0. The merge then treats this item as older than any low-power
    // entry whose `createTime` is above 0.
    timestamp = this@toShadowPropItem.timestamp ?: 0
}

/**
 * Keeps every key of `result` and maps each list item by item into new mutable lists. A null
 * `result` gives an empty mutable map.
 */
fun MultiPropRespModel.toShadowPropMap(): MutableMap<String, MutableList<MultiPropShadowResp.PropShadowItem>> {
    return result?.mapValues { entry -> entry.value.map { it.toShadowPropItem() }.toMutableList() }?.toMutableMap() ?: mutableMapOf()
}


/**
 * 合并设备影子与低功耗设备属性，返回合并后的属性列表
 */
fun mergeShadowPropItems(
    shadowMap: Map<String, List<MultiPropShadowResp.PropShadowItem>>,
    lowPowerItems: MutableList<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>
): List<MultiPropShadowResp.PropShadowItem> {
    // With no shadow properties the result is empty, even when low-power items exist; low-power
    // items never add entries of their own.
    if (shadowMap.isNullOrEmpty()) {
        return emptyList<MultiPropShadowResp.PropShadowItem>()
    }
    // With no low-power items, every shadow item is returned unchanged. They come in map iteration
    // order, then list order.
    if(lowPowerItems.isNullOrEmpty()) {
        return shadowMap.values.flatten()
    }
    // Each shadow item is replaced at most once. The replacement comes from the first low-power
    // item that matches it on all five identity fields, so later duplicates are ignored. Every
    // shadow item scans the whole low-power list.
    return shadowMap.values.flatMap { list ->
        list.map { shadowProp ->
            val matched = lowPowerItems.firstOrNull { lowInfo ->
                shadowProp.resourceCategory == lowInfo.resourceCategory &&
                        shadowProp.domainId == lowInfo.domainId &&
                        shadowProp.propId == lowInfo.propId &&
                        shadowProp.localIndex == lowInfo.localIndex &&
                        shadowProp.deviceSerial == lowInfo.deviceSerial
            }
            // 如果 lowInfo 存在且 lowInfo.createTime > shadowProp.timestamp，则使用 lowInfo 并 merge
            val createTimestamp = shadowProp.timestamp ?: 0
            // The low-power entry wins only when it is strictly newer. For example, `createTime`
            // 1500 against `timestamp` 1000 merges, while equal times keep the shadow item. A null
            // on either side counts as 0, so two nulls keep the shadow.
            if (matched != null && (matched.createTime ?: 0) > createTimestamp) {
                // Null values are passed as empty strings to `deepMergeJson`, and the merged item
                // is produced from the matched low-power entry.
                matched.toPropShadowItem(JsonMergeUtils.deepMergeJson(shadowProp.value ?: "", matched.value ?: ""))
            } else {
                // Unmatched or older properties keep the original shadow item instance.
                shadowProp
            }
        }
    }
}

/**
 * Mutates the receiver's items in place: each item's `data` is set from its `value`, `domainId`
 * and `propId`. The returned list is the receiver itself, not a copy.
 */
fun List<MultiPropShadowResp.PropShadowItem>.parseShadowPayload(): List<MultiPropShadowResp.PropShadowItem> {
    forEach {
        val data = StringUtil.convertJson2Obj(it.value, it.domainId, it.propId)
        it.data = data
    }
    return this
}

/**
 * The four identity fields come from `modelInfo`. When `modelInfo` is null they are all null, and
 * the merge can then pair this item only with a shadow item whose fields compare equal to those
 * nulls. `command` becomes `value`, and `startTime` becomes the `createTime` that the merge
 * compares against shadow timestamps.
 */
fun LowPowerMultiPropShadowRespDto.toLowPowerPropShadowItem() = LowPowerMultiPropShadowResp.LowPowerPropShadowItem().apply {
    resourceCategory = this@toLowPowerPropShadowItem.modelInfo?.resourceCategory
    domainId = this@toLowPowerPropShadowItem.modelInfo?.domainIdentifier
    propId = this@toLowPowerPropShadowItem.modelInfo?.propIdentifier
    localIndex = this@toLowPowerPropShadowItem.modelInfo?.localIndex
    deviceSerial = this@toLowPowerPropShadowItem.deviceSerial
    taskId = this@toLowPowerPropShadowItem.taskId
    value = this@toLowPowerPropShadowItem.command
    createTime = this@toLowPowerPropShadowItem.startTime
    additionInfo = this@toLowPowerPropShadowItem.additionalInfo
}

/**
 * Builds one low-power request for each property request, copying the same five identity fields
 * that the merge later matches on. A null request list gives an empty mutable list.
 */
fun MultiPropShadowReq.toLowPowerReqs(): MutableList<HPPLowPowerMultiDevicePropReq> {
    return (multiDevicePropReqList?: emptyList()).map {
        HPPLowPowerMultiDevicePropReq().apply {
            deviceSerial = it.deviceSerial
            propIdentifier = it.propId
            localIndex = it.localIndex
            domainIdentifier = it.domainId
            resourceCategory = it.resourceCategory
        }
    }.toMutableList()
}

/**
 * Encode-then-parse copy with a default `InstallCommandResp` when parsing gives null.
 */
fun InstallCommandRespDto.toResp(): InstallCommandResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this),InstallCommandResp::class.java) ?: InstallCommandResp()
}

fun InstallationModeCfgRespDto.toResp(): InstallationModeCfgResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this),InstallationModeCfgResp::class.java) ?: InstallationModeCfgResp()
}

/**
 * Encode-then-parse copy with a default `AddCardAsyncResp` when parsing gives null.
 */
fun  AddCardAsyncRespDto.toResp(): AddCardAsyncResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this),AddCardAsyncResp::class.java)  ?: AddCardAsyncResp()
}

fun  CapturePircamRespDto.toResp(): CapturePircamResp{
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), CapturePircamResp::class.java)  ?: CapturePircamResp()
}

fun  PircamAddStatusRespDto.toResp(): PircamAddStatusResp{
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), PircamAddStatusResp::class.java) ?: PircamAddStatusResp()
}

/**
 * Encode-then-parse copy with a default `QueryPircamCaptureResp` when parsing gives null.
 */
fun  QueryPircamCaptureRespDto.toResp(): QueryPircamCaptureResp{
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), QueryPircamCaptureResp::class.java) ?: QueryPircamCaptureResp()
}

fun ResourceRespDto.toResp(): ResourceResp{
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), ResourceResp::class.java) ?: ResourceResp()
}

/**
 * Converts into `UserIdDTO` using the same encode-then-parse path, with an empty `UserIdDTO` as
 * the fallback.
 */
fun UserIdDto.toResp(): UserIdDTO{
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), UserIdDTO::class.java) ?: UserIdDTO()
}

fun  SystemFaultRespDto.toResp(): SystemFaultResp{
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), SystemFaultResp::class.java) ?: SystemFaultResp()
}

/**
 * Each element goes through the nullable-receiver mapper below, so the result has the same length
 * as `items`.
 */
fun  SubSystemArmStatusRespDto.toResp(): List<SubSystemArmStatusResp>{
    return items.map { it.toResp() }
}

/**
 * A null item or a null parse result both become a default `SubSystemArmStatusResp`, so no null
 * enters the returned list.
 */
private fun SubSystemArmStatusItemDto?.toResp(): SubSystemArmStatusResp{
    return this?.let {
        val json = DtoMapper.json
        JsonUtils.formJson(json.encodeToString(it), SubSystemArmStatusResp::class.java)
    } ?: SubSystemArmStatusResp()
}

/**
 * Maps each remote entry field by field; the result keeps the order of `items`.
 */
internal fun  UserRemoteRespDto.toResp(): List<UserRemoteResp>{
    return items.map { it.toResp() }
}

/**
 * Copies only the child device id and the serial number.
 */
private fun UserRemoteItemDto.toResp(): UserRemoteResp{
    return UserRemoteResp().apply {
        childDevID = this@toResp.childDevID
        serialNumber = this@toResp.serialNumber
    }
}

fun CardBasicRespDto.toResp(): CardBasicResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), CardBasicResp::class.java) ?: CardBasicResp()
}

/**
 * Converts each card in order; an empty list gives an empty list.
 */
fun List<CardBasicRespDto>.toCardBasicRespList(): List<CardBasicResp> {
    return this.map { it.toResp() }
}

fun SearchCardRespDto.toResp(): SearchCardResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), SearchCardResp::class.java) ?: SearchCardResp()
}

/**
 * Callable on null. A null receiver skips encoding and returns a default `DetectionResultResp`, as
 * does a failed parse.
 */
fun DetectionResultRespDto?.toResp(): DetectionResultResp {
    return this?.let {
        val json = DtoMapper.json
        JsonUtils.formJson(json.encodeToString(it), DetectionResultResp::class.java)
    } ?: DetectionResultResp()
}

/**
 * Same null handling as the detection result converter: a null receiver or a null parse both give
 * a default `DetectionResp`.
 */
fun DetectionRespDto?.toResp(): DetectionResp {
    return this?.let {
        val json = DtoMapper.json
        JsonUtils.formJson(json.encodeToString(it), DetectionResp::class.java)
    } ?: DetectionResp()
}

/**
 * A null DTO or a null parse result gives a default `AutoArmAndDisarmDTO`.
 */
private fun AutoArmAndDisarmItemDto?.toResp(): AutoArmAndDisarmDTO {
    return this?.let {
        val json = DtoMapper.json
        JsonUtils.formJson(json.encodeToString(it), AutoArmAndDisarmDTO::class.java)
    } ?: AutoArmAndDisarmDTO()
}
/**
 * Converts each schedule item in order through the private mapper above.
 */
fun  List<AutoArmAndDisarmItemDto>.toAutoArmAndDisarmDTOResp()=map { it.toResp() }

/**
 * Encode-then-parse copy with a default `LowPowerExcuCountResp` when parsing gives null.
 */
fun LowPowerExcuCountRespDto.toResp(): LowPowerExcuCountResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), LowPowerExcuCountResp::class.java) ?: LowPowerExcuCountResp()
}

/**
 * Encode-then-parse copy with a default `ProductProfileResp` when parsing gives null.
 */
fun ProductProfileRespDto.toResp(): ProductProfileResp {
    val json = DtoMapper.json
    return JsonUtils.formJson(json.encodeToString(this), ProductProfileResp::class.java) ?: ProductProfileResp()
}
