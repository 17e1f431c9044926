/*
 * Maps the OtapInterface contract onto two services taken from Koin: most device calls go to an
 * OtapService, and the sub-device list calls go to a SaasService. Requests are turned into DTOs by
 * the toDto, toDtoList and list converters, and answers are turned back by the toResp-style
 * helpers. Most OTAP methods put their work in a block passed to otapObservable. That block gets a
 * CloudDeviceContext from getOtapContext, calls the service, and then returns mapped data or
 * throws. Subclasses supply the context builders, the low-power check, the addition info and
 * getFeature. setLanguage and setChildDevAutoUpgradeCfg use isLowPowerMode to send the request to
 * setLowPowerProp instead.
 */
package hik.common.os.axalarmmodule.http.api.kmp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.AddCardAsyncRespDto
import hik.common.os.alarm.usecase.dto.otap.AddVideoChannelReqDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmDto
import hik.common.os.alarm.usecase.dto.otap.CardBasicListRespDto
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.DisplaySequenceRespDto
import hik.common.os.alarm.usecase.dto.otap.InstallationModeCfgRespDto
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleResetReqDto
import hik.common.os.alarm.usecase.dto.otap.LanguageTypeDto
import hik.common.os.alarm.usecase.dto.otap.ManualSceneOperationDto
import hik.common.os.alarm.usecase.dto.otap.ModuleLockParamDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.dto.saas.UpgradeSubDeviceListReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toAutoArmAndDisarmDTOResp
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toAutomationSceneDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toCardBasicRespList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDtoList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toScheduleSceneDto
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.ArmFaultConfirmReq
import hik.common.os.axalarmmodule.http.req.AuxPowerInitReq
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.CtrlAddCardReq
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.http.req.DeactiveConfigReq
import hik.common.os.axalarmmodule.http.req.DeleteCardReq
import hik.common.os.axalarmmodule.http.req.DeviceEnergyModeSwitchReq
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.HostIntercomModeReq
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.req.IsolatorModuleReseReq
import hik.common.os.axalarmmodule.http.req.ModifyCardReq
import hik.common.os.axalarmmodule.http.req.OneKeyAlarmReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.PircamAddReq
import hik.common.os.axalarmmodule.http.req.ResetTransmitterSmokeReq
import hik.common.os.axalarmmodule.http.req.SearchCardReq
import hik.common.os.axalarmmodule.http.req.SearchSubSystemArmReq
import hik.common.os.axalarmmodule.http.req.SearchUserPermissionPlanReq
import hik.common.os.axalarmmodule.http.req.SirenAlarmTestReq
import hik.common.os.axalarmmodule.http.req.TaskIdReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.WalkTestDetectionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.SortSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.resp.AddCardAsyncResp
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.http.resp.CardBasicResp
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeSwitchResp
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.http.resp.DisplaySequenceResp
import hik.common.os.axalarmmodule.http.resp.HostIntercomModeResq
import hik.common.os.axalarmmodule.http.resp.HostIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.http.resp.InstallationModeCfgResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneOperationResp
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PircamAddStatusResp
import hik.common.os.axalarmmodule.http.resp.QueryPircamCaptureResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import hik.common.os.axalarmmodule.http.resp.SearchCardResp
import hik.common.os.axalarmmodule.http.resp.SearchUserPermissionPlanResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp
import hik.common.os.axalarmmodule.http.resp.SubSystemArmStatusResp
import hik.common.os.axalarmmodule.http.resp.SystemFaultResp
import hik.common.os.axalarmmodule.http.resp.UserRemoteResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission
import hik.common.os.commonlogic.kmp.CommonResult
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * OTAP calls return Observable streams built by otapObservable, and a CommonResult.Error always becomes an
 * AlarmException with its code and data. SaaS calls are suspend functions. Cloud-user and
 * share-permission operations always throw UnsupportedOperationException.
 */
abstract class BaseCloudApiService : OtapInterface, KoinComponent {

    /**
     * Koin's by inject() is a lazy delegate, so the OtapService is looked up on the first read of
     * this property, not when the object is built. A missing Koin definition therefore fails on
     * that first read, which in the OTAP methods happens inside their otapObservable blocks.
     */
    val otapService: OtapService by inject()
    /**
     * This is also a lazy Koin lookup. The suspend SaaS methods read it directly, so a failed
     * resolution is thrown inside the calling coroutine rather than at construction.
     */
    val saasService: SaasService by inject()

