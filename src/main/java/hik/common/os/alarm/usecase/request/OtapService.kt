/*
 * Declares the suspending calls the alarm use cases make against a cloud-connected device, with
 * one method per device command or query. Every method takes a CloudDeviceContext first and
 * returns a CommonResult. Its type argument is either a parsed response DTO or Unit, and Unit
 * means the caller learns only success or failure. Calls aimed at a sub-device add a childId,
 * zoneId or subsystemId between the context and the request body, while host-level calls leave it
 * out. Several DTO types are shared across methods, so a value read from one call can be passed to
 * another, such as addUser's UserIdDto into deleteUser.
 */
package hik.common.os.alarm.usecase.request

import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.AddCardAsyncRespDto
import hik.common.os.alarm.usecase.dto.otap.AddVideoChannelReqDto
import hik.common.os.alarm.usecase.dto.otap.ArmFaultConfirmReqDto
import hik.common.os.alarm.usecase.dto.otap.ArmRespDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmDto
import hik.common.os.alarm.usecase.dto.otap.AutoMatchRespDto
import hik.common.os.alarm.usecase.dto.otap.AuxPowerInitReqDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamReqDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamRespDto
import hik.common.os.alarm.usecase.dto.otap.CardBasicListRespDto
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.CtrlAddCardReqDto
import hik.common.os.alarm.usecase.dto.otap.CtrlRelayListReqDto
import hik.common.os.alarm.usecase.dto.otap.DeactiveConfigReqDto
import hik.common.os.alarm.usecase.dto.otap.DeleteCardReqDto
import hik.common.os.alarm.usecase.dto.otap.DetectionRespDto
import hik.common.os.alarm.usecase.dto.otap.DetectionResultRespDto
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchReqDto
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchRespDto
import hik.common.os.alarm.usecase.dto.otap.DisplaySequenceRespDto
import hik.common.os.alarm.usecase.dto.otap.ExtDeviceBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.FaultInfoRespDto
import hik.common.os.alarm.usecase.dto.otap.GetFaultReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeRespDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomParamDto
import hik.common.os.alarm.usecase.dto.otap.InstallCommandReqDto
import hik.common.os.alarm.usecase.dto.otap.InstallCommandRespDto
import hik.common.os.alarm.usecase.dto.otap.InstallationModeCfgRespDto
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleResetReqDto
import hik.common.os.alarm.usecase.dto.otap.LanguageTypeDto
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto
import hik.common.os.alarm.usecase.dto.otap.ManualSceneOperationDto
import hik.common.os.alarm.usecase.dto.otap.ModifyCardReqDto
import hik.common.os.alarm.usecase.dto.otap.ModuleLockParamDto
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.OneKeyAlarmReqDto
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddReqDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.QueryPircamCaptureRespDto
import hik.common.os.alarm.usecase.dto.otap.QueryPropByPageReqDto
import hik.common.os.alarm.usecase.dto.otap.ResetTransmitterSmokeReqDto
import hik.common.os.alarm.usecase.dto.otap.ResourceListRespDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardReqDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardRespDto
import hik.common.os.alarm.usecase.dto.otap.SearchSubSystemArmReqDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SirenAlarmTestReqDto
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.SystemFaultRespDto
import hik.common.os.alarm.usecase.dto.otap.TaskIdReqDto
import hik.common.os.alarm.usecase.dto.otap.UpgradeCfgDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigListRespDto
import hik.common.os.alarm.usecase.dto.otap.UserCtrlParamDto
import hik.common.os.alarm.usecase.dto.otap.UserDeleteReqDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionCapListRespDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanReqDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanRespDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamListRespDto
import hik.common.os.alarm.usecase.dto.otap.UserRemoteRespDto
import hik.common.os.alarm.usecase.dto.otap.WalkTestDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.ZoneByPassReqDto
import hik.common.os.alarm.usecase.dto.otap.ZoneByPassRespDto
import hik.common.os.alarm.usecase.dto.otap.ZoneLinkageParamDto
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.listmode.TableListRespModel

/**
 * All members are suspend functions, so they can only be called from a coroutine or another
 * suspend function. Kotlin makes an overriding implementation inherit the default arguments
 * declared here and forbids it from restating them, so changing a default here changes it for
 * every implementation at once.
 */
interface OtapService {

    /**
     * Returns Unit, so this call carries no progress data back. addPircamStatus takes the same
     * context and childId pair and is the only method whose response type is
     * PircamAddStatusRespDto.
     */
    suspend fun addPircam(context: CloudDeviceContext, childId: String, req: PircamAddReqDto): CommonResult<Unit>

