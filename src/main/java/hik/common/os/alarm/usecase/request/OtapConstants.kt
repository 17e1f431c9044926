/*
 * Holds the string keys, grouped into nested singleton objects, that this request package uses for
 * resource types, domains and per-domain function names. DomainId lists the domain strings, and
 * most objects ending in Function, plus IsolatorModuleMgr, group the function strings belonging to
 * the DomainId entry whose name they share. Common and ResourceType hold default values for child
 * id, local index and resource type. Every entry is a const val, so Kotlin copies each value into
 * the code that reads it at compile time, and a changed value reaches a caller only when that
 * caller is recompiled. There is no mutable state and no call order to respect.
 */
package hik.common.os.alarm.usecase.request

/**
 * The outer object only adds a namespace, so every key is read with its full path, such as
 * OtapConstants.DomainId.ZoneMgr or OtapConstants.ZoneMgrFunction.ZoneStatus; none of the nested
 * objects has behaviour of its own.
 */
object OtapConstants {
    /**
     * DEFAULT_CHILD_ID and RESOURCE_TYPE_GLOBAL hold the same text as ResourceType.global, so a
     * string equality test between any two of the three is true; they are still three separate
     * constants, and editing one leaves the other two unchanged.
     */
    object Common {
        const val DEFAULT_CHILD_ID = "global"
        /**
         * LOCAL_INDEX_DEFAULT and LOCAL_INDEX_DEFAULT_INT are the text and Int forms of the same
         * index: LOCAL_INDEX_DEFAULT_INT.toString() gives exactly LOCAL_INDEX_DEFAULT, and editing
         * only one of them makes the two forms name different indexes.
         */
        const val LOCAL_INDEX_DEFAULT = "0"
        const val LOCAL_INDEX_DEFAULT_INT = 0
        const val RESOURCE_TYPE_GLOBAL = "global"
    }

    /**
     * Kotlin string comparison is case-sensitive by default, and these values differ in case:
     * global is all lower case while Zone and SubSystem start with a capital, so "zone" does not
     * equal ResourceType.Zone.
     */
    object ResourceType {
        const val global = "global"
        const val Zone = "Zone"
        const val SubSystem = "SubSystem"
    }