    /**
     * Converts the UserConfigDTO, sends it, and returns the new user's id as a UserIdDTO. A
     * Success with null data throws IllegalStateException. A non-null payload of another type
     * fails the cast with ClassCastException before toResp runs.
     */
    override fun addUser(devId: String, req: UserConfigDTO): Observable<UserIdDTO> {
        return otapObservable {
            // Copying the delegated property into a local means the lazy delegate is read once per
            // run of the block, and the call below uses that one instance.
            val otapService = otapService
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.addUser(otapContext, dto)) {
                is CommonResult.Success -> {
                    // The elvis throw turns a payload-less Success into IllegalStateException, so
                    // null never reaches the cast or toResp on the next line.
                    val data = result.data ?: throw IllegalStateException("Expected UserIdDto but data was null")
                    (data as UserIdDto).toResp()
                }
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * The Success payload is ignored and Unit is returned. Only the Error branch carries
     * information, as an AlarmException built from the error's code and data.
     */
    override fun addPircam(devId: String, childId: String, req: PircamAddReq): Observable<Unit> {
        return otapObservable {
            val otapService = otapService
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.addPircam(otapContext, childId, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Reads the add status for one child device of devId. Null data and foreign types are handled
     * as in addUser: IllegalStateException for a missing payload, ClassCastException for the wrong
     * type.
     */
    override fun addPircamStatus(devId: String, childId: String): Observable<PircamAddStatusResp> {
        return otapObservable {
            val otapService = otapService
            val otapContext = getOtapContext(devId)
            when (val result = otapService.addPircamStatus(otapContext, childId)) {
                is CommonResult.Success -> {
                    val data = result.data ?: throw IllegalStateException("Expected PircamAddStatusRespDto but data was null")
                    (data as PircamAddStatusRespDto).toResp()
                }
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * The request DTO is built when this method is called, outside the otapObservable block, from
     * childId, channelId and a fixed true. Only the context lookup and the service call run inside
     * the block. childId is sent twice, inside the DTO and as its own argument.
     */
    override fun addVideoChannel(devId: String, childId: String, channelId: Int): Observable<Unit> {
        val dto = AddVideoChannelReqDto(
            childId,
            channelId,
            true
        )
        return otapObservable {
            val otapService = otapService
            // Calls createOtapContext directly instead of getOtapContext. getOtapContext only
            // forwards to createOtapContext, so both give the subclass's context for devId.
            val context = createOtapContext(devId)
            when (val result = otapService.addVideoChannel(context, childId, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun addCloudUser(devId: String, req: AddCloudUserReq): Observable<Boolean> {
        // Throws straight from the call, so no Observable is ever returned and callers get no stream error
        // to subscribe to.
        throw UnsupportedOperationException("addCloudUser is not supported")
    }

    /**
     * Because this is suspend, the UnsupportedOperationException is thrown in the caller's
     * coroutine when it is invoked. No HCSaasBaseResp is built and no service is contacted.
     */
    override suspend fun addSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        throw UnsupportedOperationException("addSharePermissionInfo is not supported")
    }

    /**
     * Like the other share-permission members, this throws unconditionally. The serial and the
     * request are never read.
     */
    override suspend fun editPermissionInfo(deviceSerial: String, req: EditOtapPermissionReq) {
        throw UnsupportedOperationException("editPermissionInfo is not supported")
    }

    override suspend fun editSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        throw UnsupportedOperationException("editSharePermissionInfo is not supported")
    }

    /**
     * Throws before any list is built, so callers get no empty list, only the
     * UnsupportedOperationException.
     */
    override suspend fun getSharePagePermission(deviceSerial: String, req: GetSharePermissionReq): List<SharePagePermission> {
        throw UnsupportedOperationException("getSharePagePermission is not supported")
    }

    override suspend fun requestSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        throw UnsupportedOperationException("requestSharePermissionInfo is not supported")
    }

    /**
     * Unlike the OTAP methods, this neither returns a stream nor inspects a CommonResult. The
     * value of getSubDevices goes straight to toResp, and any exception from the service reaches
     * the calling coroutine unchanged, with no AlarmException conversion here.
     */
    override suspend fun getSubDeviceList(req: GetSubDeviceListReq): SubDeviceSearchResp {
        val saasService = saasService
        // The context is keyed by the serial carried in the request itself, and that same request
        // is then converted into the body.
        val saasContext = getSaasContext(req.deviceSerial)
        val dto = req.toDto()
        return saasService.getSubDevices(saasContext, dto).toResp()
    }

    override suspend fun getSubDeviceUpgradeList(deviceSerial: String): List<String> {
        // The !! asserts a non-null answer, so a null list from the service ends as a
        // NullPointerException in the caller rather than an empty list. The serial is used twice,
        // once for the context and once inside UpgradeSubDeviceListReqDto.
        return saasService.getSubDeviceUpgradeList(getSaasContext(deviceSerial), UpgradeSubDeviceListReqDto(deviceSerial))!!
    }

    override suspend fun sortSubDeviceList(req: SortSubDeviceListReq) {
        // Whatever sortSubDevices returns is discarded, because this function returns Unit. Only
        // exceptions from the service reach the caller.
        saasService.sortSubDevices(getSaasContext(req.deviceSerial), req.toDto())
    }


    // ==================== OTAP 接口实现 ====================

    override fun arm(devId: String, req: OperateSubSystemReq): Observable<ArmResp> = otapObservable {
        // Both the context and the DTO are built inside the block given to otapObservable, not at
        // call time as the DTO in addVideoChannel is.
        val result = otapService.arm(getOtapContext(devId), req.toDto())
        when (result) {
            is CommonResult.Success -> {
                // No cast is needed here, unlike addUser: the non-null payload is mapped by toResp
                // into ArmResp, and a null payload becomes IllegalStateException.
                val data = result.data ?: throw IllegalStateException("Expected ArmRespDto but data was null")
                data.toResp()
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun armFaultConfirm(devId: String, req: List<ArmFaultConfirmReq>): Observable<Unit> = otapObservable {
        // The whole request list is converted at once with toDtoList. An empty list is passed on
        // as it is, because this method has no early return.
        when (val result = otapService.armFaultConfirm(getOtapContext(devId), req.toDtoList())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun configDeactive(devId: String, req: DeactiveConfigReq): Observable<Unit> = otapObservable {
        // Sends the converted deactivation config and yields Unit on Success, whatever payload
        // came back.
        when (val result = otapService.configDeactive(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun clearAlarm(devId: String, req: OperateSubSystemReq): Observable<Unit> = otapObservable {
        // Takes the same OperateSubSystemReq type as arm and disarm, converted by the same toDto,
        // but yields Unit instead of an ArmResp.
        when (val result = otapService.clearAlarm(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun cancelAudioSirenService(deviceSerial: String, req: HostIntercomParamResp): Observable<Unit> = otapObservable {
        // The argument is a HostIntercomParamResp, a response type, converted to a DTO and sent as
        // the request body. deviceSerial feeds getOtapContext just as devId does elsewhere.
        when (val result = otapService.cancelAudioSirenService(getOtapContext(deviceSerial), req.toDto())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * This throws as soon as it is called, before any Observable exists, so callers get the exception
     * directly rather than as a stream error.
     */
    override fun batchModifyUserInfo(req: BatchUserConfigReq): Observable<Boolean> {
        throw UnsupportedOperationException("batchModifyUserInfo is not supported")
    }

    /**
     * This throws on call, like batchModifyUserInfo, instead of returning a failing Observable.
     */
    override fun compensationCloudUser(devId: String): Observable<Boolean> {
        throw UnsupportedOperationException("compensationCloudUser is not supported")
    }

    /**
     * This throws on call, like batchModifyUserInfo, instead of returning a failing Observable.
     */
    override fun batchDeleteCloudUser(devId: String, req: UserDeleteReq): Observable<Boolean> {
        throw UnsupportedOperationException("batchDeleteCloudUser is not supported")
    }

    /**
     * Unlike batchDeleteCloudUser, which throws on call, this sends the same UserDeleteReq type
     * through OTAP and yields Unit on Success.
     */
    override fun batchDeleteUserInfo(devId: String, req: UserDeleteReq): Observable<Unit> = otapObservable {
        when (val result = otapService.batchDeleteUserInfo(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun deleteUser(
        devId: String,
        req: UserIdDTO,
    ): Observable<Unit> = otapObservable {
        // result.data ?: Unit gives the payload when there is one and Unit otherwise. A Success
        // with null data therefore completes here instead of throwing, as the mapping readers do.
        when (val result = otapService.deleteUser(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun deleteCard(
        deviceSerial: String,
        req: DeleteCardReq
    ): Observable<Unit> = otapObservable {
        // The same null-to-Unit fallback applies: a Success without payload still counts as done
        // for the card deletion.
        when (val result = otapService.deleteCard(getOtapContext(deviceSerial), req.toDto())) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun ctrlAddCardMode(
        deviceSerial: String,
        req: CtrlAddCardReq,
        parentDeviceId: String?,
    ): Observable<Unit> = otapObservable {
        // parentDeviceId is passed on exactly as given, null included. This class neither checks
        // nor defaults it.
        when (val result = otapService.ctrlAddCardMode(
            getOtapContext(deviceSerial),
            req.toDto(),
            parentDeviceId,
        )) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun ctrlHostIntercomMode(
        deviceSerial: String,
        req: HostIntercomModeReq,
    ): Observable<HostIntercomModeResq> = otapObservable {
        // error(...) throws IllegalStateException, the same failure the other readers raise with
        // an explicit throw. Because of the ?. call, toResp runs only on a non-null payload.
        when (val result = otapService.ctrlHostIntercomMode(getOtapContext(deviceSerial), req.toDto())) {
            is CommonResult.Success -> result.data?.toResp()
                ?: error("Expected HostIntercomModeRespDto but data was null")

            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun ctrlPircamCapture(
        devId: String,
        ctrlReq: CapturePircamReq,
    ): Observable<CapturePircamResp> = otapObservable {
        // Sends the converted capture request and maps the answer with toResp. queryPircamCapture
        // takes the same CapturePircamReq type but calls a different service method.
        when (val result = otapService.ctrlPircamCapture(getOtapContext(devId), ctrlReq.toDto())) {
            is CommonResult.Success -> result.data?.toResp()
                ?: error("Expected CapturePircamRespDto but data was null")

            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    override fun disarm(
        devId: String,
        req: OperateSubSystemReq,
    ): Observable<Unit> = otapObservable {
        // The counterpart of arm with the same request type, but it yields Unit instead of an
        // ArmResp, and a missing payload is not an error here.
        when (val result = otapService.disarm(getOtapContext(devId), req.toDto())) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * Every OTAP method except addVideoChannel reaches the device context through this. It adds
     * nothing over createOtapContext and keeps no cache, so whatever the subclass returns on each
     * call is used as it is.
     */
    fun getOtapContext(devId: String): CloudDeviceContext = createOtapContext(devId)

    /**
     * Reads the InfoMgr / DeviceLanguage property through the subclass's getFeature, using its
     * default resource identifier "global" and index "0". These are the same domain, property,
     * identifier and index that setLanguage writes on its low-power path.
     */
    override fun getLanguage(devId: String): Observable<LanguageTypeDTO> =
        getFeature(devId, "InfoMgr", "DeviceLanguage").map { it as LanguageTypeDTO }

    override fun getDeviceUpgradeTips(deviceSerial: String, hppVersion: String, pcMinUpgVersion: String): Observable<DeviceUpgradeTipsResp> {
        // The super<OtapInterface> qualifier calls the interface's own body for this method. None
        // of this class's services, contexts or low-power checks are involved.
        return super<OtapInterface>.getDeviceUpgradeTips(deviceSerial, hppVersion, pcMinUpgVersion)
    }

    /**
     * Fetches the state of an asynchronous add-card task named by the TaskIdReq. The task id is
     * converted to its DTO inside the block.
     */
    override fun getAddCardAsyncInfo(deviceSerial: String, taskIdReq: TaskIdReq): Observable<AddCardAsyncResp> {
        return otapObservable {
            val context = getOtapContext(deviceSerial)
            val req = taskIdReq.toDto()
            val resp = otapService.getAddCardAsyncInfo(context, req)
            when (resp) {
                is CommonResult.Success -> {
                    // Declaring the local's type as AddCardAsyncRespDto makes the compiler check
                    // the payload type, so no runtime cast is needed as it is in addUser.
                    val data: AddCardAsyncRespDto = resp.data
                        ?: throw IllegalStateException("Expected AddCardAsyncRespDto but data was null")
                    data.toResp()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    /**
     * Reads the automatic arm and disarm schedule for devId. Only the payload's items list is
     * converted into the returned list.
     */
    override fun getAutoArmAndDisarmParams(devId: String): Observable<List<AutoArmAndDisarmDTO>> {
        return otapObservable {
            val context = getOtapContext(devId)
            val resp = otapService.getAutoArmAndDisarmParams(context)
            when (resp) {
                is CommonResult.Success -> {
                    val data: AutoArmAndDisarmDto = resp.data
                        ?: throw IllegalStateException("Expected AutoArmAndDisarmDto but data was null")
                    // The other fields of AutoArmAndDisarmDto are not used.
                    // setAutoArmAndDisarmParam sends a list of the same AutoArmAndDisarmDTO type
                    // back.
                    data.items.toAutoArmAndDisarmDTOResp()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    /**
     * Returns the device's cards as CardBasicResp values. A missing payload is an
     * IllegalStateException, not an empty list.
     */
    override fun getCardList(deviceSerial: String): Observable<List<CardBasicResp>> {
        return otapObservable {
            val context = getOtapContext(deviceSerial)
            val resp = otapService.getCardList(context)
            when (resp) {
                is CommonResult.Success -> {
                    val data: CardBasicListRespDto = resp.data
                        ?: throw IllegalStateException("Expected CardBasicListRespDto but data was null")
                    // Only items is converted, through the list-level toCardBasicRespList.
                    data.items.toCardBasicRespList()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    /**
     * Unlike the other readers, this has no when over Success and Error. The result goes through
     * getDataOrDefault with a newly built DisplaySequenceRespDto as the fallback, and the block
     * itself throws no AlarmException.
     */
    override fun getDisplaySequence(devId: String): Observable<List<DisplaySequenceResp>> {
        return otapObservable {
            val context = getOtapContext(devId)
            val resp = otapService.getDisplaySequence(context)
            // The fallback is a DisplaySequenceRespDto() built with no arguments, and its items
            // are mapped by toResp just like a real payload's items would be.
            resp.getDataOrDefault(DisplaySequenceRespDto()).items.toResp()
        }
    }

    /**
     * Maps the host status payload with toResp. Null data becomes IllegalStateException, and an
     * Error becomes AlarmException with the error's code and data.
     */
    override fun getHostStatus(devId: String): Observable<HostStatusResp> {
        return otapObservable {
            val context = getOtapContext(devId)
            val resp = otapService.getHostStatus(context)
            when (resp) {
                is CommonResult.Success -> {
                    val data: HostStatusInfoDto = resp.data
                        ?: throw IllegalStateException("Expected HostStatusInfoDto but data was null")
                    data.toResp()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    /**
     * Reads the installation mode settings. The same null-payload and error handling as
     * getHostStatus applies.
     */
    override fun getInstallationModeCfg(devId: String): Observable<InstallationModeCfgResp> {
        return otapObservable {
            val context = getOtapContext(devId)
            val resp = otapService.getInstallationModeCfg(context)
            when (resp) {
                is CommonResult.Success -> {
                    val data: InstallationModeCfgRespDto = resp.data
                        ?: throw IllegalStateException("Expected InstallationModeCfgRespDto but data was null")
                    data.toResp()
                }
                is CommonResult.Error -> throw AlarmException(resp.exception.code, resp.exception.data)
            }
        }
    }

    /**
     * 创建 SaasContext 实例
     *
     * @param devId 设备ID
     * @return SaasContext 实例
     */
    abstract fun createSaasContext(devId: String): SaasContext

    /**
     * Lists the device's resources. Each payload item is converted one by one with toResp, and map
     * keeps the items in their original order.
     */
    override fun getResources(devId: String): Observable<List<ResourceResp>> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.getResources(otapContext)) {
                is CommonResult.Success -> {
                    (result.data ?: error("Expected ResourceListRespDto but data was null"))
                        .items.map { it.toResp() }
                }

                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * 获取设备的 SaasContext
     *
     * @param devId 设备ID
     * @return SaasContext 实例
     */
    fun getSaasContext(devId: String): SaasContext {
        // Every SaaS method gets its context here. Like getOtapContext, it only forwards to the
        // abstract builder and stores nothing.
        return createSaasContext(devId)
    }

    /**
     * Reads the signal detection result for one child device. The payload is required, so a null
     * payload raises IllegalStateException through error(...).
     */
    override fun getSignalDetectionResult(
        devId: String,
        childId: String
    ): Observable<DetectionResultResp> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result =
                otapService.getSignalDetectionResult(otapContext, childId)) {
                is CommonResult.Success -> {
                    (result.data ?: error("Expected DetectionResultRespDto but data was null")).toResp()
                }

                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * Fetches the system fault information. A Success without payload is an IllegalStateException,
     * and an Error becomes AlarmException.
     */
    override fun getSystemFaultInfo(devId: String): Observable<SystemFaultResp> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.getSystemFaultInfo(otapContext)) {
                is CommonResult.Success -> {
                    (result.data ?: error("Expected SystemFaultRespDto but data was null")).toResp()
                }

                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * The UserIdDTO selects the user. The payload is converted as a whole by toResp into the list
     * of UserRemoteResp, not item by item here.
     */
    override fun getUserRelatedRemoteCtrl(
        devId: String,
        req: UserIdDTO
    ): Observable<List<UserRemoteResp>> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.getUserRelatedRemoteCtrl(
                otapContext,
                req.toDto()
            )) {
                is CommonResult.Success -> {
                    (result.data ?: error("Expected UserRemoteRespDto but data was null")).toResp()
                }

                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * Sends the converted card change. Any Success yields Unit, whatever payload it carries.
     */
    override fun modifyCard(deviceSerial: String, req: ModifyCardReq): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(deviceSerial)
            when (val result = otapService.modifyCard(otapContext, req.toDto())) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * Sends the converted local permission change. Success yields Unit and Error yields
     * AlarmException.
     */
    override fun modifyLocalPermission(devId: String, req: UserPermissionDTO): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.modifyLocalPermission(otapContext, req.toDto())) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * Takes the same UserPermissionDTO type as modifyLocalPermission but calls a different service
     * method. The two are never combined in one request.
     */
    override fun modifyRemotePermission(
        devId: String,
        req: UserPermissionDTO
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.modifyRemotePermission(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun modifyUserC2CAfterB2CPermission(devId: String, req: B2CEditOtapPermissionReq): Observable<Boolean> {
        // This throws when called, before any Observable is returned, so the caller gets the exception
        // directly instead of an error in a stream.
        throw UnsupportedOperationException("modifyUserC2CAfterB2CPermission is not supported")
    }

    override fun modifyUserC2CPermission(deviceSerial: String, phoneNum: String?, emailAddress: String?): Observable<Boolean> {
        // Like the B2C variant, this throws at the call site rather than returning an Observable that
        // fails.
        throw UnsupportedOperationException("modifyUserC2CPermission is not supported")
    }

    /**
     * Sends the user's control parameters as a DTO. The Success payload is not read.
     */
    override fun modifyUserCtrlParam(
        devId: String,
        req: UserCtrlParamDTO
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.modifyUserCtrlParam(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Updates the user's configuration with the same UserConfigDTO type that addUser takes, but
     * yields Unit instead of a new id.
     */
    override fun modifyUserInfo(
        devId: String,
        req: UserConfigDTO
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.modifyUserInfo(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Sends the user's push parameters. Only the Error branch produces anything other than Unit.
     */
    override fun modifyUserPushParam(
        devId: String,
        req: UserPushParamDTO
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.modifyUserPushParam(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Sends the converted one-key alarm request for deviceSerial. Success always yields Unit.
     */
    override fun oneKeyAlarm(
        deviceSerial: String,
        req: OneKeyAlarmReq
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(deviceSerial)
            val dto = req.toDto()
            when (val result = otapService.oneKeyAlarm(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Reads back the capture for a CapturePircamReq, the same type ctrlPircamCapture sends. A null
     * payload raises IllegalStateException.
     */
    override fun queryPircamCapture(
        devId: String,
        req: CapturePircamReq
    ): Observable<QueryPircamCaptureResp> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.queryPircamCapture(otapContext, dto)) {
                is CommonResult.Success -> {
                    val data = result.data ?: error("Expected QueryPircamCaptureRespDto but data was null")
                    data.toResp()
                }
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Copies the lazily injected service to the local service first, then sends the converted
     * reinitialisation request. Success yields Unit.
     */
    override fun reInitAuxPowerSupplyStatus(devId: String, req: AuxPowerInitReq): Observable<Unit> {
        return otapObservable {
            val service = otapService
            val context = getOtapContext(devId)
            when (val result = service.reInitAuxPowerSupplyStatus(context, req.toDto())) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Sends the converted reset request. The Success payload is discarded.
     */
    override fun resetTransmitterSmoke(devId: String, req: ResetTransmitterSmokeReq): Observable<Unit> {
        return otapObservable {
            val service = otapService
            val context = getOtapContext(devId)
            when (val result = service.resetTransmitterSmoke(context, req.toDto())) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Maps the search result with toResp. The parentheses around the elvis expression make toResp
     * apply to the non-null payload. Without them, toResp would bind to the throw branch and the
     * raw DTO would be returned unmapped.
     */
    override fun searchCard(
        devId: String,
        req: SearchCardReq
    ): Observable<SearchCardResp> {
        return otapObservable {
            val service = otapService
            val context = getOtapContext(devId)
            when (val result = service.searchCard(context, req.toDto())) {
                is CommonResult.Success -> (result.data
                    ?: throw IllegalStateException("Expected SearchCardRespDto but data was null")).toResp()
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Returns the subsystems' arm status as a list. The payload is converted by toResp, and a null
     * payload is an IllegalStateException.
     */
    override fun searchSubSystemArmStatus(
        devId: String,
        req: SearchSubSystemArmReq
    ): Observable<List<SubSystemArmStatusResp>> {
        return otapObservable {
            val service = otapService
            val context = getOtapContext(devId)
            when (val result = service.searchSubSystemArmStatus(context, req.toDto())) {
                is CommonResult.Success -> (result.data
                    ?: throw IllegalStateException("Expected SubSystemArmStatusRespDto but data was null")).toResp()
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Searches user permission plans. The same parenthesised elvis pattern as searchCard applies,
     * so toResp always runs on the non-null payload.
     */
    override fun searchUserPermissionPlan(
        devId: String,
        req: SearchUserPermissionPlanReq
    ): Observable<SearchUserPermissionPlanResp> {
        return otapObservable {
            val service = otapService
            val context = getOtapContext(devId)
            when (val result = service.searchUserPermissionPlan(context, req.toDto())) {
                is CommonResult.Success -> (result.data
                    ?: throw IllegalStateException("Expected UserPermissionPlanRespDto but data was null")).toResp()
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * childId selects the sub-device, and the BaseExtDevBasicResp is converted into the body. The
     * setSingle…Info methods below repeat this childId-plus-body pattern with other service calls.
     */
    override fun setAccessControlBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val service = otapService
            val context = getOtapContext(devId)
            when (val result = service.setAccessControlBasicInfo(
                context,
                childId,
                extDevBasicResp.toDto()
            )) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * The entire schedule list is converted at once inside the block, by the list-level toDto.
     */
    override fun setAutoArmAndDisarmParam(
        devId: String,
        paramList: List<AutoArmAndDisarmDTO>
    ): Observable<Unit> =
        otapObservable {
            val service = otapService
            val context = getOtapContext(devId)
            // This local paramList shadows the parameter with its DTO form, so below this line the
            // name no longer refers to the caller's list.
            val paramList = paramList.toDto()
            when (val result = service.setAutoArmAndDisarmParam(context, paramList)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    /**
     * isLowPowerMode(devId) is checked when this method is called, so the path is fixed at that
     * moment. Low-power devices get a setLowPowerProp stream, and other devices get the OTAP call.
     */
    override fun setChildDevAutoUpgradeCfg(
        devId: String,
        req: CommonUpgradeCfgDTO
    ): Observable<Unit> {
        // Low-power devices are configured through the low-power property channel instead
        if (isLowPowerMode(devId)) {
            // The property write targets domain "SystemUpgrade" and property
            // "ChildDevAutoUpgradeCfg", with "global" and "0". These are the same values
            // getFeature takes as defaults for resourceIdentifier and localIndex. The unconverted
            // req is passed along with the serial, and additionInfoOf(devId) supplies the extra
            // info string.
            return setLowPowerProp(
                LowPowerPropReq(
                    "SystemUpgrade",
                    "ChildDevAutoUpgradeCfg",
                    "global",
                    "0",
                    devId,
                    req,
                ),
                additionInfoOf(devId),
            )
        }
        return otapObservable {
            val service = otapService
            val context = getOtapContext(devId)
            // Shadows the parameter with its DTO, so the service receives the converted config,
            // not the CommonUpgradeCfgDTO.
            val req = req.toDto()
            when (val result = service.setChildDevAutoUpgradeCfg(context, req)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun setCtrlRelayList(
        deviceSerial: String,
        childId: String,
        req: CtrlRelayListReq
    ): Observable<Unit> = otapObservable {
        // Sends the converted relay list. req is shadowed by its DTO form below.
        val service = otapService
        val context = getOtapContext(deviceSerial)
        val req = req.toDto()
        when (val result = service.setCtrlRelayList(context, req)) {
            is CommonResult.Success -> Unit
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * The walk-test answer comes back from the same call and is mapped by toResp. A Success
     * without payload raises IllegalStateException.
     */
    override fun setDetectorWalkTest(
        devId: String,
        childId: String,
        req: WalkTestDetectionReq
    ): Observable<DetectionResp> = otapObservable {
        val service = otapService
        val context = getOtapContext(devId)
        val req = req.toDto()
        when (val result = service.setDetectorWalkTest(context, childId, req)) {
            is CommonResult.Success -> {
                val data = result.data
                    ?: throw IllegalStateException("Expected DetectionRespDto but data was null")
                data.toResp()
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * req is already a CommonDetectionReqDto, so it goes to the service unconverted.
     * setSignalDetection takes the same type.
     */
    override fun setFindMe(
        devId: String,
        childId: String,
        req: CommonDetectionReqDto
    ): Observable<DetectionResp> = otapObservable {
        val service = otapService
        val context = getOtapContext(devId)
        when (val result = service.setFindMe(context, childId, req)) {
            is CommonResult.Success -> {
                val data = result.data
                    ?: throw IllegalStateException("Expected DetectionRespDto but data was null")
                data.toResp()
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * Sends the converted install command and returns the mapped InstallCommandResp. A null
     * payload is an IllegalStateException.
     */
    override fun setInstallCommand(
        devId: String,
        req: InstallCommandReq
    ): Observable<InstallCommandResp> = otapObservable {
        val service = otapService
        val context = getOtapContext(devId)
        val req = req.toDto()
        when (val result = service.setInstallCommand(context, req)) {
            is CommonResult.Success -> {
                val data = result.data
                    ?: throw IllegalStateException("Expected InstallCommandRespDto but data was null")
                data.toResp()
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
        }
    }

    /**
     * The Success payload or Unit is returned, so a missing payload is not an error for the
     * isolator module reset.
     */
    override fun setIsolatorModuleReset(
        devId: String,
        isolatorModuleReseReq: IsolatorModuleReseReq,
    ): Observable<Unit> = otapObservable {
        val otapContext = getOtapContext(devId)
        val dto = isolatorModuleReseReq.toDto()
        when (val result = otapService.setIsolatorModuleReset(otapContext, dto)) {
            is CommonResult.Success -> result.data ?: Unit
            is CommonResult.Error -> throw AlarmException(
                result.exception.code,
                result.exception.data
            )
        }
    }

    /**
     * isLowPowerMode is checked when setLanguage is called, not when the returned Observable is
     * subscribed, so the path is fixed at call time.
     */
    override fun setLanguage(
        devId: String,
        req: LanguageTypeDTO,
    ): Observable<Unit> {
        // Low-power devices take the language as a device property instead of an OTAP call
        return if (isLowPowerMode(devId)) {
            // The low-power write uses domain "InfoMgr" and property "DeviceLanguage", with
            // "global" and "0". getLanguage reads these same values through getFeature's defaults.
            // The unconverted req is passed with the serial and additionInfoOf(devId).
            setLowPowerProp(
                LowPowerPropReq(
                    "InfoMgr",
                    "DeviceLanguage",
                    "global",
                    "0",
                    devId,
                    req,
                ),
                additionInfoOf(devId)
            )
        } else otapObservable {
            // The OTAP path converts the LanguageTypeDTO to its DTO and yields Unit on Success.
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.setLanguage(otapContext, dto)) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    /**
     * Sets the lock parameters for one child module. A null payload falls back to Unit.
     */
    override fun setModuleLockParam(
        devId: String,
        childId: String,
        req: ModuleLockParamDTO,
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = req.toDto()
            when (val result = otapService.setModuleLockParam(otapContext, childId, dto)) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * Needs only the parent device and the child id, because no request body is sent.
     */
    override fun setMuteVoice(
        devId: String,
        childId: String,
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            when (val result = otapService.setMuteVoice(otapContext, childId)) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * The whole list is converted by the list-level toAutomationSceneDto. An empty list is passed
     * on, because there is no early return.
     */
    override fun setSceneAutoEnableInfo(
        devId: String,
        listResp: List<AutomationSceneParamResp>,
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = listResp.toAutomationSceneDto()
            when (val result = otapService.setSceneAutoEnableInfo(otapContext, dto)) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * Converts the manual scene operation, a response-typed argument, and sends it as the body. A
     * null payload falls back to Unit.
     */
    override fun setSceneMalOpen(
        devId: String,
        manualSceneOptResp: ManualSceneOperationResp,
    ): Observable<Unit> {
        return otapObservable {
            val otapContext = getOtapContext(devId)
            val dto = manualSceneOptResp.toDto()
            when (val result = otapService.setSceneMalOpen(otapContext, dto)) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(
                    result.exception.code,
                    result.exception.data
                )
            }
        }
    }

    /**
     * The explicit local types on the service and the context change nothing at runtime. They only
     * pin the types the service call receives.
     */
    override fun setSceneScheduleEnableInfo(
        devId: String,
        listResp: List<ScheduleSceneParamResp>
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val dtoList = listResp.toScheduleSceneDto()
            val result = otapService.setSceneScheduleEnableInfo(ctx, dtoList)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }

    }

    /**
     * signalDetection is already a CommonDetectionReqDto and is passed on unconverted. The answer
     * is required, so a null payload raises IllegalStateException.
     */
    override fun setSignalDetection(
        devId: String,
        childId: String,
        signalDetection: CommonDetectionReqDto
    ): Observable<DetectionResp> {
        return otapObservable {
            val otapService: OtapService = otapService
            val ctx: CloudDeviceContext = getOtapContext(devId)
            // Kotlin allows the named childId argument followed by a positional one here because
            // childId is in its own parameter position.
            val result = otapService.setSignalDetection(ctx, childId = childId,signalDetection)
            when (result) {
                is CommonResult.Success -> {
                    result.data?.toResp() ?: error("Expected DetectionRespDto but data was null")
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }
    }

    /**
     * childId selects the card reader. The converted BaseExtDevBasicResp is the body, and a null
     * payload gives Unit.
     */
    override fun setSingleCardReaderInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            val result = otapService.setSingleCardReaderInfo(ctx, childId = childId,dto)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }


        }

    }

    /**
     * Same childId-plus-body pattern as the card reader call, but with the electronic fence module
     * service method.
     */
    override fun setSingleElectronicFenceModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            val result = otapService.setSingleElectronicFenceModuleInfo(ctx, childId = childId,dto)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }

    }

    /**
     * Sends the converted basic info for one extension module. The Success payload or Unit is
     * returned.
     */
    override fun setSingleExtensionModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            val result = otapService.setSingleExtensionModuleInfo(ctx, childId = childId,dto)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }
    }

    /**
     * Sets basic info for one keypad. Error always becomes AlarmException with the error's code
     * and data.
     */
    override fun setSingleKeypadBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val ctx: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            val result = otapService.setSingleKeypadBasicInfo(ctx, childId = childId,dto)
            when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }
                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code,result.exception.data)
                }
            }
        }

    }


    // OTAP-EXT-BASE

    override fun setSingleRelayBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        // The named arguments context, childId and req make the service call's parameter order
        // explicit.
        return otapObservable {
            val result = otapService.setSingleRelayBasicInfo(
                context = getOtapContext(devId),
                childId = childId,
                req = extDevBasicResp.toDto()
            )
            // return@otapObservable leaves only the lambda, with the when's value as its result.
            // This matches ending the block with a bare when, as the earlier methods do.
            return@otapObservable when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    // The named arguments show that AlarmException takes errorCode first and data
                    // second, which matches the positional calls elsewhere in this class.
                    throw AlarmException(
                        errorCode = result.exception.code,
                        data = result.exception.data
                    )
                }
            }
        }
    }

    /**
     * Same shape as setSingleRelayBasicInfo, for one output module. A null payload gives Unit.
     */
    override fun setSingleOutputModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val result = otapService.setSingleOutputModuleInfo(
                context = getOtapContext(devId),
                childId = childId,
                req = extDevBasicResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        errorCode = result.exception.code,
                        data = result.exception.data
                    )
                }
            }
        }
    }

    /**
     * Sends the converted basic info for one PSU module. Success yields the payload or Unit.
     */
    override fun setSinglePSUModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val result = otapService.setSinglePSUModuleInfo(
                context = getOtapContext(devId),
                childId = childId,
                req = extDevBasicResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        errorCode = result.exception.code,
                        data = result.exception.data
                    )
                }
            }
        }
    }

    // OTAP-EXT-LINKAGE

    override fun setSingleMCLinkageParam(
        devId: String,
        childId: String,
        mcLinkageParamsResp: MCLinkageParamsResp
    ): Observable<Unit> {
        // The linkage parameters arrive as MCLinkageParamsResp and are converted with toDto into
        // the body for the child device.
        return otapObservable {
            val result = otapService.setSingleMCLinkageParam(
                context = getOtapContext(devId),
                childId = childId,
                req = mcLinkageParamsResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        errorCode = result.exception.code,
                        data = result.exception.data
                    )
                }
            }
        }
    }

    override fun setSinglePIRLinkageParam(
        devId: String,
        childId: String,
        pirLinkageParamsResp: PIRLinkageParamsResp
    ): Observable<Unit> {
        // Same labelled-return shape, for PIR linkage parameters on one child device.
        return otapObservable {
            val result = otapService.setSinglePIRLinkageParam(
                context = getOtapContext(devId),
                childId = childId,
                req = pirLinkageParamsResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        errorCode = result.exception.code,
                        data = result.exception.data
                    )
                }
            }
        }
    }

    override fun setSingleKeypadLinkageParam(
        devId: String,
        childId: String,
        keypadLinkageParamsResp: KeypadLinkageParamsResp
    ): Observable<Unit> {
        // Converts the keypad linkage parameters and sends them for childId. Error becomes
        // AlarmException.
        return otapObservable {
            val result = otapService.setSingleKeypadLinkageParam(
                context = getOtapContext(devId),
                childId = childId,
                req = keypadLinkageParamsResp.toDto()
            )
            return@otapObservable when (result) {
                is CommonResult.Success -> {
                    result.data ?: Unit
                }

                is CommonResult.Error -> {
                    throw AlarmException(
                        errorCode = result.exception.code,
                        data = result.exception.data
                    )
                }
            }
        }
    }

    override fun setSingleRemoteBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            // r is declared as CommonResult<Unit?>, so the payload is a nullable Unit and r.data
            // ?: Unit always yields Unit.
            when (val r: CommonResult<Unit?> = otapService.setSingleRemoteBasicInfo(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleRemoteLinkageParam(
        devId: String,
        childId: String,
        remoteLinkageParamsResp: RemoteLinkageParamsResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = remoteLinkageParamsResp.toDto()
            // The remote's linkage parameters are converted from RemoteLinkageParamsResp. The same
            // CommonResult<Unit?> typing applies.
            when (val r: CommonResult<Unit?> = otapService.setSingleRemoteLinkageParam(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleRepeaterInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            // Sends the converted repeater info. Success always resolves to Unit.
            when (val r: CommonResult<Unit?> = otapService.setSingleRepeaterInfo(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleSirenBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            // Sets basic info for one siren child device. Error becomes AlarmException.
            when (val r: CommonResult<Unit?> = otapService.setSingleSirenBasicInfo(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleSirenLinkageParam(
        devId: String,
        childId: String,
        sirenLinkageParamsResp: SirenLinkageParamsResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = sirenLinkageParamsResp.toDto()
            // Sends the siren's converted linkage parameters. The pattern matches the remote
            // linkage call above.
            when (val r: CommonResult<Unit?> = otapService.setSingleSirenLinkageParam(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleTransmitterInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return otapObservable {
            val otapService: OtapService = otapService
            val otapContext: CloudDeviceContext = getOtapContext(devId)
            val dto = extDevBasicResp.toDto()
            // Converts and sends the transmitter's basic info for childId. Success always resolves
            // to Unit.
            when (val r: CommonResult<Unit?> = otapService.setSingleTransmitterInfo(otapContext, childId, dto)) {
                is CommonResult.Success -> r.data ?: Unit
                is CommonResult.Error -> throw AlarmException(r.exception.code, r.exception.data)
            }
        }
    }

    override fun setSingleZoneBasicInfo(
        devId: String,
        zoneId: String,
        zoneBasicInfoResp: ZoneBasicInfoResp,
    ): Observable<Unit> =
        otapObservable {
            // Here the second id is zoneId rather than childId, and it is passed in the same
            // position to the service.
            when (val result = otapService.setSingleZoneBasicInfo(getOtapContext(devId), zoneId, zoneBasicInfoResp.toDto())) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun setSingleZoneLinkageParam(
        devId: String,
        zoneId: String,
        zoneLinkageParamsResp: ZoneLinkageParamsResp,
    ): Observable<Unit> =
        otapObservable {
            // Converts the zone linkage parameters for zoneId. A null payload falls back to Unit.
            when (val result = otapService.setSingleZoneLinkageParam(
                getOtapContext(devId),
                zoneId,
                zoneLinkageParamsResp.toDto()
            )) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun setSirenAlarmTest(
        devId: String,
        childId: String,
        detectionReq: SirenAlarmTestReq,
    ): Observable<Unit> =
        otapObservable {
            // Converts the siren test request for childId. The Success payload or Unit is
            // returned.
            when (val result = otapService.setSirenAlarmTest(getOtapContext(devId), childId, detectionReq.toDto())) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun setVideoDeviceBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp,
    ): Observable<Unit> =
        otapObservable {
            // Sends the converted video device basic info for childId. Error becomes
            // AlarmException.
            when (val result = otapService.setVideoDeviceBasicInfo(getOtapContext(devId), childId, extDevBasicResp.toDto())) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun switchDeviceEnergyMode(
        devId: String,
        req: DeviceEnergyModeSwitchReq,
    ): Observable<DeviceEnergyModeSwitchResp> =
        otapObservable {
            // The mode switch returns an answer that must be present: null data raises
            // IllegalStateException, and otherwise toResp maps it.
            when (val result = otapService.switchDeviceEnergyMode(getOtapContext(devId), req.toDto())) {
                is CommonResult.Success -> (result.data
                    ?: throw IllegalStateException("Expected DeviceEnergyModeSwitchRespDto but data was null"))
                    .toResp()
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    override fun systemReboot(devId: String): Observable<Unit> =
        otapObservable {
            // Sends no body, only the device context. Success yields the payload or Unit.
            when (val result = otapService.systemReboot(getOtapContext(devId))) {
                is CommonResult.Success -> result.data ?: Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }

    /**
     * Builds the CloudDeviceContext for a device id. The OTAP calls reach it through
     * getOtapContext, except addVideoChannel, which calls it directly.
     */
    abstract fun createOtapContext(devId: String): CloudDeviceContext

    /**
     * Returns the extra info string passed with each low-power property write. It accepts a
     * nullable serial, though both callers here pass a non-null devId.
     */
    abstract fun additionInfoOf(deviceSerial: String?): String

    /**
     * setLanguage and setChildDevAutoUpgradeCfg call this directly, not inside a stream, to choose
     * between setLowPowerProp and the OTAP service call.
     */
    abstract fun isLowPowerMode(deviceSerial: String?): Boolean

    /**
     * Reads one device property as a string stream. resourceIdentifier defaults to "global" and
     * localIndex to "0", the same two values the LowPowerPropReq writes in this class use.
     */
    abstract fun getFeature(
        deviceSerial: String, domainId: String, propId: String,
        resourceIdentifier: String = "global", localIndex: String = "0",
    ): Observable<String>
}