    suspend fun addPircamStatus(
        context: CloudDeviceContext,
        childId: String
    ): CommonResult<PircamAddStatusRespDto>

    /**
     * A successful result holds a UserIdDto, the same type that deleteUser and
     * getUserRelatedRemoteCtrl accept. A new user's id can therefore go straight back into those
     * calls without conversion.
     */
    suspend fun addUser(context: CloudDeviceContext, req: UserConfigDto): CommonResult<UserIdDto>

    suspend fun addVideoChannel(
        context: CloudDeviceContext,
        childId: String,
        req: AddVideoChannelReqDto
    ): CommonResult<Unit>

    /**
     * arm, disarm and clearAlarm all take OperateSubSystemReqDto, so one built request can be
     * reused across them. Only arm yields a response body, ArmRespDto; the other two return Unit.
     */
    suspend fun arm(context: CloudDeviceContext, req: OperateSubSystemReqDto): CommonResult<ArmRespDto>

    /**
     * Takes a List of ArmFaultConfirmReqDto, so several confirmations travel in one call and share
     * a single CommonResult. One failure result therefore covers the whole list rather than each
     * item.
     */
    suspend fun armFaultConfirm(context: CloudDeviceContext, req: List<ArmFaultConfirmReqDto>): CommonResult<Unit>

    suspend fun batchDeleteUserInfo(context: CloudDeviceContext, req: UserDeleteReqDto): CommonResult<Unit>

    /**
     * Unlike most setters keyed by childId, this one returns a response body, ZoneByPassRespDto,
     * instead of Unit.
     */
    suspend fun batchZoneByPass(
        context: CloudDeviceContext,
        childId: String,
        req: ZoneByPassReqDto
    ): CommonResult<ZoneByPassRespDto>

    suspend fun cancelAudioSirenService(context: CloudDeviceContext, req: HostIntercomParamDto): CommonResult<Unit>

    suspend fun clearAlarm(context: CloudDeviceContext, req: OperateSubSystemReqDto): CommonResult<Unit>

    suspend fun configDeactive(context: CloudDeviceContext, req: DeactiveConfigReqDto): CommonResult<Unit>

    /**
     * parentDeviceId is nullable and defaults to null. A call such as ctrlAddCardMode(ctx, req)
     * passes null for it, and naming a parent device requires supplying it explicitly.
     */
    suspend fun ctrlAddCardMode(
        context: CloudDeviceContext,
        req: CtrlAddCardReqDto,
        parentDeviceId: String? = null
    ): CommonResult<Unit>

    suspend fun ctrlHostIntercomMode(
        context: CloudDeviceContext,
        req: HostIntercomModeReqDto
    ): CommonResult<HostIntercomModeRespDto>

    /**
     * ctrlPircamCapture and queryPircamCapture take the same CapturePircamReqDto type. They differ
     * only in their response types: CapturePircamRespDto here and QueryPircamCaptureRespDto there.
     */
    suspend fun ctrlPircamCapture(
        context: CloudDeviceContext,
        req: CapturePircamReqDto
    ): CommonResult<CapturePircamRespDto>

    suspend fun deleteCard(context: CloudDeviceContext, req: DeleteCardReqDto): CommonResult<Unit>

    suspend fun deleteUser(context: CloudDeviceContext, req: UserIdDto): CommonResult<Unit>

    suspend fun disarm(context: CloudDeviceContext, req: OperateSubSystemReqDto): CommonResult<Unit>

    /**
     * Keyed by a TaskIdReqDto rather than by the context alone, so the caller must already hold a
     * task id to make this query.
     */
    suspend fun getAddCardAsyncInfo(
        context: CloudDeviceContext,
        req: TaskIdReqDto
    ): CommonResult<AddCardAsyncRespDto>

    /**
     * Returns the same AutoArmAndDisarmDto type that setAutoArmAndDisarmParam accepts. This allows
     * a read-modify-write sequence: fetch the parameters, change fields, then send the object
     * back.
     */
    suspend fun getAutoArmAndDisarmParams(
        context: CloudDeviceContext
    ): CommonResult<AutoArmAndDisarmDto>

    suspend fun getCardList(context: CloudDeviceContext): CommonResult<CardBasicListRespDto>

    suspend fun getDisplaySequence(context: CloudDeviceContext): CommonResult<DisplaySequenceRespDto>

