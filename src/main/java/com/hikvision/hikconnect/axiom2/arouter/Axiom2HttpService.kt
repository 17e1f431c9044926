/*
 * Declares the remote calls a caller can make to one alarm panel. Every method takes the panel's
 * deviceId as its first argument. Every method except uploadAudio hands back an RxJava Observable
 * of a typed reply bean, which the caller composes and subscribes to. Many calls form families
 * around one bean type: a capability read, a config read, and a write that takes the same bean the
 * read returned, often keyed by an Int id. Writes report through either ResponseStatus or
 * BaseResponseStatusResp, fixed per method. Multi-step work such as asynchronous adding, detection
 * tests, matching and upgrades is split over separate start, poll and stop methods, and the
 * interface enforces no order among them.
 */
package com.hikvision.hikconnect.axiom2.arouter

import com.alibaba.android.arouter.facade.template.IProvider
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
import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap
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
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.Pair

/**
 * The Axiom2 panel requests, resolved through ARouter as an IProvider (path
 * "/alarmHost/axiom2HttpService"). Axiom2HttpUtil wraps each call; the implementation sends it to
 * the panel through the site's ISAPI service.
 */
interface Axiom2HttpService : IProvider {

    /**
     * Sends a UserInfo and gets a UserInfo back. By contrast, updateUser and updateUserInfo take
     * an Int id and report only a ResponseStatus, so this reply is the one place a caller can read
     * the user bean back from a write.
     */
    fun addUser(deviceId: String, req: UserInfo): Observable<UserInfo>

