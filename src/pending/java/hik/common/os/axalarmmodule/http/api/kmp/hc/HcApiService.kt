package hik.common.os.axalarmmodule.http.api.kmp.hc

import ezpm.model.areaId
import io.reactivex.Observable as a0
import dynamite.f
import hik.common.os.alarm.hc.usecase.OblatixPlatformServiceApi
import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.MultiPropShadowReqDto
import hik.common.os.alarm.usecase.dto.saas.SharePagePermissionDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.platform.SaasUrls
import hik.common.os.axalarmmodule.http.api.kmp.mapSuccess
import hik.common.os.axalarmmodule.http.api.kmp.otapObservable
import hik.common.os.axalarmmodule.http.api.kmp.hpp.mergeShadowPropItems
import hik.common.os.axalarmmodule.http.api.kmp.hpp.parseShadowPayload
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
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
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import org.koin.core.component.inject

object HcApiService : BaseHcCloudApiService(), SaasInterface {
    /**
     * The platform service is resolved through Koin on first access and shared by every call in
     * this singleton.
     */
    private val platformService: OblatixPlatformServiceApi by inject()

    /**
     * The SaaS URLs are resolved through the "hcSaas" qualifier, so this service uses that named
     * binding.
     */
    override val saasUrls: SaasUrls by inject(f.n("hcSaas"))

    override fun performGetSubDeviceBindStatus(
        deviceSerial: String,
        superDevice: String
    ): a0<SubDeviceBindStatusResp> = otapObservable {
        platformService.getSubDeviceBindStatus(deviceSerial, superDevice).toResp()
    }

