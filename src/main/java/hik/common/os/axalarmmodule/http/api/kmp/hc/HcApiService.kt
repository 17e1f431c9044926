/*
 * Exposes HC cloud operations (sub-devices, shadow properties, low-power tasks, cloud users and
 * share permissions) behind the request and response classes the app already uses, by converting
 * them to and from the DTOs of a shared platform and SaaS client. HcApiService mostly forwards
 * each call either to a same-named package-level function or to saasService and platformService.
 * Callback-style methods wrap that work in otapObservable to return an RxJava Observable, while
 * suspend methods call the work directly. The extension functions below the object are the mapping
 * layer: requests go out through toHcDto or toDto, and results come back through toResp.
 * getMultiPropFromShadow is the one method that composes streams, joining a shadow fetch with
 * batched low-power property queries.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import org.koin.core.qualifier.named
import kotlinx.serialization.json.JsonObject
import hik.common.os.alarm.hc.usecase.OblatixPlatformServiceApi
import hik.common.os.alarm.hc.usecase.dto.personal.BatchTipsItemDto
import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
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
import hik.common.os.alarm.usecase.dto.saas.SharePagePermissionDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.platform.SaasUrls
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.api.kmp.hpp.mergeShadowPropItems
import hik.common.os.axalarmmodule.http.api.kmp.hpp.parseShadowPayload
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.api.kmp.mapSuccess
import hik.common.os.axalarmmodule.http.api.kmp.otapObservable
import hik.common.os.axalarmmodule.http.api.kmp.toLowPowerValue
import hik.common.os.axalarmmodule.http.api.saas.SaasInterface
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.ModifyUserConfigReq
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq.MultiDevicePropReqListDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.SearchSupportAddDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import io.reactivex.Observable
import kotlinx.serialization.decodeFromString
import org.koin.core.component.inject

object HcApiService : BaseHcCloudApiService(), SaasInterface {
    /**
     * Resolved lazily through Koin on first read, so a binding for OblatixPlatformServiceApi must
     * be registered before any method that uses it runs.
     */
    internal val platformService: OblatixPlatformServiceApi by inject()

    /**
     * Uses the named "hcSaas" binding rather than a default SaasUrls; Koin cannot resolve this
     * property if no binding carries that qualifier.
     */
    override val saasUrls: SaasUrls by inject(named("hcSaas"))

    override fun performGetSubDeviceBindStatus(
        deviceSerial: String,
        superDevice: String
    ): Observable<SubDeviceBindStatusResp> = otapObservable {
        // The fully qualified name targets the package-level function; an unqualified call with
        // the same name and arguments would resolve to this override and call itself.
        hik.common.os.axalarmmodule.http.api.kmp.hc.performGetSubDeviceBindStatus(deviceSerial, superDevice)
    }

    override fun performGetSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): Observable<SubDeviceListResp> = otapObservable {
        // Only the serial, paging values and filter are forwarded; the Observable is built by
        // otapObservable around the package-level call.
        hik.common.os.axalarmmodule.http.api.kmp.hc.performGetSubDeviceList(deviceSerial, pageSize, pageIndex, filter)
    }

    /**
     * Same package-level call as performGetSubDeviceList but without the Observable wrapper, so
     * any failure surfaces as an exception in the calling coroutine.
     */
    override suspend fun performGetSubDeviceListH5(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): SubDeviceListResp =
        hik.common.os.axalarmmodule.http.api.kmp.hc.performGetSubDeviceList(deviceSerial, pageSize, pageIndex, filter)

    override fun performGetSupportAddDeviceList(
        protocolType: String,
        deviceSerial: String,
        pageIndex: Int,
        pageSize: Int,
        subParam: String?,
        isAddedInCurrentRegMode: String?
    ): Observable<JsonObject> = otapObservable {
        // The package function takes deviceSerial before protocolType, the reverse of this
        // method's parameter order; keep that order when editing.
        hik.common.os.axalarmmodule.http.api.kmp.hc.performGetSupportAddDeviceList(deviceSerial, protocolType, pageIndex, pageSize, subParam)
    }

    override fun performAddSubDevice(req: AddSubDeviceReq): Observable<AddSubDeviceResp> =
        otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.performAddSubDevice(req) }

    /**
     * Delete, scan and modify pass their result through mapSuccess, while performAddSubDevice
     * returns its response without it.
     */
    override fun performDeleteSubDevice(req: DeleteSubDeviceReq): Observable<SubDeviceCommonResp> =
        otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.performDeleteSubDevice(req) }.mapSuccess()

    override fun performScanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp> =
        otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.performScanSubDevice(req) }.mapSuccess()

    override fun performModifySubDevice(req: ModifySubDevice, deviceSerial: String): Observable<SubDeviceCommonResp> {
        // A blank argument falls back to the request's own serial; for example "" or "  " with
        // req.deviceSerial null gives "".
        val finalSerial = if (deviceSerial.isBlank()) req.deviceSerial.orEmpty() else deviceSerial
        // The serial is resolved before the otapObservable block, so the block captures the chosen
        // value rather than re-reading the request later.
        return otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.performModifySubDevice(req, finalSerial) }.mapSuccess()
    }

    override suspend fun requestSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        // The SaaS context is built from the request serial, with null turned into "". A null DTO
        // result makes the !! below throw NullPointerException to the suspend caller.
        val dto = saasService.requestSharePermissionInfo(getSaasContext(req.deviceSerial.orEmpty()), req.toDto())
        val resp = HCSaasBaseResp<OtapPermissionRes>()
        resp.data = dto!!.toResp()
        // errorCode "0" is set every time the service call returns, so callers that check for "0"
        // see success whenever no exception was thrown.
        resp.errorCode = "0"
        return resp
    }

    override fun getDeviceUpgradeTips(
        devId: String,
        devSerials: String,
        language: String
    ): Observable<DeviceUpgradeTipsResp> =
        otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.getDeviceUpgradeTips(devSerials, language) }

    override fun getMultiPropFromShadow(
        deviceSerial: String,
        devIds: List<String>,
        req: MultiPropShadowReq
    ): Observable<List<MultiPropShadowResp.PropShadowItem>> {
        // Shared devices ask the shadow for SHARED_CHILD_DEVICE attributes, and all other devices
        // use NORMAL.
        val multiPropMode = if (isSharedDevice(deviceSerial)) {
            MultiAttributeMode.SHARED_CHILD_DEVICE
        } else MultiAttributeMode.NORMAL

        // This Observable is cold: no shadow request is made until the returned stream is
        // subscribed.
        val shadowFetcher = otapObservable {
            shadowObservable(deviceSerial, req, multiPropMode)
        }
        // Outside low-power mode, the lists under every key of the shadow map are flattened into
        // one list and parsed, with no low-power query.
        if (!isLowPowerMode(deviceSerial)) {
            return shadowFetcher.map { shadowMap ->
                shadowMap.values.flatten().parseShadowPayload()
            }
        }
        val propReqsNew = req.toLowPowerReqs()
        // A request with no property entries also skips the low-power query, because
        // toLowPowerReqs returns an empty list for a null or empty multiDevicePropReqList.
        if (propReqsNew.isEmpty()) {
            return shadowFetcher.map { shadowMap ->
                shadowMap.values.flatten().parseShadowPayload()
            }
        }
        // For example, 23 requested properties give batches of 10, 10 and 3, which are sent as
        // three queries one after another; concatMap starts the next batch only after the previous
        // one completes and keeps the results in order.
        val allowBufferNumber = 10
        // Low-power properties are queried in batches, collected, then merged into the shadow values
        val lowPowerFetcher = Observable.fromIterable(propReqsNew)
            .buffer(allowBufferNumber)
            .concatMap { propReqsNewBatch ->
                queryLowPowerPropertyTask(
                    deviceSerial,
                    propReqsNewBatch.toLowPowerTaskQueryDto()
                )
            }
            .reduceWith({ mutableListOf<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>() }) { ret, lowPowerProSingleRet ->
                ret.addAll(lowPowerProSingleRet)
                // reduceWith creates a fresh seed list for each subscription, so subscribing again
                // does not add to results collected earlier. The source here always has at least
                // one batch, so the reduce always emits.
                ret
            }
            .toObservable()
        // The low-power queries start only after the shadow map arrives, and each shadow emission
        // triggers one full round of batched queries whose items are merged with that map.
        return shadowFetcher.flatMap { shadowMap ->
            lowPowerFetcher.map { lowPowerItems ->
                mergeShadowPropItems(shadowMap, lowPowerItems).parseShadowPayload()
            }
        }
    }

    override fun getOfflineMultiPropFromShadow(
        deviceSerial: String,
        req: MultiPropShadowReq
    ): Observable<List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>> {
        val propReqsNew = req.toLowPowerReqs()
        // With no property entries, an empty list is emitted without a network call. Otherwise all
        // properties go out in a single query, not in the batches of ten used by
        // getMultiPropFromShadow.
        return if (propReqsNew.isEmpty()) {
            Observable.just(ArrayList())
        } else queryLowPowerPropertyTask(deviceSerial, propReqsNew.toLowPowerTaskQueryDto())
    }

    private fun queryLowPowerPropertyTask(
        deviceSerial: String,
        taskReq: MultiPropShadowReqDto
    ): Observable<List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>> = otapObservable {
        // Shared by both shadow methods; each call produces one Observable around one
        // package-level query for the given serial.
        hik.common.os.axalarmmodule.http.api.kmp.hc.queryLowPowerPropertyTask(deviceSerial, taskReq)
    }

    override fun performSetOfflineDeviceAppointment(
        devId: String,
        req: DeviceAppointmentCfgDTO
    ): Observable<Unit> = otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.performSetOfflineDeviceAppointment(devId, req) }

    override fun performQueryLowPowerExcuCount(deviceSerial: String): Observable<LowPowerExcuCountResp> =
        otapObservable { platformService.queryLowPowerExcuCount(deviceSerial)!!.toResp() }

    override fun performDeleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto): Observable<Unit> =
        otapObservable { platformService.deleteLowPowerPropertyTask(value) }

    override fun addCloudUser(
        devId: String,
        req: AddCloudUserReq
    ): Observable<Boolean> = otapObservable { saasService.addCloudUser(getSaasContext(devId), req.toDto()) }
        .map { true }

    override fun batchDeleteCloudUser(
        devId: String,
        req: UserDeleteReq
    ): Observable<Boolean> = otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.batchDeleteCloudUser(devId, req) }
        .map { true }

    override fun compensationCloudUser(
        devId: String
    ): Observable<Boolean> = otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.compensationCloudUser(devId) }
        .map { true }

    override fun modifyUserC2CPermission(
        deviceSerial: String,
        phoneNum: String?,
        emailAddress: String?
    ): Observable<Boolean> {
        // Only the serial, phone number and email come from the caller; the literals "operator"
        // and "cloud" and the trailing null are the same for every call.
        val req = ModifyUserConfigReq(deviceSerial, "operator", "cloud", phoneNum, emailAddress, null)
        return otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.modifyUserC2CPermission(deviceSerial, req) }
            .map { true }
    }

    override fun batchModifyUserInfo(
        req: BatchUserConfigReq
    ): Observable<Boolean> = otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.batchModifyUserInfo(req) }
        .map { true }

    override fun modifyUserC2CAfterB2CPermission(
        devId: String,
        req: B2CEditOtapPermissionReq
    ): Observable<Boolean> = otapObservable {
        saasService.modifyUserC2CAfterB2CPermission(getSaasContext(devId), req.toDto())
    }
        .map { true }

    override suspend fun editPermissionInfo(
        devId: String,
        req: EditOtapPermissionReq
    ) {
        // The service result is not returned, so this method completes with Unit once the SaaS
        // call returns.
        saasService.editPermissionInfo(getSaasContext(devId), req.toDto())
    }

    override suspend fun getSharePagePermission(
        devId: String,
        getSharePermissionReq: GetSharePermissionReq
    ): List<SharePagePermission> =
        saasService.getSharePagePermission(getSaasContext(devId), getSharePermissionReq.toDto())!!
            .map(SharePagePermissionDto::toResp)

    override suspend fun addSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        // Same build pattern as requestSharePermissionInfo, using the add endpoint: null serial
        // becomes "", the DTO is required to be non-null and errorCode is fixed to "0".
        val dto = saasService.addSharePermissionInfo(getSaasContext(req.deviceSerial.orEmpty()), req.toDto())
        val resp = HCSaasBaseResp<OtapPermissionRes>()
        resp.data = dto!!.toResp()
        resp.errorCode = "0"
        return resp
    }

    override suspend fun editSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        // Same build pattern again, using the edit endpoint: a null DTO throws, and a returned DTO
        // is wrapped with errorCode "0".
        val dto = saasService.editSharePermissionInfo(getSaasContext(req.deviceSerial.orEmpty()), req.toDto())
        val resp = HCSaasBaseResp<OtapPermissionRes>()
        resp.data = dto!!.toResp()
        resp.errorCode = "0"
        return resp
    }

    override suspend fun requestProductProfile(
        context: CloudDeviceContext,
        devVersion: String,
        devType: String
    ): ProductProfileResp =
        platformService.getProductProfile(context, devVersion, devType)!!.toResp()

    override fun setLowPowerProp(value: LowPowerPropReq, additionInfo: String): Observable<Unit> =
        otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hc.setLowPowerProp(value, additionInfo) }
}