    /**
     * All values in DomainId are distinct from each other. Most values equal their constant names,
     * but a few do not, such as PIRCamDetectionMgr, CompoundMCDetectionMgr and ChildManage below,
     * so code that matches on the text has to use the value, not the name.
     */
    object DomainId {
        const val InfoMgr = "InfoMgr"
        const val UserMgr = "UserMgr"
        const val VideoDeviceMgr = "VideoDeviceMgr"
        const val ExtensionModule = "ExtensionModule"
        /**
         * The value spells "Pircam" with a lower-case c while the constant name uses "PIRCam", so
         * an equality test against "PIRCamDetectionMgr" is false. It is also a different string
         * from PIRDetectionMgr, even though the two differ only by "cam".
         */
        const val PIRCamDetectionMgr = "PircamDetectionMgr"
        const val PIRGBDetectionMgr = "PIRGBDetectionMgr"
        const val SystemDetectionMgr = "SystemDetectionMgr"
        const val SirenMgr = "SirenMgr"
        const val KeypadMgr = "KeypadMgr"
        const val CardMgr = "CardMgr"
        const val EventMessageMgr = "EventMessageMgr"
        const val ModuleLockMgr = "ModuleLockMgr"
        const val WalkTestMgr = "WalkTestMgr"
        const val OneKeyAlarmMgr = "OneKeyAlarmMgr"
        const val ZoneMgr = "ZoneMgr"
        const val CardReaderMgr = "CardReaderMgr"
        const val AccessModuleMgr = "AccessModuleMgr"
        const val AlarmSubSystemMgr = "AlarmSubSystemMgr"
        const val ElectronicFenceDetectorMgr = "ElectronicFenceDetectorMgr"
        const val GBDetectionMgr = "GBDetectionMgr"
        const val InstallationModeMgr = "InstallationModeMgr"
        const val HeatDetectionMgr = "HeatDetectionMgr"
        const val RelayMgr = "RelayMgr"
        const val IPCDetectionMgr = "IPCDetectionMgr"
        const val MCDetectionMgr = "MCDetectionMgr"
        const val RemoteMgr = "RemoteMgr"
        /**
         * The name abbreviates to CompoundMC, but the value spells out the long form; the function
         * strings in CompoundMCDetectionMgrFunction keep the short CompoundMC prefix, so the
         * domain string and its function strings do not share a prefix.
         */
        const val CompoundMCDetectionMgr = "CompoundMagneticContactDetectionMgr"
        const val CODetectionMgr = "CODetectionMgr"
        const val SmokeDetectionMgr = "SmokeDetectionMgr"
        const val TriTechDetectionMgr = "TriTechDetectionMgr"
        const val PIRDetectionMgr = "PIRDetectionMgr"
        const val WaterLeakDetectionMgr = "WaterLeakDetectionMgr"
        const val DTDetectionMgr = "DTDetectionMgr"
        const val DynamicCapability = "DynamicCapability"
        const val DynamicResource = "DynamicResource"
        const val AlarmDeviceInfoMgr = "AlarmDeviceInfoMgr"
        const val AlarmSceneMgr = "AlarmSceneMgr"
        const val AlarmSystemMgr = "AlarmSystemMgr"
        const val AccessControlDetectionMgr = "AccessControlDetectionMgr"
        const val CurtainDetectionMgr = "CurtainDetectionMgr"
        const val MCShockDetectionMgr = "MCShockDetectionMgr"
        const val TempHumiDetectionMgr = "TempHumiDetectionMgr"
        const val RepeaterMgr = "RepeaterMgr"
        const val TransmitterMgr = "TransmitterMgr"
        const val PeripheralsMgr = "PeripheralsMgr"
        const val PanicButtonDetectionMgr = "PanicButtonDetectionMgr"
        /**
         * This is the only DomainId value written entirely in lower case, and it also differs in
         * case from its constant name, ChildManage.
         */
        const val ChildManage = "childmanage"
        const val OutputModulesMgr = "OutputModulesMgr"
        const val IsolatorModuleMgr = "IsolatorModuleMgr"
        const val PSUModule = "PSUModule"
        const val VideoChannel = "VideoChannel"
        const val OTAPAccess = "OTAPAccess"
        /**
         * The function group that matches this domain is named HDDMgrFunction, not HDDFunction, so
         * searching for the domain name alone does not lead to it.
         */
        const val HDD = "HDD"
        const val FPDeviceStatusMgr = "FPDeviceStatusMgr"
        const val FPDeviceOperate = "FPDeviceOperate"
        const val FindMeDetection = "FindMeDetection"
        const val SignalStrengthDetection = "SignalStrengthDetection"
        const val OBLATIXAccess = "OBLATIXAccess"
        const val WirelessDial = "WirelessDial"
        const val ElectronicFenceExtensionModule = "ElectronicFenceExtensionModule"
        const val SystemMaintenance = "SystemMaintenance"
        const val SystemUpgrade = "SystemUpgrade"
    }

    /**
     * Several groups hold singular and plural keys that differ only by a trailing "s", here
     * KeypadLinkageParams and KeypadLinkageParam. The same pattern appears in RemoteMgrFunction,
     * SirenMgrFunction, ZoneMgrFunction and ModuleLockMgrFunction. Each key is a separate string,
     * so choosing the wrong one still gives a plausible-looking key.
     */
    object KeypadMgrFunction {
        const val KeypadBasicInfo = "KeypadBasicInfo"
        const val KeypadSupportInfo = "KeypadSupportInfo"
        const val AddedKeypadInfo = "AddedKeypadInfo"
        const val OnlineKeypadInfo = "OnlineKeypadInfo"
        const val KeypadStatus = "KeypadStatus"
        const val SingleKeypadBasicInfo = "SingleKeypadBasicInfo"
        const val SingleKeypadStatus = "SingleKeypadStatus"
        const val KeypadLinkageParams = "KeypadLinkageParams"
        const val KeypadLinkageParam = "KeypadLinkageParam"

    }

    object AccessModuleMgrFunction {
        const val WiredDetectorSupportInfo = "WiredDetectorSupportInfo"
    }

    object CardReaderMgrFunction {
        const val SingleCardReaderBasicInfo = "SingleCardReaderBasicInfo"
        const val SingleCardReaderStatus = "SingleCardReaderStatus"
        /**
         * The value leaves out "Card" and reads SingleReaderLinkageParams, so it does not match
         * the constant name, unlike its two siblings whose values equal their names.
         */
        const val SingleCardReaderLinkageParams = "SingleReaderLinkageParams"
    }

