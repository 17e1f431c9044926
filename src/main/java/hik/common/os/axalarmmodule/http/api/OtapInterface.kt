/*
 * Declares the remote operations that the alarm module runs against a host device and its child
 * devices. It extends SaasInterface, so an implementation must also provide whatever that
 * interface declares. Most methods take a host identifier (devId or deviceSerial), a childId when
 * they act on one child device, and a request object. They return an RxJava Observable, and an
 * Observable<Unit> reports only completion or error. The suspend members return their result
 * directly and must be called from a coroutine. Default argument values declared here also apply
 * to implementations, because Kotlin does not let an override redeclare them.
 */
package hik.common.os.axalarmmodule.http.api

import io.reactivex.Observable
import kotlinx.serialization.json.JsonObject

import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.http.api.saas.SaasInterface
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
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.CtrlAddCardReq
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.http.req.DeactiveConfigReq
import hik.common.os.axalarmmodule.http.req.DeleteCardReq
import hik.common.os.axalarmmodule.http.req.DeviceEnergyModeSwitchReq
import hik.common.os.axalarmmodule.http.req.HostIntercomModeReq
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.req.IsolatorModuleReseReq
import hik.common.os.axalarmmodule.http.req.ModifyCardReq
import hik.common.os.axalarmmodule.http.req.OneKeyAlarmReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.PircamAddReq
import hik.common.os.axalarmmodule.http.req.ResetTransmitterSmokeReq
import hik.common.os.axalarmmodule.http.req.SearchCardReq
import hik.common.os.axalarmmodule.http.req.SearchSubSystemArmReq
import hik.common.os.axalarmmodule.http.req.SearchUserPermissionPlanReq
import hik.common.os.axalarmmodule.http.req.SirenAlarmTestReq
import hik.common.os.axalarmmodule.http.req.TaskIdReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.WalkTestDetectionReq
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
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PircamAddStatusResp
import hik.common.os.axalarmmodule.http.resp.QueryPircamCaptureResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import hik.common.os.axalarmmodule.http.resp.SearchCardResp
import hik.common.os.axalarmmodule.http.resp.SearchUserPermissionPlanResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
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
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.SortSubDeviceListReq
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp

/**
 * Every member except getDeviceUpgradeTips is abstract, so a concrete class has to implement all
 * the others. The parameter naming is not uniform: some methods take devId, some take
 * deviceSerial, and a few take neither.
 */
interface OtapInterface : SaasInterface {

    /**
     * 获取设备升级前的提示信息
     */
    fun getDeviceUpgradeTips(
        devId: String,
        devSerials: String,
        language: String
    ): Observable<DeviceUpgradeTipsResp> {

        // This is the only method here with a body. It ignores devId, devSerials and language and
        // returns Observable.empty(). An implementation that does not override it therefore never builds a
        // request for upgrade tips.
        return Observable.empty<DeviceUpgradeTipsResp>()
    }

    /**
     * 获取设备基本信息
     */
    fun getHostStatus(devId: String): Observable<HostStatusResp>

    /**
     * 获取防区列表
     */

    fun getResources(devId: String): Observable<List<ResourceResp>>

    /**
     * 设置防区基本信息
     *
     */
    fun setSingleZoneBasicInfo(
        devId: String,
        zoneId: String,
        zoneBasicInfoResp: ZoneBasicInfoResp
    ): Observable<Unit>

    /**
     * 设置防区联动参数
     *
     */
    fun setSingleZoneLinkageParam(
        devId: String,
        zoneId: String,
        zoneLinkageParamsResp: ZoneLinkageParamsResp
    ): Observable<Unit>

    /**
     * 获取用户关联的遥控信息
     */

    fun getUserRelatedRemoteCtrl(
        devId: String,
        req: UserIdDTO
    ): Observable<List<UserRemoteResp>>

    /**
     * modify multi user's control parameter
     */

    fun modifyUserCtrlParam(devId: String, req: UserCtrlParamDTO): Observable<Unit>

    /**
     * delete multi user's information
     */
    fun batchDeleteUserInfo(devId: String, req: UserDeleteReq): Observable<Unit>


    /**
     * 布防
     */
    fun arm(devId: String, req: OperateSubSystemReq): Observable<ArmResp>

    /*** 一键告警
     */
    fun oneKeyAlarm(deviceSerial: String, req: OneKeyAlarmReq): Observable<Unit>

    /**
     * 撤防
     */
    fun disarm(devId: String, req: OperateSubSystemReq): Observable<Unit>

    /**
     * 消警
     */
    fun clearAlarm(devId: String, req: OperateSubSystemReq): Observable<Unit>

