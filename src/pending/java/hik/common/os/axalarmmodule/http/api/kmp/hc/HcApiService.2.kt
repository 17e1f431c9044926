package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.hc.usecase.dto.personal.BatchTipsItemDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcAddSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcDeleteSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcModifySubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcScanSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcSearchSupportAddSubDeviceRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcSubDeviceBindStatusRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcSubDeviceCommonRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcSubDeviceListRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.MultiPropShadowReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.MultiPropShadowReqDto.MultiDevicePropReqListDto
import hik.common.os.alarm.transparent.usecase.dto.DeviceAppointmentCfgDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.dto.platform.LowPowerPropReqDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.api.kmp.toLowPowerValue
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq.MultiDevicePropReqListDTO
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.SearchSupportAddDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import kotlinx.serialization.decodeFromString

// Converted by a JSON round trip; falls back to an empty config when decoding yields null.
private fun DeviceAppointmentCfgDTO.toHcDto(): DeviceAppointmentCfgDto {
    // The conversion matches fields by JSON key, so both classes must keep the same property names
    // or fields are silently lost. The !! throws if JsonUtils.toJson returns null, before any
    // fallback applies.
    val json = DtoMapper.json
    // Decoding follows DtoMapper.json's settings, so unknown keys and type mismatches are handled
    // however that instance is configured.
    return json.decodeFromString<DeviceAppointmentCfgDto?>(JsonUtils.toJson(this)!!)
        ?: DeviceAppointmentCfgDto()
}

internal fun LowPowerPropReq.toLowPowerDto() = LowPowerPropReqDto(
    domainId = domainId,
    propId = propId,
    resourceCategory = resourceCategory,
    localIndex = localIndex,
    deviceSerial = deviceSerial,
    value = value?.let { toLowPowerValue(it) },
)

/**
 * A null multiDevicePropReqList yields a new empty mutable list rather than null, so callers can
 * append without a null check.
 */
internal fun MultiPropShadowReq.toLowPowerReqs(): MutableList<MultiDevicePropReqListDTO> {
    return multiDevicePropReqList?.map {
        // Each item is rebuilt with the same five fields, so the result never shares entries with
        // the request.
        MultiDevicePropReqListDTO(
            deviceSerial = it.deviceSerial,
            domainId = it.domainId,
            localIndex = it.localIndex,
            propId = it.propId,
            resourceCategory = it.resourceCategory,
        )
    }?.toMutableList() ?: mutableListOf()
}

/**
 * Order and count are kept one to one. An empty list produces a request with an empty, non-null
 * list.
 */
internal fun MutableList<MultiDevicePropReqListDTO>.toLowPowerTaskQueryDto():
    MultiPropShadowReqDto {
    return MultiPropShadowReqDto(
        multiDevicePropReqList = this.map { it.toHcDto() },
    )
}

/**
 * Only meta is carried over. Every other field of the response keeps the value
 * SubDeviceCommonResp() starts with.
 */
private fun HcSubDeviceCommonRespDto.toResp(): SubDeviceCommonResp =
    SubDeviceCommonResp().also { resp -> resp.meta = meta?.toResp() }

/**
 * Unlike the common response, this one also copies the top-level code next to meta.
 */
private fun HcSubDeviceBindStatusRespDto.toResp(): SubDeviceBindStatusResp =
    SubDeviceBindStatusResp().also { resp ->
        resp.meta = meta?.toResp()
        resp.code = code
    }

/**
 * Null lists stay null at both levels instead of becoming empty, unlike toLowPowerReqs. Callers
 * must still null-check subDeviceVoList and deviceInfos.
 */