// Converted by a JSON round trip; falls back to an empty config when decoding yields null.
internal fun DeviceAppointmentCfgDTO.toHcDto(): DeviceAppointmentCfgDto {
    val json = DtoMapper.json
    // The app-side object is serialized with JsonUtils and decoded with DtoMapper.json, so the
    // conversion depends on both classes using the same JSON field names. A null from toJson
    // throws at the !!.
    return json.decodeFromString<DeviceAppointmentCfgDto?>(JsonUtils.toJson(this)!!)
        ?: DeviceAppointmentCfgDto()
}

/**
 * Copies the addressing fields as they are; value is converted with toLowPowerValue only when
 * present, so a null value stays null.
 */
internal fun LowPowerPropReq.toLowPowerDto() = LowPowerPropReqDto(
    domainId = domainId,
    propId = propId,
    resourceCategory = resourceCategory,
    localIndex = localIndex,
    deviceSerial = deviceSerial,
    value = value?.let { it.toLowPowerValue() },
)

/**
 * Copies only the five addressing fields of each entry, and a null multiDevicePropReqList yields
 * an empty list. The result is mutable because toLowPowerTaskQueryDto is declared on MutableList.
 */
internal fun MultiPropShadowReq.toLowPowerReqs(): MutableList<MultiDevicePropReqListDTO> {
    return multiDevicePropReqList?.map {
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
 * Only multiDevicePropReqList is set on the query DTO, and each entry is converted by the private
 * MultiDevicePropReqListDTO.toHcDto at the end of the file.
 */
internal fun MutableList<MultiDevicePropReqListDTO>.toLowPowerTaskQueryDto():
    MultiPropShadowReqDto {
    return MultiPropShadowReqDto(
        multiDevicePropReqList = this.map { it.toHcDto() },
    )
}

/**
 * Only meta is carried over; a null meta leaves resp.meta null.
 */
private fun HcSubDeviceCommonRespDto.toResp(): SubDeviceCommonResp =
    SubDeviceCommonResp().also { resp -> resp.meta = meta?.toResp() }

private fun HcSubDeviceBindStatusRespDto.toResp(): SubDeviceBindStatusResp =
    SubDeviceBindStatusResp().also { resp ->
        resp.meta = meta?.toResp()
        // Unlike the common response, the bind-status code is copied alongside meta.
        resp.code = code
    }

/**
 * Builds the two-level list of super devices and their sub-devices. A null list at either level
 * stays null instead of becoming empty, and non-null lists become mutable copies.
 */
internal fun HcSubDeviceListRespDto.toResp(): SubDeviceListResp =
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
                        // Boolean-style source fields isRelated and isGroupDisable land in
                        // response fields named related and groupDisable.
                        subResp.related = subDeviceItem.isRelated
                        subResp.ezDeviceCapability = subDeviceItem.ezDeviceCapability
                        subResp.userId = subDeviceItem.userId
                        subResp.deviceCategory = subDeviceItem.deviceCategory
                        subResp.offlineTime = subDeviceItem.offlineTime
                        subResp.groupDisable = subDeviceItem.isGroupDisable
                        // The nested defence plan and status extension objects are rebuilt only
                        // when present, so a missing object stays null in the response.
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
 * Copies the scan request; each sub-parameter carries only parentDevID and serialPortIDList, and a
 * null subParam stays null.
 */
internal fun ScanSubDeviceReq.toHcDto(): HcScanSubDeviceReqDto =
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
 * sub1G entries are copied field by field, while subParam entries go through the private
 * SubParam.toHcDto; either list stays null when absent.
 */
internal fun AddSubDeviceReq.toHcDto(): HcAddSubDeviceReqDto =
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

/**
 * Both fields are copied unchanged, with delChildList passed as the same reference.
 */
internal fun DeleteSubDeviceReq.toHcDto(): HcDeleteSubDeviceReqDto =
    HcDeleteSubDeviceReqDto(
        deviceSerial = deviceSerial,
        delChildList = delChildList,
    )

/**
 * Each DataBean is converted by the private DataBean.toHcDto, which fills a different subset of
 * SubDeviceItemDto than the add-request mapping does.
 */
internal fun ModifySubDevice.toHcDto(): HcModifySubDeviceReqDto =
    HcModifySubDeviceReqDto(
        subParam = subParam?.map { modifyDataBean ->
            modifyDataBean.toHcDto()
        },
        deviceSerial = deviceSerial,
        childProtocolType = childProtocolType,
    )

/**
 * Maps an add entry into the shared SubDeviceItemDto. From extensionInfo only devicesAssets is
 * kept, and fields not listed here use the DTO's defaults.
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

/**
 * Only meta is carried over, through the MoreInfoBean mapping further down.
 */
private fun HcSearchSupportAddSubDeviceRespDto.toResp(): SearchSupportAddDeviceResp =
    SearchSupportAddDeviceResp().also { resp ->
        resp.meta = meta?.toResp()
    }

/**
 * An empty tips list still produces a Data object whose list is empty, never a null data field.
 */
internal fun List<BatchTipsItemDto>.toResp(): DeviceUpgradeTipsResp =
    DeviceUpgradeTipsResp().also { resp ->
        resp.data = DeviceUpgradeTipsResp.Data().also { data ->
            data.list = this.map { tip ->
                tip.toResp()
            }
        }
    }

/**
 * Copies each tip field one for one; upgradeTip goes into the response field named upgadeTip.
 */
private fun BatchTipsItemDto.toResp(): DeviceUpgradeTipsResp.Data.DeviceUpgradeTips =
    DeviceUpgradeTipsResp.Data.DeviceUpgradeTips().also { resp ->
        resp.deviceSerial = deviceSerial
        resp.deviceType = deviceType
        resp.upgadeTip = upgradeTip
        resp.packageVersion = packageVersion
        resp.packageUrl = packageUrl
        resp.tipType = tipType
        resp.fullPackSize = fullPackSize
    }

/**
 * Field-for-field copy of one low-power property result, including taskId, createTime and
 * additionInfo.
 */
internal fun LowPowerMultiPropShadowRespDto.LowPowerPropShadowItemDto.toResp() =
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
 * Unlike the add mapping, this sets hostname and the stream-related extension fields
 * (streamProtocolType, deviceClass, getStream) and leaves model, serial and description fields at
 * the DTO defaults.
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
        hikProtocolType = HIKProtocolType,
        extensionInfo = extensionInfo?.let { extension ->
            SubDeviceReqDto.ExtensionInfoDto(
                streamProtocolType = extension.streamProtocolType,
                deviceClass = extension.deviceClass,
                getStream = extension.getStream,
            )
        },
    )

/**
 * Rebuilds the meta with typed moreInfo; a null moreInfo stays null, and otherwise its code and
 * data are both copied.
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
 * Rebuilds the meta for the support-add search; only moreInfo.data is carried into MoreInfoBean.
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
 * Copies the same five addressing fields that toLowPowerReqs copies, moving from the app-side
 * request class to the platform DTO.
 */
private fun MultiDevicePropReqListDTO.toHcDto(): MultiDevicePropReqListDto =
    MultiDevicePropReqListDto(
        deviceSerial = deviceSerial,
        domainId = domainId,
        localIndex = localIndex,
        propId = propId,
        resourceCategory = resourceCategory,
    )
