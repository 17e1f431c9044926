package com.hikvision.hikconnect.axiom2.arouter

import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.AllCardReaderResp
import com.hikvision.hikconnect.axiom2.http.bean.AllKeypadResp
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModReq
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.CommonSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.CtrlSirenReq
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfoCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.EmailTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionDeleteReq
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtentionConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationList
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.Id
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListAddResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestReq
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestResult
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneListResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.NetTestCap
import com.hikvision.hikconnect.axiom2.http.bean.NetTestReq
import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchResultResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import com.hikvision.hikconnect.axiom2.http.bean.SecurityCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusInfoResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.SourceCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SourceDescriptorReq
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelList
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.TestEmailAsyncReq
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeResp
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationCap
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq
import com.hikvision.hikconnect.axiom2.http.bean.USSDResp
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCap
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo
import com.hikvision.hikconnect.axiom2.http.bean.UserList
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessServerResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterCap
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCondReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneWakeupStatusResp

import io.reactivex.Observable as a0
import io.reactivex.disposables.Disposable as b

/**
 * Every call takes deviceId first, so one implementation can serve many panels by passing a
 * different id. Every method returns an a0 except getOblatixDeviceCap, which returns a nullable a0,
 * and uploadAudio, which returns a nullable b. getRealUserInfo is the only member with a body; an
 * implementation must supply all the others.
 */