private fun HcSubDeviceListRespDto.toResp(): SubDeviceListResp =
    SubDeviceListResp().also { resp ->
        resp.subDeviceVoList = subDeviceVoList?.map { superDeviceItem ->
            SubDeviceListResp.SuperDeviceItemResp().also { superResp ->
                superResp.superDeviceSerial = superDeviceItem.superDeviceSerial
                superResp.deviceInfos = superDeviceItem.deviceInfos?.map { subDeviceItem ->
                    SubDeviceListResp.SubDeviceItemResp().also { subResp ->
                        subResp.name = subDeviceItem.name
                        subResp.deviceSerial = subDeviceItem.deviceSerial
                        subResp.fullSerial = subDeviceItem.fullSerial
                        subResp.deviceType = subDeviceItem.deviceType
                        subResp.model = subDeviceItem.model
                        subResp.modelType = subDeviceItem.modelType
                        subResp.customType = subDeviceItem.customType
                        subResp.deviceCoverUrl = subDeviceItem.deviceCoverUrl
                        subResp.devicePicPrefix = subDeviceItem.devicePicPrefix
                        subResp.version = subDeviceItem.version
                        subResp.supportExtShort = subDeviceItem.supportExtShort
                        subResp.status = subDeviceItem.status
                        subResp.userDeviceCreateTime = subDeviceItem.userDeviceCreateTime
                        subResp.casIp = subDeviceItem.casIp
                        subResp.casPort = subDeviceItem.casPort
                        subResp.channelNumber = subDeviceItem.channelNumber
                        subResp.forceUpgrade = subDeviceItem.forceUpgrade
                        subResp.category = subDeviceItem.category
                        // The is-prefixed source flags isRelated and isGroupDisable land in
                        // related and groupDisable.
                        subResp.related = subDeviceItem.isRelated
                        subResp.ezDeviceCapability = subDeviceItem.ezDeviceCapability
                        subResp.userId = subDeviceItem.userId
                        subResp.deviceCategory = subDeviceItem.deviceCategory
                        subResp.offlineTime = subDeviceItem.offlineTime
                        subResp.groupDisable = subDeviceItem.isGroupDisable
                        // The nested plan and status objects are copied only when present. A
                        // missing one stays null rather than becoming an empty object.
                        subResp.detectorDefencePlanVo =
                            subDeviceItem.detectorDefencePlanVo?.let { plan ->
                                SubDeviceListResp.DetectorDefencePlanVoDTO().also { planResp ->
                                    planResp.enable = plan.enable
                                    planResp.plan = plan.plan
                                }
                            }
                        subResp.statusExtInfo =
                            subDeviceItem.statusExtInfo?.let { statusExt ->
                                SubDeviceListResp.StatusExtInfoDTO().also { statusExtResp ->
                                    statusExtResp.offlineNotify = statusExt.offlineNotify
                                    statusExtResp.deviceSerial = statusExt.deviceSerial
                                    statusExtResp.upgradeAvailable =
                                        statusExt.upgradeAvailable
                                }
                            }
                        subResp.instructionBook = subDeviceItem.instructionBook
                        subResp.tags = subDeviceItem.tags
                    }
                }?.toMutableList()
            }
        }?.toMutableList()
    }

/**
 * A null subParam stays null. An empty one becomes an empty list.
 */
private fun ScanSubDeviceReq.toHcDto(): HcScanSubDeviceReqDto =
    HcScanSubDeviceReqDto(
        deviceSerial = deviceSerial,
        scanCtrlType = scanCtrlType,
        childProtocolType = childProtocolType,
        subParam = subParam?.map { scanSubParam ->
            HcScanSubDeviceReqDto.SubParamDto(
                parentDevID = scanSubParam.parentDevID,
                serialPortIDList = scanSubParam.serialPortIDList,
            )
        },
    )

/**
 * sub1G and subParam are mapped independently, so either can be null while the other is filled.
 */
private fun AddSubDeviceReq.toHcDto(): HcAddSubDeviceReqDto =
    HcAddSubDeviceReqDto(
        deviceSerial = deviceSerial,
        childProtocolType = childProtocolType,
        sub1G = sub1G?.map { sub1g ->
            HcAddSubDeviceReqDto.Sub1GDto(
                childDeviceId = sub1g.childDeviceId,
                childDescprit = sub1g.childDescprit,
                model = sub1g.model,
                serialNumber = sub1g.serialNumber,
            )
        },
        subParam = subParam?.map { addSubParam ->
            addSubParam.toHcDto()
        },
    )

private fun DeleteSubDeviceReq.toHcDto(): HcDeleteSubDeviceReqDto =
    HcDeleteSubDeviceReqDto(
        deviceSerial = deviceSerial,
        delChildList = delChildList,
    )

private fun ModifySubDevice.toHcDto(): HcModifySubDeviceReqDto =
    HcModifySubDeviceReqDto(
        subParam = subParam?.map { modifyDataBean ->
            modifyDataBean.toHcDto()
        },
        deviceSerial = deviceSerial,
        childProtocolType = childProtocolType,
    )

/**
 * This add mapping and the modify mapping below build the same SubDeviceItemDto from different
 * field sets. Any constructor parameter not named here keeps its default, for example hostname. In
 * extensionInfo only devicesAssets is set.
 */