    object RepeaterMgrFunction {
        const val SingleRepeaterBasicInfo = "SingleRepeaterBasicInfo"
        const val SingleRepeaterStatus = "SingleRepeaterStatus"
        const val ManualForwardParam = "ManualForwardParam"
        const val GetAutoMatchResult = "GetAutoMatchResult"
        const val SetAutoMatchParam = "SetAutoMatchParam"
    }

    object RelayMgrFunction {
        const val SingleRelayStatus = "SingleRelayStatus"
        const val SingleRelayBasicInfo = "SingleRelayBasicInfo"
        const val RelayLinkageParam = "RelayLinkageParam"
        const val CtrlRelayList = "CtrlRelayList"
    }

    object WirelessDialFunction {
        const val GetDialParam = "GetDialParam"
    }

    /**
     * SetFindMe here, SetFindMeDetection in FindMeDetectionFunction and the domain string
     * DomainId.FindMeDetection are three different strings in different groups, so a find-me key
     * from one group cannot stand in for another.
     */
    object PeripheralsMgrFunction {
        const val SetFindMe = "SetFindMe"
    }

    /**
     * GetDetectionResult names no device or domain in its own text, so the string alone does not
     * show that it belongs to signal strength detection; code that has to tell it apart from other
     * results needs the domain as well.
     */
    object SignalStrengthDetectionFunction {
        const val SetSignalDetection = "SetSignalDetection"
        const val GetDetectionResult = "GetDetectionResult"
    }

    object ElectronicFenceExtensionModuleFunction {
        const val SingleElectronicFenceBasicInfo = "SingleElectronicFenceBasicInfo"
        const val SingleElectronicFenceStatus = "SingleElectronicFenceStatus"
    }

    object PSUModuleFunction {
        const val SinglePSUModuleBasicInfo = "SinglePSUModuleBasicInfo"
        const val SinglePSUModuleStatus = "SinglePSUModuleStatus"
    }

    object OutputModulesMgrFunction {
        const val SingleOutputModuleStatus = "SingleOutputModuleStatus"
        const val SingleOutputModuleBasicInfo = "SingleOutputModuleBasicInfo"
        const val OutputModuleTamperInputParam = "OutputModuleTamperInputParam"
    }

    object TransmitterMgrFunction {
        const val SingleTransmitterBasicInfo = "SingleTransmitterBasicInfo"
        const val SingleTransmitterStatus = "SingleTransmitterStatus"
        const val TransmitterLinkageParam = "TransmitterLinkageParam"
        const val TransmitterSmokeReset = "TransmitterSmokeReset"
    }

    object SystemMaintenanceFunction {
        const val SystemReboot = "SystemReboot"
    }

    object SystemUpgradeFunction {
        /**
         * AutoUpgradeCfg and ChildDevAutoUpgradeCfg are separate keys; the second differs from the
         * first only by its ChildDev prefix.
         */
        const val AutoUpgradeCfg = "AutoUpgradeCfg"
        const val ChildDevAutoUpgradeCfg = "ChildDevAutoUpgradeCfg"
    }

    object RemoteMgrFunction {
        const val RemoteBasicInfo = "RemoteBasicInfo"
        const val RemoteStatus = "RemoteStatus"
        const val GetUserRelatedRemoteInfo = "GetUserRelatedRemoteInfo"
        const val OnlineRemoteInfo = "OnlineRemoteInfo"
        const val SingleRemoteBasicInfo = "SingleRemoteBasicInfo"
        const val SingleRemoteStatus = "SingleRemoteStatus"
        const val RemoteLinkageParam = "RemoteLinkageParam"
        const val RemoteLinkageParams = "RemoteLinkageParams"
    }

    /**
     * Here SearchRegisterDuration holds RegisterDuration without the Search part of its name, so
     * its name and value differ.
     */
    object OBLATIXAccessFunction {
        const val ControlSystem = "ControlSystem"
        const val OBLATIXPlanCfg = "OBLATIXPlanCfg"
        const val SearchRegisterDuration = "RegisterDuration"
        const val DeviceWorkStatus = "DeviceWorkStatus"

    }