    suspend fun getFaultInfo(context: CloudDeviceContext, req: GetFaultReqDto): CommonResult<FaultInfoRespDto>

    /**
     * Addresses one value by domain and function. childId and resourceType both default to
     * "global", localIndex to 0 and isFromDevice to false, so getFeature(ctx, d, f) targets the
     * global scope at index 0. The value comes back as an unparsed String, and decoding it is left
     * to the caller.
     */
    suspend fun getFeature(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        childId: String = "global",
        resourceType: String = "global",
        localIndex: Int = 0,
        isFromDevice: Boolean = false
    ): CommonResult<String>

    suspend fun getHostStatus(context: CloudDeviceContext): CommonResult<HostStatusInfoDto>

    suspend fun getInstallationModeCfg(context: CloudDeviceContext): CommonResult<InstallationModeCfgRespDto>

    /**
     * The request is a list, so many properties are read in one call, and the single
     * MultiPropRespModel answers for the whole list. mode defaults to MultiAttributeMode.NORMAL
     * when it is omitted.
     */
    suspend fun getMultiPropFromShadow(
        context: CloudDeviceContext,
        req: List<MultiDevicePropReqDto>,
        mode: MultiAttributeMode = MultiAttributeMode.NORMAL
    ): CommonResult<MultiPropRespModel>

    /**
     * getResources and getResourcesCap both return ResourceListRespDto, so code that consumes one
     * result can consume the other unchanged.
     */
    suspend fun getResources(context: CloudDeviceContext): CommonResult<ResourceListRespDto>

    suspend fun getResourcesCap(context: CloudDeviceContext): CommonResult<ResourceListRespDto>

    /**
     * Takes only a childId and no request body. The detection parameters are passed through
     * setSignalDetection, which takes a CommonDetectionReqDto.
     */
    suspend fun getSignalDetectionResult(
        context: CloudDeviceContext,
        childId: String
    ): CommonResult<DetectionResultRespDto>

    suspend fun getSystemFaultInfo(context: CloudDeviceContext): CommonResult<SystemFaultRespDto>

    suspend fun getUserList(context: CloudDeviceContext): CommonResult<UserConfigListRespDto>

    suspend fun getUserPermissionCapList(context: CloudDeviceContext): CommonResult<UserPermissionCapListRespDto>

    suspend fun getUserPushParam(context: CloudDeviceContext): CommonResult<UserPushParamListRespDto>

    /**
     * Keyed by UserIdDto, the type addUser returns, so it can follow addUser directly.
     */
    suspend fun getUserRelatedRemoteCtrl(context: CloudDeviceContext, req: UserIdDto): CommonResult<UserRemoteRespDto>

    suspend fun modifyCard(context: CloudDeviceContext, req: ModifyCardReqDto): CommonResult<Unit>

    /**
     * modifyLocalPermission and modifyRemotePermission take the same UserPermissionDto. The choice
     * of method is the only thing that differs between the two calls.
     */
    suspend fun modifyLocalPermission(context: CloudDeviceContext, req: UserPermissionDto): CommonResult<Unit>

    suspend fun modifyRemotePermission(context: CloudDeviceContext, req: UserPermissionDto): CommonResult<Unit>

    suspend fun modifyUserCtrlParam(context: CloudDeviceContext, req: UserCtrlParamDto): CommonResult<Unit>

    suspend fun modifyUserInfo(context: CloudDeviceContext, req: UserConfigDto): CommonResult<Unit>

    suspend fun modifyUserPushParam(context: CloudDeviceContext, req: UserPushParamDto): CommonResult<Unit>

    suspend fun oneKeyAlarm(context: CloudDeviceContext, req: OneKeyAlarmReqDto): CommonResult<Unit>

    /**
     * The request type MultiPropSetReqModel differs from both the request and the response types
     * of getMultiPropFromShadow. Values read from that call must be converted before they can be
     * written back here.
     */
    suspend fun putMultiPropToShadow(
        context: CloudDeviceContext,
        req: List<MultiPropSetReqModel>
    ): CommonResult<MultiPropSetShadowRespModel>

    suspend fun queryPircamCapture(
        context: CloudDeviceContext,
        req: CapturePircamReqDto
    ): CommonResult<QueryPircamCaptureRespDto>

    /**
     * localIndex defaults to 0 but comes before req. A caller relying on the default must
     * therefore pass req by name, as in queryPropByPage(ctx, req = r).
     */
    suspend fun queryPropByPage(
        context: CloudDeviceContext,
        localIndex: Int = 0,
        req: QueryPropByPageReqDto
    ): CommonResult<TableListRespModel>