    /**
     * 配置设备停用
     */
    fun configDeactive(devId: String, req: DeactiveConfigReq): Observable<Unit>

    /**
     * 添加子设备
     *
     */
    fun addSubDevice(req: AddSubDeviceReq): Observable<AddSubDeviceResp>

    /**
     * 扫码添加子设备接口
     *
     */
    fun scanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp>

    /**
     * 删除子设备接口
     *
     */
    fun deleteSubDevice(req: DeleteSubDeviceReq): Observable<SubDeviceCommonResp>

    /**
     * 修改子设备信息接口
     *
     */
    fun modifySubDevice(req: ModifySubDevice, deviceSerial: String): Observable<SubDeviceCommonResp>

    /**
     * 查询子系统布防状态
     */
    fun searchSubSystemArmStatus(
        devId: String,
        req: SearchSubSystemArmReq
    ): Observable<List<SubSystemArmStatusResp>>

    //user

    /**
     * 查询用户权限计划
     */
    fun searchUserPermissionPlan(
        devId: String,
        req: SearchUserPermissionPlanReq
    ): Observable<SearchUserPermissionPlanResp>


    /**
     * 复位隔离模块
     */
    fun setIsolatorModuleReset(devId:String,isolatorModuleReseReq: IsolatorModuleReseReq): Observable<Unit>

    /**
     * 设置自动布防撤防
     */
    fun setAutoArmAndDisarmParam(devId: String, paramList: List<AutoArmAndDisarmDTO>): Observable<Unit>

    /**
     * 获取自动布防撤防
     */
    fun getAutoArmAndDisarmParams(devId: String): Observable<List<AutoArmAndDisarmDTO>>

    /**
     * 执行声光测试
     */
    fun setSirenAlarmTest(devId: String, childId: String, detectionReq: SirenAlarmTestReq): Observable<Unit>

    /**
     * 语言接口
     */
    fun getLanguage(devId: String): Observable<LanguageTypeDTO>

    /**
     * Takes the same LanguageTypeDTO that getLanguage emits, so a value that was read can be
     * changed and passed straight back.
     */
    fun setLanguage(devId: String,req: LanguageTypeDTO): Observable<Unit>

    /**
     * 请求进入及退出安装模式
     */
    fun setInstallCommand(devId: String, req: InstallCommandReq): Observable<InstallCommandResp>


    /**
     * 添加视频通道
     */
    fun addVideoChannel(devId: String, childId: String, channelId: Int): Observable<Unit>

    /**
     * 设置遥控基本信息
     */

    fun setSingleRemoteBasicInfo(devId: String,
                                 childId: String,
                                 extDevBasicResp: BaseExtDevBasicResp
    ): Observable<Unit>

    //cmd

    /**
     * 控制添加卡模式
     * @param req  请参考[ CtrlAddCardReq]。
     */
    fun ctrlAddCardMode(deviceSerial: String, req: CtrlAddCardReq, parentDeviceId: String?): Observable<Unit>

    /**
     * 设置设备继电器开关
     */
    fun setCtrlRelayList(deviceSerial: String, childId: String, req: CtrlRelayListReq): Observable<Unit>

    /**
     * 搜索卡
     * @param req  请参考[ SearchCardReq]。
     */
    fun searchCard(devId: String, req: SearchCardReq): Observable<SearchCardResp>

    /**
     * 修改卡
     * @param req  请参考[ ModifyCardReq]。
     */
    fun modifyCard(deviceSerial: String, req: ModifyCardReq): Observable<Unit>

    /**
     * 删除卡
     * @param req  请参考[ DeleteCardReq]。
     */
    fun deleteCard(deviceSerial: String, req: DeleteCardReq): Observable<Unit>

    /**
     * 获取异步添加卡结果
     * @param taskIdReq  请参考[ TaskIdReq]。
     */
    fun getAddCardAsyncInfo(deviceSerial: String, taskIdReq: TaskIdReq): Observable<AddCardAsyncResp>

    /**
     * 查询卡列表
     */
    fun getCardList(deviceSerial: String): Observable<List<CardBasicResp>>


    /**
     * Returns DetectionResp, the same type that setSignalDetection and setFindMe return. The
     * separate DetectionResultResp is read through getSignalDetectionResult, using the same devId
     * and childId pair.
     */
    fun setDetectorWalkTest(devId:String,childId:String,req: WalkTestDetectionReq):Observable<DetectionResp>

    /**
     * Has no request body. The device is chosen only by devId and childId.
     */
    fun getSignalDetectionResult(devId:String,childId:String):Observable<DetectionResultResp>

