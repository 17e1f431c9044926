/*
 * Catalogues the properties the alarm module exchanges, with one enum constant per property. Each
 * constant binds a domain string and a property id string, which together name the property, to
 * the Class used for its payload and to a flag marking whether that payload is a list of such
 * objects or a single one. The clazz parameter is bounded by BasePropResp, so every payload type
 * named here, the DTO classes included, must extend it for the file to compile. Constant names
 * often match their propId but several do not, so anything that matches incoming strings has to
 * compare domain and propId rather than the constant name.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.dto.ManualForwardParamDTO
import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.dto.SingleZoneWiringParamDTO
import hik.common.os.axalarmmodule.http.dto.SmokeAlarmData
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.resp.AccessControlBasicResp
import hik.common.os.axalarmmodule.http.resp.AccessControlLinkageSupportResp
import hik.common.os.axalarmmodule.http.resp.AccessControlStatusResp
import hik.common.os.axalarmmodule.http.resp.AddedExtDevResp
import hik.common.os.axalarmmodule.http.resp.AlarmSceneInfoResp
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.AvailableExDeviceResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.BasePropResp
import hik.common.os.axalarmmodule.http.resp.CardBasicResp
import hik.common.os.axalarmmodule.http.resp.CardReaderBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.CardReaderLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp
import hik.common.os.axalarmmodule.http.resp.CommonSupportInfoResp
import hik.common.os.axalarmmodule.http.resp.CompoundMCLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.CurtainLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.DTLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.DetectorInputParamResp
import hik.common.os.axalarmmodule.http.resp.DeviceBusInfoResp
import hik.common.os.axalarmmodule.http.resp.DeviceBusStatusResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.OBLATIXPlanCfgResp
import hik.common.os.axalarmmodule.http.resp.ElectronicFenceExtensionModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.ElectronicFenceExtensionModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.ElectronicFenceParamResp
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.ExtensionModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.ExtensionModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.ExtensionSupportResp
import hik.common.os.axalarmmodule.http.resp.GBLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.GBLinkageSupportInfoResp
import hik.common.os.axalarmmodule.http.resp.HDDStatusResp
import hik.common.os.axalarmmodule.http.resp.HostIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import hik.common.os.axalarmmodule.http.resp.KeypadSupportResp
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.MCShockLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleTamperInputParamResp
import hik.common.os.axalarmmodule.http.resp.PIRCamLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.PIRGBDetectionLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.PIRGBLinkageSupportInfoResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PSUBasicResp
import hik.common.os.axalarmmodule.http.resp.PSUStatusResp
import hik.common.os.axalarmmodule.http.resp.PanicButtonLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.PutParamStatusResp
import hik.common.os.axalarmmodule.http.resp.RelayBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.RelayLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.RelayStatusResp
import hik.common.os.axalarmmodule.http.resp.RemoteCtrlStatusResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import hik.common.os.axalarmmodule.http.resp.SingleIsolatorModuleBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.SingleIsolatorModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.SingleSubsystemStatusResp
import hik.common.os.axalarmmodule.http.resp.SingleVideoStatusResp
import hik.common.os.axalarmmodule.http.resp.SirenIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.SmokeDetectionParamResp
import hik.common.os.axalarmmodule.http.resp.SupportModelResp
import hik.common.os.axalarmmodule.http.resp.TempHumiLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.TopologyResp
import hik.common.os.axalarmmodule.http.resp.TransmitterLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.TransmitterStatusResp
import hik.common.os.axalarmmodule.http.resp.TriTechLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.http.resp.WaterLeakLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp

/**
 * domain and propId are the two strings naming a property, clazz is its payload type, and isList
 * defaults to false, so only entries that pass true are marked as lists; for example Resources
 * pairs ResourceResp with isList true. Kotlin assigns ordinals in declaration order, so appending
 * new constants at the end keeps the ordinals of existing ones unchanged.
 */
enum class OTAPPropEnum(val domain: String, val propId: String, val clazz: Class<out BasePropResp>, val isList: Boolean = false) {

    /**
     * Zone status and zone basic info share the ZoneMgr domain and differ only in propId and
     * payload class; the same status/basic-info pairing repeats below for keypads, sirens,
     * remotes, videos, relays, repeaters, transmitters and several module types.
     */
    SingleZoneStatus("ZoneMgr", "SingleZoneStatus" ,ZoneStatusResp ::class.java),