    object PanicButtonDetectionMgrFunction {
        const val PanicButtonLinkageParam = "PanicButtonLinkageParam"
        const val PanicButtonLinkageSupportInfo = "PanicButtonLinkageSupportInfo"
    }

    object WaterLeakDetectionMgrFunction {
        const val WaterLeakLinkageParam = "WaterLeakLinkageParam"
        const val WaterLeakLinkageSupportInfo = "WaterLeakLinkageSupportInfo"
    }

    object MCShockDetectionMgrFunction {
        const val MCShockLinkageParam = "MCShockLinkageParam"
        const val MCShockLinkageSupportInfo = "MCShockLinkageSupportInfo"
        const val MCShockInputParam = "MCShockInputParam"
    }

    object TempHumiDetectionMgrFunction {
        const val TempHumiLinkageParam = "TempHumiLinkageParam"
        const val TempHumiLinkageSupportInfo = "TempHumiLinkageSupportInfo"
    }

    object CompoundMCDetectionMgrFunction {
        const val CompoundMCLinkageParam = "CompoundMCLinkageParam"
        const val CompoundMCLinkageSupportInfo = "CompoundMCLinkageSupportInfo"
        const val CompoundMCInputParam = "CompoundMCInputParam"
    }

    object CurtainDetectionMgrFunction {
        const val CurtainLinkageParam = "CurtainLinkageParam"
        const val CurtainLinkageSupportInfo = "CurtainLinkageSupportInfo"
    }

    object AccessControlDetectionMgrFunction {
        const val AccessControlLinkageSupportInfo = "AccessControlLinkageSupportInfo"
        const val SingleAccessControlStatus = "SingleAccessControlStatus"
        const val SingleAccessControlBasicInfo = "SingleAccessControlBasicInfo"
    }

    /**
     * The paired keys in this group are all separate strings: DeviceEnergyModeStatus and
     * DeviceEnergyModeSwitch, DeviceAppointmentCfg and DeviceAppointmentControl, HostIntercomParam
     * and CtrlHostIntercomMode, and the child keys AddAlarmChild, RemoveAlarmChild and
     * AlarmChildErasure.
     */
    object AlarmSystemMgrFunction {
        const val AlarmChildErasure = "AlarmChildErasure"
        const val DeviceBusInfo = "DeviceBusInfo"
        const val DeviceBusStatus = "DeviceBusStatus"
        const val DeviceEnergyModeStatus = "DeviceEnergyModeStatus"
        const val DeviceEnergyModeSwitch = "DeviceEnergyModeSwitch"
        const val AddAlarmChild = "AddAlarmChild"
        const val RemoveAlarmChild = "RemoveAlarmChild"
        const val AvailableExDeviceInfo = "AvailableExDeviceInfo"
        const val SupportModelInfo = "SupportModelInfo"
        const val AlarmChildScanControl = "AlarmChildScanControl"
        const val HostStatus = "HostStatus"
        const val GetDisplaySequence = "GetDisplaySequence"

        const val DeviceUsageModeCfg = "DeviceUsageModeCfg"

        const val Deactivation = "Deactivation"

        const val DeviceAppointmentCfg = "DeviceAppointmentCfg"

        const val AuxPowerControl = "AuxPowerControl"

        const val DeviceAppointmentControl = "DeviceAppointmentControl"

        const val HostIntercomParam = "HostIntercomParam"
        const val CtrlHostIntercomMode = "CtrlHostIntercomMode"
        const val PutParamStatus = "PutParamStatus"
        const val SecurityCPTopology = "SecurityCPTopology"
    }


    /**
     * Each of the three ChangeSync keys carries its scene kind in its text, as Schedule, Manual or
     * Automation, and they are different strings from ScheduleSceneParams and
     * AutomationSceneParams.
     */
    object AlarmSceneMgrFunction {
        const val ScheduleSceneChangeSync = "ScheduleSceneChangeSync"
        const val ManualSceneChangeSync = "ManualSceneChangeSync"
        const val AutomationSceneChangeSync = "AutomationSceneChangeSync"
        const val AlarmSceneInfo = "AlarmSceneInfo"
        const val AutomationSceneParams = "AutomationSceneParams"
        const val ScheduleSceneParams = "ScheduleSceneParams"
        const val CtrlSceneTriggerList = "CtrlSceneTriggerList"
    }

