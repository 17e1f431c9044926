/*
 * Sends alarm-panel cloud operations to one of three API service objects, which is chosen again on
 * each call from the app type that Koin's PlatformProperties reports. Most methods are one-line
 * forwards. They hand back the service's Observable or suspend result as it is, so any threading
 * or error handling is whatever the chosen service builds in. Two places add scheduling:
 * addVideoChannel subscribes on the IO scheduler, and the completion path of
 * setSingleSubsystemBasicByCompletion subscribes on IO and observes on the Android main thread.
 * That completion path first asks CompletionReqHelper for a completed request as JSON, parses it
 * back into a SingleSubsystemBasicDTO and then sends it through setSingleSubsystemBasic.
 */
package hik.common.os.axalarmmodule.http.api

import android.content.Context

import org.koin.core.component.KoinComponent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import hik.common.os.alarm.properties.AppType
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.BaseCloudApiService
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcApiService
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcTeamApiService
import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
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
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.MultiPutShadowReq
import hik.common.os.axalarmmodule.http.req.ys.ProductProfileReq
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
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
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp
import hik.common.os.axalarmmodule.http.resp.hc.MultiPutShadowResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.QueryPropByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission

/**
 * A single shared instance with no backing fields, only getters that go to Koin on each read, so
 * nothing here needs setting up beyond Koin holding a PlatformProperties definition. KoinComponent
 * supplies getKoin(), and OtapInterface lets callers depend on the interface instead of this
 * object.
 */
object OtapHelper : KoinComponent, OtapInterface {
    /**
     * Computed on every access, not cached. Each forward reads the app type again, so a change to
     * PlatformProperties.appType takes effect on the next call, while an Observable already
     * returned keeps the service that built it. Example: with appType HC_T, getHostStatus("x")
     * becomes HcTeamApiService.getHostStatus("x").
     */
    private val helper: BaseCloudApiService
        get() {
            // Any AppType value other than HPP and HC_T falls to HcApiService through the else
            // branch, so routing a new app type elsewhere needs its own branch above the else.
            return when (currentAppType) {
                AppType.HPP -> HppApiService
                AppType.HC_T -> HcTeamApiService
                else -> HcApiService
            }
        }

    /**
     * Resolved from Koin on every read rather than stored. If Koin's get fails here, every forward
     * fails too, and it fails as an exception thrown by the call itself, not as an Observable
     * error, because helper is read before any Observable exists.
     */
    private val platformProperties: PlatformProperties
        get() = getKoin().get<PlatformProperties>()

    /**
     * 获取当前app类型
     */
    internal val currentAppType: AppType
        get() = platformProperties.appType