    suspend fun reInitAuxPowerSupplyStatus(
        context: CloudDeviceContext,
        req: AuxPowerInitReqDto
    ): CommonResult<Unit>

    suspend fun resetTransmitterSmoke(
        context: CloudDeviceContext,
        req: ResetTransmitterSmokeReqDto
    ): CommonResult<Unit>

    suspend fun searchCard(context: CloudDeviceContext, req: SearchCardReqDto): CommonResult<SearchCardRespDto>

    /**
     * Returns SubSystemArmStatusRespDto. arm, disarm and clearAlarm, which act on subsystems,
     * either return ArmRespDto or nothing, so reading arm status needs this separate call.
     */
    suspend fun searchSubSystemArmStatus(
        context: CloudDeviceContext,
        req: SearchSubSystemArmReqDto
    ): CommonResult<SubSystemArmStatusRespDto>

    suspend fun searchUserPermissionPlan(
        context: CloudDeviceContext,
        req: UserPermissionPlanReqDto
    ): CommonResult<UserPermissionPlanRespDto>

    /**
     * Takes the same childId plus ExtDeviceBasicInfoDto pair as the setSingle…Info methods below
     * and setVideoDeviceBasicInfo. One DTO builder can serve every kind of external device, with
     * only the method choosing the device kind.
     */
    suspend fun setAccessControlBasicInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    /**
     * Accepts the same AutoArmAndDisarmDto type that getAutoArmAndDisarmParams returns.
     */
    suspend fun setAutoArmAndDisarmParam(
        context: CloudDeviceContext,
        req: AutoArmAndDisarmDto
    ): CommonResult<Unit>

    /**
     * setAutoMatchParam, setFindMe and setSignalDetection all take CommonDetectionReqDto. Only
     * this one returns AutoMatchRespDto; the other two return DetectionRespDto.
     */
    suspend fun setAutoMatchParam(
        context: CloudDeviceContext,
        childId: String,
        req: CommonDetectionReqDto
    ): CommonResult<AutoMatchRespDto>

    /**
     * setAutoUpgradeCfg and setChildDevAutoUpgradeCfg share UpgradeCfgDto, and neither takes a
     * childId parameter, unlike the setSingle methods.
     */
    suspend fun setAutoUpgradeCfg(context: CloudDeviceContext, req: UpgradeCfgDto): CommonResult<Unit>

    suspend fun setChildDevAutoUpgradeCfg(
        context: CloudDeviceContext,
        req: UpgradeCfgDto
    ): CommonResult<Unit>

    suspend fun setCtrlRelayList(context: CloudDeviceContext, req: CtrlRelayListReqDto): CommonResult<Unit>

    /**
     * Returns DetectionRespDto, the same type as setFindMe and setSignalDetection, so one handler
     * can read all three results. Its request, WalkTestDetectionReqDto, differs from theirs.
     */
    suspend fun setDetectorWalkTest(
        context: CloudDeviceContext,
        childId: String,
        req: WalkTestDetectionReqDto
    ): CommonResult<DetectionRespDto>

    /**
     * value is Any?, so the compiler checks neither its type nor nullness, and a mismatch can only
     * appear in the returned CommonResult. childId, resourceType and localIndex default as in
     * getFeature, but there is no isFromDevice flag.
     */
    suspend fun setFeature(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        value: Any?,
        childId: String = "global",
        resourceType: String = "global",
        localIndex: Int = 0
    ): CommonResult<Unit>

    suspend fun setFindMe(
        context: CloudDeviceContext,
        childId: String,
        req: CommonDetectionReqDto
    ): CommonResult<DetectionRespDto>

    suspend fun setInstallCommand(
        context: CloudDeviceContext,
        req: InstallCommandReqDto
    ): CommonResult<InstallCommandRespDto>

    suspend fun setIsolatorModuleReset(
        context: CloudDeviceContext,
        req: IsolatorModuleResetReqDto
    ): CommonResult<Unit>

    /**
     * Host-level setter with no childId, so the language is applied through the context alone.
     */
    suspend fun setLanguage(context: CloudDeviceContext, req: LanguageTypeDto): CommonResult<Unit>

    suspend fun setModuleLockParam(
        context: CloudDeviceContext,
        childId: String,
        req: ModuleLockParamDto
    ): CommonResult<Unit>