interface ISAPIInterface {
    fun cloudUserAdd(deviceId: String, req: CloudUserManageReq): a0<AddUserResp>
    fun arm(deviceId: String, req: ArmReq): a0<BaseResponseStatusResp>
    fun disarm(deviceId: String, req: SubSysListReq): a0<BaseResponseStatusResp>
    fun clearAlarmWithPwd(deviceId: String, id: String, req: OperateCodeReq): a0<BaseResponseStatusResp>
    /**
     * Subsystem ids are Strings here and in disarmSubSysWithPwd, armSubSys and disarmSubsys, while
     * zones, sirens and outputs use Int ids. ways is passed through as given. The WithPwd variants
     * also carry an OperateCodeReq, which armSubSys and disarmSubsys do not.
     */
    fun armSubSysWithPwd(deviceId: String, id: String, ways: String, req: OperateCodeReq): a0<BaseResponseStatusResp>
    fun disarmSubSysWithPwd(deviceId: String, id: String, req: OperateCodeReq): a0<BaseResponseStatusResp>
    fun getArmStatus(deviceId: String, req: SubSysListReq): a0<ArmStatusResp>
    fun getSysFault(deviceId: String, req: SubSysListReq): a0<SystemFaultResp>
    fun clearAlarm(deviceId: String, req: SubSysListReq): a0<BaseResponseStatusResp>
    /**
     * This overload addresses one subsystem by String id; the other clearAlarm takes a
     * SubSysListReq. Which overload a call binds to depends only on the second argument's type, so
     * changing either parameter type can silently redirect existing callers.
     */
    fun clearAlarm(deviceId: String, id: String): a0<BaseResponseStatusResp>
    fun confirmSysFault(deviceId: String, req: SubSysListReq): a0<BaseResponseStatusResp>
    fun armAndDisarmFault(deviceId: String, req: ArmAndDisarmFaultReq): a0<ArmAndDisarmFaultResp>
    fun oneKeyAlarm(deviceId: String, req: OneKeyAlarmReq): a0<BaseResponseStatusResp>
    fun getAllZoneConfig(deviceId: String): a0<GetZoneConfigResp>
    fun getAllZoneStatus(deviceId: String): a0<ZoneResp>
    fun configIPCSubsys(deviceId: String, channelID: Int, req: IPCLinkSubSys): a0<BaseResponseStatusResp>
    fun getIPCSubSys(deviceId: String, channelID: Int): a0<IPCLinkSubSys>
    fun getIPCSubSysCap(deviceId: String): a0<IPCCapResp>
    fun getIPCCap(deviceId: String): a0<RacmCap>
    /**
     * Paging conditions travel inside ZoneCondReq rather than as method parameters, and
     * getAllZoneStatus is the unpaged form. The output, repeater, card reader, keypad, siren and
     * module-lock searches follow the same pattern.
     */
    fun getZoneStatusByPage(deviceId: String, req: ZoneCondReq): a0<ZoneSearchResp>
    fun getZoneStatusById(deviceId: String, id: Int): a0<ZoneStatusInfoResp>
    fun getZoneWakeupStatus(deviceId: String, zoneId: Int): a0<ZoneWakeupStatusResp>
    fun bypass(deviceId: String, id: Int): a0<BaseResponseStatusResp>
    fun bypassRecover(deviceId: String, id: Int): a0<BaseResponseStatusResp>
    fun getWaterLeakCap(deviceId: String): a0<WaterLeakCapResp>
    fun getWaterLeakItemConfig(deviceId: String, id: Int): a0<WaterLeakItemResp>
    /**
     * The setter takes the same type its getter returns, so a config can be read, edited and
     * written back without conversion. The same pairing holds for the magnetic contact, PIR,
     * pircam, smoke, CO, glass break, panic button, heat, curtain, outdoor and
     * temperature/humidity calls.
     */
    fun setWaterLeakItemConfig(deviceId: String, id: Int, req: WaterLeakItemResp): a0<BaseResponseStatusResp>
    fun getMagneticContactCap(deviceId: String): a0<MagneticContactCapResp>
    fun getMagneticContactItemConfig(deviceId: String, id: Int): a0<MagneticContactItemResp>
    fun setMagneticContactItemConfig(deviceId: String, id: Int, req: MagneticContactItemResp): a0<BaseResponseStatusResp>
    fun getSlimMagneticContactCap(deviceId: String): a0<SlimMagneticContactCapResp>
    fun getSlimMagneticContactItemConfig(deviceId: String, id: Int): a0<SlimMagneticContactItemResp>
    fun setSlimMagneticContactItemConfig(deviceId: String, id: Int, req: SlimMagneticContactItemResp): a0<BaseResponseStatusResp>
    /**
     * This is the only zone-scoped capability call whose zoneId may be null. getPircamCap,
     * getMagnetShockCap and getPanicButtonCap require a non-null zoneId.
     */
    fun getPassiveInfraredDetectorCap(deviceId: String, zoneId: Int?): a0<PassiveInfraredDetectorCapResp>
    fun getPassiveInfraredDetectorItemConfig(deviceId: String, id: Int): a0<PassiveInfraredDetectorItemResp>
    fun setPassiveInfraredDetectorItemConfig(deviceId: String, id: Int, req: PassiveInfraredDetectorItemResp): a0<BaseResponseStatusResp>
    fun getPircamCap(deviceId: String, zoneId: Int): a0<PircamCapResp>
    fun getPircamItemConfig(deviceId: String, id: Int): a0<PircamItemResp>
    fun setPircamItemConfig(deviceId: String, id: Int, req: PircamItemResp): a0<BaseResponseStatusResp>
    /**
     * Query and control share CtrlPircamCaptureReq as input but return different types:
     * QueryPircamCaptureResp here, and CtrlPircamCaptureResp from ctrlPircamCapture.
     */
    fun getPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): a0<QueryPircamCaptureResp>
    fun ctrlPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): a0<CtrlPircamCaptureResp>
    fun getPircamAddCap(deviceId: String): a0<PircamAddCapResp>
    fun getPircamAddStatus(deviceId: String): a0<PircamAddStatusResp>
    fun setPircamAddStatus(deviceId: String, req: PircamAddStatusResp): a0<BaseResponseStatusResp>
    fun getTestZoneDetectionCap(deviceId: String, zoneId: Int): a0<DetectionCapResp>
    /**
     * Starting returns a DetectionResp. Progress is read by id through getZoneDetectionProgress,
     * and testZoneDetectionStop takes the same DetectionZoneReq type to end the test.
     */
    fun testZoneDetection(deviceId: String, zoneId: Int, req: DetectionZoneReq): a0<DetectionResp>
    fun getZoneDetectionProgress(deviceId: String, id: Int): a0<DetectionProgressResp>
    fun testZoneDetectionStop(deviceId: String, zoneId: Int, req: DetectionZoneReq): a0<BaseResponseStatusResp>
    fun getZoneCap(deviceId: String): a0<ZoneCapResp>
    /**
     * zoneAttrib may be null. getZoneCap is the form that takes no attribute at all, and it
     * returns the same ZoneCapResp.
     */
    fun getZoneCapResp(deviceId: String, zoneAttrib: String?): a0<ZoneCapResp>
    fun getZoneConfigById(deviceId: String, id: Int): a0<ZoneItemConfigInfo>
    fun setZoneConfig(deviceId: String, id: Int, req: ZoneItemConfigInfo): a0<BaseResponseStatusResp>
    /**
     * Unlike setZoneConfig, which returns only a status, this returns a ZoneItemConfigInfo, so the
     * caller gets a config object back.
     */
    fun postZoneConfigById(deviceId: String, zoneId: Int, req: ZoneItemConfigInfo): a0<ZoneItemConfigInfo>
    fun getIndoorDualTechnologyDetectorCap(deviceId: String): a0<IndoorDualTechnologyDetectorCapResp>
    fun getIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int): a0<IndoorDualTechnologyDetectorItemResp>
    fun setIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int, req: IndoorDualTechnologyDetectorItemResp): a0<BaseResponseStatusResp>
    /**
     * Takes an id, unlike most detector capability calls, which need only deviceId.
     */
    fun getTemperatureHumidityDetectorCap(deviceId: String, id: Int): a0<TemperatureHumidityDetectorCapResp>
    fun getTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int): a0<TemperatureHumidityDetectorItemResp>
    fun setTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int, req: TemperatureHumidityDetectorItemResp): a0<BaseResponseStatusResp>
    fun getMagnetShockCap(deviceId: String, zoneId: Int): a0<MagnetShockCapResp>
    fun getMagnetShockItemConfig(deviceId: String, id: Int): a0<MagnetShockItemResp>
    fun setMagnetShockItemConfig(deviceId: String, id: Int, req: MagnetShockItemResp): a0<BaseResponseStatusResp>
    fun getOutdoorCap(deviceId: String): a0<OutdoorCapResp>
    fun getOutdoorCapNew(deviceId: String, zoneId: Int): a0<OutdoorCapResp>
    fun getOutdoorConfig(deviceId: String, id: Int): a0<OutdoorResp>
    fun setOutdoorConfig(deviceId: String, id: Int, req: OutdoorResp): a0<BaseResponseStatusResp>
    fun getWirelessNetCap(deviceId: String, id: Int): a0<WirelessNetCap>
    /**
     * SIM-scoped calls take a simId, while getWirelessNetCap and getWirelessServer take a plain
     * id.
     */
    fun getWirelessDialCap(deviceId: String, simId: Int): a0<WirelessDialCap>
    fun getOblatixNetworkCap(deviceId: String): a0<OBLATIXNetworkCap>
    fun getWirelessServer(deviceId: String, id: Int): a0<WirelessServerResp>
    fun getWirelessDialConfig(deviceId: String, simId: Int): a0<WirelessDialResp>
    /**
     * Network, time, user, EHome and channel setters return ResponseStatus, while most zone and
     * peripheral setters return BaseResponseStatusResp. These are distinct types, so result
     * handling has to match the method being called.
     */
    fun setWirelessDialConfig(deviceId: String, simId: Int, req: WirelessDialResp): a0<ResponseStatus>
    fun getNetTestCap(deviceId: String, simId: Int): a0<NetTestCap>
    fun getNetTestResult(deviceId: String, simId: Int): a0<NetTestResp>
    fun netTestControlMode(deviceId: String, simId: Int, req: NetTestReq): a0<ResponseStatus>
    fun getSignalStrength(deviceId: String): a0<SignalStrengthResp>
    fun getCommunication(deviceId: String): a0<CommunicationResp>
    fun getUSSDCapabilities(deviceId: String): a0<USSDCapResp>
    fun configureUSSDRemainderMode(deviceId: String, req: USSDCfgReq): a0<BaseResponseStatusResp>
    fun getUSSDRemainder(deviceId: String): a0<USSDResp>
    fun getWirelessSmokeCap(deviceId: String): a0<WirelessSmokeCapResp>
    fun getWirelessSmokeItemConfig(deviceId: String, id: Int): a0<WirelessSmokeItemResp>
    fun setWirelessSmokeItemConfig(deviceId: String, id: Int, req: WirelessSmokeItemResp): a0<BaseResponseStatusResp>
    fun getCOCap(deviceId: String): a0<COCapResp>
    fun getCOItemConfig(deviceId: String, id: Int): a0<COItemResp>
    fun setCOItemConfig(deviceId: String, id: Int, req: COItemResp): a0<BaseResponseStatusResp>
    fun getUnrelatedZones(deviceId: String): a0<NotRelatedZoneResp>
    fun getWirelessGlassBreakCap(deviceId: String): a0<WirelessGlassBreakCapResp>
    /**
     * The New capability variants take a zoneId, while the older ones take only deviceId. Both
     * return the same capability type, so callers can switch between them without changing how
     * they parse the result.
     */
    fun getWirelessGlassBreakCapNew(deviceId: String, zoneId: Int): a0<WirelessGlassBreakCapResp>
    fun getWirelessGlassBreakItemConfig(deviceId: String, id: Int): a0<WirelessGlassBreakItemResp>
    fun setWirelessGlassBreakItemConfig(deviceId: String, id: Int, req: WirelessGlassBreakItemResp): a0<BaseResponseStatusResp>
    fun getPanicButtonCap(deviceId: String, zoneId: Int): a0<PanicButtonCapResp>
    fun getPanicButtonItemConfig(deviceId: String, id: Int): a0<PanicButtonItemResp>
    fun setPanicButtonItemConfig(deviceId: String, id: Int, req: PanicButtonItemResp): a0<BaseResponseStatusResp>
    fun getHeatDetectorCap(deviceId: String): a0<HeatDetectorCapResp>
    fun getHeatDetectorItemConfig(deviceId: String, id: Int): a0<HeatDetectorItemResp>
    fun setHeatDetectorItemConfig(deviceId: String, id: Int, req: HeatDetectorItemResp): a0<BaseResponseStatusResp>
    fun getCurtainInfraredDetectorCap(deviceId: String): a0<CurtainInfraredDetectorCapResp>
    fun getCurtainInfraredDetectorCapNew(deviceId: String, zoneId: Int): a0<CurtainInfraredDetectorCapResp>
    fun getCurtainInfraredDetectorItemConfig(deviceId: String, id: Int): a0<CurtainInfraredDetectorItemResp>
    fun setCurtainInfraredDetectorItemConfig(deviceId: String, id: Int, req: CurtainInfraredDetectorItemResp): a0<BaseResponseStatusResp>
    fun getGlassBreakDetectorCap(deviceId: String): a0<GlassBreakDetectorCapResp>
    fun getGlassBreakDetectorCapNew(deviceId: String, zoneId: Int): a0<GlassBreakDetectorCapResp>
    fun getGlassBreakDetectorItemConfig(deviceId: String, id: Int): a0<GlassBreakDetectorItemResp>
    fun setGlassBreakDetectorItemConfig(deviceId: String, id: Int, req: GlassBreakDetectorItemResp): a0<BaseResponseStatusResp>
    fun getOutputModCap(deviceId: String, outputModuleId: Int): a0<OutputModuleCapabilityResp>
    fun getAllOutputMod(deviceId: String): a0<OutputModuleResp>
    fun setOutputModConfig(deviceId: String, id: Int, req: ConfigOutputModuleInfo): a0<BaseResponseStatusResp>
    fun getOutputModStatus(deviceId: String): a0<OutputModStatusResp>
    fun getAddOutputModuleAsync(deviceId: String): a0<ConfigOutputModuleInfo>
    fun getOutputModuleAddAsyncCap(deviceId: String): a0<OutputModuleModCapResp>
    fun getOutputConfig(deviceId: String): a0<GetOutputResp>
    fun getOutputCap(deviceId: String, outputId: Int): a0<OutputCapResp>
    fun getOutputSingleConfig(deviceId: String, id: Int): a0<ConfigOutputInfo>
    fun setOutputConfig(deviceId: String, id: Int, configOutputInfo: ConfigOutputInfo): a0<BaseResponseStatusResp>
    fun ctrlOutputs(deviceId: String, req: ControlOutputReq): a0<BaseResponseStatusResp>
    fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): a0<BaseResponseStatusResp>
    fun getSirenCap(deviceId: String): a0<SirenCapabilityResp>
    fun getAllSirenConfig(deviceId: String): a0<SirenResp>
    fun getSirenById(deviceId: String, id: Int): a0<SirenStatusInfoResp>
    fun getSirenStatus(deviceId: String): a0<SirenStatusResp>
    fun setSirenConfig(deviceId: String, id: Int, req: ConfigSirenItemInfo): a0<BaseResponseStatusResp>
    fun ctrlSiren(deviceId: String, id: Int, req: CtrlSirenReq): a0<BaseResponseStatusResp>
    fun getEventRecordConfig(deviceId: String, id: Int): a0<EventRecordInfo>
    fun setEventRecordConfig(deviceId: String, id: Int, req: EventRecordInfo): a0<BaseResponseStatusResp>
    fun getEventRecordCap(deviceId: String, id: Int): a0<EventRecordCapResp>
    fun getRemoteCtrlCap(deviceId: String): a0<RemoteCtrlCapResp>
    fun getAllRemoteCtrlConfig(deviceId: String): a0<RemoteCtrlListResp>
    fun getRemoteCtrlInfoById(deviceId: String, id: Int): a0<ConfigRemoteCtrlInfo>
    fun setRemoteCtrlConfig(deviceId: String, id: Int, req: ConfigRemoteCtrlInfo): a0<BaseResponseStatusResp>
    fun deleteRemoteCtrl(deviceId: String, id: Int): a0<BaseResponseStatusResp>
    fun getKeypadStatus(deviceId: String): a0<KeypadStatusResp>
    fun getAllKeypadConfig(deviceId: String): a0<AllKeypadResp>
    fun getKeypadCap(deviceId: String, keypadId: Int): a0<KeypadCapResp>
    fun setKeypadConfig(deviceId: String, id: Int, req: KeypadInfo): a0<BaseResponseStatusResp>
    fun getRepeaterCap(deviceId: String): a0<RepeaterCapabilityResp>
    fun getAllRepeater(deviceId: String): a0<RepeaterResp>
    fun setRepeaterConfig(deviceId: String, id: Int, req: ConfigRepeaterInfo): a0<BaseResponseStatusResp>
    fun getRepeaterStatus(deviceId: String): a0<RepeaterStatusResp>
    fun getRepeaterManualForwardCap(deviceId: String): a0<RepeaterManualForwardCapResp>
    fun getRepeaterManualForward(deviceId: String, req: GetRepeaterManualForwardReq): a0<RepeaterManualForwardResp>
    fun setRepeaterManualForward(deviceId: String, req: SetRepeaterManualForwardReq): a0<BaseResponseStatusResp>
    fun getCardCap(deviceId: String): a0<CardCapResp>
    fun getAllCard(deviceId: String): a0<CardListResp>
    fun getCardById(deviceId: String, id: Int): a0<ConfigCardInfo>
    fun setCardConfig(deviceId: String, id: Int, req: ConfigCardInfo): a0<BaseResponseStatusResp>
    fun getTransmitterCap(deviceId: String): a0<TransmitterCapResp>
    /**
     * Transmitter get calls are keyed by a TransmitterParam, and the setters take no separate id,
     * so the target has to travel inside the request body.
     */
    fun getTransmitterConfig(deviceId: String, param: TransmitterParam): a0<TransmitterResp>
    fun setTransmitterConfig(deviceId: String, req: TransmitterResp): a0<BaseResponseStatusResp>
    /**
     * This takes the generic AsyncAddModeReq. Its matching capability type, AsyncAddModeCap, comes
     * from getAddTransmitterCap, and getCurrentAddAsyncTransmitter yields the transmitter as a
     * TransmitterResp.
     */
    fun setTransmitterCtrlMode(deviceId: String, req: AsyncAddModeReq): a0<BaseResponseStatusResp>
    fun getTransmitterExternalDetectorCap(deviceId: String, param: TransmitterParam): a0<TransmitterExternalDetectorCapResp>
    fun getTransmitterExternalDetectorConfig(deviceId: String, param: TransmitterParam): a0<TransmitterExternalDetectorResp>
    fun setTransmitterExternalDetectorConfig(deviceId: String, req: TransmitterExternalDetectorReq): a0<BaseResponseStatusResp>
    fun getCardReaderCap(deviceId: String): a0<CardReaderCapResp>
    fun getAllCardReaderConfig(deviceId: String): a0<AllCardReaderResp>
    fun setCardReaderConfig(deviceId: String, id: Int, req: CardReaderInfo): a0<BaseResponseStatusResp>
    fun getArcCap(deviceId: String): a0<ArcConfigCapResp>
    fun getAllArcConfigList(deviceId: String): a0<ArcConfigListResp>
    fun getArcConfig(deviceId: String, id: Int): a0<ArcConfigListResp.ArcConfigResp>
    /**
     * Get and set both use the nested ArcConfigListResp.ArcConfigResp, so an entry read here can
     * be modified and passed straight back.
     */
    fun setArcConfig(deviceId: String, id: Int, req: ArcConfigListResp.ArcConfigResp): a0<BaseResponseStatusResp>
    fun getAlarmHostCap(deviceId: String): a0<AlarmHostCap>
    fun getHostControlCap(deviceId: String): a0<HostControlCapResp>
    fun getHostConfigCap(deviceId: String): a0<HostConfigCapResp>
    fun getNetworkInterfaces(deviceId: String): a0<NetworkInterfaceResp>
    fun setNetworkInterfaces(deviceId: String, req: NetworkIPAddressBean): a0<ResponseStatus>
    fun getNtpDataFromServers(deviceId: String): a0<NTPServer>
    fun setNtpDataToServers(deviceId: String, ntpServer: NTPServer): a0<ResponseStatus>
    fun getOblatixNetwork(deviceId: String): a0<NetworkOBLATIXBean>
    fun setOblatixNetwork(deviceId: String, req: NetworkOBLATIXBean): a0<ResponseStatus>
    /**
     * The returned a0 is nullable here, unlike every other query, so a caller must check for null
     * before chaining on it. When present, it carries a Boolean paired with an Int.
     */
    fun getOblatixDeviceCap(deviceId: String): a0<Pair<Boolean, Int>>?
    fun getNetworkCap(deviceId: String): a0<NetworkCapResp>
    fun getFTPNotificationCap(deviceId: String): a0<FTPNotificationCapResp>
    fun getFTPNotificationList(deviceId: String): a0<FTPNotificationList>
    fun setFTPNotification(deviceId: String, id: Int, req: FTPNotificationResp): a0<ResponseStatus>
    fun getHttpHostCap(deviceId: String): a0<HttpHostNotificationCapResp>
    fun getHttpHosts(deviceId: String): a0<HttpHostNotificationListResp>
    /**
     * setHttpHosts sends the whole list bean in one call, while testHttpHost addresses a single
     * host by String id.
     */
    fun setHttpHosts(deviceId: String, req: HttpHostNotificationListResp): a0<ResponseStatus>
    fun testHttpHost(deviceId: String, id: String, req: HttpHostNotificationResp): a0<HttpHostTestResultResp>
    fun getSystemManage(deviceId: String): a0<SystemManageInfo>
    fun setSystemManage(deviceId: String, req: SystemManageInfo): a0<BaseResponseStatusResp>
    fun getSystemManageCap(deviceId: String): a0<SystemManageCapResp>
    fun getSubsystemCap(deviceId: String): a0<SubsysCapResp>
    fun getSubsysConfig(deviceId: String): a0<SubsysConfigResp>
    fun searchSubSysConfig(deviceId: String, req: SubsysConfigSearchReq): a0<SubsysConfigSearchResp>
    fun getSubsysStatus(deviceId: String): a0<SubSystemResp>
    fun setSubsystemConfig(deviceId: String, id: Int, req: SubsysConfigItem): a0<BaseResponseStatusResp>
    fun getBattery(deviceId: String): a0<BatteryStatusResp>
    fun getUserCapById(deviceId: String, id: Int): a0<UserCap>
    fun getUserList(deviceId: String): a0<UserList>
    /**
     * Returns the created UserInfo rather than a status. deleteUser and updateUser return
     * ResponseStatus instead.
     */
    fun addUser(deviceId: String, req: UserInfo): a0<UserInfo>
    fun userCheck(deviceId: String): a0<UserCheckResponse>
    fun deleteUser(deviceId: String, id: Int): a0<ResponseStatus>
    /**
     * updateUser and updateUserInfo have identical parameter and return types, so only the method
     * name tells them apart.
     */
    fun updateUser(deviceId: String, id: Int, userInfo: UserInfo): a0<ResponseStatus>
    fun updateUserInfo(deviceId: String, id: Int, req: UserInfo): a0<ResponseStatus>
    fun updateUserPermission(deviceId: String, id: Int, req: UserPermission): a0<ResponseStatus>
    fun getCloudUser(deviceId: String, userId: Int): a0<CloudUserManageResp>
    fun deleteCloudUser(deviceId: String, userId: Int): a0<BaseResponseStatusResp>
    fun setCloudUser(deviceId: String, userId: Int, req: CloudUserManageReq): a0<BaseResponseStatusResp>
    fun setUserPermissionTemplate(deviceId: String, req: UserPermissionTemplate): a0<BaseResponseStatusResp>
    fun getDeviceCap(deviceId: String): a0<DeviceCap>
    fun getEHomeCap(deviceId: String): a0<EHomeCap>
    fun setEHomeInfo(deviceId: String, req: EHomeInfo): a0<ResponseStatus>
    fun getEHomeList(deviceId: String): a0<EHomeListResp>
    fun setEHomeInfoById(deviceId: String, id: Int, req: EHomeInfo): a0<ResponseStatus>
    fun getEHomeInfo(deviceId: String): a0<EHomeInfo>
    fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq): a0<AddWiredExtDevResp>
    fun reboot(deviceId: String): a0<ResponseStatus>
    fun deleteExtensionMulti(deviceId: String, req: ExtensionDeleteReq): a0<BaseResponseStatusResp>
    fun getExtensionModuleCap(deviceId: String): a0<ExtensionModuleCapResp>
    fun getExtensionStatus(deviceId: String): a0<ExtensionStatusResp>
    fun getSubsysTimeCap(deviceId: String): a0<SubSysTimeCapabilityResp>
    fun getSubsysTimeConfig(deviceId: String): a0<SubSysTimeResp>
    fun setSubsysTimeConfig(deviceId: String, id: Int, req: ConfigSubSysTimeInfo): a0<BaseResponseStatusResp>
    fun getSubSysTimeConfigList(deviceId: String, req: SubSysTimeReq): a0<SubSysTimeSearchResp>
    fun getEmailAsyncTestResult(deviceId: String): a0<EmailTestResultResp>
    /**
     * Only a status comes back from this call. The outcome is read later through
     * getEmailAsyncTestResult, whose signature takes no id, so it cannot name which request it
     * answers.
     */
    fun testEmailAsync(deviceId: String, req: TestEmailAsyncReq): a0<BaseResponseStatusResp>
    fun getSecurityAdminAccesses(deviceId: String): a0<SecurityAdminAccessesResp>
    fun setSecurityAdminAccesses(deviceId: String, req: SecurityAdminAccessesResp): a0<ResponseStatus>
    fun getSecurityCap(deviceId: String): a0<SecurityCapResp>
    fun getCloudUserByPage(deviceId: String, req: CloudUserManageCondReq): a0<CloudUserManageListCondResp>
    /**
     * Returns the same CloudUserManageListResp as getCloudUserManageList; the difference is that
     * this one takes a GetUsersByTypeReq.
     */
    fun getUsersByType(deviceId: String, req: GetUsersByTypeReq): a0<CloudUserManageListResp>
    fun getUserPermission(deviceId: String, id: Int): a0<UserPermission>
    fun getUserPermissionByName(deviceId: String, req: GetUserPermissionReq): a0<UserPermissionResp>
    /**
     * mode is sent as a plain String; nothing in this signature restricts its values.
     */
    fun factoryReset(deviceId: String, mode: String): a0<ResponseStatus>
    /**
     * This overload of deleteCloudUser is keyed by a request body instead of the Int userId form.
     * Both return BaseResponseStatusResp, so callers can switch between them without changing how
     * they handle the result.
     */
    fun deleteCloudUser(deviceId: String, req: DeleteCloudUserReq): a0<BaseResponseStatusResp>
    fun getDeviceTime(deviceId: String): a0<DeviceTimeInfo>
    fun setDeviceTime(deviceId: String, req: DeviceTimeInfo): a0<BaseResponseStatusResp>
    fun getDeviceTimeCap(deviceId: String): a0<DeviceTimeCapResp>
    fun getOutputStatusByPage(deviceId: String, req: OutputCondReq): a0<OutputSearchResp>
    fun getOutputConfigByPage(deviceId: String, req: OutputCondReq): a0<OutputConfigSearchResp>
    fun getOutputModResp(deviceId: String, req: OutputModuleSearchReq): a0<OutputModuleSearchResp>
    fun searchRepeaterConfigByPage(deviceId: String, req: RepeaterConfigSearchByPageReq): a0<RepeaterConfigSearchByPageResp>
    fun searchCardReaderConfigByPage(deviceId: String, req: CardReaderConfigSearchByPageReq): a0<CardReaderConfigSearchByPageResp>
    fun searchKeypadConfigByPage(deviceId: String, req: KeypadConfigSearchByPageReq): a0<KeypadConfigSearchByPageResp>
    fun getSourceCap(deviceId: String, req: SourceDescriptorReq): a0<SourceCapabilityResp>
    fun searchSirenConfigByPage(deviceId: String, req: SirenConfigSearchByPageReq): a0<SirenConfigSearchByPageResp>
    /**
     * Each set...Mode call pairs by type name with a capability type. ZoneModReq pairs with
     * ZoneModCapResp from getZoneAddAsyncCap, SirenModReq with SirenModeCapResp, RepeaterModReq
     * with RepeaterModCapResp, KeypadModReq with KeypadModCapResp, and OutputModuleModReq with
     * OutputModuleModCapResp.
     */
    fun setZoneMode(deviceId: String, req: ZoneModReq): a0<BaseResponseStatusResp>
    fun setOutputModuleMode(deviceId: String, req: OutputModuleModReq): a0<BaseResponseStatusResp>
    fun setSirenMode(deviceId: String, req: SirenModReq): a0<BaseResponseStatusResp>
    fun setRemoteCtrlMode(deviceId: String, req: RemoteCtrlModReq): a0<BaseResponseStatusResp>
    fun setRepeaterMode(deviceId: String, req: RepeaterModReq): a0<BaseResponseStatusResp>
    fun setCardMode(deviceId: String, req: CardModReq): a0<BaseResponseStatusResp>
    fun setCardReaderMode(deviceId: String, req: CardReaderModReq): a0<BaseResponseStatusResp>
    fun setKeypadMode(deviceId: String, req: KeypadModReq): a0<BaseResponseStatusResp>
    fun getAddTransmitterCap(deviceId: String): a0<AsyncAddModeCap>
    fun getCardAddAsync(deviceId: String): a0<ConfigCardInfo>
    /**
     * Returns the same ZoneItemConfigInfo type as getZoneConfigById, so the result can go straight
     * into setZoneConfig.
     */
    fun getAddZoneAsync(deviceId: String): a0<ZoneItemConfigInfo>
    fun getAddSirenAsync(deviceId: String): a0<ConfigSirenItemInfo>
    fun getRemoteCtrlAddAsync(deviceId: String): a0<ConfigRemoteCtrlInfo>
    /**
     * This returns a list, while getAddKeypadAsync returns a single KeypadInfo.
     */
    fun getAddKeypadList(deviceId: String): a0<KeypadListAddResp>
    fun getAddRepeaterAsync(deviceId: String): a0<ConfigRepeaterInfo>
    /**
     * getCurrentCard and getCardAddAsync both return ConfigCardInfo, the type setCardConfig
     * accepts.
     */
    fun getCurrentCard(deviceId: String): a0<ConfigCardInfo>
    fun getZoneAddAsyncCap(deviceId: String): a0<ZoneModCapResp>
    fun getSirenAddAsyncCap(deviceId: String): a0<SirenModeCapResp>
    fun getCurrentRemoteCtrl(deviceId: String): a0<ConfigRemoteCtrlInfo>
    fun getRemoteCtrlModCap(deviceId: String): a0<RemoteCtrlModCapResp>
    fun getRepeaterAddAsyncCap(deviceId: String): a0<RepeaterModCapResp>
    fun getCardModeCap(deviceId: String): a0<CardModeCapResp>
    fun getKeypadAddAsyncCap(deviceId: String): a0<KeypadModCapResp>
    fun getCardReaderModeCap(deviceId: String): a0<CardReaderModeCapResp>
    fun getCurrentCardReaderAsync(deviceId: String): a0<CardReaderInfo>
    fun getSendArcList(deviceId: String): a0<SendArcListResp>
    fun getSendArc(deviceId: String, id: Int): a0<SendArcResp>
    /**
     * This setter takes a SendArcListResp.SendArcListItem, not the SendArcResp returned by
     * getSendArc. An item taken from getSendArcList is the type that fits.
     */
    fun setSendArc(deviceId: String, id: Int, req: SendArcListResp.SendArcListItem): a0<BaseResponseStatusResp>
    fun getSendArcCap(deviceId: String): a0<SendARCCapResp>
    fun getSendCloudCap(deviceId: String): a0<SendCloudCapResp>
    fun getSendCloud(deviceId: String): a0<SendCloudResp>
    fun setSendCloud(deviceId: String, req: SendCloudResp): a0<BaseResponseStatusResp>
    fun getCurrentAddAsyncTransmitter(deviceId: String): a0<TransmitterResp>
    fun getCustomMessageCap(deviceId: String): a0<CustomMessageCapResp>
    fun getCustomMessageConfig(deviceId: String): a0<CustomMessageAllResp>
    /**
     * This setter returns a CustomMessageResp rather than a status. setCustomAudioConfig likewise
     * returns a CustomAudioResp.
     */
    fun setCustomMessageConfig(deviceId: String, req: CustomMessageResp): a0<CustomMessageResp>
    fun getCustomAudioCap(deviceId: String): a0<CustomAudioCapResp>
    fun getCustomAudioConfig(deviceId: String): a0<CustomAudioAllResp>
    fun setCustomAudioConfig(deviceId: String, req: CustomAudioResp): a0<CustomAudioResp>
    /**
     * Deletion takes a whole CustomAudioResp rather than an id.
     */
    fun deleteCustomAudioConfig(deviceId: String, req: CustomAudioResp): a0<BaseResponseStatusResp>
    fun getTime(deviceId: String): a0<Time>
    fun setTime(deviceId: String, time: Time): a0<ResponseStatus>
    fun setTimeZone(deviceId: String, timeZone: String): a0<ResponseStatus>
    /**
     * Returns Time, the same type getTime returns.
     */
    fun getTimeCapabilities(deviceId: String): a0<Time>
    fun getZoneAlarmTimeFilterCap(deviceId: String): a0<ZoneAlarmTimeFilterCap>
    fun getZoneAlarmTimeFilterInfo(deviceId: String): a0<ZoneAlarmTimeFilterInfo>
    fun setZoneAlarmTimeFilterInfo(deviceId: String, req: ZoneAlarmTimeFilterInfo): a0<BaseResponseStatusResp>
    fun getAdvanceConfigCap(deviceId: String): a0<AdvanceConfigCapResp>
    fun getAdvanceConfig(deviceId: String): a0<AdvanceConfigInfo>
    fun setAdvanceConfig(deviceId: String, req: AdvanceConfigInfo): a0<BaseResponseStatusResp>
    fun getAlarmHostStatusCap(deviceId: String): a0<AlarmHostStatusCondCapResp>
    fun getExternalDeviceStatus(deviceId: String, req: AlarmHostStatusCondInfo): a0<AlarmHostStatusResp>
    fun setMessageSendPhoneConfig(deviceId: String, id: Int, req: MessageSendPhoneInfo): a0<BaseResponseStatusResp>
    fun getMessageSendPhoneAdvancedConfig(deviceId: String): a0<MessageSendPhoneAdvancedListResp>
    fun setMessageSendPhoneAdvancedConfig(deviceId: String, id: Int, req: MessageSendPhoneAdvancedInfo): a0<BaseResponseStatusResp>
    fun getMessageSendPhoneCap(deviceId: String): a0<MessageSendPhoneCapResp>
    fun getMessageSendPhoneAdvancedCap(deviceId: String): a0<MessageSendPhoneAdvancedCap>
    fun getMessageSendPhoneConfig(deviceId: String): a0<MessageSendPhoneListResp>
    fun findMeTest(deviceId: String, req: FindMeReq): a0<FindMeResp>
    fun getFaultCheckInfo(deviceId: String): a0<SystemFaultCheckInfo>
    fun setFaultCheckInfo(deviceId: String, req: SystemFaultCheckInfo): a0<BaseResponseStatusResp>
    fun getFaultCheckCap(deviceId: String): a0<SystemFaultCheckCapResp>
    fun getRegisterModeCap(deviceId: String): a0<RegisterModeCapResp>
    fun setRegisterMode(deviceId: String, req: RegisterModeReq): a0<BaseResponseStatusResp>
    fun getAdminUserPermissionCap(deviceId: String): a0<AdminPermissionCapResp>
    fun getUserPermissionList(deviceId: String): a0<UserPermissionListResp>
    fun getCloudUserManageCap(deviceId: String): a0<CloudUserManageCapResp>
    fun getCloudUserManageList(deviceId: String): a0<CloudUserManageListResp>
    fun getOperatorUserPermissionCap(deviceId: String): a0<OperatorPermissionCapResp>
    /**
     * The installer permission capability comes back as a RemotePermissionCapResp.
     */
    fun getInstallerPermissionCap(deviceId: String): a0<RemotePermissionCapResp>
    fun getPublicSubsystemConfig(deviceId: String): a0<PublicSubsystemInfoResp>
    fun setPublicSubsystemConfig(deviceId: String, id: Int, req: PublicSubsystemInfoReq): a0<BaseResponseStatusResp>
    fun getPublicSubsystemCap(deviceId: String): a0<PublicSubsystemCapResp>
    fun getWirelessAccessPointList(deviceId: String, id: Int): a0<WirelessAccessPointResp>
    fun setCertiStandard(deviceId: String, req: CertificationStandardReq): a0<BaseResponseStatusResp>
    fun getCertiStandardCap(deviceId: String): a0<CertificationStandardCapResp>
    fun getUKCertificationResp(deviceId: String): a0<UKCertificationInfo>
    fun setUKCertification(deviceId: String, req: UKCertificationInfo): a0<BaseResponseStatusResp>
    fun getUKCertificationCap(deviceId: String): a0<UKCertificationCap>
    fun getAllExtDevStatus(deviceId: String): a0<ExDevStatusResp>
    /**
     * Returns a nullable b instead of an a0, and hands its String outcome to callBack rather than
     * through the return value, so a caller that needs the result has to wait for the callback.
     * fileName and filePath are separate parameters, so the name sent need not match the local
     * file's name.
     */
    fun uploadAudio(deviceId: String, fileName: String, filePath: String, callBack: (String) -> Unit): b?
    fun getCardReaderStatus(deviceId: String): a0<CardReaderStatusResp>
    fun getAddKeypadAsync(deviceId: String): a0<KeypadInfo>
    fun deleteCard(deviceId: String, id: Int): a0<BaseResponseStatusResp>
    fun getDeviceInfo(deviceId: String): a0<DeviceInfo>
    fun setDeviceInfo(deviceId: String, req: DeviceInfo): a0<ResponseStatus>
    fun getDeviceInfoCap(deviceId: String): a0<DeviceInfoCap>
    fun testWirelessSiren(deviceId: String, id: Int, req: TestSirenCtrlReq): a0<BaseResponseStatusResp>
    fun armSubSys(deviceId: String, id: String, ways: String): a0<BaseResponseStatusResp>
    fun disarmSubsys(deviceId: String, id: String): a0<BaseResponseStatusResp>
    fun getPaceTest(deviceId: String): a0<PaceTestResp>
    fun setPaceTest(deviceId: String, req: PaceTestReq): a0<BaseResponseStatusResp>
    fun getPaceTestResult(deviceId: String): a0<PaceTestResultResp>
    fun getMailing(deviceId: String): a0<MailingResp>
    fun setNotificationByEmail(deviceId: String, req: MailingBean): a0<ResponseStatus>
    fun testNotificationEmail(deviceId: String, req: MailingTestReq): a0<MailingTestResult>
    fun getMailingCapabilities(deviceId: String): a0<MailingCapabilitiesResp>
    /**
     * Start and stop take the same DetectionSignalStrengthModeReq type and both return
     * DetectionResp, so the mode in the request decides what happens, not the return type.
     */
    fun startSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq): a0<DetectionResp>
    fun stopSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq): a0<DetectionResp>
    /**
     * Despite the get prefix, this call returns only a ResponseStatus.
     */
    fun getPictureDevicePush(deviceId: String, id: Int): a0<ResponseStatus>
    fun setWirelessAccessPoint(
        deviceId: String, id: Int, pointInfo: WirelessAccessPointInfo,
    ): a0<ResponseStatus>

    fun getModuleLockConfig(deviceId: String): a0<ModuleLockResp>
    fun setModuleLockConfig(deviceId: String, req: ModuleLockResp): a0<BaseResponseStatusResp>
    fun unlockModule(deviceId: String, req: UnlockModuleReq): a0<BaseResponseStatusResp>
    fun getModuleLockCap(deviceId: String): a0<ModuleLockCapResp>
    fun searchModuleLockConfigByPage(deviceId: String, req: ModuleLockConfigSearchByPageReq): a0<ModuleLockConfigSearchByPageResp>
    fun setDeviceDisplaySequence(deviceId: String, req: DisplaySequenceReq): a0<BaseResponseStatusResp>
    fun getChannelInfoList(deviceId: String): a0<ChannelInfoListResp>
    fun deleteChannelById(deviceId: String, id: Int): a0<ResponseStatus>
    fun getInputChannelList(deviceId: String): a0<InputProxyChannelList>
    fun getInputChannelListCap(deviceId: String): a0<InputProxyChannelListCap>
    fun addInputChannel(deviceId: String, channel: InputProxyChannelList.InputProxyChannel): a0<ResponseStatus>
    fun updateInputChannel(deviceId: String, id: Int, channel: InputProxyChannelList.InputProxyChannel): a0<ResponseStatus>
    fun getInputChannelStatusList(deviceId: String): a0<InputProxyChannelStatusList>
    fun getInputChannelStatus(deviceId: String, id: Int): a0<InputProxyChannelStatusList.InputProxyChannelStatus>
    fun getStreamingChannelList(deviceId: String): a0<StreamingChannelList>
    fun getStreamingChannelCap(deviceId: String, id: Int): a0<StreamingChannelCap>
    fun getStreamingChannelConfig(deviceId: String, id: Int): a0<StreamingChannel>
    fun setStreamingChannelConfig(deviceId: String, id: Int, req: StreamingChannel): a0<ResponseStatus>
    fun getDeviceUpgradeStatus(deviceId: String, req: UpgradeStatusReq): a0<DeviceUpgradeStatusResp>
    fun getOnlineDeviceUpgrade(deviceId: String, req: CommonSearchByPageReq): a0<OnlineUpgradeDeviceResp>
    fun startAllDeviceUpgrade(deviceId: String): a0<BaseResponseStatusResp>
    /**
     * setUpgradePatrol, like startAllDeviceUpgrade, takes nothing beyond deviceId.
     */
    fun setUpgradePatrol(deviceId: String): a0<BaseResponseStatusResp>
    fun getDeviceUpgradePatrollStatus(deviceId: String): a0<DeviceUpgradePatrollStatusResp>
    /**
     * type is a free-form String and is passed alongside an Int id.
     */
    fun startDeviceUpgrade(deviceId: String, type: String, id: Int): a0<ResponseStatus>
    fun cancelDeviceUpgrade(deviceId: String, req: CancelUpgradeStatusReq): a0<BaseResponseStatusResp>
    /**
     * Takes an Id bean rather than an Int, unlike setExtensionConfig, even though both address a
     * single extension module.
     */
    fun getSingleExtensionModule(deviceId: String, id: Id): a0<ExtensionModuleResp>
    fun setExtensionConfig(deviceId: String, id: Int, req: ExtensionModuleResp): a0<BaseResponseStatusResp>
    fun getExDeviceCommonCfg(deviceId: String): a0<ExDeviceCommonResp>
    fun setExDeviceCommonCfg(deviceId: String, req: ExDeviceCommonResp): a0<BaseResponseStatusResp>
    fun getExDeviceCommonCfgCap(deviceId: String): a0<ExDeviceCommonCapResp>
    fun getExtentionConfig(deviceId: String): a0<ExtentionConfigResp>
    fun getAddWiredExtDevCap(deviceId: String, req: AddWiredExtDevCapReq): a0<AddWiredExtDevCapResp>
    fun getRepeatersMatchCap(deviceId: String): a0<RepeatersMatchCapResp>
    /**
     * Returns the result of the operation itself. Progress is read through
     * getRepeatersMatchProgress, which takes only deviceId.
     */
    fun operateRepeatersMatch(deviceId: String, req: RepeatersMatchReq): a0<RepeatersMatchResultResp>
    fun getRepeatersMatchProgress(deviceId: String): a0<RepeatersMatchProgressResp>
    fun testModuleOperateCode(deviceId: String, req: TestModuleOperateCodeReq): a0<TestModuleOperateCodeResp>
    fun rebootAccessModuleDetector(deviceId: String, req: RebootAccessModuleDetectorReq): a0<BaseResponseStatusResp>

    // Unless overridden, yields a pair of empty strings.
    fun getRealUserInfo(deviceId: String): a0<Pair<String, String>> = a0.just(Pair("", ""))


}