    /**
     * Here propId equals the constant name; where the two diverge further down, the propId string
     * is the one that identifies the property.
     */
    SingleZoneBasicInfo("ZoneMgr","SingleZoneBasicInfo",ZoneBasicInfoResp ::class.java),

    SingleKeypadStatus("KeypadMgr", "SingleKeypadStatus" ,KeypadStatusResp ::class.java),

    /**
     * BaseExtDevBasicResp is the basic-info type for six entries: keypad, siren, remote, video,
     * repeater and transmitter, so a change to that class affects all of them at once.
     */
    SingleKeypadBasicInfo("KeypadMgr", "SingleKeypadBasicInfo",BaseExtDevBasicResp::class.java),

    /**
     * Siren status has its own class even though siren basic info uses the shared
     * BaseExtDevBasicResp.
     */
    SingleSirenStatus("SirenMgr","SingleSirenStatus",SirenStatusResp ::class.java),

    SingleSirenBasicInfo("SirenMgr", "SingleSirenBasicInfo",BaseExtDevBasicResp::class.java),

    /**
     * Remote status is typed by RemoteCtrlStatusResp, while remote basic info below reuses
     * BaseExtDevBasicResp.
     */
    SingleRemoteStatus("RemoteMgr", "SingleRemoteStatus" ,RemoteCtrlStatusResp ::class.java),

    /**
     * AlarmSystemMgr is the domain with the most entries: this topology, PutParamStatus,
     * HostStatus, HostIntercomParam, SupportModelInfo, AvailableExDeviceInfo,
     * DeviceEnergyModeStatus, DeviceAppointmentCfg and both DeviceBus entries.
     */
    SecurityCPTopology("AlarmSystemMgr", "SecurityCPTopology" ,TopologyResp ::class.java),

    /**
     * UserConfigDTO backs three entries: this list, UserInfoCfgList (also a list) and
     * UserInfoCfgChangeSync (a single object), so the same class appears in both shapes and isList
     * has to be read together with clazz.
     */
    UserInfoDefaultCfgList("UserMgr", "UserInfoDefaultCfgList" ,UserConfigDTO ::class.java,true),

    SingleRemoteBasicInfo("RemoteMgr", "SingleRemoteBasicInfo" , BaseExtDevBasicResp ::class.java),

    /**
     * The domain and propId spell SubSystem with a capital S, while the payload class spells
     * Subsystem; only the strings matter for identifying the property.
     */
    SingleSubSystemStatus("AlarmSubSystemMgr", "SingleSubSystemStatus" , SingleSubsystemStatusResp ::class.java),

    PutParamStatus("AlarmSystemMgr", "PutParamStatus" , PutParamStatusResp ::class.java),

    /**
     * The constant carries a Single prefix that the propId lacks: the wire id is
     * CardBasicInfoList, and isList is true, marking a list of CardBasicResp elements.
     */
    SingleCardBasicInfoList("CardMgr", "CardBasicInfoList" , CardBasicResp ::class.java,true),

    /**
     * Subsystem basic info is typed by a DTO class rather than a Resp class; the BasePropResp
     * bound on clazz still applies to it.
     */
    SingleSubSystemBasicInfo("AlarmSubSystemMgr", "SingleSubSystemBasicInfo" , SingleSubsystemBasicDTO ::class.java),

    /**
     * Resources and ResourceCap share the DynamicResource domain and ResourceResp, are both lists,
     * and differ only in propId.
     */
    Resources("DynamicResource", "Resources" , ResourceResp ::class.java, true),

    /**
     * The constant is ResourceCap while its propId is ResourcesCap, with an extra s after
     * Resource.
     */
    ResourceCap("DynamicResource", "ResourcesCap" , ResourceResp ::class.java, true),

    // 本域数据接收开关
    EventMessageSupportInfo("EventMessageMgr", "EventMessageSupportInfo" , EventMessageSupportResp ::class.java),


    // 用户信息配置改变
    UserInfoCfgChangeSync("UserMgr", "UserInfoCfgChangeSync" , UserConfigDTO ::class.java),
    // 用户本地权限改变
    UserLocalPermissionChangeSync("UserMgr", "UserLocalPermissionChangeSync" , UserPermissionDTO ::class.java),
    // 用户远程权限改变
    UserRemotePermissionChangeSync("UserMgr", "UserRemotePermissionChangeSync" , UserPermissionDTO ::class.java),
    // 用户推送配置改变
    UserPushChangeSync("EventMessageMgr", "UserPushChangeSync" , UserPushParamDTO ::class.java),