    object AlarmDeviceInfoMgrFunction {
        const val DeviceSummaryInfo = "DeviceSummaryInfo"
        const val SearchDeviceSummaryInfo = "SearchDeviceSummaryInfo"
    }

    object WalkTestMgrFunction {
        const val SetDetectorWalkTest = "SetDetectorWalkTest"
        const val SearchWalkTestResult = "SearchWalkTestResult"
    }

    /**
     * This object has the same simple name as the string DomainId.IsolatorModuleMgr and, unlike
     * its neighbours, no Function suffix. The full path shows which one is meant:
     * OtapConstants.IsolatorModuleMgr is this group, while
     * OtapConstants.DomainId.IsolatorModuleMgr is a String.
     */
    object IsolatorModuleMgr {
        const val SearchIsolatorModuleBasicInfo = "SearchIsolatorModuleBasicInfo"
        const val SearchIsolatorModuleStatus = "SearchIsolatorModuleStatus"
        const val SingleIsolatorModuleBasicInfo = "SingleIsolatorModuleBasicInfo"
        const val SingleIsolatorModuleStatus = "SingleIsolatorModuleStatus"
        const val IsolatorModuleReset = "IsolatorModuleReset"
    }

    object VideoDeviceMgrFunction {
        const val SearchVideoBasicInfo = "SearchVideoBasicInfo"
        const val SingleVideoBasicInfo = "SingleVideoBasicInfo"
        const val SingleVideoStatus = "SingleVideoStatus"
    }

    object VideoChannelFunction {
        const val AddVideoChannel = "AddVideoChannel"
    }

    object HDDMgrFunction {
        const val HDDStatusList = "HDDStatusList"
    }

    object SirenMgrFunction {
        const val SirenStatus = "SirenStatus"
        const val SingleSirenBasicInfo = "SingleSirenBasicInfo"
        const val SingleSirenStatus = "SingleSirenStatus"
        const val OnlineSirenInfo = "OnlineSirenInfo"
        const val SirenLinkageParams = "SirenLinkageParams"
        const val SirenLinkageParam = "SirenLinkageParam"
        const val SirenAlarmTest = "SirenAlarmTest"
        const val SirenIntercomParam = "SirenIntercomParam"
    }

    object OneKeyAlarmMgrFunction {
        const val SendOneKeyAlarmOrder = "SendOneKeyAlarmOrder"
    }

    object ModuleLockMgrFunction {
        const val ModuleLockParams = "ModuleLockParams"
        const val ModuleLockParam = "ModuleLockParam"
        const val SearchModuleLockParams = "SearchModuleLockParams"
    }

    object ExtensionModuleFunction {
        const val SingleExtensionModuleBasicInfo = "SingleExtensionModuleBasicInfo"
        const val SingleExtensionModuleStatus = "SingleExtensionModuleStatus"
        const val ExtensionModuleSupportInfo = "ExtensionModuleSupportInfo"
    }

    object PIRCamDetectionMgrFunction {
        /**
         * The constant name PirCamLinkageParam capitalizes the C, but the value writes Pircam, as
         * PircamLinkageSupportInfo and the other entries in this group also do.
         */
        const val PirCamLinkageParam = "PircamLinkageParam"
        const val PircamLinkageSupportInfo = "PircamLinkageSupportInfo"
        const val CtrlPircamCapture = "CtrlPircamCapture"
        const val SearchPircamCaptureResult = "SearchPircamCaptureResult"
    }

    object PIRGBDetectionMgrFunction {
        const val PIRGBDetectionLinkageParam = "PIRGBDetectionLinkageParam"
        const val PIRGBLinkageSupportInfo = "PIRGBLinkageSupportInfo"
    }

    object SystemDetectionMgrFunction {
        /**
         * GetSysFaultInfo and GetSystemFaultInfo are two different strings in the same group,
         * differing only by Sys versus System.
         */
        const val GetSysFaultInfo = "GetSysFaultInfo"
        const val GetSystemFaultInfo = "GetSystemFaultInfo"
    }

    object HeatDetectionMgrFunction {
        const val HeatLinkageParam = "HeatLinkageParam"
        const val HeatLinkageSupportInfo = "HeatLinkageSupportInfo"
    }