    /**
     * Takes only the host id. The Observable carries completion and no payload.
     */
    fun systemReboot(devId: String): Observable<Unit>

    /**
     * The request type, CommonDetectionReqDto, comes from the use-case dto package rather than
     * http.req, and setFindMe uses the same type.
     */
    fun setSignalDetection(devId:String, childId:String, signalDetection: CommonDetectionReqDto): Observable<DetectionResp>
    /**
     * 发现模式
     */
    fun setFindMe(devId:String,childId:String,req: CommonDetectionReqDto): Observable<DetectionResp>

    /**
     * protocolType has a default but comes before the required deviceSerial. A caller who wants
     * the "Bus" default must therefore pass the later arguments by name, for example
     * getSupportAddDeviceList(deviceSerial = s, pageIndex = 1, pageSize = 20, subParam = null).
     * subParam is nullable but has no default, so it must always be given. The result is a raw
     * kotlinx JsonObject, and the caller reads the fields itself.
     */
    fun getSupportAddDeviceList(protocolType: String = "Bus",deviceSerial: String, pageIndex: Int,
                                pageSize: Int, subParam: String?, isAddedInCurrentRegMode: String? = null
    ): Observable<JsonObject>

    //分页获取子设备列表
    fun getSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String = "STATUS_EXT",
        subDeviceList: List<String>? = null
    ): Observable<SubDeviceListResp>
    //分页获取子设备列表
    suspend fun getSubDeviceListH5(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String = "STATUS_EXT",
        subDeviceList: List<String>? = null
    ): SubDeviceListResp?

    suspend fun getSubDeviceUpgradeList(deviceSerial: String): List<String>

    /**
     * Returns nothing. The caller learns that it finished only when the suspending call returns.
     */
    suspend fun sortSubDeviceList(req: SortSubDeviceListReq)

    /**
     * An overload of the Observable-based getSubDeviceList that is selected by its single
     * GetSubDeviceListReq parameter. Unlike getSubDeviceListH5, it declares a non-null
     * SubDeviceSearchResp.
     */
    suspend fun getSubDeviceList(req: GetSubDeviceListReq): SubDeviceSearchResp
    /**
     * Takes only the host id and emits one SystemFaultResp per call.
     */
    fun getSystemFaultInfo(devId: String): Observable<SystemFaultResp>

    /**
     * 查询是否有产品属性定义
     *
     */
    fun getProductProfile(devId: String, req: ProductProfileReq): Observable<ProductProfileResp>

    /**
     * 分页查询产品物模型属性
     */

    fun queryPropByPage(devId: String, localIndex: Int = 0, req: QueryPropByPageReq): Observable<QueryPropByPageResp>

    /**
     * 获取子设备属性模型
     *
     */
    fun getMultiPropFromShadow(deviceSerial: String, devIds: List<String>, req: MultiPropShadowReq): Observable<List<MultiPropShadowResp.PropShadowItem>>

    /**
     * 设置子设备属性模型
     *
     */
    fun putMultiPropToShadow(devIds: List<String>, req: MultiPutShadowReq): Observable<List<MultiPutShadowResp.ResultDTO>>

    /**
     * 获取单个离线设备属性数据
     *
     */
    fun getOfflineMultiPropFromShadow(deviceSerial: String, req: MultiPropShadowReq): Observable<List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>>


    /**
     * 重新初始化Aux电源模块状态
     */
    fun reInitAuxPowerSupplyStatus(devId: String, req: AuxPowerInitReq): Observable<Unit>

    /**
     * 查询子设备绑定状态
     */
    fun getSubDeviceBindStatus(deviceSerial: String,  superDevice: String): Observable<SubDeviceBindStatusResp>

    /**
     * 获取安装模式配置
     */
    fun getInstallationModeCfg(devId: String): Observable<InstallationModeCfgResp>

    /**
     * 设置中继器基本信息
     */
    fun setSingleRepeaterInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp): Observable<Unit>

    /**
     * Has no request object. Only devId and childId identify the target.
     */
    fun setMuteVoice(devId: String, childId: String): Observable<Unit>

    /**
     * 确认布防失败故障
     */
    fun armFaultConfirm(devId: String, req:List<ArmFaultConfirmReq> ): Observable<Unit>

    /**
     * 重置发射器上的烟雾探测器
     */
    fun resetTransmitterSmoke(devId:String,  req: ResetTransmitterSmokeReq):Observable<Unit>

    /**
     * Uses the same CommonUpgradeCfgDTO as setChildDevAutoUpgradeCfg. The method chosen, not the
     * argument type, decides which of the two settings is written.
     */
    fun setAutoUpgradeCfg(devId: String, req: CommonUpgradeCfgDTO): Observable<Unit>

    /**
     * Targets one child through childId. The lock settings travel in ModuleLockParamDTO.
     */
    fun setModuleLockParam(devId: String, childId: String, req: ModuleLockParamDTO): Observable<Unit>

    /**
     * Unlike most methods, it has no devId or deviceSerial parameter. The call carries only the
     * LowPowerPropReq and the additionInfo string.
     */
    fun setLowPowerProp(value: LowPowerPropReq, additionInfo: String): Observable<Unit>

    /**
     * Takes only a DeleteLowPoserTaskReqDto from the use-case dto package, again with no separate
     * device id parameter.
     */
    fun deleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto): Observable<Unit>

    /**
     * One of a family of setters that share the signature devId, childId and BaseExtDevBasicResp.
     * The same body type is passed for relays, remotes, repeaters, keypads, sirens, transmitters,
     * card readers, video devices, fence, output, extension and PSU modules, and access control.
     * Only the method chosen distinguishes the kind of child.
     */
    fun setSingleRelayBasicInfo(devId: String,childId:String, extDevBasicResp: BaseExtDevBasicResp): Observable<Unit>

    /**
     * Sends a DeviceAppointmentCfgDTO for the host. The Observable reports only completion.
     */
    fun setOfflineDeviceAppointment(devId: String, req: DeviceAppointmentCfgDTO): Observable<Unit>

    /**
     * Sends the whole list of AutomationSceneParamResp in one call. An empty list is still a valid
     * argument, and what it means is left to the implementation.
     */
    fun setSceneAutoEnableInfo(devId: String, listResp: List<AutomationSceneParamResp>): Observable<Unit>
    /**
     * Unlike the two scene-list setters around it, it takes a single ManualSceneOperationResp
     * rather than a list.
     */
    fun setSceneMalOpen(devId: String, manualSceneOptResp: ManualSceneOperationResp): Observable<Unit>

    /**
     * Takes a list of ScheduleSceneParamResp, in the same way that setSceneAutoEnableInfo takes a
     * list of automation scene entries.
     */
    fun setSceneScheduleEnableInfo(devId: String, listResp: List<ScheduleSceneParamResp>): Observable<Unit>

    /**
     * Another member of the BaseExtDevBasicResp setter family, addressed by devId and childId.
     */
    fun setSingleElectronicFenceModuleInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp):Observable<Unit>

    /**
     * Each child kind that has linkage parameters gets its own setter and response type: MC, PIR,
     * keypad, siren and remote here, and zone through setSingleZoneLinkageParam, which keys on
     * zoneId instead of childId.
     */
    fun setSingleMCLinkageParam(devId: String,childId: String, mcLinkageParamsResp: MCLinkageParamsResp): Observable<Unit>

    /**
     * 设置键盘基础信息
     */
    fun setSingleKeypadBasicInfo(devId: String,childId: String, extDevBasicResp: BaseExtDevBasicResp): Observable<Unit>

    /**
     * 设置PIR联动参数
     */

    fun setSinglePIRLinkageParam(devId: String, childId: String, pirLinkageParamsResp: PIRLinkageParamsResp): Observable<Unit>

    /**
     * Follows the same devId and childId pattern as the other linkage setters, with a
     * KeypadLinkageParamsResp body.
     */
    fun setSingleKeypadLinkageParam(devId: String, childId: String, keypadLinkageParamsResp: KeypadLinkageParamsResp):Observable<Unit>

    /**
     * 设置警号基础信息
     */
    fun setSingleSirenBasicInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp):Observable<Unit>

    /**
     * Sends a SirenLinkageParamsResp for one siren child. The basic siren info goes through
     * setSingleSirenBasicInfo instead.
     */
    fun setSingleSirenLinkageParam(devId: String, childId: String,
                                   sirenLinkageParamsResp: SirenLinkageParamsResp):Observable<Unit>

    /**
     * 设置发射器基础信息
     */
    fun setSingleTransmitterInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp): Observable<Unit>

    /**
     * A BaseExtDevBasicResp setter for a card reader child. Card data itself is handled by the
     * card methods that take deviceSerial.
     */
    fun setSingleCardReaderInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp): Observable<Unit>

    /**
     * Uses the same shared basic-info body, this time for a video device child.
     */
    fun setVideoDeviceBasicInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp): Observable<Unit>

    /**
     * Emits a UserIdDTO. That is the same type deleteUser and getUserRelatedRemoteCtrl accept, so
     * the id returned by an add can be passed straight on.
     */
    fun addUser(devId: String, req: UserConfigDTO): Observable<UserIdDTO>

    /**
     * Takes the UserIdDTO that addUser emits. batchDeleteUserInfo handles several users through
     * UserDeleteReq.
     */
    fun deleteUser(devId: String, req: UserIdDTO): Observable<Unit>

    /**
     * Uses the same UserConfigDTO as addUser, so one builder can serve both the create and the
     * edit calls.
     */
    fun modifyUserInfo(devId: String, req: UserConfigDTO): Observable<Unit>

    /**
     * isAxHomeLowPowerMode is a nullable Boolean that defaults to false. A caller can therefore
     * pass true, false or null, and null is a value distinct from the default.
     */
    fun setSingleSubsystemBasic(devId: String,subsystemId: String, req: SingleSubsystemBasicDTO, isAxHomeLowPowerMode: Boolean? = false): Observable<Unit>

    /**
     * Sends a UserPushParamDTO for the host. The user it applies to travels inside that object.
     */
    fun modifyUserPushParam(devId: String, req: UserPushParamDTO): Observable<Unit>

    /**
     * modifyRemotePermission and modifyLocalPermission take the same UserPermissionDTO. Only the
     * method chosen separates remote from local permissions.
     */
    fun modifyRemotePermission(devId: String, req: UserPermissionDTO): Observable<Unit>

    /**
     * Counterpart of modifyRemotePermission, with an identical signature.
     */
    fun modifyLocalPermission(devId: String, req: UserPermissionDTO): Observable<Unit>

    /**
     * The remote counterpart of the other linkage setters, taking a RemoteLinkageParamsResp for
     * one childId.
     */
    fun setSingleRemoteLinkageParam(
        devId: String,
        childId: String,
        remoteLinkageParamsResp: RemoteLinkageParamsResp
    ): Observable<Unit>

    /**
     * Emits a HostIntercomModeResq. The following cancelAudioSirenService takes a
     * HostIntercomParamResp as its request body.
     */
    fun ctrlHostIntercomMode(deviceSerial: String, req: HostIntercomModeReq):Observable<HostIntercomModeResq>
    // 取消音频警号服务
    fun cancelAudioSirenService(deviceSerial:String,req: HostIntercomParamResp):Observable<Unit>

    /**
     * Takes only deviceSerial and emits a LowPowerExcuCountResp.
     */
    fun queryLowPowerExcuCount(deviceSerial: String):Observable<LowPowerExcuCountResp>
    /**
     * Another BaseExtDevBasicResp setter, for an output module child.
     */
    fun setSingleOutputModuleInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp):Observable<Unit>
    /**
     * The same shared signature, for an extension module child.
     */
    fun setSingleExtensionModuleInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp):Observable<Unit>
    /**
     * The same shared signature, for a PSU module child.
     */
    fun setSinglePSUModuleInfo(devId: String, childId: String, extDevBasicResp: BaseExtDevBasicResp): Observable<Unit>
    //手动摄像
    fun ctrlPircamCapture(devId: String, ctrlReq: CapturePircamReq): Observable<CapturePircamResp>

    /**
     * Takes the same CapturePircamReq type as ctrlPircamCapture, but emits QueryPircamCaptureResp
     * rather than CapturePircamResp.
     */
    fun queryPircamCapture(devId: String, req: CapturePircamReq): Observable<QueryPircamCaptureResp>

    /**
     * addPircam sends a PircamAddReq. addPircamStatus then takes the same devId and childId with
     * no body and emits a PircamAddStatusResp.
     */
    fun addPircam(devId: String, childId: String, req: PircamAddReq): Observable<Unit>

    /**
     * Has no request body. The child is identified only by devId and childId.
     */
    fun addPircamStatus(devId: String, childId: String): Observable<PircamAddStatusResp>
    //设置子设备自动升级配置
    fun setChildDevAutoUpgradeCfg(devId:String, req:CommonUpgradeCfgDTO): Observable<Unit>

    /**
     * Takes only the host id and emits a list of DisplaySequenceResp.
     */
    fun getDisplaySequence(devId: String): Observable<List<DisplaySequenceResp>>

    /**
     * The last member of the BaseExtDevBasicResp setter family, for an access control child.
     */
    fun setAccessControlBasicInfo(devId: String,childId: String,extDevBasicResp: BaseExtDevBasicResp): Observable<Unit>

    /**
     * 切换设备能耗模式
     *
     */
    fun switchDeviceEnergyMode(devId: String, req: DeviceEnergyModeSwitchReq): Observable<DeviceEnergyModeSwitchResp>
}