    // 键盘添加数据项
    AddedKeypadInfo("KeypadMgr", "AddedKeypadInfo",AddedExtDevResp::class.java,true),
    // 警号添加数据项
    AddedSirenInfo("SirenMgr", "AddedSirenInfo",AddedExtDevResp::class.java,true),
    // 遥控器添加数据项
    AddedRemoteInfo("RemoteMgr", "AddedRemoteInfo",AddedExtDevResp::class.java,true),


    // 警号联动参数
    SirenLinkageParam("SirenMgr", "SirenLinkageParam" , SirenLinkageParamsResp::class.java),

    /**
     * Remote linkage parameters live in RemoteMgr beside remote status, basic info and
     * AddedRemoteInfo.
     */
    RemoteLinkageParam("RemoteMgr", "RemoteLinkageParam" , RemoteLinkageParamsResp::class.java),
    // 键盘联动参数
    KeypadLinkageParam("KeypadMgr", "KeypadLinkageParam" , KeypadLinkageParamsResp::class.java),

    // 扩展模块
    ExtensionModuleSupportInfo("ExtensionModule", "ExtensionModuleSupportInfo" , ExtensionSupportResp::class.java, true),

    // PIR联动参数
    PIRLinkageParamsInfo("PIRDetectionMgr", "PIRLinkageParam", PIRLinkageParamsResp::class.java),

    /**
     * ModuleLockMgr is a domain with this single entry, typed by a DTO.
     */
    ModuleLockParam("ModuleLockMgr", "ModuleLockParam" , ModuleLockParamDTO::class.java),

    // 总部下发本地权限表
    UserLocalPermissionList("UserMgr", "UserLocalPermissionList" , UserPermissionDTO::class.java, true),

    //总部下发自动化场景同步报文
    AutomationSceneChangeSync("AlarmSceneMgr", "AutomationSceneChangeSync" , AutomationSceneParamResp::class.java),
    //总部下发定时场景同步报文
    ScheduleSceneChangeSync("AlarmSceneMgr", "ScheduleSceneChangeSync" , ScheduleSceneParamResp::class.java),

    //总部下发手动场景同步报文
    ManualSceneChangeSync("AlarmSceneMgr", "ManualSceneChangeSync" , ManualSceneParamResp::class.java),

    // 总部下发远程权限表
    UserRemotePermissionList("UserMgr", "UserRemotePermissionList" , UserPermissionDTO::class.java, true),

    SingleVideoBasicInfo("VideoDeviceMgr", "SingleVideoBasicInfo" , BaseExtDevBasicResp::class.java),

    /**
     * Video status has its own class, while video basic info above uses the shared
     * BaseExtDevBasicResp.
     */
    SingleVideoStatus("VideoDeviceMgr", "SingleVideoStatus" , SingleVideoStatusResp::class.java),

    // 中屏端用户信息配置
    UserInfoCfgList("UserMgr", "UserInfoCfgList" , UserConfigDTO::class.java, true),

    // 中屏端用户权限能力列表
    UserPermissionCapList("UserMgr", "UserPermissionCapList" , UserPermissionCapResp::class.java, true),

    /**
     * UserPushParamDTO serves both this list and the single UserPushChangeSync entry, both in
     * EventMessageMgr.
     */
    UserPushParams("EventMessageMgr", "UserPushParams" , UserPushParamDTO::class.java, true),

    /**
     * User control parameters are a list in EventMessageMgr, the same domain as the push
     * parameters and EventMessageSupportInfo.
     */
    UserCtrlParams("EventMessageMgr", "UserCtrlParams" , UserCtrlParamDTO::class.java, true),

    /**
     * DeviceDescriptionResp is the only payload type imported from the http package itself rather
     * than from http.resp or http.dto.
     */
    DeviceDescription("InfoMgr", "DeviceDescription" , DeviceDescriptionResp::class.java),

    /**
     * The ExtensionModule domain holds this basic info, the status below and the list-valued
     * ExtensionModuleSupportInfo.
     */
    SingleExtensionModuleBasicInfo("ExtensionModule", "SingleExtensionModuleBasicInfo" , ExtensionModuleBasicResp::class.java),

    SingleExtensionModuleStatus("ExtensionModule", "SingleExtensionModuleStatus" , ExtensionModuleStatusResp::class.java),