    /**
     * The basic-info keys have three forms that are all distinct strings: SubSystemBasicInfo,
     * SingleSubSystemBasicInfo and SearchSubSystemBasicInfo. The time keys SubSystemTimeParams and
     * SearchSubSystemTimeParams likewise differ only by their Search prefix.
     */
    object AlarmSubSystemMgrFunction {
        const val SubSystemStatus = "SubSystemStatus"
        const val SubSystemBasicInfo = "SubSystemBasicInfo"
        const val SingleSubSystemStatus = "SingleSubSystemStatus"
        const val SingleSubSystemBasicInfo = "SingleSubSystemBasicInfo"
        const val CtrlSubSystemClearAlarmList = "CtrlSubSystemClearAlarmList"
        const val CtrlSubSystemArmList = "CtrlSubSystemArmList"
        const val CtrlSubSystemDisarmList = "CtrlSubSystemDisarmList"
        const val SubSystemTimeParams = "SubSystemTimeParams"
        const val SearchSubSystemTimeParams = "SearchSubSystemTimeParams"
        const val AutoArmAndDisarmParams = "AutoArmAndDisarmParams"
        const val SetSubSystemFaultArmConfirm = "SetSubSystemFaultArmConfirm"
        const val SearchSubSystemArmStatus = "SearchSubSystemArmStatus"
        const val SearchSubSystemBasicInfo = "SearchSubSystemBasicInfo"
    }

    object ZoneMgrFunction {

        const val ZoneStatus = "ZoneStatus"
        const val ZoneBasicInfo = "ZoneBasicInfo"
        const val SingleZoneStatus = "SingleZoneStatus"
        const val SingleZoneBasicInfo = "SingleZoneBasicInfo"
        const val ZoneLinkageParams = "ZoneLinkageParams"
        const val ZoneLinkageParam = "ZoneLinkageParam"
        /**
         * StartZoneDetection, StopZoneDetection and GetZoneDetectionProgress are three separate
         * keys that differ only by their leading verb.
         */
        const val StartZoneDetection = "StartZoneDetection"
        const val StopZoneDetection = "StopZoneDetection"
        const val GetZoneDetectionProgress = "GetZoneDetectionProgress"
        const val CtrlZoneBypassList = "CtrlZoneBypassList"
        const val SearchZoneStatus = "SearchZoneStatus"
        const val SingleZoneWiringParam = "SingleZoneWiringParam"
    }

    object MCDetectionMgrFunction {
        const val MCLinkageParam = "MCLinkageParam"
        const val MCLinkageSupportInfo = "MCLinkageSupportInfo"
    }

    object GBDetectionMgrFunction {
        const val GBLinkageParam = "GBLinkageParam"
        const val GBLinkageSupportInfo = "GBLinkageSupportInfo"
        const val GBInputParam = "GBInputParam"
    }

    object DTDetectionMgrFunction {
        const val DTLinkageParam = "DTLinkageParam"
        const val DTLinkageSupportInfo = "DTLinkageSupportInfo"
    }

    object PIRDetectionMgrFunction {
        const val PIRLinkageParam = "PIRLinkageParam"
        const val PIRLinkageSupportInfo = "PIRLinkageSupportInfo"
        const val PIRLinkageParams = "PIRLinkageParams"
    }

    object CODetectionMgrFunction {
        const val COLinkageParam = "COLinkageParam"
        const val COLinkageSupportInfo = "COLinkageSupportInfo"
    }

    object SmokeDetectionMgrFunction {
        /**
         * ControlSystem, DeviceWorkStatus and SearchRegisterDuration ("RegisterDuration") have the
         * same values as the entries in OBLATIXAccessFunction. Only the DomainId sent with them
         * tells the two domains apart.
         */
        const val ControlSystem = "ControlSystem"
        const val SmokeDetectionParam = "SmokeDetectionParam"
        const val SmokeLinkageParam = "SmokeLinkageParam"
        const val SmokeLinkageSupportInfo = "SmokeLinkageSupportInfo"
        const val DeviceWorkStatus = "DeviceWorkStatus"
        const val SearchRegisterDuration = "RegisterDuration"
    }

    object ElectronicFenceDetectorMgrFunction {
        const val ElectronicFenceLinkageSupportInfo = "ElectronicFenceLinkageSupportInfo"
        const val ElectronicFenceParam = "ElectronicFenceParam"
    }