    override fun performGetSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): a0<SubDeviceListResp> = otapObservable {
        platformService.getSubDeviceList(deviceSerial, pageSize, pageIndex, filter).toResp()
    }

    /**
     * This is the suspend form of the sub-device list query. It returns the converted response
     * directly, and failures are thrown to the caller instead of being emitted on a stream.
     */
    override suspend fun performGetSubDeviceListH5(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): SubDeviceListResp =
        platformService.getSubDeviceList(deviceSerial, pageSize, pageIndex, filter)
            .toResp()

    override fun performGetSupportAddDeviceList(
        protocolType: String,
        deviceSerial: String,
        pageIndex: Int,
        pageSize: Int,
        subParam: String?,
        isAddedInCurrentRegMode: String?
    ): a0<areaId> = otapObservable {
        // The platform call takes the serial before the protocol type.
        platformService.getSupportAddDeviceList(deviceSerial, protocolType, pageIndex, pageSize, subParam)
    }

    override fun performAddSubDevice(req: AddSubDeviceReq): a0<AddSubDeviceResp> =
        otapObservable { platformService.addSubDevice(req.toDto()).toResp() }

    override fun performDeleteSubDevice(req: DeleteSubDeviceReq): a0<SubDeviceCommonResp> =
        otapObservable { platformService.deleteSubDevice(req.toDto()) }.mapSuccess()

    override fun performScanSubDevice(req: ScanSubDeviceReq): a0<SubDeviceCommonResp> =
        otapObservable { platformService.scanSubDevice(req.toDto()) }.mapSuccess()

    override fun performModifySubDevice(req: ModifySubDevice, deviceSerial: String): a0<SubDeviceCommonResp> {
        // A blank serial argument falls back to the serial in the request, and to an empty string
        // if that is null too.
        val finalSerial = if (deviceSerial.isBlank()) req.deviceSerial.orEmpty() else deviceSerial
        return otapObservable { platformService.modifySubDevice(finalSerial, req.toDto()) }.mapSuccess()
    }

    override suspend fun requestSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes?> {
        val dto = getSaasService().requestSharePermissionInfo(getSaasContext(req.deviceSerial.orEmpty()), req.toDto())
        val resp = HCSaasBaseResp<OtapPermissionRes?>()
        resp.data = dto.toResp()
        // The success code is set only after the call has returned. If the call throws, no
        // response object is built and the exception reaches the caller.
        resp.errorCode = "0"
        return resp
    }

    override fun getDeviceUpgradeTips(
        devId: String,
        devSerials: String,
        language: String
    ): a0<DeviceUpgradeTipsResp> =
        otapObservable { platformService.getDeviceUpgradeTips(devSerials, language).toResp() }

    override fun getMultiPropFromShadow(
        deviceSerial: String,
        devIds: List<String>,
        req: MultiPropShadowReq
    ): a0<List<MultiPropShadowResp.PropShadowItem>> {
        // Shared devices are read in the shared-child mode; every other serial uses the normal
        // mode.
        val multiPropMode = if (deviceSerial.isSharedDevice()) {
            MultiAttributeMode.SHARED_CHILD_DEVICE
        } else MultiAttributeMode.NORMAL

        val shadowFetcher = otapObservable {
            platformService.getMultiPropFromShadow(deviceSerial, req.toDto(), multiPropMode)
        }
        // Only low-power devices get the extra property-task queries. All others return the shadow
        // values alone.
        if (!deviceSerial.isLowPowerMode()) {
            return shadowFetcher.map { shadowMap ->
                shadowMap.values.flatten().parseShadowPayload()
            }
        }
        val propReqsNew = req.toLowPowerReqs()
        // With no low-power requests to send, the batching is skipped and only the shadow values
        // are returned.
        if (propReqsNew.isEmpty()) {
            return shadowFetcher.map { shadowMap ->
                shadowMap.values.flatten().parseShadowPayload()
            }
        }
        // Low-power properties are queried at most 10 per request, so 23 property requests become
        // three queries of 10, 10 and 3. concatMap runs them one after another in order, and
        // reduce joins all batch results into one list that emits once, after the last batch.
        val allowBufferNumber = 10
        // Low-power properties are queried in batches, collected, then merged into the shadow values
        val lowPowerFetcher = a0.fromIterable(propReqsNew)
            .buffer(allowBufferNumber)
            .concatMap { propReqsNewBatch ->
                queryLowPowerPropertyTask(
                    deviceSerial,
                    propReqsNewBatch.toLowPowerTaskQueryDto()
                )
            }
            .reduce(mutableListOf<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>()) { ret, lowPowerProSingleRet ->
                ret.addAll(lowPowerProSingleRet)
                ret
            }
            .toObservable()
        // The shadow query runs first. The low-power batches start only after it emits, and their
        // items are merged into that shadow map before parsing. An error from either side fails
        // the whole result.
        return shadowFetcher.flatMap { shadowMap ->
            lowPowerFetcher.map { lowPowerItems ->
                shadowMap.mergeShadowPropItems(lowPowerItems).parseShadowPayload()
            }
        }
    }

    override fun getOfflineMultiPropFromShadow(
        deviceSerial: String,
        req: MultiPropShadowReq
    ): a0<List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>> {
        val propReqsNew = req.toLowPowerReqs()
        return if (propReqsNew.isEmpty()) {
            // With no low-power requests, an empty list is emitted and no query is sent.
            a0.just(ArrayList())
        } else queryLowPowerPropertyTask(deviceSerial, propReqsNew.toLowPowerTaskQueryDto())
    }

    private fun queryLowPowerPropertyTask(
        deviceSerial: String,
        taskReq: MultiPropShadowReqDto
    ): a0<List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>> = otapObservable {
        platformService.queryLowPowerPropertyTask(deviceSerial, taskReq).toResp()
    }

    override fun performSetOfflineDeviceAppointment(
        devId: String,
        req: DeviceAppointmentCfgDTO
    ): a0<Unit> = otapObservable { platformService.setOfflineDeviceAppointment(devId, req.toDto()) }

    override fun performQueryLowPowerExcuCount(deviceSerial: String): a0<LowPowerExcuCountResp> =
        otapObservable { platformService.queryLowPowerExcuCount(deviceSerial).toResp() }

    override fun performDeleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto): a0<Unit> =
        otapObservable { platformService.deleteLowPowerPropertyTask(value) }

    /**
     * The service result is discarded. A call that completes maps to true, and a failure reaches
     * the subscriber as an error, not as false.
     */
    override fun addCloudUser(
        devId: String,
        req: AddCloudUserReq
    ): a0<Boolean> = otapObservable { getSaasService().addCloudUser(getSaasContext(devId), req.toDto()) }
        .map { true }

    override fun batchDeleteCloudUser(
        devId: String,
        req: UserDeleteReq
    ): a0<Boolean> = otapObservable { getSaasService().batchDeleteCloudUser(getSaasContext(devId), req.toDto()) }
        .map { true }

    override fun compensationCloudUser(
        devId: String
    ): a0<Boolean> = otapObservable { getSaasService().compensationCloudUser(getSaasContext(devId)) }
        .map { true }

    override fun modifyUserC2CPermission(
        deviceSerial: String,
        phoneNum: String?,
        emailAddress: String?
    ): a0<Boolean> {
        // The two fixed strings and the null last argument are passed to the request unchanged for
        // every call.
        val req = ModifyUserConfigReq(deviceSerial, "operator", "cloud", phoneNum, emailAddress, null)
        return otapObservable { getSaasService().modifyUserConfig(getSaasContext(deviceSerial), req.toDto()) }
            .map { true }
    }

    override fun batchModifyUserInfo(
        req: BatchUserConfigReq
    ): a0<Boolean> = otapObservable { getSaasService().batchModifyUserInfo(req.toDto()) }
        .map { true }

    override fun modifyUserC2CAfterB2CPermission(
        devId: String,
        req: B2CEditOtapPermissionReq
    ): a0<Boolean> = otapObservable {
        getSaasService().modifyUserC2CAfterB2CPermission(getSaasContext(devId), req.toDto())
    }
        .map { true }

    override suspend fun editPermissionInfo(
        devId: String,
        req: EditOtapPermissionReq
    ) {
        getSaasService().editPermissionInfo(getSaasContext(devId), req.toDto())
    }

    override suspend fun getSharePagePermission(
        devId: String,
        getSharePermissionReq: GetSharePermissionReq
    ): List<SharePagePermission> =
        getSaasService().getSharePagePermission(getSaasContext(devId), getSharePermissionReq.toDto())
            .map(SharePagePermissionDto::toResp)

    override suspend fun addSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes?> {
        val dto = getSaasService().addSharePermissionInfo(getSaasContext(req.deviceSerial.orEmpty()), req.toDto())
        val resp = HCSaasBaseResp<OtapPermissionRes?>()
        resp.data = dto.toResp()
        resp.errorCode = "0"
        return resp
    }

    override suspend fun editSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes?> {
        val dto = getSaasService().editSharePermissionInfo(getSaasContext(req.deviceSerial.orEmpty()), req.toDto())
        val resp = HCSaasBaseResp<OtapPermissionRes?>()
        resp.data = dto.toResp()
        resp.errorCode = "0"
        return resp
    }

    override suspend fun requestProductProfile(
        context: CloudDeviceContext,
        devVersion: String,
        devType: String
    ): ProductProfileResp =
        platformService.getProductProfile(context, devVersion, devType).toResp()

    override fun setLowPowerProp(value: LowPowerPropReq, additionInfo: String): a0<Unit> =
        otapObservable { platformService.setLowPowerProp(value.toDto(), additionInfo) }
}