    // 键盘支持能力列表
    KeypadSupportInfo("KeypadMgr", "KeypadSupportInfo" , KeypadSupportResp::class.java, true),

    /**
     * Host status is a single object in AlarmSystemMgr.
     */
    HostStatus("AlarmSystemMgr", "HostStatus" , HostStatusResp::class.java),

    HostIntercomParam("AlarmSystemMgr", "HostIntercomParam" , HostIntercomParamResp::class.java),

    /**
     * Despite the plural-sounding id, SupportModelInfo keeps isList false and is marked as a
     * single object.
     */
    SupportModelInfo("AlarmSystemMgr", "SupportModelInfo" , SupportModelResp::class.java),

    /**
     * Zone linkage parameters complete the ZoneMgr group with status, basic info and
     * SingleZoneWiringParam.
     */
    ZoneLinkageParam("ZoneMgr", "ZoneLinkageParam" , ZoneLinkageParamsResp::class.java),

    // MC报警主机支持能力
    MCLinkageSupportInfo("MCDetectionMgr", "MCLinkageSupportInfo" , CommonSupportInfoResp::class.java, true),

    /**
     * CommonSupportInfoResp is the list element for both MC and PIR support info, whereas PIRGB,
     * GB and access-control support info each use their own classes.
     */
    PIRLinkageSupportInfo("PIRDetectionMgr", "PIRLinkageSupportInfo" , CommonSupportInfoResp::class.java, true),

    // MC联动参数
    MCLinkageParam("MCDetectionMgr", "MCLinkageParam" , MCLinkageParamsResp::class.java),

    // DT设备信息同步
    DTLinkageParamsInfo("DTDetectionMgr", "DTLinkageParam" , DTLinkageParamResp::class.java),

    /**
     * RepeaterMgr also carries ManualForwardParam, so it mixes device entries with a DTO-typed
     * parameter entry.
     */
    SingleRepeaterStatus("RepeaterMgr", "SingleRepeaterStatus" , RepeaterStatusResp::class.java),

    /**
     * The RelayMgr domain has three entries: status, basic info and linkage parameters, each with
     * its own class.
     */
    SingleRelayStatus("RelayMgr", "SingleRelayStatus" , RelayStatusResp::class.java),

    SingleRelayBasicInfo("RelayMgr", "SingleRelayBasicInfo" , RelayBasicInfoResp::class.java),

    RelayLinkageParam("RelayMgr", "RelayLinkageParam" , RelayLinkageParamResp::class.java),

    SingleRepeaterBasicInfo("RepeaterMgr", "SingleRepeaterBasicInfo" , BaseExtDevBasicResp::class.java),

    /**
     * The constant ends in ParamsInfo while the propId is CurtainLinkageParam.
     */
    CurtainLinkageParamsInfo("CurtainDetectionMgr", "CurtainLinkageParam" , CurtainLinkageParamResp::class.java),

    SingleTransmitterBasicInfo("TransmitterMgr", "SingleTransmitterBasicInfo" , BaseExtDevBasicResp::class.java),

    /**
     * TransmitterMgr also holds TransmitterLinkageParam further down, next to this status and the
     * shared basic-info type.
     */
    SingleTransmitterStatus("TransmitterMgr", "SingleTransmitterStatus" , TransmitterStatusResp::class.java),

    // 紧急按钮设备信息同步
    PanicButtonLinkageParamsInfo("PanicButtonDetectionMgr", "PanicButtonLinkageParam" , PanicButtonLinkageParamResp::class.java),


    /**
     * PIRGBDetectionMgr has two entries: these linkage parameters as a single object and the
     * support info below as a list.
     */
    PIRGBDetectionLinkageParam("PIRGBDetectionMgr", "PIRGBDetectionLinkageParam" , PIRGBDetectionLinkageParamResp::class.java),

    PIRGBLinkageSupportInfo("PIRGBDetectionMgr", "PIRGBLinkageSupportInfo" , PIRGBLinkageSupportInfoResp::class.java, true),

    /**
     * The constant says DetectionLinkageParam but the propId is GBLinkageParam; GBDetectionMgr
     * also carries GBInputParam.
     */
    GBDetectionLinkageParam("GBDetectionMgr", "GBLinkageParam" , GBLinkageParamResp::class.java),

    /**
     * GB support info is a list of GBLinkageSupportInfoResp, unlike the CommonSupportInfoResp used
     * by MC and PIR.
     */
    GBDetectionLinkageSupportInfo("GBDetectionMgr", "GBLinkageSupportInfo" , GBLinkageSupportInfoResp::class.java, true),