    /**
     * Takes a childId but no request body, so the call carries no parameters beyond which
     * sub-device to target.
     */
    suspend fun setMuteVoice(context: CloudDeviceContext, childId: String): CommonResult<Unit>

    /**
     * setSceneAutoEnableInfo and setSceneScheduleEnableInfo take the same SceneParamDto. The
     * method chosen, not the DTO type, separates the two settings.
     */
    suspend fun setSceneAutoEnableInfo(context: CloudDeviceContext, req: SceneParamDto): CommonResult<Unit>

    /**
     * Uses ManualSceneOperationDto rather than the SceneParamDto shared by the other two scene
     * setters.
     */
    suspend fun setSceneMalOpen(
        context: CloudDeviceContext,
        req: ManualSceneOperationDto
    ): CommonResult<Unit>

    suspend fun setSceneScheduleEnableInfo(context: CloudDeviceContext, req: SceneParamDto): CommonResult<Unit>

    suspend fun setSignalDetection(
        context: CloudDeviceContext,
        childId: String,
        req: CommonDetectionReqDto
    ): CommonResult<DetectionRespDto>

    suspend fun setSingleCardReaderInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleElectronicFenceModuleInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleExtensionModuleInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleKeypadBasicInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    /**
     * LinkageParamDto is shared by the keypad, MC, PIR, remote and siren linkage setters, all
     * keyed by childId. Zones instead use ZoneLinkageParamDto keyed by zoneId.
     */
    suspend fun setSingleKeypadLinkageParam(
        context: CloudDeviceContext,
        childId: String,
        req: LinkageParamDto
    ): CommonResult<Unit>

    suspend fun setSingleMCLinkageParam(
        context: CloudDeviceContext,
        childId: String,
        req: LinkageParamDto
    ): CommonResult<Unit>

    suspend fun setSingleOutputModuleInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSinglePIRLinkageParam(
        context: CloudDeviceContext,
        childId: String,
        req: LinkageParamDto
    ): CommonResult<Unit>

    suspend fun setSinglePSUModuleInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleRelayBasicInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleRemoteBasicInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleRemoteLinkageParam(
        context: CloudDeviceContext,
        childId: String,
        req: LinkageParamDto
    ): CommonResult<Unit>

    suspend fun setSingleRepeaterInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleSirenBasicInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleSirenLinkageParam(
        context: CloudDeviceContext,
        childId: String,
        req: LinkageParamDto
    ): CommonResult<Unit>

    /**
     * Keyed by subsystemId rather than childId, and takes its own SingleSubsystemBasicDto instead
     * of ExtDeviceBasicInfoDto.
     */
    suspend fun setSingleSubsystemBasic(
        context: CloudDeviceContext,
        subsystemId: String,
        req: SingleSubsystemBasicDto
    ): CommonResult<Unit>

    suspend fun setSingleTransmitterInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    /**
     * Keyed by zoneId and takes ZoneBasicInfoDto, so zones do not share the ExtDeviceBasicInfoDto
     * path of the other sub-devices.
     */
    suspend fun setSingleZoneBasicInfo(
        context: CloudDeviceContext,
        zoneId: String,
        req: ZoneBasicInfoDto
    ): CommonResult<Unit>

    suspend fun setSingleZoneLinkageParam(
        context: CloudDeviceContext,
        zoneId: String,
        req: ZoneLinkageParamDto
    ): CommonResult<Unit>

    /**
     * Takes both a childId and a SirenAlarmTestReqDto, yet returns Unit, so any test outcome is
     * not carried back by this call.
     */
    suspend fun setSirenAlarmTest(
        context: CloudDeviceContext,
        childId: String,
        req: SirenAlarmTestReqDto
    ): CommonResult<Unit>

    suspend fun setVideoDeviceBasicInfo(
        context: CloudDeviceContext,
        childId: String,
        req: ExtDeviceBasicInfoDto
    ): CommonResult<Unit>

    /**
     * One of the few host-level setters that returns a body, DeviceEnergyModeSwitchRespDto, rather
     * than Unit.
     */
    suspend fun switchDeviceEnergyMode(
        context: CloudDeviceContext,
        req: DeviceEnergyModeSwitchReqDto
    ): CommonResult<DeviceEnergyModeSwitchRespDto>

    /**
     * Takes only the context and no request body, and returns Unit, so the caller learns only
     * whether the command was accepted.
     */
    suspend fun systemReboot(context: CloudDeviceContext): CommonResult<Unit>
}