    /**
     * 设置单个子系统基本信息，completionMode 不为空时先通过 CompletionReqHelper 补全请求参数
     */
    fun setSingleSubsystemBasicByCompletion(
        devId: String,
        subsystemId: String,
        req: SingleSubsystemBasicDTO,
        isAxHomeLowPowerMode: Boolean? = null,
        completionMode: Int? = null,
        context: Context
    ): Observable<Unit> {
        // Only this branch changes threads: the completion step and the send are subscribed on
        // Schedulers.io(), and results are observed on AndroidSchedulers.mainThread(). The else branch keeps whatever scheduling the
        // service's Observable already has, so callers should not assume one thread for both paths.
        return if (completionMode != null) {
            // The set request waits for the completion callback. If getCompletionReq never calls
            // back, the returned Observable never emits, errors or completes, and nothing is sent.
            Observable.create<String> { subscriber ->
                CompletionReqHelper.getCompletionReq(
                    null, req, completionMode, "AlarmSubSystemMgr",
                    "SingleSubSystemBasicInfo", context
                ) { reqJson ->
                    subscriber.onNext(reqJson)
                    // Completing right after the single onNext lets the flatMap finish once the
                    // send finishes. Observable.create is cold, so each subscription runs
                    // getCompletionReq again: subscribing twice completes and sends twice.
                    subscriber.onComplete()
                }
            }.flatMap {
                // The completed request arrives as a JSON string and is parsed back into the DTO.
                // If parsing throws inside flatMap, RxJava delivers it to the subscriber as
                // onError instead of throwing it to the caller.
                val getDto: SingleSubsystemBasicDTO = JsonUtils.formJson(it, SingleSubsystemBasicDTO::class.java)
                // Goes through this object's own setSingleSubsystemBasic. helper is therefore read
                // when the completion callback fires, not when setSingleSubsystemBasicByCompletion
                // was called, so the service follows the app type at that later moment.
                setSingleSubsystemBasic(
                    devId,
                    subsystemId,
                    getDto,
                    isAxHomeLowPowerMode
                )
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Without a completion mode, the caller's req is sent as given with no JSON round
            // trip, and the service is fixed at call time.
            setSingleSubsystemBasic(
                devId,
                subsystemId,
                req,
                isAxHomeLowPowerMode
            )
        }
    }

    /**
     * A member extension, so it can be called only where OtapHelper is in scope as a receiver,
     * such as inside this object or within with(OtapHelper) { ... }. It sets only
     * subscribeOn(Schedulers.io()) and leaves the observe thread to the caller.
     */
    fun <T> Observable<T>.subscribeIO(): Observable<T> {
        return subscribeOn(Schedulers.io())
    }

    /**
     * Like the one-line forwards below it, this reads helper when called, so the service is fixed
     * before anyone subscribes. The returned Observable is passed back with no scheduler or
     * mapping added here.
     */
    override fun getHostStatus(devId: String): Observable<HostStatusResp> {
        return helper.getHostStatus(devId)
    }

    override fun setInstallCommand(
        devId: String,
        req: InstallCommandReq
    ): Observable<InstallCommandResp> {
        return helper.setInstallCommand(devId, req)
    }

    override fun getInstallationModeCfg(devId: String): Observable<InstallationModeCfgResp> {
        return helper.getInstallationModeCfg(devId)
    }

    /**
     * The UserIdDTO emitted here is the same type that deleteUser and getUserRelatedRemoteCtrl
     * take as their request, so a new user's id can be handed to them without conversion.
     */
    override fun addUser(devId: String, req: UserConfigDTO): Observable<UserIdDTO> {
        return helper.addUser(devId, req)
    }

    override fun modifyUserInfo(devId: String, req: UserConfigDTO): Observable<Unit> {
        return helper.modifyUserInfo(devId, req)
    }

    override fun deleteUser(devId: String, req: UserIdDTO): Observable<Unit> {
        return helper.deleteUser(devId, req)
    }

    /**
     * Takes the same UserDeleteReq as batchDeleteCloudUser, but emits Unit where that one emits a
     * Boolean, so this path gives callers no success flag to read.
     */
    override fun batchDeleteUserInfo(devId: String, req: UserDeleteReq): Observable<Unit> {
        return helper.batchDeleteUserInfo(devId, req)
    }

    /**
     * A suspend forward: it runs in the caller's coroutine context with no dispatcher switch here,
     * and any exception from the service reaches the caller as thrown.
     */
    override suspend fun editSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        return helper.editSharePermissionInfo(req)
    }

    override suspend fun getSharePagePermission(devId: String, getSharePermissionReq: GetSharePermissionReq): List<SharePagePermission> {
        // Returns the bare list, not an HCSaasBaseResp wrapper like the edit, request and add
        // share-permission calls around it, so there is no wrapper status to inspect.
        return helper.getSharePagePermission(devId, getSharePermissionReq)
    }