    SingleCardReaderStatus("CardReaderMgr", "SingleCardReaderStatus" , CardReaderStatusResp::class.java),

    SingleCardReaderBasicInfo("CardReaderMgr", "SingleCardReaderBasicInfo" , CardReaderBasicInfoResp::class.java),

    /**
     * The propId is SingleReaderLinkageParams, without the Card that appears in the constant name.
     */
    SingleCardReaderLinkageParams("CardReaderMgr", "SingleReaderLinkageParams" , CardReaderLinkageParamsResp::class.java),

    /**
     * The domain string is OutputModulesMgr, plural, and is shared by the basic info, status and
     * tamper-input entries.
     */
    SingleOutputModuleBasicInfo("OutputModulesMgr", "SingleOutputModuleBasicInfo" , OutputModuleBasicResp::class.java),

    SingleOutputModuleStatus("OutputModulesMgr", "SingleOutputModuleStatus" , OutputModuleStatusResp::class.java),

    OutputModuleTamperInputParam("OutputModulesMgr", "OutputModuleTamperInputParam" , OutputModuleTamperInputParamResp::class.java),

    /**
     * The PSUModule domain has no Mgr suffix and holds status and basic info only.
     */
    SinglePSUModuleStatus("PSUModule", "SinglePSUModuleStatus" , PSUStatusResp::class.java),

    SinglePSUModuleBasicInfo("PSUModule", "SinglePSUModuleBasicInfo" , PSUBasicResp::class.java),

    // 电子围栏
    ElectronicFenceParam("ElectronicFenceDetectorMgr", "ElectronicFenceParam" , ElectronicFenceParamResp::class.java),

    /**
     * The propId drops Module (SingleElectronicFenceStatus), and the domain
     * ElectronicFenceExtensionModule differs from ElectronicFenceDetectorMgr used by
     * ElectronicFenceParam.
     */
    SingleElectronicFenceModuleStatus("ElectronicFenceExtensionModule", "SingleElectronicFenceStatus" , ElectronicFenceExtensionModuleStatusResp::class.java),

    /**
     * As with the status entry, the propId is SingleElectronicFenceBasicInfo without Module.
     */
    SingleElectronicFenceModuleBasicInfo("ElectronicFenceExtensionModule", "SingleElectronicFenceBasicInfo" , ElectronicFenceExtensionModuleBasicResp::class.java),

    // 单输入模块
    SingleIsolatorModuleStatus("IsolatorModuleMgr", "SingleIsolatorModuleStatus" , SingleIsolatorModuleStatusResp::class.java),

    /**
     * IsolatorModuleMgr holds this basic info and the status entry above, each with its own class.
     */
    SingleIsolatorModuleBasicInfo("IsolatorModuleMgr", "SingleIsolatorModuleBasicInfo" , SingleIsolatorModuleBasicInfoResp::class.java),


    // 门禁控制器
    SingleAccessControlBasicInfo("AccessControlDetectionMgr", "SingleAccessControlBasicInfo" , AccessControlBasicResp::class.java),

    /**
     * AccessControlDetectionMgr holds basic info, status and a list-valued support info, each with
     * a distinct class.
     */
    SingleAccessControlStatus("AccessControlDetectionMgr", "SingleAccessControlStatus" , AccessControlStatusResp::class.java),

    /**
     * Access-control support info is a list, matching the other support-info entries except
     * KeypadSupportInfo's own type.
     */
    AccessControlLinkageSupportInfo("AccessControlDetectionMgr", "AccessControlLinkageSupportInfo" , AccessControlLinkageSupportResp::class.java, true),

    // 红外微波
    TriTechDetectionParam("TriTechDetectionMgr", "TriTechLinkageParam" , TriTechLinkageParamResp::class.java),

    /**
     * The strings use the casing Pircam while the constant and class use PIRCam; a case-sensitive
     * comparison must use the exact Pircam form.
     */
    PIRCamDetectionParam("PircamDetectionMgr", "PircamLinkageParam" , PIRCamLinkageParamResp::class.java),

    /**
     * MCShockDetectionMgr pairs these linkage parameters with an input-parameter entry typed by
     * the shared DetectorInputParamResp.
     */
    MCShockLinkageParam("MCShockDetectionMgr", "MCShockLinkageParam" , MCShockLinkageParamResp::class.java),