    /**
     * Adds a wired external device described by an AddWiredExtDevReq. The device types offered for
     * each access module come from getAddWiredExtDevCap replies, which LoaderExt's loaders filter
     * by accessModuleType.
     */
    fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq): Observable<AddWiredExtDevResp>

    /**
     * Takes the nested InputProxyChannel type found inside the InputProxyChannelList that
     * getInputChannelList returns, so an entry shaped like a listed one can be sent.
     * updateInputChannel takes the same type plus an Int id.
     */
    fun addInputChannel(deviceId: String, channel: InputProxyChannelList.InputProxyChannel): Observable<ResponseStatus>

    /**
     * Arms through an ArmReq body. armSubSys instead names one subsystem by a String id and a ways
     * string. disarm takes a SubSysListReq rather than an ArmReq, so the arm and disarm requests
     * are not built from one type.
     */
    fun arm(deviceId: String, req: ArmReq): Observable<BaseResponseStatusResp>

    /**
     * Sends an ArmAndDisarmFaultReq and returns its own ArmAndDisarmFaultResp rather than a bare
     * status, so the caller reads the outcome from that reply type.
     */
    fun armAndDisarmFault(deviceId: String, req: ArmAndDisarmFaultReq): Observable<ArmAndDisarmFaultResp>

    /**
     * Subsystem ids are Strings on the arm, disarm and clear-alarm calls, while zone calls such as
     * bypass take an Int. A caller holding a numeric subsystem id must convert it before calling
     * here.
     */
    fun armSubSys(deviceId: String, id: String, ways: String): Observable<BaseResponseStatusResp>

    /**
     * Same target and ways as armSubSys, with an OperateCodeReq body added. disarmSubSysWithPwd
     * and clearAlarmWithPwd follow the same split: a plain call plus a variant that carries the
     * code.
     */
    fun armSubSysWithPwd(deviceId: String, id: String, ways: String, req: OperateCodeReq): Observable<BaseResponseStatusResp>

    /**
     * Takes a zone's Int id and returns only BaseResponseStatusResp, so a screen that shows the
     * new bypass state has to read it again, for example through getZoneStatusById or
     * getAllZoneStatus.
     */
    fun bypass(deviceId: String, id: Int): Observable<BaseResponseStatusResp>

    /**
     * Counterpart of bypass with the same Int zone id and the same status-only reply.
     */
    fun bypassRecover(deviceId: String, id: Int): Observable<BaseResponseStatusResp>

    /**
     * Takes its own CancelUpgradeStatusReq, distinct from the UpgradeStatusReq used by
     * getDeviceUpgradeStatus, so a cancel is not built from the status query object.
     */
    fun cancelDeviceUpgrade(deviceId: String, req: CancelUpgradeStatusReq): Observable<BaseResponseStatusResp>

    /**
     * Overloaded. This form names one subsystem by a String id, and the form near the end of the
     * interface sends a SubSysListReq. Kotlin picks between them by the type of the second
     * argument, so a String argument always reaches this one.
     */
    fun clearAlarm(deviceId: String, id: String): Observable<BaseResponseStatusResp>

    /**
     * Password variant of the single-subsystem clearAlarm. The String id is the same as in the
     * plain form, and the code travels in the OperateCodeReq body.
     */
    fun clearAlarmWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp>

    /**
     * Returns AddUserResp, a different type from the UserInfo that addUser returns, so the
     * cloud-user and local-user add paths cannot share reply handling. Later calls address the
     * user by an Int userId.
     */
    fun cloudUserAdd(deviceId: String, req: CloudUserManageReq): Observable<AddUserResp>

    /**
     * Writes the IPCLinkSubSys that getIPCSubSys reads for the same channelID. A read-modify-write
     * must keep both calls on one channel number.
     */
    fun configIPCSubsys(deviceId: String, channelID: Int, req: IPCLinkSubSys): Observable<BaseResponseStatusResp>

    /**
     * Writes a USSDCfgReq, which is not the USSDResp type that getUSSDRemainder returns, so values
     * read there must be copied into a new request object.
     */
    fun configureUSSDRemainderMode(deviceId: String, req: USSDCfgReq): Observable<BaseResponseStatusResp>

    /**
     * Takes the same SubSysListReq type as getSysFault, so one list object can drive both the read
     * and the confirmation.
     */
    fun confirmSysFault(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp>

    /**
     * Controls one output chosen by its Int id. ctrlOutputs takes the same ControlOutputReq
     * without an id.
     */
    fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): Observable<BaseResponseStatusResp>

    /**
     * Same request type as ctrlOutput but no id parameter, so the call itself names no single
     * output.
     */
    fun ctrlOutputs(deviceId: String, req: ControlOutputReq): Observable<BaseResponseStatusResp>

    /**
     * Triggers a capture for a zone with a CtrlPircamCaptureReq. getPircamCapture takes the same
     * request type and zone and returns a QueryPircamCaptureResp, so one request object can serve
     * both the trigger and the later query.
     */
    fun ctrlPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Observable<CtrlPircamCaptureResp>

    /**
     * Drives a siren by Int id with a CtrlSirenReq. testWirelessSiren addresses the same kind of
     * id but takes a TestSirenCtrlReq.
     */
    fun ctrlSiren(deviceId: String, id: Int, req: CtrlSirenReq): Observable<BaseResponseStatusResp>

    /**
     * Removes one card by Int id. The reply is status only, so the caller refreshes the card list
     * through getAllCard to reflect the removal.
     */
    fun deleteCard(deviceId: String, id: Int): Observable<BaseResponseStatusResp>

    /**
     * Removes an input channel by Int id and replies with ResponseStatus, the same status type
     * that addInputChannel and updateInputChannel use.
     */
    fun deleteChannelById(deviceId: String, id: Int): Observable<ResponseStatus>

    /**
     * Overloaded. This form takes one Int userId, and the form at the end of the interface takes a
     * DeleteCloudUserReq. An Int argument always resolves here.
     */
    fun deleteCloudUser(deviceId: String, userId: Int): Observable<BaseResponseStatusResp>

    /**
     * Deletes by a whole CustomAudioResp, the same type that setCustomAudioConfig sends and
     * returns, rather than by an id.
     */
    fun deleteCustomAudioConfig(deviceId: String, req: CustomAudioResp): Observable<BaseResponseStatusResp>

    /**
     * Removes extension modules through one ExtensionDeleteReq body instead of an id per call.
     */
    fun deleteExtensionMulti(deviceId: String, req: ExtensionDeleteReq): Observable<BaseResponseStatusResp>

    fun deleteRemoteCtrl(deviceId: String, id: Int): Observable<BaseResponseStatusResp>

    /**
     * Removes a local user by Int id with a ResponseStatus reply. deleteCloudUser instead replies
     * with BaseResponseStatusResp.
     */
    fun deleteUser(deviceId: String, id: Int): Observable<ResponseStatus>

    /**
     * Disarms by a SubSysListReq body. disarmSubsys addresses a single subsystem by String id.
     */
    fun disarm(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp>

    /**
     * Code-carrying variant of disarmSubsys. Note the different capitalisation of SubSys in the
     * two names when searching for callers.
     */
    fun disarmSubSysWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp>

    fun disarmSubsys(deviceId: String, id: String): Observable<BaseResponseStatusResp>

    /**
     * The mode is a plain String that the interface does not limit to a fixed set. The reply is a
     * ResponseStatus only.
     */
    fun factoryReset(deviceId: String, mode: String): Observable<ResponseStatus>

    /**
     * Sends a FindMeReq and returns a dedicated FindMeResp rather than a bare status.
     */
    fun findMeTest(deviceId: String, req: FindMeReq): Observable<FindMeResp>

    /**
     * Yields a KeypadInfo, the same type that setKeypadConfig takes with an Int id, so a keypad
     * picked up here can be written back without conversion.
     */
    fun getAddKeypadAsync(deviceId: String): Observable<KeypadInfo>

    /**
     * Returns a KeypadListAddResp, a list-shaped reply, unlike the single KeypadInfo of
     * getAddKeypadAsync.
     */
    fun getAddKeypadList(deviceId: String): Observable<KeypadListAddResp>

    /**
     * Yields a ConfigOutputModuleInfo, the type that setOutputModConfig takes with an Int id.
     */
    fun getAddOutputModuleAsync(deviceId: String): Observable<ConfigOutputModuleInfo>

    /**
     * Yields a ConfigRepeaterInfo, the type that setRepeaterConfig takes with an Int id.
     */
    fun getAddRepeaterAsync(deviceId: String): Observable<ConfigRepeaterInfo>

    /**
     * Yields a ConfigSirenItemInfo, the type that setSirenConfig takes. getSirenById returns a
     * different type, SirenStatusInfoResp.
     */
    fun getAddSirenAsync(deviceId: String): Observable<ConfigSirenItemInfo>

    /**
     * Returns AsyncAddModeCap. setTransmitterCtrlMode takes an AsyncAddModeReq, and
     * getCurrentAddAsyncTransmitter yields the TransmitterResp that setTransmitterConfig accepts.
     */
    fun getAddTransmitterCap(deviceId: String): Observable<AsyncAddModeCap>

    /**
     * Each call yields one AddWiredExtDevCapResp for one AddWiredExtDevCapReq. LoaderExt's loaders
     * take a list of these and match on accessModuleType, so one reply per module must be
     * collected before a loader is built.
     */
    fun getAddWiredExtDevCap(deviceId: String, req: AddWiredExtDevCapReq): Observable<AddWiredExtDevCapResp>

    /**
     * Yields a ZoneItemConfigInfo, the same bean that getZoneConfigById reads and that
     * setZoneConfig and postZoneConfigById write.
     */
    fun getAddZoneAsync(deviceId: String): Observable<ZoneItemConfigInfo>

    /**
     * Admin permission capability. The installer and operator counterparts are
     * getInstallerPermissionCap and getOperatorUserPermissionCap, each with its own reply type.
     */
    fun getAdminUserPermissionCap(deviceId: String): Observable<AdminPermissionCapResp>

    /**
     * Reads the AdvanceConfigInfo that setAdvanceConfig writes back unchanged in type, so an edit
     * reads, changes fields and sends the same object.
     */
    fun getAdvanceConfig(deviceId: String): Observable<AdvanceConfigInfo>

    fun getAdvanceConfigCap(deviceId: String): Observable<AdvanceConfigCapResp>

    /**
     * Whole-panel capability reply. The per-feature capability calls below each return their own
     * narrower type.
     */
    fun getAlarmHostCap(deviceId: String): Observable<AlarmHostCap>

    /**
     * Capability reply for the condition that getExternalDeviceStatus takes as an
     * AlarmHostStatusCondInfo.
     */
    fun getAlarmHostStatusCap(deviceId: String): Observable<AlarmHostStatusCondCapResp>

    /**
     * Returns the list whose nested ArcConfigResp type getArcConfig returns for one id and
     * setArcConfig writes back.
     */
    fun getAllArcConfigList(deviceId: String): Observable<ArcConfigListResp>

    /**
     * Whole card list as CardListResp. Single cards come through getCardById as ConfigCardInfo.
     */
    fun getAllCard(deviceId: String): Observable<CardListResp>

    fun getAllCardReaderConfig(deviceId: String): Observable<AllCardReaderResp>

    /**
     * Status of all external devices in one ExDevStatusResp, without an id or condition argument.
     */
    fun getAllExtDevStatus(deviceId: String): Observable<ExDevStatusResp>

    fun getAllKeypadConfig(deviceId: String): Observable<AllKeypadResp>

    fun getAllOutputMod(deviceId: String): Observable<OutputModuleResp>

    fun getAllRemoteCtrlConfig(deviceId: String): Observable<RemoteCtrlListResp>

    fun getAllRepeater(deviceId: String): Observable<RepeaterResp>

    fun getAllSirenConfig(deviceId: String): Observable<SirenResp>

    /**
     * Zone configuration as GetZoneConfigResp. Live zone state comes separately from
     * getAllZoneStatus as ZoneResp.
     */
    fun getAllZoneConfig(deviceId: String): Observable<GetZoneConfigResp>

    /**
     * Zone state for all zones. getZoneStatusByPage and getZoneStatusById narrow this down by a
     * ZoneCondReq or an Int id.
     */
    fun getAllZoneStatus(deviceId: String): Observable<ZoneResp>

    fun getArcCap(deviceId: String): Observable<ArcConfigCapResp>

    /**
     * Returns the nested ArcConfigResp for one Int id. setArcConfig takes the same type and id.
     */
    fun getArcConfig(deviceId: String, id: Int): Observable<ArcConfigListResp.ArcConfigResp>

    /**
     * Takes the SubSysListReq shared with disarm, getSysFault, confirmSysFault and one clearAlarm
     * overload.
     */
    fun getArmStatus(deviceId: String, req: SubSysListReq): Observable<ArmStatusResp>

    /**
     * Reads battery state with no id, for the panel as a whole.
     */
    fun getBattery(deviceId: String): Observable<BatteryStatusResp>

    fun getCOCap(deviceId: String): Observable<COCapResp>

    /**
     * Reads one detector's settings by Int id, and setCOItemConfig takes the same COItemResp. The
     * edit is read, change fields, write back under the same id. The curtain, glass-break, heat,
     * dual-technology, magnet-shock, magnetic-contact, outdoor, panic-button, passive-infrared,
     * pircam, slim-contact, temperature-humidity, water-leak, wireless glass-break and wireless
     * smoke calls follow the same get-item and set-item pattern.
     */
    fun getCOItemConfig(deviceId: String, id: Int): Observable<COItemResp>

    /**
     * Yields a ConfigCardInfo, the same type as getCurrentCard, getCardById and setCardConfig.
     */
    fun getCardAddAsync(deviceId: String): Observable<ConfigCardInfo>

    /**
     * Reads one card by Int id as ConfigCardInfo, which setCardConfig takes back with the same id.
     */
    fun getCardById(deviceId: String, id: Int): Observable<ConfigCardInfo>

    fun getCardCap(deviceId: String): Observable<CardCapResp>

    /**
     * Capability reply type CardModeCapResp. setCardMode takes a CardModReq.
     */
    fun getCardModeCap(deviceId: String): Observable<CardModeCapResp>

    fun getCardReaderCap(deviceId: String): Observable<CardReaderCapResp>

    /**
     * Capability reply type CardReaderModeCapResp. setCardReaderMode takes a CardReaderModReq.
     */
    fun getCardReaderModeCap(deviceId: String): Observable<CardReaderModeCapResp>

    /**
     * The reply type comes from the hik.common.os.axalarmmodule package, as do the keypad,
     * repeater and siren status replies, not from the axiom2 bean package.
     */
    fun getCardReaderStatus(deviceId: String): Observable<CardReaderStatusResp>

    fun getCertiStandardCap(deviceId: String): Observable<CertificationStandardCapResp>

    fun getChannelInfoList(deviceId: String): Observable<ChannelInfoListResp>

    /**
     * Reads one cloud user by Int userId. setCloudUser writes by the same id with a
     * CloudUserManageReq, not with this reply type.
     */
    fun getCloudUser(deviceId: String, userId: Int): Observable<CloudUserManageResp>

    /**
     * Paged read driven by CloudUserManageCondReq. It returns CloudUserManageListCondResp, a
     * different type from the unpaged getCloudUserManageList.
     */
    fun getCloudUserByPage(deviceId: String, req: CloudUserManageCondReq): Observable<CloudUserManageListCondResp>

    fun getCloudUserManageCap(deviceId: String): Observable<CloudUserManageCapResp>

    /**
     * Returns CloudUserManageListResp, the same type as getUsersByType, so one list handler can
     * serve both.
     */
    fun getCloudUserManageList(deviceId: String): Observable<CloudUserManageListResp>

    fun getCommunication(deviceId: String): Observable<CommunicationResp>

    /**
     * Yields the TransmitterResp that setTransmitterConfig takes without a separate parameter.
     */
    fun getCurrentAddAsyncTransmitter(deviceId: String): Observable<TransmitterResp>

    fun getCurrentCard(deviceId: String): Observable<ConfigCardInfo>

    /**
     * Yields a CardReaderInfo, the type that setCardReaderConfig takes with an Int id.
     */
    fun getCurrentCardReaderAsync(deviceId: String): Observable<CardReaderInfo>

    /**
     * Yields a ConfigRemoteCtrlInfo, the same type as getRemoteCtrlAddAsync, getRemoteCtrlInfoById
     * and setRemoteCtrlConfig.
     */
    fun getCurrentRemoteCtrl(deviceId: String): Observable<ConfigRemoteCtrlInfo>

    /**
     * Zone-less capability. getCurtainInfraredDetectorCapNew returns the same type for a given
     * zoneId, so code reading the reply works with either call.
     */
    fun getCurtainInfraredDetectorCap(deviceId: String): Observable<CurtainInfraredDetectorCapResp>

    fun getCurtainInfraredDetectorCapNew(deviceId: String, zoneId: Int): Observable<CurtainInfraredDetectorCapResp>

    fun getCurtainInfraredDetectorItemConfig(deviceId: String, id: Int): Observable<CurtainInfraredDetectorItemResp>

    fun getCustomAudioCap(deviceId: String): Observable<CustomAudioCapResp>

    /**
     * Returns every entry as CustomAudioAllResp. Writes and deletes work on single CustomAudioResp
     * entries.
     */
    fun getCustomAudioConfig(deviceId: String): Observable<CustomAudioAllResp>

    fun getCustomMessageCap(deviceId: String): Observable<CustomMessageCapResp>

    /**
     * Returns all messages as CustomMessageAllResp. setCustomMessageConfig takes and returns a
     * single CustomMessageResp.
     */
    fun getCustomMessageConfig(deviceId: String): Observable<CustomMessageAllResp>

    fun getDeviceCap(deviceId: String): Observable<DeviceCap>

    /**
     * Reads the DeviceInfo that setDeviceInfo writes back. The write replies with ResponseStatus.
     */
    fun getDeviceInfo(deviceId: String): Observable<DeviceInfo>

    fun getDeviceInfoCap(deviceId: String): Observable<DeviceInfoCap>

    /**
     * Returns DeviceTimeInfo, which setDeviceTime takes. getTime and setTime use a separate Time
     * type, so the two time paths do not share beans.
     */
    fun getDeviceTime(deviceId: String): Observable<DeviceTimeInfo>

    fun getDeviceTimeCap(deviceId: String): Observable<DeviceTimeCapResp>

    /**
     * Read side of the patrol upgrade that setUpgradePatrol starts. Both take only deviceId.
     */
    fun getDeviceUpgradePatrollStatus(deviceId: String): Observable<DeviceUpgradePatrollStatusResp>

    /**
     * Polls upgrade state through an UpgradeStatusReq. cancelDeviceUpgrade uses its own request
     * type.
     */
    fun getDeviceUpgradeStatus(deviceId: String, req: UpgradeStatusReq): Observable<DeviceUpgradeStatusResp>

    fun getEHomeCap(deviceId: String): Observable<EHomeCap>

    /**
     * Reads one EHomeInfo. setEHomeInfo writes it without an id, setEHomeInfoById writes one with
     * an Int id, and getEHomeList returns the list form.
     */
    fun getEHomeInfo(deviceId: String): Observable<EHomeInfo>

    fun getEHomeList(deviceId: String): Observable<EHomeListResp>

    /**
     * Result side of testEmailAsync, which itself returns only a BaseResponseStatusResp and so
     * carries no test outcome.
     */
    fun getEmailAsyncTestResult(deviceId: String): Observable<EmailTestResultResp>

    /**
     * Capability per Int id, the same id that getEventRecordConfig and setEventRecordConfig take.
     */
    fun getEventRecordCap(deviceId: String, id: Int): Observable<EventRecordCapResp>

    fun getEventRecordConfig(deviceId: String, id: Int): Observable<EventRecordInfo>

    /**
     * Reads the ExDeviceCommonResp that setExDeviceCommonCfg takes back without an id.
     */
    fun getExDeviceCommonCfg(deviceId: String): Observable<ExDeviceCommonResp>

    fun getExDeviceCommonCfgCap(deviceId: String): Observable<ExDeviceCommonCapResp>

    fun getExtensionModuleCap(deviceId: String): Observable<ExtensionModuleCapResp>

    fun getExtensionStatus(deviceId: String): Observable<ExtensionStatusResp>

    /**
     * Read call spelled Extention. The write is setExtensionConfig, keyed by Int id with an
     * ExtensionModuleResp.
     */
    fun getExtentionConfig(deviceId: String): Observable<ExtentionConfigResp>

    /**
     * Takes an AlarmHostStatusCondInfo condition, whose capability comes from
     * getAlarmHostStatusCap, and returns an AlarmHostStatusResp.
     */
    fun getExternalDeviceStatus(deviceId: String, req: AlarmHostStatusCondInfo): Observable<AlarmHostStatusResp>

    /**
     * Returns a kotlin.Pair of Boolean and Int rather than a bean. Callers read first and second,
     * which the interface does not name.
     */
    fun getOblatixDeviceCap(deviceId: String): Observable<Pair<Boolean, Int>>

    /**
     * Reads the NetworkOBLATIXBean that setOblatixNetwork writes back. The write replies with
     * ResponseStatus.
     */
    fun getOblatixNetwork(deviceId: String): Observable<NetworkOBLATIXBean>

    fun getOblatixNetworkCap(deviceId: String): Observable<OBLATIXNetworkCap>

    fun getFTPNotificationCap(deviceId: String): Observable<FTPNotificationCapResp>

    /**
     * Returns the whole FTPNotificationList. setFTPNotification writes one FTPNotificationResp
     * under an Int id.
     */
    fun getFTPNotificationList(deviceId: String): Observable<FTPNotificationList>

    fun getFaultCheckCap(deviceId: String): Observable<SystemFaultCheckCapResp>

    /**
     * Reads the SystemFaultCheckInfo that setFaultCheckInfo takes back.
     */
    fun getFaultCheckInfo(deviceId: String): Observable<SystemFaultCheckInfo>

    /**
     * Zone-less capability. getGlassBreakDetectorCapNew returns the same type per zoneId.
     */
    fun getGlassBreakDetectorCap(deviceId: String): Observable<GlassBreakDetectorCapResp>

    fun getGlassBreakDetectorCapNew(deviceId: String, zoneId: Int): Observable<GlassBreakDetectorCapResp>

    fun getGlassBreakDetectorItemConfig(deviceId: String, id: Int): Observable<GlassBreakDetectorItemResp>

    /**
     * Heat detectors have only this zone-less capability call. There is no zoneId variant.
     */
    fun getHeatDetectorCap(deviceId: String): Observable<HeatDetectorCapResp>

    fun getHeatDetectorItemConfig(deviceId: String, id: Int): Observable<HeatDetectorItemResp>

    fun getHostConfigCap(deviceId: String): Observable<HostConfigCapResp>

    fun getHostControlCap(deviceId: String): Observable<HostControlCapResp>

    fun getHttpHostCap(deviceId: String): Observable<HttpHostNotificationCapResp>

    /**
     * Returns the full HttpHostNotificationListResp, which setHttpHosts takes whole. testHttpHost
     * works on one HttpHostNotificationResp under a String id.
     */
    fun getHttpHosts(deviceId: String): Observable<HttpHostNotificationListResp>

    /**
     * Returns RacmCap. getIPCSubSysCap returns IPCCapResp, so the two IPC capability calls are not
     * interchangeable.
     */
    fun getIPCCap(deviceId: String): Observable<RacmCap>

    /**
     * Reads an IPCLinkSubSys per channelID. configIPCSubsys writes the same type for that channel.
     */
    fun getIPCSubSys(deviceId: String, channelID: Int): Observable<IPCLinkSubSys>

    fun getIPCSubSysCap(deviceId: String): Observable<IPCCapResp>

    fun getIndoorDualTechnologyDetectorCap(deviceId: String): Observable<IndoorDualTechnologyDetectorCapResp>

    fun getIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int): Observable<IndoorDualTechnologyDetectorItemResp>

    /**
     * Returns InputProxyChannelList. Its nested InputProxyChannel is the type that addInputChannel
     * and updateInputChannel send.
     */
    fun getInputChannelList(deviceId: String): Observable<InputProxyChannelList>

    fun getInputChannelListCap(deviceId: String): Observable<InputProxyChannelListCap>

    /**
     * Returns one nested InputProxyChannelStatus by Int id. getInputChannelStatusList returns the
     * enclosing list.
     */
    fun getInputChannelStatus(deviceId: String, id: Int): Observable<InputProxyChannelStatusList.InputProxyChannelStatus>

    fun getInputChannelStatusList(deviceId: String): Observable<InputProxyChannelStatusList>

    /**
     * Installer permission capability, returned as RemotePermissionCapResp.
     */
    fun getInstallerPermissionCap(deviceId: String): Observable<RemotePermissionCapResp>

    /**
     * Capability reply KeypadModCapResp. setKeypadMode takes a KeypadModReq.
     */
    fun getKeypadAddAsyncCap(deviceId: String): Observable<KeypadModCapResp>

    /**
     * Capability is per keypadId, unlike the zone-less capability calls of most other device
     * kinds.
     */
    fun getKeypadCap(deviceId: String, keypadId: Int): Observable<KeypadCapResp>

    fun getKeypadStatus(deviceId: String): Observable<KeypadStatusResp>

    /**
     * Only a zone-specific form exists for magnet-shock capability, so a zoneId is always
     * required.
     */
    fun getMagnetShockCap(deviceId: String, zoneId: Int): Observable<MagnetShockCapResp>

    fun getMagnetShockItemConfig(deviceId: String, id: Int): Observable<MagnetShockItemResp>

    fun getMagneticContactCap(deviceId: String): Observable<MagneticContactCapResp>

    fun getMagneticContactItemConfig(deviceId: String, id: Int): Observable<MagneticContactItemResp>

    /**
     * Returns MailingResp, but setNotificationByEmail takes a MailingBean, so values must be moved
     * between the two types before writing.
     */
    fun getMailing(deviceId: String): Observable<MailingResp>

    fun getMailingCapabilities(deviceId: String): Observable<MailingCapabilitiesResp>

    fun getMessageSendPhoneAdvancedCap(deviceId: String): Observable<MessageSendPhoneAdvancedCap>

    /**
     * Returns all entries as MessageSendPhoneAdvancedListResp. The write sends one
     * MessageSendPhoneAdvancedInfo under an Int id.
     */
    fun getMessageSendPhoneAdvancedConfig(deviceId: String): Observable<MessageSendPhoneAdvancedListResp>

    /**
     * Reads one ConfigOutputInfo by Int id. setOutputConfig takes the same type and id.
     */
    fun getOutputSingleConfig(deviceId: String, id: Int): Observable<ConfigOutputInfo>

    /**
     * Capability per outputID, the id that ctrlOutput and setOutputConfig also take.
     */
    fun getOutputCap(deviceId: String, outputID: Int): Observable<OutputCapResp>

    /**
     * Whole output configuration as GetOutputResp. Paged reads go through getOutputConfigByPage.
     */
    fun getOutputConfig(deviceId: String): Observable<GetOutputResp>

    fun getNetworkCap(deviceId: String): Observable<NetworkCapResp>

    fun getNetworkInterfaces(deviceId: String): Observable<NetworkInterfaceResp>

    /**
     * Reads the pace-test state. setPaceTest starts or changes it with a PaceTestReq, and
     * getPaceTestResult reads the outcome, each as its own type.
     */
    fun getPaceTest(deviceId: String): Observable<PaceTestResp>

    fun getPaceTestResult(deviceId: String): Observable<PaceTestResultResp>

    /**
     * Net-test calls are keyed by simId: this capability read, netTestControlMode to drive the
     * test, and getNetTestResult for the outcome.
     */
    fun getNetTestCap(deviceId: String, simId: Int): Observable<NetTestCap>

    fun getNetTestResult(deviceId: String, simId: Int): Observable<NetTestResp>

    /**
     * Reads the NTPServer bean that setNtpDataToServers takes back.
     */
    fun getNtpDataFromServers(deviceId: String): Observable<NTPServer>

    fun getMessageSendPhoneCap(deviceId: String): Observable<MessageSendPhoneCapResp>

    /**
     * Returns all phone entries as MessageSendPhoneListResp. setMessageSendPhoneConfig writes one
     * MessageSendPhoneInfo under an Int id.
     */
    fun getMessageSendPhoneConfig(deviceId: String): Observable<MessageSendPhoneListResp>

    /**
     * Paged through the generic CommonSearchByPageReq rather than a type specific to upgrades.
     */
    fun getOnlineDeviceUpgrade(deviceId: String, req: CommonSearchByPageReq): Observable<OnlineUpgradeDeviceResp>

    fun getOutdoorCap(deviceId: String): Observable<OutdoorCapResp>

    fun getOutdoorConfig(deviceId: String, id: Int): Observable<OutdoorResp>

    /**
     * Shares the OutputCondReq type with getOutputStatusByPage, so one condition object can page
     * both configuration and state.
     */
    fun getOutputConfigByPage(deviceId: String, req: OutputCondReq): Observable<OutputConfigSearchResp>

    fun getOutputStatusByPage(deviceId: String, req: OutputCondReq): Observable<OutputSearchResp>

    fun getModuleLockCap(deviceId: String): Observable<ModuleLockCapResp>

    /**
     * Reads the ModuleLockResp that setModuleLockConfig writes back with no id.
     */
    fun getModuleLockConfig(deviceId: String): Observable<ModuleLockResp>

    fun getOperatorUserPermissionCap(deviceId: String): Observable<OperatorPermissionCapResp>

    fun getOutdoorCapNew(deviceId: String, zoneId: Int): Observable<OutdoorCapResp>

    /**
     * Capability per outputModuleId. setOutputModConfig writes by the same kind of id.
     */
    fun getOutputModCap(deviceId: String, outputModuleId: Int): Observable<OutputModuleCapabilityResp>

    /**
     * Searches modules with an OutputModuleSearchReq and returns OutputModuleSearchResp.
     * getAllOutputMod returns a different OutputModuleResp.
     */
    fun getOutputModResp(deviceId: String, req: OutputModuleSearchReq): Observable<OutputModuleSearchResp>

    fun getOutputModStatus(deviceId: String): Observable<OutputModStatusResp>

    /**
     * Capability reply OutputModuleModCapResp. setOutputModuleMode takes an OutputModuleModReq.
     */
    fun getOutputModuleAddAsyncCap(deviceId: String): Observable<OutputModuleModCapResp>

    /**
     * Only a zone-specific form exists for panic-button capability.
     */
    fun getPanicButtonCap(deviceId: String, zoneId: Int): Observable<PanicButtonCapResp>

    fun getPanicButtonItemConfig(deviceId: String, id: Int): Observable<PanicButtonItemResp>

    /**
     * The only zone capability call here whose zoneId is nullable. Other detector kinds split into
     * a plain Cap call and a CapNew or zone-only call that takes a non-null zoneId.
     */
    fun getPassiveInfraredDetectorCap(deviceId: String, zoneId: Int?): Observable<PassiveInfraredDetectorCapResp>

    fun getPassiveInfraredDetectorItemConfig(deviceId: String, id: Int): Observable<PassiveInfraredDetectorItemResp>

    /**
     * Despite the get prefix, the reply is a ResponseStatus only, with no payload bean.
     */
    fun getPictureDevicePush(deviceId: String, id: Int): Observable<ResponseStatus>

    /**
     * Capability for the pircam add flow. getPircamAddStatus and setPircamAddStatus share the
     * PircamAddStatusResp type.
     */
    fun getPircamAddCap(deviceId: String): Observable<PircamAddCapResp>

    /**
     * Reads the PircamAddStatusResp that setPircamAddStatus takes back.
     */
    fun getPircamAddStatus(deviceId: String): Observable<PircamAddStatusResp>

    /**
     * Pircam capability exists only per zoneId.
     */
    fun getPircamCap(deviceId: String, zoneId: Int): Observable<PircamCapResp>

    fun getPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Observable<QueryPircamCaptureResp>

    fun getPircamItemConfig(deviceId: String, id: Int): Observable<PircamItemResp>

    fun getPublicSubsystemCap(deviceId: String): Observable<PublicSubsystemCapResp>

    /**
     * Returns PublicSubsystemInfoResp, but setPublicSubsystemConfig takes a PublicSubsystemInfoReq
     * with an Int id, so a read cannot be sent back as is.
     */
    fun getPublicSubsystemConfig(deviceId: String): Observable<PublicSubsystemInfoResp>

    /**
     * Returns a kotlin.Pair of two Strings rather than a bean. The interface does not name the two
     * parts.
     */
    fun getRealUserInfo(deviceId: String): Observable<Pair<String, String>>

    /**
     * Capability reply RegisterModeCapResp. setRegisterMode takes a RegisterModeReq.
     */
    fun getRegisterModeCap(deviceId: String): Observable<RegisterModeCapResp>

    /**
     * Yields a ConfigRemoteCtrlInfo like getCurrentRemoteCtrl.
     */
    fun getRemoteCtrlAddAsync(deviceId: String): Observable<ConfigRemoteCtrlInfo>

    fun getRemoteCtrlCap(deviceId: String): Observable<RemoteCtrlCapResp>

    fun getRemoteCtrlInfoById(deviceId: String, id: Int): Observable<ConfigRemoteCtrlInfo>

    /**
     * Capability reply RemoteCtrlModCapResp. setRemoteCtrlMode takes a RemoteCtrlModReq.
     */
    fun getRemoteCtrlModCap(deviceId: String): Observable<RemoteCtrlModCapResp>

    /**
     * Capability reply RepeaterModCapResp. setRepeaterMode takes a RepeaterModReq.
     */
    fun getRepeaterAddAsyncCap(deviceId: String): Observable<RepeaterModCapResp>

    fun getRepeaterCap(deviceId: String): Observable<RepeaterCapabilityResp>

    /**
     * Reads through a GetRepeaterManualForwardReq. setRepeaterManualForward writes a separate
     * SetRepeaterManualForwardReq rather than this reply type.
     */
    fun getRepeaterManualForward(deviceId: String, req: GetRepeaterManualForwardReq): Observable<RepeaterManualForwardResp>

    fun getRepeaterManualForwardCap(deviceId: String): Observable<RepeaterManualForwardCapResp>

    fun getRepeaterStatus(deviceId: String): Observable<RepeaterStatusResp>

    /**
     * Capability for repeater matching. operateRepeatersMatch drives it, and
     * getRepeatersMatchProgress polls it, each with its own type.
     */
    fun getRepeatersMatchCap(deviceId: String): Observable<RepeatersMatchCapResp>

    fun getRepeatersMatchProgress(deviceId: String): Observable<RepeatersMatchProgressResp>

    /**
     * Reads the SecurityAdminAccessesResp that setSecurityAdminAccesses takes back with a
     * ResponseStatus reply.
     */
    fun getSecurityAdminAccesses(deviceId: String): Observable<SecurityAdminAccessesResp>

    fun getSecurityCap(deviceId: String): Observable<SecurityCapResp>

    /**
     * Returns SendArcResp for one Int id, while setSendArc takes a
     * SendArcListResp.SendArcListItem. A single read is not the type written back; list items are.
     */
    fun getSendArc(deviceId: String, id: Int): Observable<SendArcResp>

    fun getSendArcCap(deviceId: String): Observable<SendARCCapResp>

    /**
     * Returns SendArcListResp. Its nested SendArcListItem is the type setSendArc writes.
     */
    fun getSendArcList(deviceId: String): Observable<SendArcListResp>

    /**
     * Reads the SendCloudResp that setSendCloud takes back without an id.
     */
    fun getSendCloud(deviceId: String): Observable<SendCloudResp>

    fun getSendCloudCap(deviceId: String): Observable<SendCloudCapResp>

    /**
     * Reads signal strength directly. Strength detection runs are started and stopped separately
     * through a DetectionSignalStrengthModeReq.
     */
    fun getSignalStrength(deviceId: String): Observable<SignalStrengthResp>

    /**
     * Addresses the module with an Id bean, while setExtensionConfig takes a plain Int id for the
     * same ExtensionModuleResp.
     */
    fun getSingleExtensionModule(deviceId: String, id: Id): Observable<ExtensionModuleResp>

    /**
     * Capability reply SirenModeCapResp. setSirenMode takes a SirenModReq.
     */
    fun getSirenAddAsyncCap(deviceId: String): Observable<SirenModeCapResp>

    /**
     * Returns SirenStatusInfoResp by Int id, not the ConfigSirenItemInfo that setSirenConfig
     * takes.
     */
    fun getSirenById(deviceId: String, id: Int): Observable<SirenStatusInfoResp>

    fun getSirenCap(deviceId: String): Observable<SirenCapabilityResp>

    fun getSirenStatus(deviceId: String): Observable<SirenStatusResp>

    fun getSlimMagneticContactCap(deviceId: String): Observable<SlimMagneticContactCapResp>

    fun getSlimMagneticContactItemConfig(deviceId: String, id: Int): Observable<SlimMagneticContactItemResp>

    /**
     * Source capability chosen by a SourceDescriptorReq body rather than an id.
     */
    fun getSourceCap(deviceId: String, req: SourceDescriptorReq): Observable<SourceCapabilityResp>

    fun getStreamingChannelCap(deviceId: String, id: Int): Observable<StreamingChannelCap>

    /**
     * Reads one StreamingChannel by Int id. setStreamingChannelConfig takes the same type and id.
     */
    fun getStreamingChannelConfig(deviceId: String, id: Int): Observable<StreamingChannel>

    fun getStreamingChannelList(deviceId: String): Observable<StreamingChannelList>

    /**
     * Searches subsystem time settings with a SubSysTimeReq. getSubsysTimeConfig returns a
     * different SubSysTimeResp without a condition.
     */
    fun getSubSysTimeConfigList(deviceId: String, req: SubSysTimeReq): Observable<SubSysTimeSearchResp>

    /**
     * Returns SubsysConfigResp. setSubsystemConfig writes one SubsysConfigItem under an Int id,
     * and searchSubSysConfig filters with a SubsysConfigSearchReq.
     */
    fun getSubsysConfig(deviceId: String): Observable<SubsysConfigResp>

    fun getSubsysStatus(deviceId: String): Observable<SubSystemResp>

    fun getSubsysTimeCap(deviceId: String): Observable<SubSysTimeCapabilityResp>

    fun getSubsysTimeConfig(deviceId: String): Observable<SubSysTimeResp>

    fun getSubsystemCap(deviceId: String): Observable<SubsysCapResp>

    /**
     * Takes the same SubSysListReq that confirmSysFault takes.
     */
    fun getSysFault(deviceId: String, req: SubSysListReq): Observable<SystemFaultResp>

    /**
     * Reads the SystemManageInfo that setSystemManage takes back.
     */
    fun getSystemManage(deviceId: String): Observable<SystemManageInfo>

    fun getSystemManageCap(deviceId: String): Observable<SystemManageCapResp>

    /**
     * Unlike most detector capability calls, this one takes an Int id.
     */
    fun getTemperatureHumidityDetectorCap(deviceId: String, id: Int): Observable<TemperatureHumidityDetectorCapResp>

    fun getTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int): Observable<TemperatureHumidityDetectorItemResp>

    /**
     * Capability for the zone test that testZoneDetection starts and testZoneDetectionStop ends,
     * all keyed by zoneId.
     */
    fun getTestZoneDetectionCap(deviceId: String, zoneId: Int): Observable<DetectionCapResp>

    /**
     * Returns Time, the same type as getTimeCapabilities and setTime, so replies from either read
     * match the write.
     */
    fun getTime(deviceId: String): Observable<Time>

    /**
     * Returns the same Time type as getTime, so nothing in the type tells a capability reply from
     * a value reply.
     */
    fun getTimeCapabilities(deviceId: String): Observable<Time>

    fun getTransmitterCap(deviceId: String): Observable<TransmitterCapResp>

    /**
     * Reads through a TransmitterParam. setTransmitterConfig takes the resulting TransmitterResp
     * with no param argument.
     */
    fun getTransmitterConfig(deviceId: String, param: TransmitterParam): Observable<TransmitterResp>

    fun getTransmitterExternalDetectorCap(deviceId: String, param: TransmitterParam): Observable<TransmitterExternalDetectorCapResp>

    /**
     * Reads TransmitterExternalDetectorResp through a TransmitterParam. The write takes a separate
     * TransmitterExternalDetectorReq.
     */
    fun getTransmitterExternalDetectorConfig(deviceId: String, param: TransmitterParam): Observable<TransmitterExternalDetectorResp>

    fun getUKCertificationCap(deviceId: String): Observable<UKCertificationCap>

    /**
     * Despite the Resp in its name, returns UKCertificationInfo, the type setUKCertification
     * takes.
     */
    fun getUKCertificationResp(deviceId: String): Observable<UKCertificationInfo>

    fun getUSSDCapabilities(deviceId: String): Observable<USSDCapResp>

    /**
     * Returns USSDResp. configureUSSDRemainderMode writes a separate USSDCfgReq.
     */
    fun getUSSDRemainder(deviceId: String): Observable<USSDResp>

    fun getUnrelatedZones(deviceId: String): Observable<NotRelatedZoneResp>

    /**
     * User capability per Int id, the id that getUserPermission, updateUser and updateUserInfo
     * take.
     */
    fun getUserCapById(deviceId: String, id: Int): Observable<UserCap>

    fun getUserList(deviceId: String): Observable<UserList>

    /**
     * Reads a UserPermission by Int id. updateUserPermission takes the same type and id.
     */
    fun getUserPermission(deviceId: String, id: Int): Observable<UserPermission>

    /**
     * Looks permission up through a GetUserPermissionReq body instead of an Int id, and returns
     * UserPermissionResp.
     */
    fun getUserPermissionByName(deviceId: String, req: GetUserPermissionReq): Observable<UserPermissionResp>

    fun getUserPermissionList(deviceId: String): Observable<UserPermissionListResp>

    /**
     * Filters users with a GetUsersByTypeReq and returns the same list type as
     * getCloudUserManageList.
     */
    fun getUsersByType(deviceId: String, req: GetUsersByTypeReq): Observable<CloudUserManageListResp>

    fun getWaterLeakCap(deviceId: String): Observable<WaterLeakCapResp>

    fun getWaterLeakItemConfig(deviceId: String, id: Int): Observable<WaterLeakItemResp>

    /**
     * Reads access points by Int id. setWirelessAccessPoint writes one WirelessAccessPointInfo
     * under an id.
     */
    fun getWirelessAccessPointList(deviceId: String, id: Int): Observable<WirelessAccessPointResp>

    /**
     * Wireless dial calls are keyed by simId. getWirelessDialConfig and setWirelessDialConfig
     * share WirelessDialResp.
     */
    fun getWirelessDialCap(deviceId: String, simId: Int): Observable<WirelessDialCap>

    fun getWirelessDialConfig(deviceId: String, simId: Int): Observable<WirelessDialResp>

    fun getWirelessGlassBreakCap(deviceId: String): Observable<WirelessGlassBreakCapResp>

    fun getWirelessGlassBreakCapNew(deviceId: String, zoneId: Int): Observable<WirelessGlassBreakCapResp>

    fun getWirelessGlassBreakItemConfig(deviceId: String, id: Int): Observable<WirelessGlassBreakItemResp>

    /**
     * Network capability keyed by an Int id, the same kind of key as getWirelessServer.
     */
    fun getWirelessNetCap(deviceId: String, id: Int): Observable<WirelessNetCap>

    fun getWirelessServer(deviceId: String, id: Int): Observable<WirelessServerResp>

    fun getWirelessSmokeCap(deviceId: String): Observable<WirelessSmokeCapResp>

    fun getWirelessSmokeItemConfig(deviceId: String, id: Int): Observable<WirelessSmokeItemResp>

    /**
     * Capability reply ZoneModCapResp. setZoneMode takes a ZoneModReq.
     */
    fun getZoneAddAsyncCap(deviceId: String): Observable<ZoneModCapResp>

    fun getZoneAlarmTimeFilterCap(deviceId: String): Observable<ZoneAlarmTimeFilterCap>

    fun getZoneAlarmTimeFilterInfo(deviceId: String): Observable<ZoneAlarmTimeFilterInfo>

    fun getZoneCap(deviceId: String): Observable<ZoneCapResp>

    /**
     * Same reply type as getZoneCap, narrowed by a nullable zoneAttrib String.
     */
    fun getZoneCapResp(deviceId: String, zoneAttrib: String?): Observable<ZoneCapResp>

    /**
     * Reads a zone's ZoneItemConfigInfo, the type setZoneConfig and postZoneConfigById write under
     * the same id.
     */
    fun getZoneConfigById(deviceId: String, id: Int): Observable<ZoneItemConfigInfo>

    /**
     * Polls a zone test started by testZoneDetection, with the zone passed as id here and as
     * zoneId there.
     */
    fun getZoneDetectionProgress(deviceId: String, id: Int): Observable<DetectionProgressResp>

    fun getZoneStatusById(deviceId: String, id: Int): Observable<ZoneStatusInfoResp>

    /**
     * Paged zone state through a ZoneCondReq. getAllZoneStatus returns all zones unpaged.
     */
    fun getZoneStatusByPage(deviceId: String, req: ZoneCondReq): Observable<ZoneSearchResp>

    /**
     * Wake-up status exists only per zoneId.
     */
    fun getZoneWakeupStatus(deviceId: String, zoneId: Int): Observable<ZoneWakeupStatusResp>

    /**
     * Drives the net test for one simId with a NetTestReq. The reply is a ResponseStatus, and
     * results come from getNetTestResult.
     */
    fun netTestControlMode(deviceId: String, simId: Int, req: NetTestReq): Observable<ResponseStatus>

    /**
     * Raises the one-key alarm from a OneKeyAlarmReq. The reply is status only.
     */
    fun oneKeyAlarm(deviceId: String, req: OneKeyAlarmReq): Observable<BaseResponseStatusResp>

    /**
     * Drives repeater matching with a RepeatersMatchReq and returns RepeatersMatchResultResp.
     * Ongoing progress comes from getRepeatersMatchProgress.
     */
    fun operateRepeatersMatch(deviceId: String, req: RepeatersMatchReq): Observable<RepeatersMatchResultResp>

    /**
     * Writes the same ZoneItemConfigInfo as setZoneConfig but returns a ZoneItemConfigInfo instead
     * of a status, so a caller can read the zone back from this reply.
     */
    fun postZoneConfigById(deviceId: String, zoneId: Int, req: ZoneItemConfigInfo): Observable<ZoneItemConfigInfo>

    /**
     * Reboots with no arguments beyond deviceId and replies with ResponseStatus.
     * rebootAccessModuleDetector takes a body.
     */
    fun reboot(deviceId: String): Observable<ResponseStatus>

    /**
     * Reboot for access-module detectors chosen by a RebootAccessModuleDetectorReq body.
     */
    fun rebootAccessModuleDetector(deviceId: String, req: RebootAccessModuleDetectorReq): Observable<BaseResponseStatusResp>

    /**
     * Paged search with a card-reader-specific request and reply pair. The keypad, module-lock,
     * repeater and siren searches that follow each use their own pair.
     */
    fun searchCardReaderConfigByPage(deviceId: String, req: CardReaderConfigSearchByPageReq): Observable<CardReaderConfigSearchByPageResp>

    fun searchKeypadConfigByPage(deviceId: String, req: KeypadConfigSearchByPageReq): Observable<KeypadConfigSearchByPageResp>

    fun searchModuleLockConfigByPage(deviceId: String, req: ModuleLockConfigSearchByPageReq): Observable<ModuleLockConfigSearchByPageResp>

    fun searchRepeaterConfigByPage(deviceId: String, req: RepeaterConfigSearchByPageReq): Observable<RepeaterConfigSearchByPageResp>

    fun searchSirenConfigByPage(deviceId: String, req: SirenConfigSearchByPageReq): Observable<SirenConfigSearchByPageResp>

    /**
     * Subsystem configuration search through SubsysConfigSearchReq, returning
     * SubsysConfigSearchResp rather than getSubsysConfig's SubsysConfigResp.
     */
    fun searchSubSysConfig(deviceId: String, req: SubsysConfigSearchReq): Observable<SubsysConfigSearchResp>

    fun setAdvanceConfig(deviceId: String, req: AdvanceConfigInfo): Observable<BaseResponseStatusResp>

    /**
     * Writes the nested ArcConfigResp under an Int id, the same type that getArcConfig returns.
     */
    fun setArcConfig(deviceId: String, id: Int, req: ArcConfigListResp.ArcConfigResp): Observable<BaseResponseStatusResp>

    fun setCOItemConfig(deviceId: String, id: Int, req: COItemResp): Observable<BaseResponseStatusResp>

    fun setCardConfig(deviceId: String, id: Int, req: ConfigCardInfo): Observable<BaseResponseStatusResp>

    fun setCardMode(deviceId: String, req: CardModReq): Observable<BaseResponseStatusResp>

    fun setCardReaderConfig(deviceId: String, id: Int, req: CardReaderInfo): Observable<BaseResponseStatusResp>

    fun setCardReaderMode(deviceId: String, req: CardReaderModReq): Observable<BaseResponseStatusResp>

    fun setCertiStandard(deviceId: String, req: CertificationStandardReq): Observable<BaseResponseStatusResp>

    fun setCloudUser(deviceId: String, userId: Int, req: CloudUserManageReq): Observable<BaseResponseStatusResp>

    fun setCurtainInfraredDetectorItemConfig(deviceId: String, id: Int, req: CurtainInfraredDetectorItemResp): Observable<BaseResponseStatusResp>

    /**
     * Returns a CustomAudioResp rather than a status, so a caller can read the stored entry from
     * the reply.
     */
    fun setCustomAudioConfig(deviceId: String, req: CustomAudioResp): Observable<CustomAudioResp>

    /**
     * Returns a CustomMessageResp rather than a status, like setCustomAudioConfig.
     */
    fun setCustomMessageConfig(deviceId: String, req: CustomMessageResp): Observable<CustomMessageResp>

    /**
     * Sets display order from a DisplaySequenceReq with no id, for the whole panel.
     */
    fun setDeviceDisplaySequence(deviceId: String, req: DisplaySequenceReq): Observable<BaseResponseStatusResp>

    fun setDeviceInfo(deviceId: String, req: DeviceInfo): Observable<ResponseStatus>

    fun setDeviceTime(deviceId: String, req: DeviceTimeInfo): Observable<BaseResponseStatusResp>

    fun setEHomeInfo(deviceId: String, req: EHomeInfo): Observable<ResponseStatus>

    /**
     * Id-keyed form of setEHomeInfo with the same EHomeInfo body and ResponseStatus reply.
     */
    fun setEHomeInfoById(deviceId: String, id: Int, req: EHomeInfo): Observable<ResponseStatus>

    fun setEventRecordConfig(deviceId: String, id: Int, req: EventRecordInfo): Observable<BaseResponseStatusResp>

    fun setExDeviceCommonCfg(deviceId: String, req: ExDeviceCommonResp): Observable<BaseResponseStatusResp>

    /**
     * Writes an ExtensionModuleResp under an Int id, while getSingleExtensionModule reads it
     * through an Id bean.
     */
    fun setExtensionConfig(deviceId: String, id: Int, req: ExtensionModuleResp): Observable<BaseResponseStatusResp>

    fun setOblatixNetwork(deviceId: String, req: NetworkOBLATIXBean): Observable<ResponseStatus>

    /**
     * Writes one FTPNotificationResp by Int id from the list getFTPNotificationList returns.
     */
    fun setFTPNotification(deviceId: String, id: Int, req: FTPNotificationResp): Observable<ResponseStatus>

    fun setFaultCheckInfo(deviceId: String, req: SystemFaultCheckInfo): Observable<BaseResponseStatusResp>

    fun setGlassBreakDetectorItemConfig(deviceId: String, id: Int, req: GlassBreakDetectorItemResp): Observable<BaseResponseStatusResp>

    fun setHeatDetectorItemConfig(deviceId: String, id: Int, req: HeatDetectorItemResp): Observable<BaseResponseStatusResp>

    /**
     * Replaces the whole HttpHostNotificationListResp in one call and replies with ResponseStatus.
     */
    fun setHttpHosts(deviceId: String, req: HttpHostNotificationListResp): Observable<ResponseStatus>

    fun setIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int, req: IndoorDualTechnologyDetectorItemResp): Observable<BaseResponseStatusResp>

    fun setKeypadConfig(deviceId: String, id: Int, req: KeypadInfo): Observable<BaseResponseStatusResp>

    fun setKeypadMode(deviceId: String, req: KeypadModReq): Observable<BaseResponseStatusResp>

    fun setMagnetShockItemConfig(deviceId: String, id: Int, req: MagnetShockItemResp): Observable<BaseResponseStatusResp>

    fun setMagneticContactItemConfig(deviceId: String, id: Int, req: MagneticContactItemResp): Observable<BaseResponseStatusResp>

    fun setMessageSendPhoneAdvancedConfig(deviceId: String, id: Int, req: MessageSendPhoneAdvancedInfo): Observable<BaseResponseStatusResp>

    fun setMessageSendPhoneConfig(deviceId: String, id: Int, req: MessageSendPhoneInfo): Observable<BaseResponseStatusResp>

    /**
     * Writes the ModuleLockResp back with no id, as read by getModuleLockConfig.
     */
    fun setModuleLockConfig(deviceId: String, req: ModuleLockResp): Observable<BaseResponseStatusResp>

    /**
     * Takes a NetworkIPAddressBean, not the NetworkInterfaceResp that getNetworkInterfaces
     * returns.
     */
    fun setNetworkInterfaces(deviceId: String, req: NetworkIPAddressBean): Observable<ResponseStatus>

    /**
     * Writes email settings as a MailingBean. getMailing returns a different MailingResp.
     */
    fun setNotificationByEmail(deviceId: String, req: MailingBean): Observable<ResponseStatus>

    /**
     * Writes the NTPServer bean read by getNtpDataFromServers. The reply is a ResponseStatus.
     */
    fun setNtpDataToServers(deviceId: String, ntpServer: NTPServer): Observable<ResponseStatus>

    fun setOutdoorConfig(deviceId: String, id: Int, req: OutdoorResp): Observable<BaseResponseStatusResp>

    /**
     * The body parameter is named configOutputInfo, but it is the same ConfigOutputInfo that
     * getOutputSingleConfig returns for the id.
     */
    fun setOutputConfig(deviceId: String, id: Int, configOutputInfo: ConfigOutputInfo): Observable<BaseResponseStatusResp>

    fun setOutputModConfig(deviceId: String, id: Int, req: ConfigOutputModuleInfo): Observable<BaseResponseStatusResp>

    fun setOutputModuleMode(deviceId: String, req: OutputModuleModReq): Observable<BaseResponseStatusResp>

    fun setPaceTest(deviceId: String, req: PaceTestReq): Observable<BaseResponseStatusResp>

    fun setPanicButtonItemConfig(deviceId: String, id: Int, req: PanicButtonItemResp): Observable<BaseResponseStatusResp>

    fun setPassiveInfraredDetectorItemConfig(deviceId: String, id: Int, req: PassiveInfraredDetectorItemResp): Observable<BaseResponseStatusResp>

    fun setPircamAddStatus(deviceId: String, req: PircamAddStatusResp): Observable<BaseResponseStatusResp>

    fun setPircamItemConfig(deviceId: String, id: Int, req: PircamItemResp): Observable<BaseResponseStatusResp>

    /**
     * Takes a PublicSubsystemInfoReq with an Int id, not the PublicSubsystemInfoResp the read
     * returns.
     */
    fun setPublicSubsystemConfig(deviceId: String, id: Int, req: PublicSubsystemInfoReq): Observable<BaseResponseStatusResp>

    fun setRegisterMode(deviceId: String, req: RegisterModeReq): Observable<BaseResponseStatusResp>

    fun setRemoteCtrlConfig(deviceId: String, id: Int, req: ConfigRemoteCtrlInfo): Observable<BaseResponseStatusResp>

    fun setRemoteCtrlMode(deviceId: String, req: RemoteCtrlModReq): Observable<BaseResponseStatusResp>

    fun setRepeaterConfig(deviceId: String, id: Int, req: ConfigRepeaterInfo): Observable<BaseResponseStatusResp>

    fun setRepeaterManualForward(deviceId: String, req: SetRepeaterManualForwardReq): Observable<BaseResponseStatusResp>

    fun setRepeaterMode(deviceId: String, req: RepeaterModReq): Observable<BaseResponseStatusResp>

    fun setSecurityAdminAccesses(deviceId: String, req: SecurityAdminAccessesResp): Observable<ResponseStatus>

    /**
     * Writes one SendArcListItem under an Int id. getSendArc returns a different SendArcResp.
     */
    fun setSendArc(deviceId: String, id: Int, req: SendArcListResp.SendArcListItem): Observable<BaseResponseStatusResp>

    fun setSendCloud(deviceId: String, req: SendCloudResp): Observable<BaseResponseStatusResp>

    fun setSirenConfig(deviceId: String, id: Int, req: ConfigSirenItemInfo): Observable<BaseResponseStatusResp>

    fun setSirenMode(deviceId: String, req: SirenModReq): Observable<BaseResponseStatusResp>

    fun setSlimMagneticContactItemConfig(deviceId: String, id: Int, req: SlimMagneticContactItemResp): Observable<BaseResponseStatusResp>

    fun setStreamingChannelConfig(deviceId: String, id: Int, req: StreamingChannel): Observable<ResponseStatus>

    /**
     * Writes one ConfigSubSysTimeInfo under an Int id.
     */
    fun setSubsysTimeConfig(deviceId: String, id: Int, req: ConfigSubSysTimeInfo): Observable<BaseResponseStatusResp>

    fun setSubsystemConfig(deviceId: String, id: Int, req: SubsysConfigItem): Observable<BaseResponseStatusResp>

    fun setSystemManage(deviceId: String, req: SystemManageInfo): Observable<BaseResponseStatusResp>

    fun setTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int, req: TemperatureHumidityDetectorItemResp): Observable<BaseResponseStatusResp>

    /**
     * Writes a Time bean and replies with ResponseStatus. setDeviceTime uses DeviceTimeInfo and a
     * BaseResponseStatusResp reply.
     */
    fun setTime(deviceId: String, time: Time): Observable<ResponseStatus>

    /**
     * Sets the zone as a plain String that the interface does not restrict.
     */
    fun setTimeZone(deviceId: String, timeZone: String): Observable<ResponseStatus>

    /**
     * Writes a TransmitterResp without the TransmitterParam that getTransmitterConfig needed to
     * read it.
     */
    fun setTransmitterConfig(deviceId: String, req: TransmitterResp): Observable<BaseResponseStatusResp>

    fun setTransmitterCtrlMode(deviceId: String, req: AsyncAddModeReq): Observable<BaseResponseStatusResp>

    fun setTransmitterExternalDetectorConfig(deviceId: String, req: TransmitterExternalDetectorReq): Observable<BaseResponseStatusResp>

    fun setUKCertification(deviceId: String, req: UKCertificationInfo): Observable<BaseResponseStatusResp>

    fun setUpgradePatrol(deviceId: String): Observable<BaseResponseStatusResp>

    /**
     * Writes a permission template. There is no matching read here.
     */
    fun setUserPermissionTemplate(deviceId: String, req: UserPermissionTemplate): Observable<BaseResponseStatusResp>

    fun setWaterLeakItemConfig(deviceId: String, id: Int, req: WaterLeakItemResp): Observable<BaseResponseStatusResp>

    /**
     * Writes one WirelessAccessPointInfo under an Int id and replies with ResponseStatus.
     */
    fun setWirelessAccessPoint(deviceId: String, id: Int, pointInfo: WirelessAccessPointInfo): Observable<ResponseStatus>

    /**
     * Writes the WirelessDialResp read for the same simId and replies with ResponseStatus.
     */
    fun setWirelessDialConfig(deviceId: String, simId: Int, req: WirelessDialResp): Observable<ResponseStatus>

    fun setWirelessGlassBreakItemConfig(deviceId: String, id: Int, req: WirelessGlassBreakItemResp): Observable<BaseResponseStatusResp>

    fun setWirelessSmokeItemConfig(deviceId: String, id: Int, req: WirelessSmokeItemResp): Observable<BaseResponseStatusResp>

    fun setZoneAlarmTimeFilterInfo(deviceId: String, req: ZoneAlarmTimeFilterInfo): Observable<BaseResponseStatusResp>

    /**
     * Writes a ZoneItemConfigInfo under an Int id with a status-only reply. postZoneConfigById
     * returns the bean instead.
     */
    fun setZoneConfig(deviceId: String, id: Int, req: ZoneItemConfigInfo): Observable<BaseResponseStatusResp>

    /**
     * Sets the zone add mode from a ZoneModReq whose capability is ZoneModCapResp.
     */
    fun setZoneMode(deviceId: String, req: ZoneModReq): Observable<BaseResponseStatusResp>

    /**
     * Starts an upgrade for everything with no id and replies with BaseResponseStatusResp.
     */
    fun startAllDeviceUpgrade(deviceId: String): Observable<BaseResponseStatusResp>

    /**
     * Starts one upgrade by a String type and an Int id and replies with ResponseStatus, a
     * different status type from startAllDeviceUpgrade.
     */
    fun startDeviceUpgrade(deviceId: String, type: String, id: Int): Observable<ResponseStatus>

    /**
     * Takes the same DetectionSignalStrengthModeReq type as stopSignalStrengthDetection, and both
     * reply with DetectionResp.
     */
    fun startSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq): Observable<DetectionResp>

    /**
     * Stop counterpart of startSignalStrengthDetection, with the same request and reply types.
     */
    fun stopSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq): Observable<DetectionResp>

    /**
     * Replies with status only. The test outcome is read through getEmailAsyncTestResult as an
     * EmailTestResultResp.
     */
    fun testEmailAsync(deviceId: String, req: TestEmailAsyncReq): Observable<BaseResponseStatusResp>

    /**
     * Tests one host chosen by a String id with its HttpHostNotificationResp, returning
     * HttpHostTestResultResp.
     */
    fun testHttpHost(deviceId: String, id: String, req: HttpHostNotificationResp): Observable<HttpHostTestResultResp>

    /**
     * Checks a module operate code from a TestModuleOperateCodeReq and returns a dedicated
     * TestModuleOperateCodeResp.
     */
    fun testModuleOperateCode(deviceId: String, req: TestModuleOperateCodeReq): Observable<TestModuleOperateCodeResp>

    /**
     * Returns a MailingTestResult directly, unlike testEmailAsync, which needs a second call for
     * its result.
     */
    fun testNotificationEmail(deviceId: String, req: MailingTestReq): Observable<MailingTestResult>

    /**
     * Tests a siren by Int id with a TestSirenCtrlReq, a different body type from ctrlSiren's
     * CtrlSirenReq.
     */
    fun testWirelessSiren(deviceId: String, id: Int, req: TestSirenCtrlReq): Observable<BaseResponseStatusResp>

    /**
     * Starts a zone test with a DetectionZoneReq and returns DetectionResp. Progress comes from
     * getZoneDetectionProgress.
     */
    fun testZoneDetection(deviceId: String, zoneId: Int, req: DetectionZoneReq): Observable<DetectionResp>

    /**
     * Takes the same DetectionZoneReq as testZoneDetection but replies with BaseResponseStatusResp
     * instead of DetectionResp.
     */
    fun testZoneDetectionStop(deviceId: String, zoneId: Int, req: DetectionZoneReq): Observable<BaseResponseStatusResp>

    /**
     * Unlocks through an UnlockModuleReq body. Lock settings are read and written through the
     * module-lock calls.
     */
    fun unlockModule(deviceId: String, req: UnlockModuleReq): Observable<BaseResponseStatusResp>

    /**
     * Updates an input channel by Int id with the nested InputProxyChannel bean.
     */
    fun updateInputChannel(deviceId: String, id: Int, channel: InputProxyChannelList.InputProxyChannel): Observable<ResponseStatus>

    /**
     * Has the same parameter and reply types as updateUserInfo, so the compiler cannot catch a
     * call sent to the wrong one of the two.
     */
    fun updateUser(deviceId: String, id: Int, userInfo: UserInfo): Observable<ResponseStatus>

    /**
     * Same signature shape as updateUser: Int id, UserInfo body, ResponseStatus reply.
     */
    fun updateUserInfo(deviceId: String, id: Int, req: UserInfo): Observable<ResponseStatus>

    /**
     * Writes the UserPermission read by getUserPermission for the same id.
     */
    fun updateUserPermission(deviceId: String, id: Int, req: UserPermission): Observable<ResponseStatus>

    /**
     * The only method not returning an Observable. It returns a nullable Disposable, which a
     * caller must check for null before disposing, and delivers a String to callBack.
     */
    fun uploadAudio(deviceId: String, fileName: String, filePath: String, callBack: ((String) -> Unit)): Disposable?

    fun userCheck(deviceId: String): Observable<UserCheckResponse>

    /**
     * SubSysListReq overload of clearAlarm. It is chosen whenever the second argument is a
     * SubSysListReq and shares that request type with disarm and getArmStatus.
     */
    fun clearAlarm(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp>

    /**
     * DeleteCloudUserReq overload of deleteCloudUser. It is chosen by the body type, while an Int
     * argument goes to the id form.
     */
    fun deleteCloudUser(deviceId: String, req: DeleteCloudUserReq): Observable<BaseResponseStatusResp>
}