    object TriTechDetectionMgrFunction {
        const val TriTechLinkageSupportInfo = "TriTechLinkageSupportInfo"
        const val TriTechLinkageParam = "TriTechLinkageParam"
        /**
         * AddPircamStatus and AddPircam are kept in the TriTech group and not in
         * PIRCamDetectionMgrFunction. They also write Pircam with a lower-case c.
         */
        const val AddPircamStatus = "AddPircamStatus"
        const val AddPircam = "AddPircam"
    }

    object IPCDetectionMgrFunction {
        const val IPCLinkageSupportInfo = "IPCLinkageSupportInfo"
    }

    object CardMgrFunction {
        /**
         * The value drops the Single prefix and reads CardBasicInfoList, so it does not match its
         * constant name.
         */
        const val SingleCardBasicInfoList = "CardBasicInfoList"
        const val SearchCardBasicInfo = "SearchCardBasicInfo"
        const val ModifyCard = "ModifyCard"
        const val CtrlCardAddMode = "CtrlCardAddMode"
        const val GetAsynAddCardInfo = "GetAsynAddCardInfo"
        const val DeleteCard = "DeleteCard"
    }

    object InfoMgrFunction {
        const val DeviceDescription = "DeviceDescription"
        const val DeviceLanguage = "DeviceLanguage"
    }

    object InstallationModeMgrFunction {
        const val InstallationModeCfg = "InstallationModeCfg"
        const val SetInstallationCommand = "SetInstallationCommand"
    }

    object UserMgrFunction {
        /**
         * The user keys come in matching local and remote sets, such as ModifyUserLocalPermission
         * and ModifyUserRemotePermission, UserLocalPermissionChangeSync and
         * UserRemotePermissionChangeSync, and UserLocalPermissionList and
         * UserRemotePermissionList. In each set the strings differ only by Local versus Remote.
         */
        const val UserInfoCfgChangeSync = "UserInfoCfgChangeSync"
        const val UserPermissionPlanChangeSync = "UserPermissionPlanChangeSync"
        const val UserInfoCfgList = "UserInfoCfgList"
        const val UserInfoDefaultCfgList = "UserInfoDefaultCfgList"
        const val UserPermissionCapList = "UserPermissionCapList"
        const val AddUserInfo = "AddUserInfo"
        const val ModifyUserInfoCfg = "ModifyUserInfoCfg"
        const val DeleteUserInfoCfg = "DeleteUserInfoCfg"
        const val BatchDeleteUserInfoCfg = "BatchDeleteUserInfoCfg"
        const val SearchUserPermissionPlan = "SearchUserPermissionPlan"
        const val ModifyUserLocalPermission = "ModifyUserLocalPermission"
        const val ModifyUserRemotePermission = "ModifyUserRemotePermission"
        const val UserLocalPermissionChangeSync = "UserLocalPermissionChangeSync"
        const val UserRemotePermissionChangeSync = "UserRemotePermissionChangeSync"
        const val UserLocalPermissionList = "UserLocalPermissionList"
        const val UserRemotePermissionList = "UserRemotePermissionList"
    }

    object DynamicResourceFunction {
        const val Resources = "Resources"
        const val ResourcesCap = "ResourcesCap"
    }

    object DynamicCapabilityFunction {
        /**
         * GetDomains and GetFunctions are the only keys under DomainId.DynamicCapability, and like
         * the other entries they are plain strings with no lookup logic behind them.
         */
        const val GetDomains = "GetDomains"
        const val GetFunctions = "GetFunctions"
    }

    object EventMessageMgrFunction {
        const val ModifyUserPushParam = "ModifyUserPushParam"
        const val UserPushParams = "UserPushParams"
        const val UserCtrlParams = "UserCtrlParams"
        const val ModifyUserCtrlParam = "ModifyUserCtrlParam"
        const val UserPushChangeSync = "UserPushChangeSync"
        const val EventMessageSupportInfo = "EventMessageSupportInfo"
        /**
         * The constant is named ARCPARAM in capitals, but the value is ARCParams, which differs
         * from the name in case and in its trailing s.
         */
        const val ARCPARAM = "ARCParams"
    }

    object FindMeDetectionFunction {
        /**
         * This group has a single key, SetFindMeDetection, whose text matches
         * DomainId.FindMeDetection except for its Set prefix.
         */
        const val SetFindMeDetection = "SetFindMeDetection"

    }
}