    /**
     * DetectorInputParamResp is the payload for three input-parameter entries: MC shock, compound
     * MC and GB.
     */
    MCShockInputParam("MCShockDetectionMgr", "MCShockInputParam" , DetectorInputParamResp::class.java),

    /**
     * The compound magnetic contact domain carries linkage parameters and input parameters, the
     * latter sharing DetectorInputParamResp.
     */
    CompoundMCLinkageParam("CompoundMagneticContactDetectionMgr", "CompoundMCLinkageParam" , CompoundMCLinkageParamResp::class.java),

    /**
     * Same payload class as MCShockInputParam and GBInputParam; only domain and propId separate
     * them.
     */
    CompoundMCInputParam("CompoundMagneticContactDetectionMgr", "CompoundMCInputParam" , DetectorInputParamResp::class.java),

    // 可视对讲
    SirenIntercomParam("SirenMgr", "SirenIntercomParam" , SirenIntercomParamResp::class.java),

    // 玻璃
    GBInputParam("GBDetectionMgr", "GBInputParam" , DetectorInputParamResp::class.java),

    // 可用外设设备信息
    AvailableExDeviceInfo("AlarmSystemMgr", "AvailableExDeviceInfo" , AvailableExDeviceResp::class.java, true),

    // 漏水
    WaterLeakLinkageParam("WaterLeakDetectionMgr", "WaterLeakLinkageParam" , WaterLeakLinkageParamResp::class.java),

    // 温湿度
    TempHumiLinkageParam("TempHumiDetectionMgr", "TempHumiLinkageParam" , TempHumiLinkageParamResp::class.java),

    // 发射机
    TransmitterLinkageParam("TransmitterMgr", "TransmitterLinkageParam" , TransmitterLinkageParamResp::class.java),

    // 主机手动转播
    ManualForwardParam("RepeaterMgr", "ManualForwardParam" , ManualForwardParamDTO::class.java),

    /**
     * Wiring parameters for a single zone are typed by a DTO, unlike the Resp classes of the other
     * ZoneMgr entries.
     */
    SingleZoneWiringParam("ZoneMgr", "SingleZoneWiringParam" , SingleZoneWiringParamDTO ::class.java),

    // dm烟感
    SmokeAlarmParam("FPDeviceStatusMgr", "DeviceWorkStatus" , SmokeAlarmData ::class.java),

    /**
     * HDD is a one-word domain, and its status is a list of HDDStatusResp elements.
     */
    HDDStatusList("HDD", "HDDStatusList" , HDDStatusResp ::class.java, true),

    //设备能源模式状态同步
    DeviceEnergyModeStatus("AlarmSystemMgr", "DeviceEnergyModeStatus" , DeviceEnergyModeStatusResp ::class.java),

    // 设备预约配置同步
    DeviceAppointmentCfg("AlarmSystemMgr", "DeviceAppointmentCfg" , DeviceAppointmentCfgDTO ::class.java),

    // OBLATIX  CarePlan配置同步
    OBLATIXPlanCfg("OBLATIXAccess", "OBLATIXPlanCfg" , OBLATIXPlanCfgResp ::class.java),

    /**
     * AlarmSceneMgr pairs this scene info with the automation, schedule and manual scene change
     * syncs.
     */
    AlarmSceneInfo("AlarmSceneMgr", "AlarmSceneInfo" , AlarmSceneInfoResp ::class.java),


    // 感烟绑定
    SmokeDetectionParam("SmokeDetectionMgr", "SmokeDetectionParam" , SmokeDetectionParamResp ::class.java),

    //子设备升级配置
    ChildDevAutoUpgradeCfg("SystemUpgrade", "ChildDevAutoUpgradeCfg" , CommonUpgradeCfgDTO ::class.java),

    //主机升级配置
    AutoUpgradeCfg("SystemUpgrade", "AutoUpgradeCfg" , CommonUpgradeCfgDTO ::class.java),

    //设备工作总线状态同步
    DeviceBusStatusSync("AlarmSystemMgr", "DeviceBusStatus" , DeviceBusStatusResp ::class.java),

    //设备工作总线信息同步
    DeviceBusInfoSync("AlarmSystemMgr", "DeviceBusInfo" , DeviceBusInfoResp ::class.java, true),

    //用户权限计划列表信息同步
    UserPermissionPlanChangeList("UserMgr", "UserPermissionPlanChangeSync" , UserPermissionPlanResp ::class.java),
}