    override suspend fun requestSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        return helper.requestSharePermissionInfo(req)
    }

    override suspend fun editPermissionInfo(devId: String, req: EditOtapPermissionReq) {
        // Returns nothing, so success means the call returned normally, and failure can reach the
        // caller only as a thrown exception.
        helper.editPermissionInfo(devId, req)
    }

    override suspend fun addSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes> {
        return helper.addSharePermissionInfo(req)
    }

    override fun searchUserPermissionPlan(
        devId: String,
        req: SearchUserPermissionPlanReq
    ): Observable<SearchUserPermissionPlanResp> {
        return helper.searchUserPermissionPlan(devId, req)
    }

    override fun getUserRelatedRemoteCtrl(
        devId: String,
        req: UserIdDTO
    ): Observable<List<UserRemoteResp>> {
        return helper.getUserRelatedRemoteCtrl(devId, req)
    }

    override fun modifyLocalPermission(devId: String, req: UserPermissionDTO): Observable<Unit> {
        return helper.modifyLocalPermission(devId, req)
    }

    override fun modifyRemotePermission(devId: String, req: UserPermissionDTO): Observable<Unit> {
        return helper.modifyRemotePermission(devId, req)
    }

    override fun modifyUserC2CPermission(
        deviceSerial: String,
        phoneNum: String?,
        emailAddress: String?
    ): Observable<Boolean> {
        // phoneNum and emailAddress are passed through as given, nulls included; this object does
        // not require either to be set. The device is keyed by serial here, not devId.
        return helper.modifyUserC2CPermission(deviceSerial, phoneNum, emailAddress)
    }

    override fun setLanguage(devId: String, req: LanguageTypeDTO): Observable<Unit> {
        return helper.setLanguage(devId, req)
    }

    override fun getLanguage(devId: String): Observable<LanguageTypeDTO> {
        return helper.getLanguage(devId)
    }

    override fun setAutoUpgradeCfg(devId: String, req: CommonUpgradeCfgDTO): Observable<Unit> {
        return helper.setAutoUpgradeCfg(devId, req)
    }

    override fun setChildDevAutoUpgradeCfg(
        devId: String,
        req: CommonUpgradeCfgDTO
    ): Observable<Unit> {
        return helper.setChildDevAutoUpgradeCfg(devId, req)
    }

    override fun getDeviceUpgradeTips(
        devId: String,
        devSerials: String,
        language: String
    ): Observable<DeviceUpgradeTipsResp> {
        // devSerials and language are single Strings forwarded unchanged; this object neither
        // splits nor checks them.
        return helper.getDeviceUpgradeTips(devId, devSerials, language)
    }

    override fun arm(devId: String, req: OperateSubSystemReq): Observable<ArmResp> {
        // arm, disarm and clearAlarm take the same OperateSubSystemReq, but only arm emits a
        // result body (ArmResp); the other two emit Unit.
        return helper.arm(devId, req)
    }

    override fun disarm(devId: String, req: OperateSubSystemReq): Observable<Unit> {
        return helper.disarm(devId, req)
    }

    override fun clearAlarm(devId: String, req: OperateSubSystemReq): Observable<Unit> {
        return helper.clearAlarm(devId, req)
    }

    override fun searchSubSystemArmStatus(
        devId: String,
        req: SearchSubSystemArmReq
    ): Observable<List<SubSystemArmStatusResp>> {
        return helper.searchSubSystemArmStatus(devId, req)
    }

    override fun getSystemFaultInfo(devId: String): Observable<SystemFaultResp> {
        return helper.getSystemFaultInfo(devId)
    }

    override fun systemReboot(devId: String): Observable<Unit> {
        // Takes only devId and sends no request body from this side.
        return helper.systemReboot(devId)
    }

    override fun switchDeviceEnergyMode(devId: String,req: DeviceEnergyModeSwitchReq): Observable<DeviceEnergyModeSwitchResp>{
        return helper.switchDeviceEnergyMode(devId,req)
    }

    override fun reInitAuxPowerSupplyStatus(
        devId: String,
        req: AuxPowerInitReq
    ): Observable<Unit> {
        return helper.reInitAuxPowerSupplyStatus(devId, req)
    }

    override fun modifyUserCtrlParam(devId: String, req: UserCtrlParamDTO): Observable<Unit> {
        return helper.modifyUserCtrlParam(devId, req)
    }

    override fun modifyUserPushParam(devId: String, req: UserPushParamDTO): Observable<Unit> {
        return helper.modifyUserPushParam(devId, req)
    }

    override fun getAutoArmAndDisarmParams(devId: String): Observable<List<AutoArmAndDisarmDTO>> {
        return helper.getAutoArmAndDisarmParams(devId)
    }

    override fun setAutoArmAndDisarmParam(
        devId: String,
        paramList: List<AutoArmAndDisarmDTO>
    ): Observable<Unit> {
        // Sends the whole list in one request. It uses the same AutoArmAndDisarmDTO type that
        // getAutoArmAndDisarmParams emits, so a read, edit and write round trip needs no mapping.
        return helper.setAutoArmAndDisarmParam(devId, paramList)
    }

    override fun getDisplaySequence(devId: String): Observable<List<DisplaySequenceResp>> {
        return helper.getDisplaySequence(devId)
    }

    override fun getResources(devId: String): Observable<List<ResourceResp>> {
        return helper.getResources(devId)
    }

    override fun searchCard(devId: String, req: SearchCardReq): Observable<SearchCardResp> {
        return helper.searchCard(devId, req)
    }

    override fun addVideoChannel(
        devId: String,
        childId: String,
        channelId: Int
    ): Observable<Unit> {
        // This is the only pass-through that adds subscribeOn(Schedulers.io()). Every other override returns
        // the service's Observable with its scheduling untouched.
        return helper.addVideoChannel(devId, childId, channelId).subscribeOn(Schedulers.io())
    }

    override fun getCardList(deviceSerial: String): Observable<List<CardBasicResp>> {
        // The card calls from here on key the device by deviceSerial, not the devId used by most
        // calls above. Both are Strings, so passing the wrong one still compiles.
        return helper.getCardList(deviceSerial)
    }

    override fun ctrlAddCardMode(
        deviceSerial: String,
        req: CtrlAddCardReq,
        parentDeviceId: String?
    ): Observable<Unit> {
        // parentDeviceId may be null and is forwarded as is; this object adds no default for it.
        return helper.ctrlAddCardMode(deviceSerial, req, parentDeviceId)
    }

    override fun getAddCardAsyncInfo(
        deviceSerial: String,
        taskIdReq: TaskIdReq
    ): Observable<AddCardAsyncResp> {
        // Emits the AddCardAsyncResp for one TaskIdReq. Nothing here repeats the query, so any
        // repeated checking of the task is left to the caller.
        return helper.getAddCardAsyncInfo(deviceSerial, taskIdReq)
    }

    override fun modifyCard(deviceSerial: String, req: ModifyCardReq): Observable<Unit> {
        return helper.modifyCard(deviceSerial, req)
    }

    override fun deleteCard(deviceSerial: String, req: DeleteCardReq): Observable<Unit> {
        return helper.deleteCard(deviceSerial, req)
    }

    override fun getSignalDetectionResult(
        devId: String,
        childId: String
    ): Observable<DetectionResultResp> {
        return helper.getSignalDetectionResult(devId, childId)
    }

    override fun setMuteVoice(devId: String, childId: String): Observable<Unit> {
        return helper.setMuteVoice(devId, childId)
    }

    override fun setSignalDetection(
        devId: String,
        childId: String,
        signalDetection: CommonDetectionReqDto
    ): Observable<DetectionResp> {
        // setSignalDetection, setFindMe and setDetectorWalkTest all emit DetectionResp, while
        // getSignalDetectionResult emits the separate DetectionResultResp type.
        return helper.setSignalDetection(devId, childId, signalDetection)
    }

    override fun setFindMe(
        devId: String,
        childId: String,
        req: CommonDetectionReqDto
    ): Observable<DetectionResp> {
        return helper.setFindMe(devId, childId, req)
    }

    override fun setDetectorWalkTest(
        devId: String,
        childId: String,
        req: WalkTestDetectionReq
    ): Observable<DetectionResp> {
        return helper.setDetectorWalkTest(devId, childId, req)
    }

    override fun setSirenAlarmTest(
        devId: String,
        childId: String,
        detectionReq: SirenAlarmTestReq
    ): Observable<Unit> {
        return helper.setSirenAlarmTest(devId, childId, detectionReq)
    }

    override fun setSingleOutputModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        // Many setSingle...Info methods below take the same BaseExtDevBasicResp body. The kind of
        // sub-device they configure is chosen only by which method is called, so passing the body
        // meant for another kind still compiles.
        return helper.setSingleOutputModuleInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleZoneBasicInfo(
        devId: String,
        zoneId: String,
        zoneBasicInfoResp: ZoneBasicInfoResp
    ): Observable<Unit> {
        // The zone setters put zoneId where the other per-child setters take childId; it is
        // forwarded in the same position.
        return helper.setSingleZoneBasicInfo(devId, zoneId, zoneBasicInfoResp)
    }

    override fun setSingleZoneLinkageParam(
        devId: String,
        zoneId: String,
        zoneLinkageParamsResp: ZoneLinkageParamsResp
    ): Observable<Unit> {
        return helper.setSingleZoneLinkageParam(devId, zoneId, zoneLinkageParamsResp)
    }

    override fun setSingleSirenBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleSirenBasicInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleSirenLinkageParam(
        devId: String,
        childId: String,
        sirenLinkageParamsResp: SirenLinkageParamsResp
    ): Observable<Unit> {
        return helper.setSingleSirenLinkageParam(devId, childId, sirenLinkageParamsResp)
    }

    override fun setSingleMCLinkageParam(
        devId: String,
        childId: String,
        mcLinkageParamsResp: MCLinkageParamsResp
    ): Observable<Unit> {
        return helper.setSingleMCLinkageParam(devId, childId, mcLinkageParamsResp)
    }

    override fun setSinglePIRLinkageParam(
        devId: String,
        childId: String,
        pirLinkageParamsResp: PIRLinkageParamsResp
    ): Observable<Unit> {
        return helper.setSinglePIRLinkageParam(devId, childId, pirLinkageParamsResp)
    }

    override fun setSingleRemoteBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleRemoteBasicInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleRemoteLinkageParam(
        devId: String,
        childId: String,
        remoteLinkageParamsResp: RemoteLinkageParamsResp
    ): Observable<Unit> {
        return helper.setSingleRemoteLinkageParam(devId, childId, remoteLinkageParamsResp)
    }

    override fun setSingleTransmitterInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleTransmitterInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleRelayBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleRelayBasicInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleExtensionModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleExtensionModuleInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleRepeaterInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleRepeaterInfo(devId, childId, extDevBasicResp)
    }

    override fun setIsolatorModuleReset(
        devId: String,
        isolatorModuleReseReq: IsolatorModuleReseReq
    ): Observable<Unit> {
        // Unlike the per-child setters around it, this takes no childId. Anything that picks the
        // module has to travel inside isolatorModuleReseReq.
        return helper.setIsolatorModuleReset(devId, isolatorModuleReseReq)
    }

    override fun setSingleElectronicFenceModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleElectronicFenceModuleInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleCardReaderInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleCardReaderInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleKeypadBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSingleKeypadBasicInfo(devId, childId, extDevBasicResp)
    }

    override fun setSingleKeypadLinkageParam(
        devId: String,
        childId: String,
        keypadLinkageParamsResp: KeypadLinkageParamsResp
    ): Observable<Unit> {
        return helper.setSingleKeypadLinkageParam(devId, childId, keypadLinkageParamsResp)
    }

    override fun setSinglePSUModuleInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setSinglePSUModuleInfo(devId, childId, extDevBasicResp)
    }

    override fun setVideoDeviceBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setVideoDeviceBasicInfo(devId, childId, extDevBasicResp)
    }

    override fun setModuleLockParam(
        devId: String,
        childId: String,
        req: ModuleLockParamDTO
    ): Observable<Unit> {
        return helper.setModuleLockParam(devId, childId, req)
    }

    override fun setAccessControlBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit> {
        return helper.setAccessControlBasicInfo(devId, childId, extDevBasicResp)
    }

    override fun setOfflineDeviceAppointment(
        devId: String,
        req: DeviceAppointmentCfgDTO
    ): Observable<Unit> {
        return helper.setOfflineDeviceAppointment(devId, req)
    }

    override fun getSubDeviceBindStatus(
        deviceSerial: String,
        superDevice: String
    ): Observable<SubDeviceBindStatusResp> {
        // deviceSerial and superDevice are both Strings, so swapping them compiles, and they are
        // passed on in the order given.
        return helper.getSubDeviceBindStatus(deviceSerial, superDevice)
    }

    override fun setSceneScheduleEnableInfo(
        devId: String,
        listResp: List<ScheduleSceneParamResp>
    ): Observable<Unit> {
        // The whole schedule-scene list goes in one request; setSceneAutoEnableInfo does the same
        // for automation scenes.
        return helper.setSceneScheduleEnableInfo(devId, listResp)
    }

    override fun ctrlHostIntercomMode(
        deviceSerial: String,
        req: HostIntercomModeReq
    ): Observable<HostIntercomModeResq> {
        // Keyed by deviceSerial and emits HostIntercomModeResq, the response type used for
        // intercom mode control.
        return helper.ctrlHostIntercomMode(deviceSerial, req)
    }

    override fun setSceneAutoEnableInfo(
        devId: String,
        listResp: List<AutomationSceneParamResp>
    ): Observable<Unit> {
        return helper.setSceneAutoEnableInfo(devId, listResp)
    }

    override fun setSceneMalOpen(
        devId: String,
        manualSceneOptResp: ManualSceneOperationResp
    ): Observable<Unit> {
        return helper.setSceneMalOpen(devId, manualSceneOptResp)
    }

    override fun scanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp> {
        // Scan, add and delete take only a request object. No devId or serial is passed
        // separately, so the target has to be carried inside the request.
        return helper.scanSubDevice(req)
    }

    override fun addSubDevice(req: AddSubDeviceReq): Observable<AddSubDeviceResp> {
        return helper.addSubDevice(req)
    }

    override fun deleteSubDevice(req: DeleteSubDeviceReq): Observable<SubDeviceCommonResp> {
        return helper.deleteSubDevice(req)
    }

    override suspend fun getSubDeviceUpgradeList(deviceSerial: String): List<String> {
        return helper.getSubDeviceUpgradeList(deviceSerial)
    }

    // subDeviceList 不向下传递，取接口默认值
    override suspend fun getSubDeviceListH5(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): SubDeviceListResp? {
        // Unlike the Observable form of getSubDeviceList, this suspend variant returns a nullable
        // result, so callers must handle null as well as thrown exceptions.
        return helper.getSubDeviceListH5(deviceSerial, pageSize, pageIndex, filter)
    }

    // subDeviceList 不向下传递，取接口默认值
    override fun getSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): Observable<SubDeviceListResp> {
        return helper.getSubDeviceList(deviceSerial, pageSize, pageIndex, filter)
    }

    override fun modifySubDevice(
        req: ModifySubDevice,
        deviceSerial: String
    ): Observable<SubDeviceCommonResp> {
        // The request comes first and the serial second, the reverse of most methods here, so
        // positional callers must keep this order.
        return helper.modifySubDevice(req, deviceSerial)
    }

    override fun setCtrlRelayList(
        deviceSerial: String,
        childId: String,
        req: CtrlRelayListReq
    ): Observable<Unit> {
        return helper.setCtrlRelayList(deviceSerial, childId, req)
    }

    override fun oneKeyAlarm(deviceSerial: String, req: OneKeyAlarmReq): Observable<Unit> {
        return helper.oneKeyAlarm(deviceSerial, req)
    }

    override fun ctrlPircamCapture(
        devId: String,
        ctrlReq: CapturePircamReq
    ): Observable<CapturePircamResp> {
        // ctrlPircamCapture and queryPircamCapture take the same CapturePircamReq type. One emits
        // CapturePircamResp and the other QueryPircamCaptureResp.
        return helper.ctrlPircamCapture(devId, ctrlReq)
    }

    override fun queryPircamCapture(
        devId: String,
        req: CapturePircamReq
    ): Observable<QueryPircamCaptureResp> {
        return helper.queryPircamCapture(devId, req)
    }

    override fun configDeactive(devId: String, req: DeactiveConfigReq): Observable<Unit> {
        return helper.configDeactive(devId, req)
    }

    override fun modifyUserC2CAfterB2CPermission(devId: String, req: B2CEditOtapPermissionReq): Observable<Boolean> {
        return helper.modifyUserC2CAfterB2CPermission(devId, req)
    }
    override fun batchModifyUserInfo(req: BatchUserConfigReq): Observable<Boolean> {
        // Takes no devId or serial. The devices involved travel only inside BatchUserConfigReq,
        // and the result is a Boolean from the service.
        return helper.batchModifyUserInfo(req)
    }

    override suspend fun sortSubDeviceList(req: SortSubDeviceListReq) {
        // A suspend call with no result, so failure can show only as an exception thrown to the
        // caller.
        helper.sortSubDeviceList(req)
    }
    override fun getSupportAddDeviceList(protocolType: String, deviceSerial: String,pageIndex: Int,pageSize: Int,subParam: String?, isAddedInCurrentRegMode: String?) : Observable<JsonObject> {
        // pageIndex comes before pageSize here, the reverse of getSubDeviceList. Both are Ints, so
        // a swap compiles silently. The result is a raw kotlinx JsonObject left for the caller to
        // decode, and subParam and isAddedInCurrentRegMode may be null.
        return helper.getSupportAddDeviceList(protocolType, deviceSerial,pageIndex,pageSize,subParam,isAddedInCurrentRegMode)
    }
    /**
     * 布防故障确认
     */
    override fun armFaultConfirm(devId: String, req: List<ArmFaultConfirmReq>) : Observable<Unit> {
        // All confirmations in the list are sent to the service in one call for the given devId.
        return helper.armFaultConfirm(devId, req)
    }

    override fun getMultiPropFromShadow(deviceSerial: String, devIds: List<String>, req: MultiPropShadowReq) : Observable<List<MultiPropShadowResp.PropShadowItem>> {
        // Both the serial and the devIds list go to the service, and the Observable emits the item
        // list directly rather than a wrapper.
        return helper.getMultiPropFromShadow(deviceSerial, devIds, req)
    }

    override fun putMultiPropToShadow(devIds: List<String>, req: MultiPutShadowReq) : Observable<List<MultiPutShadowResp.ResultDTO>> {
        // No serial parameter; the devIds list and the request body are all the service receives
        // here.
        return helper.putMultiPropToShadow(devIds, req)
    }

    override fun getProductProfile(devId: String,  req: ProductProfileReq) : Observable<ProductProfileResp> {
        return helper.getProductProfile(devId, req)
    }

    override fun queryPropByPage(devId: String, localIndex: Int, req: QueryPropByPageReq) : Observable<QueryPropByPageResp> {
        // localIndex is an Int forwarded unchanged alongside devId; no paging arithmetic happens
        // in this object.
        return helper.queryPropByPage(devId, localIndex, req)
    }

    override fun getOfflineMultiPropFromShadow(deviceSerial: String, req: MultiPropShadowReq) : Observable<List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>> {
        // The offline form takes no devIds list, only the serial and request, and emits low-power
        // shadow items.
        return helper.getOfflineMultiPropFromShadow(deviceSerial, req)
    }

    override fun setLowPowerProp(value: LowPowerPropReq, additionInfo: String) : Observable<Unit> {
        // additionInfo is a String forwarded as is; this object neither builds nor checks it.
        return helper.setLowPowerProp(value, additionInfo)
    }

    override fun queryLowPowerExcuCount(deviceSerial: String) : Observable<LowPowerExcuCountResp> {
        return helper.queryLowPowerExcuCount(deviceSerial)
    }

    override fun deleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto) : Observable<Unit> {
        // Takes a use-case DTO instead of one of the http req types and forwards it unchanged.
        return helper.deleteLowPowerPropertyTask(value)
    }

    /**
     * This overload is separate from the paged Observable getSubDeviceList above. It suspends and takes
     * the whole query as one request object, and subDeviceList filtering is not dropped on this
     * path by this object.
     */
    override suspend fun getSubDeviceList(req: GetSubDeviceListReq) : SubDeviceSearchResp{
        return helper.getSubDeviceList(req)
    }

    // isAxHomeLowPowerMode 不向下传递，取接口默认值
    override fun setSingleSubsystemBasic(devId: String, subsystemId: String, req: SingleSubsystemBasicDTO, isAxHomeLowPowerMode: Boolean?) : Observable<Unit>{
        return helper.setSingleSubsystemBasic(devId, subsystemId, req)
    }

    override fun cancelAudioSirenService(deviceSerial: String, req: HostIntercomParamResp) : Observable<Unit>{
        // The request body is a HostIntercomParamResp, a response type used here as input,
        // forwarded unchanged.
        return helper.cancelAudioSirenService(deviceSerial, req)
    }

    override fun compensationCloudUser(devId: String): Observable<Boolean> {
        // Takes only devId and emits the service's Boolean result.
        return helper.compensationCloudUser(devId)
    }

    override fun addPircam(
        devId: String,
        childId: String,
        req: PircamAddReq
    ): Observable<Unit> {
        // Emits Unit. A PircamAddStatusResp for the same devId and childId is read separately
        // through addPircamStatus.
        return helper.addPircam(devId, childId, req)
    }

    override fun addCloudUser(
        devId: String,
        req: AddCloudUserReq
    ): Observable<Boolean> {
        // Emits a Boolean, like batchDeleteCloudUser and compensationCloudUser, which also deal
        // with cloud users.
        return helper.addCloudUser(devId, req)
    }

    override fun resetTransmitterSmoke(devId: String, req: ResetTransmitterSmokeReq ): Observable<Unit> {
        return helper.resetTransmitterSmoke(devId, req)
    }

    override fun batchDeleteCloudUser(devId: String, req: UserDeleteReq): Observable<Boolean> {
        return helper.batchDeleteCloudUser(devId, req)
    }

    override fun addPircamStatus(devId: String, childId: String): Observable<PircamAddStatusResp> {
        // Nothing here repeats or waits on the status read; checking it again is up to the caller.
        return helper.addPircamStatus(devId, childId)
    }

}