private fun AddSubDeviceReq.SubParam.toHcDto(): SubDeviceReqDto.SubDeviceItemDto =
    SubDeviceReqDto.SubDeviceItemDto(
        childDevID = childDevID,
        model = model,
        serialNumber = serialNumber,
        addedID = addedID,
        addedDeviceType = addedDeviceType,
        parentDevID = parentDevID,
        username = username,
        password = password,
        addressingFormatType = addressingFormatType,
        ipv4Address = ipv4Address,
        portNo = portNo,
        hikProtocolType = hikProtocolType,
        deviceDescription = deviceDescription?.map { description ->
            SubDeviceReqDto.DeviceDescriptionDto(
                parentDevID = description.parentDevID,
                addedID = description.addedID,
                addedFunction = description.addedFunction,
            )
        },
        extensionInfo = extensionInfo?.let { extension ->
            SubDeviceReqDto.ExtensionInfoDto(devicesAssets = extension.devicesAssets)
        },
    )

private fun HcSearchSupportAddSubDeviceRespDto.toResp(): SearchSupportAddDeviceResp =
    SearchSupportAddDeviceResp().also { resp ->
        resp.meta = meta?.toResp()
    }

/**
 * An empty list still yields a non-null Data whose list is empty, so the response never reports a
 * missing list.
 */
private fun List<BatchTipsItemDto>.toResp(): DeviceUpgradeTipsResp =
    DeviceUpgradeTipsResp().also { resp ->
        resp.data = DeviceUpgradeTipsResp.Data().also { data ->
            data.list = this.map { tip ->
                tip.toResp()
            }
        }
    }

private fun BatchTipsItemDto.toResp(): DeviceUpgradeTipsResp.Data.DeviceUpgradeTips =
    DeviceUpgradeTipsResp.Data.DeviceUpgradeTips().also { resp ->
        resp.deviceSerial = deviceSerial
        resp.deviceType = deviceType
        // The source field upgradeTip is written to the response property upgadeTip. The two names
        // differ, so renaming either side breaks this line.
        resp.upgadeTip = upgradeTip
        resp.packageVersion = packageVersion
        resp.packageUrl = packageUrl
        resp.tipType = tipType
        resp.fullPackSize = fullPackSize
    }

private fun LowPowerMultiPropShadowRespDto.LowPowerPropShadowItemDto.toResp() =
    LowPowerMultiPropShadowResp.LowPowerPropShadowItem().also {
        it.resourceCategory = resourceCategory
        it.domainId = domainId
        it.propId = propId
        it.localIndex = localIndex
        it.deviceSerial = deviceSerial
        it.taskId = taskId
        it.value = value
        it.createTime = createTime
        it.additionInfo = additionInfo
    }

/**
 * Modify sends hostname and the stream fields of extensionInfo. It leaves out model, serialNumber,
 * addedID and deviceDescription, which then keep their constructor defaults.
 */
private fun ModifySubDevice.DataBean.toHcDto(): SubDeviceReqDto.SubDeviceItemDto =
    SubDeviceReqDto.SubDeviceItemDto(
        childDevID = childDevID,
        addressingFormatType = addressingFormatType,
        ipv4Address = ipv4Address,
        portNo = portNo,
        hostname = hostname,
        username = username,
        password = password,
        hikProtocolType = hikProtocolType,
        extensionInfo = extensionInfo?.let { extension ->
            SubDeviceReqDto.ExtensionInfoDto(
                streamProtocolType = extension.streamProtocolType,
                deviceClass = extension.deviceClass,
                getStream = extension.getStream,
            )
        },
    )

/**
 * A null moreInfo stays null. When present, both its code and data are copied.
 */
private fun HcSubDeviceCommonRespDto.MetaDto.toResp(): BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo> =
    BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().also { meta ->
        meta.code = code
        meta.message = message
        meta.moreInfo = moreInfo?.let { info ->
            SubDeviceCommonResp.CodeMoreInfo().also { moreInfo ->
                moreInfo.code = info.code
                moreInfo.data = info.data
            }
        }
    }

/**
 * Only data is copied from moreInfo here, because MoreInfoBean is filled with nothing else.
 */
private fun HcSearchSupportAddSubDeviceRespDto.MetaDto.toResp(): BaseResp.Meta<SearchSupportAddDeviceResp.MoreInfoBean> =
    BaseResp.Meta<SearchSupportAddDeviceResp.MoreInfoBean>().also { meta ->
        meta.code = code
        meta.message = message
        meta.moreInfo = moreInfo?.let { moreInfo ->
            SearchSupportAddDeviceResp.MoreInfoBean().also { moreInfoBean ->
                moreInfoBean.data = moreInfo.data
            }
        }
    }

/**
 * Used by toLowPowerTaskQueryDto to turn each queued item into the request entry. It carries the
 * same five fields that toLowPowerReqs copied in.
 */
private fun MultiDevicePropReqListDTO.toHcDto(): MultiDevicePropReqListDto =
    MultiDevicePropReqListDto(
        deviceSerial = deviceSerial,
        domainId = domainId,
        localIndex = localIndex,
        propId = propId,
        resourceCategory = resourceCategory,
    )
