/*
 * Declares the contract for querying and changing an alarm panel and the peripherals attached to
 * it, with one method per operation, nearly all of them returning an RxJava Observable of a typed
 * bean. After the panel argument, a method takes a numeric or String id, a request bean, both, or
 * nothing. Many peripheral kinds get a capability query, a read and a write. The write often takes
 * the exact type the read returns, so one object can be fetched, edited and sent back. Enrollment
 * pairs a mode setter with readers whose return types match the configuration types the item
 * setters accept. Write outcomes arrive as BaseResponseStatusResp or ResponseStatus, and each
 * method's signature fixes which one.
 */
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

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Every call takes deviceId first, so one implementation can serve many panels by passing a
 * different id. Every method returns an Observable except getOblatixDeviceCap, which returns a nullable Observable,
 * and uploadAudio, which returns a nullable b. getRealUserInfo is the only member with a body; an
 * implementation must supply all the others.
 */
interface ISAPIInterface {
    /**
     * Takes the same CloudUserManageReq type that setCloudUser sends for an existing user, but
     * answers with AddUserResp instead of a status bean. Compare addUser, which takes a UserInfo
     * and returns a UserInfo, so the two creation paths share neither request nor response types.
     */
    fun cloudUserAdd(deviceId: String, req: CloudUserManageReq): Observable<AddUserResp>
    /**
     * Arming takes an ArmReq, while disarm, getArmStatus, getSysFault, clearAlarm and
     * confirmSysFault all take a SubSysListReq. A subsystem list built for those calls therefore
     * cannot be passed to arm; the caller has to build an ArmReq separately.
     */
    fun arm(deviceId: String, req: ArmReq): Observable<BaseResponseStatusResp>
    fun disarm(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp>
    /**
     * The WithPwd variants address one subsystem by a String id and add an OperateCodeReq body.
     * armSubSys, disarmSubsys and clearAlarm(deviceId, id) take the same String id with no body,
     * so a numeric subsystem such as 2 is passed as "2" on both paths.
     */
    fun clearAlarmWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp>
    /**
     * ways is an unconstrained String, the same parameter armSubSys takes. The signature puts no
     * bound on its value, so anything passed reaches the implementation as is, and checking it is
     * left to the implementation or the panel.
     */
    fun armSubSysWithPwd(deviceId: String, id: String, ways: String, req: OperateCodeReq): Observable<BaseResponseStatusResp>
    fun disarmSubSysWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp>
    fun getArmStatus(deviceId: String, req: SubSysListReq): Observable<ArmStatusResp>
    /**
     * Fault reads use the same SubSysListReq as the arm-status query, and confirmSysFault below
     * takes that type too. A caller can keep one request object for reading faults and then
     * confirming them.
     */
    fun getSysFault(deviceId: String, req: SubSysListReq): Observable<SystemFaultResp>
    /**
     * Overloaded by its second argument. clearAlarm(deviceId, req) with a SubSysListReq resolves
     * here, and clearAlarm(deviceId, "1") resolves to the String overload on the next line.
     * Neither parameter is nullable, so a null second argument is rejected at compile time rather
     * than picking an overload.
     */
    fun clearAlarm(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp>
    fun clearAlarm(deviceId: String, id: String): Observable<BaseResponseStatusResp>
    fun confirmSysFault(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp>
    /**
     * Unlike the other arm and disarm calls, this one returns a dedicated ArmAndDisarmFaultResp
     * rather than one of the two status beans. Its result is structured data that the caller must
     * read field by field instead of checking one status.
     */
    fun armAndDisarmFault(deviceId: String, req: ArmAndDisarmFaultReq): Observable<ArmAndDisarmFaultResp>
    fun oneKeyAlarm(deviceId: String, req: OneKeyAlarmReq): Observable<BaseResponseStatusResp>
    /**
     * Zone configuration and zone status are separate calls with unrelated response types,
     * GetZoneConfigResp here and ZoneResp next. A view that shows both needs two requests and must
     * match zones across the two results itself.
     */
    fun getAllZoneConfig(deviceId: String): Observable<GetZoneConfigResp>
    fun getAllZoneStatus(deviceId: String): Observable<ZoneResp>
    /**
     * The camera-to-subsystem link is keyed by an Int channelID. The same IPCLinkSubSys type is
     * sent here and returned by getIPCSubSys, so one object can be read for a channel, edited and
     * written back for that same channel.
     */
    fun configIPCSubsys(deviceId: String, channelID: Int, req: IPCLinkSubSys): Observable<BaseResponseStatusResp>
    fun getIPCSubSys(deviceId: String, channelID: Int): Observable<IPCLinkSubSys>
    /**
     * Two separate camera capability queries exist: this one yields IPCCapResp and the next yields
     * RacmCap. Neither takes a channel, so both describe the panel as a whole rather than one
     * linked camera.
     */
    fun getIPCSubSysCap(deviceId: String): Observable<IPCCapResp>
    fun getIPCCap(deviceId: String): Observable<RacmCap>
    /**
     * Paged counterpart of getAllZoneStatus. The paging condition travels inside the ZoneCondReq,
     * and the result is a ZoneSearchResp rather than the ZoneResp of the full read, so code
     * handling one result type cannot take the other.
     */
    fun getZoneStatusByPage(deviceId: String, req: ZoneCondReq): Observable<ZoneSearchResp>
    /**
     * Looks up a single zone by its Int id and returns a ZoneStatusInfoResp. This differs from
     * both the full-list ZoneResp and the paged ZoneSearchResp, so single and bulk status reads
     * have three distinct shapes.
     */
    fun getZoneStatusById(deviceId: String, id: Int): Observable<ZoneStatusInfoResp>
    fun getZoneWakeupStatus(deviceId: String, zoneId: Int): Observable<ZoneWakeupStatusResp>
    /**
     * Bypass and its undo take only the Int zone id and no body. Both answer with a status bean
     * only, so a caller that must show the zone's new state afterwards has to issue a status query
     * such as getZoneStatusById.
     */
    fun bypass(deviceId: String, id: Int): Observable<BaseResponseStatusResp>
    fun bypassRecover(deviceId: String, id: Int): Observable<BaseResponseStatusResp>
    /**
     * Water-leak detectors show the pattern most detector kinds here follow: a capability query, a
     * per-id read, and a per-id write whose body is the very type the read returns. A
     * WaterLeakItemResp fetched for id 4 can be edited and passed straight back with id 4.
     */
    fun getWaterLeakCap(deviceId: String): Observable<WaterLeakCapResp>
    fun getWaterLeakItemConfig(deviceId: String, id: Int): Observable<WaterLeakItemResp>
    fun setWaterLeakItemConfig(deviceId: String, id: Int, req: WaterLeakItemResp): Observable<BaseResponseStatusResp>
    /**
     * This capability query takes no zone, while the read and write on the next two lines take an
     * id. The capability therefore cannot vary per zone through this call, unlike the
     * zoneId-taking queries such as getPircamCap.
     */
    fun getMagneticContactCap(deviceId: String): Observable<MagneticContactCapResp>
    fun getMagneticContactItemConfig(deviceId: String, id: Int): Observable<MagneticContactItemResp>
    fun setMagneticContactItemConfig(deviceId: String, id: Int, req: MagneticContactItemResp): Observable<BaseResponseStatusResp>
    fun getSlimMagneticContactCap(deviceId: String): Observable<SlimMagneticContactCapResp>
    fun getSlimMagneticContactItemConfig(deviceId: String, id: Int): Observable<SlimMagneticContactItemResp>
    fun setSlimMagneticContactItemConfig(deviceId: String, id: Int, req: SlimMagneticContactItemResp): Observable<BaseResponseStatusResp>
    /**
     * zoneId is the only Int? parameter in the whole interface, so a caller may pass null here.
     * getPircamCap, getMagnetShockCap and getPanicButtonCap all require a concrete Int. What a
     * null zone asks of the panel is left to the implementation.
     */
    fun getPassiveInfraredDetectorCap(deviceId: String, zoneId: Int?): Observable<PassiveInfraredDetectorCapResp>
    fun getPassiveInfraredDetectorItemConfig(deviceId: String, id: Int): Observable<PassiveInfraredDetectorItemResp>
    fun setPassiveInfraredDetectorItemConfig(deviceId: String, id: Int, req: PassiveInfraredDetectorItemResp): Observable<BaseResponseStatusResp>
    /**
     * Passive infrared camera detectors take the zone in the capability query and an id in the
     * read and write below. Both are plain Int, so the types do not tie the capability asked for
     * to the item later configured.
     */
    fun getPircamCap(deviceId: String, zoneId: Int): Observable<PircamCapResp>
    fun getPircamItemConfig(deviceId: String, id: Int): Observable<PircamItemResp>
    fun setPircamItemConfig(deviceId: String, id: Int, req: PircamItemResp): Observable<BaseResponseStatusResp>
    /**
     * Query and control share the CtrlPircamCaptureReq request type but answer with different
     * beans: QueryPircamCaptureResp here and CtrlPircamCaptureResp on the next line. One request
     * object built for a zone can serve both calls, but their results cannot be handled through
     * one type.
     */
    fun getPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Observable<QueryPircamCaptureResp>
    fun ctrlPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Observable<CtrlPircamCaptureResp>
    /**
     * The add flow for these cameras has its own capability query. setPircamAddStatus sends back
     * the same PircamAddStatusResp type that getPircamAddStatus returns, so a read, edit and write
     * cycle needs no conversion between beans.
     */
    fun getPircamAddCap(deviceId: String): Observable<PircamAddCapResp>
    fun getPircamAddStatus(deviceId: String): Observable<PircamAddStatusResp>
    fun setPircamAddStatus(deviceId: String, req: PircamAddStatusResp): Observable<BaseResponseStatusResp>
    /**
     * The detection test uses four calls. The capability and the start and stop calls take the
     * zoneId, start and stop share the DetectionZoneReq body, and progress is read by id alone.
     * Start returns a DetectionResp while stop returns only a status bean.
     */
    fun getTestZoneDetectionCap(deviceId: String, zoneId: Int): Observable<DetectionCapResp>
    fun testZoneDetection(deviceId: String, zoneId: Int, req: DetectionZoneReq): Observable<DetectionResp>
    fun getZoneDetectionProgress(deviceId: String, id: Int): Observable<DetectionProgressResp>
    fun testZoneDetectionStop(deviceId: String, zoneId: Int, req: DetectionZoneReq): Observable<BaseResponseStatusResp>
    /**
     * getZoneCap and getZoneCapResp both yield ZoneCapResp. The second adds a nullable zoneAttrib
     * String, so callers that have no attribute can pass null there, or use this argument-free
     * form.
     */
    fun getZoneCap(deviceId: String): Observable<ZoneCapResp>
    fun getZoneCapResp(deviceId: String, zoneAttrib: String?): Observable<ZoneCapResp>
    /**
     * setZoneConfig and postZoneConfigById both write a ZoneItemConfigInfo for one zone. The first
     * answers with a status, while the second answers with a ZoneItemConfigInfo, so only the
     * second hands back an object for the caller to inspect after the write.
     */
    fun getZoneConfigById(deviceId: String, id: Int): Observable<ZoneItemConfigInfo>
    fun setZoneConfig(deviceId: String, id: Int, req: ZoneItemConfigInfo): Observable<BaseResponseStatusResp>
    fun postZoneConfigById(deviceId: String, zoneId: Int, req: ZoneItemConfigInfo): Observable<ZoneItemConfigInfo>
    fun getIndoorDualTechnologyDetectorCap(deviceId: String): Observable<IndoorDualTechnologyDetectorCapResp>
    fun getIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int): Observable<IndoorDualTechnologyDetectorItemResp>
    fun setIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int, req: IndoorDualTechnologyDetectorItemResp): Observable<BaseResponseStatusResp>
    /**
     * Unlike most detector capability queries, this one takes an Int id, in the same position
     * where the zone-specific queries take zoneId.
     */
    fun getTemperatureHumidityDetectorCap(deviceId: String, id: Int): Observable<TemperatureHumidityDetectorCapResp>
    fun getTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int): Observable<TemperatureHumidityDetectorItemResp>
    fun setTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int, req: TemperatureHumidityDetectorItemResp): Observable<BaseResponseStatusResp>
    fun getMagnetShockCap(deviceId: String, zoneId: Int): Observable<MagnetShockCapResp>
    fun getMagnetShockItemConfig(deviceId: String, id: Int): Observable<MagnetShockItemResp>
    fun setMagnetShockItemConfig(deviceId: String, id: Int, req: MagnetShockItemResp): Observable<BaseResponseStatusResp>
    /**
     * Outdoor, wireless glass-break, curtain infrared and glass-break detectors each have a plain
     * capability query and a New variant. The New variant adds an Int zoneId but returns the same
     * response type, so the two are interchangeable for the caller's parsing code.
     */
    fun getOutdoorCap(deviceId: String): Observable<OutdoorCapResp>
    fun getOutdoorCapNew(deviceId: String, zoneId: Int): Observable<OutdoorCapResp>
    fun getOutdoorConfig(deviceId: String, id: Int): Observable<OutdoorResp>
    fun setOutdoorConfig(deviceId: String, id: Int, req: OutdoorResp): Observable<BaseResponseStatusResp>
    /**
     * getWirelessNetCap and getWirelessServer take an id, while the dial, net-test and config
     * calls take a simId. All are plain Int, so nothing in the types stops a SIM index from being
     * passed where the other id belongs.
     */
    fun getWirelessNetCap(deviceId: String, id: Int): Observable<WirelessNetCap>
    fun getWirelessDialCap(deviceId: String, simId: Int): Observable<WirelessDialCap>
    fun getOblatixNetworkCap(deviceId: String): Observable<OBLATIXNetworkCap>
    fun getWirelessServer(deviceId: String, id: Int): Observable<WirelessServerResp>
    fun getWirelessDialConfig(deviceId: String, simId: Int): Observable<WirelessDialResp>
    /**
     * The dial write sends the same WirelessDialResp that getWirelessDialConfig returns for that
     * simId. It answers with ResponseStatus rather than the BaseResponseStatusResp most detector
     * writes use, so result checks written for one status type do not apply here.
     */
    fun setWirelessDialConfig(deviceId: String, simId: Int, req: WirelessDialResp): Observable<ResponseStatus>
    /**
     * The network test uses three calls on the same simId: a capability query, a control call
     * carrying a NetTestReq that answers only with a ResponseStatus, and a separate result read
     * returning NetTestResp. The control call therefore does not deliver the test outcome itself.
     */
    fun getNetTestCap(deviceId: String, simId: Int): Observable<NetTestCap>
    fun getNetTestResult(deviceId: String, simId: Int): Observable<NetTestResp>
    fun netTestControlMode(deviceId: String, simId: Int, req: NetTestReq): Observable<ResponseStatus>
    fun getSignalStrength(deviceId: String): Observable<SignalStrengthResp>
    fun getCommunication(deviceId: String): Observable<CommunicationResp>
    /**
     * USSD has its own capability query. The remainder-mode write takes a USSDCfgReq, while the
     * read on the following line returns a USSDResp, so the configuration type sent differs from
     * the type read back.
     */
    fun getUSSDCapabilities(deviceId: String): Observable<USSDCapResp>
    fun configureUSSDRemainderMode(deviceId: String, req: USSDCfgReq): Observable<BaseResponseStatusResp>
    fun getUSSDRemainder(deviceId: String): Observable<USSDResp>
    fun getWirelessSmokeCap(deviceId: String): Observable<WirelessSmokeCapResp>
    fun getWirelessSmokeItemConfig(deviceId: String, id: Int): Observable<WirelessSmokeItemResp>
    fun setWirelessSmokeItemConfig(deviceId: String, id: Int, req: WirelessSmokeItemResp): Observable<BaseResponseStatusResp>
    fun getCOCap(deviceId: String): Observable<COCapResp>
    fun getCOItemConfig(deviceId: String, id: Int): Observable<COItemResp>
    fun setCOItemConfig(deviceId: String, id: Int, req: COItemResp): Observable<BaseResponseStatusResp>
    /**
     * Takes only the panel argument and returns a NotRelatedZoneResp. No zone or subsystem filter
     * is part of the signature, so any narrowing of the result is left to the caller.
     */
    fun getUnrelatedZones(deviceId: String): Observable<NotRelatedZoneResp>
    fun getWirelessGlassBreakCap(deviceId: String): Observable<WirelessGlassBreakCapResp>
    fun getWirelessGlassBreakCapNew(deviceId: String, zoneId: Int): Observable<WirelessGlassBreakCapResp>
    fun getWirelessGlassBreakItemConfig(deviceId: String, id: Int): Observable<WirelessGlassBreakItemResp>
    fun setWirelessGlassBreakItemConfig(deviceId: String, id: Int, req: WirelessGlassBreakItemResp): Observable<BaseResponseStatusResp>
    fun getPanicButtonCap(deviceId: String, zoneId: Int): Observable<PanicButtonCapResp>
    fun getPanicButtonItemConfig(deviceId: String, id: Int): Observable<PanicButtonItemResp>
    fun setPanicButtonItemConfig(deviceId: String, id: Int, req: PanicButtonItemResp): Observable<BaseResponseStatusResp>
    fun getHeatDetectorCap(deviceId: String): Observable<HeatDetectorCapResp>
    fun getHeatDetectorItemConfig(deviceId: String, id: Int): Observable<HeatDetectorItemResp>
    fun setHeatDetectorItemConfig(deviceId: String, id: Int, req: HeatDetectorItemResp): Observable<BaseResponseStatusResp>
    fun getCurtainInfraredDetectorCap(deviceId: String): Observable<CurtainInfraredDetectorCapResp>
    fun getCurtainInfraredDetectorCapNew(deviceId: String, zoneId: Int): Observable<CurtainInfraredDetectorCapResp>
    fun getCurtainInfraredDetectorItemConfig(deviceId: String, id: Int): Observable<CurtainInfraredDetectorItemResp>
    fun setCurtainInfraredDetectorItemConfig(deviceId: String, id: Int, req: CurtainInfraredDetectorItemResp): Observable<BaseResponseStatusResp>
    fun getGlassBreakDetectorCap(deviceId: String): Observable<GlassBreakDetectorCapResp>
    fun getGlassBreakDetectorCapNew(deviceId: String, zoneId: Int): Observable<GlassBreakDetectorCapResp>
    fun getGlassBreakDetectorItemConfig(deviceId: String, id: Int): Observable<GlassBreakDetectorItemResp>
    fun setGlassBreakDetectorItemConfig(deviceId: String, id: Int, req: GlassBreakDetectorItemResp): Observable<BaseResponseStatusResp>
    /**
     * The output-module capability is asked per outputModuleId. The write on the following lines
     * takes a ConfigOutputModuleInfo, the same type getAddOutputModuleAsync returns, while
     * getAllOutputMod returns the list-level OutputModuleResp.
     */
    fun getOutputModCap(deviceId: String, outputModuleId: Int): Observable<OutputModuleCapabilityResp>
    fun getAllOutputMod(deviceId: String): Observable<OutputModuleResp>
    fun setOutputModConfig(deviceId: String, id: Int, req: ConfigOutputModuleInfo): Observable<BaseResponseStatusResp>
    fun getOutputModStatus(deviceId: String): Observable<OutputModStatusResp>
    /**
     * Returns the ConfigOutputModuleInfo type that setOutputModConfig accepts. Its companion
     * capability on the next line returns OutputModuleModCapResp, which matches the type naming of
     * the other enrollment capability queries.
     */
    fun getAddOutputModuleAsync(deviceId: String): Observable<ConfigOutputModuleInfo>
    fun getOutputModuleAddAsyncCap(deviceId: String): Observable<OutputModuleModCapResp>
    fun getOutputConfig(deviceId: String): Observable<GetOutputResp>
    fun getOutputCap(deviceId: String, outputId: Int): Observable<OutputCapResp>
    /**
     * Reads one output as a ConfigOutputInfo, exactly the type setOutputConfig accepts for the
     * same id. getOutputConfig above returns a GetOutputResp covering all outputs instead.
     */
    fun getOutputSingleConfig(deviceId: String, id: Int): Observable<ConfigOutputInfo>
    fun setOutputConfig(deviceId: String, id: Int, configOutputInfo: ConfigOutputInfo): Observable<BaseResponseStatusResp>
    /**
     * ctrlOutputs carries no id and applies one ControlOutputReq panel-wide, while ctrlOutput
     * applies the same request type to a single Int id. A caller can reuse one request object for
     * both, changing only which method is called.
     */
    fun ctrlOutputs(deviceId: String, req: ControlOutputReq): Observable<BaseResponseStatusResp>
    fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): Observable<BaseResponseStatusResp>
    fun getSirenCap(deviceId: String): Observable<SirenCapabilityResp>
    fun getAllSirenConfig(deviceId: String): Observable<SirenResp>
    /**
     * Reading one siren by id returns SirenStatusInfoResp, which is not the ConfigSirenItemInfo
     * type setSirenConfig takes. getAddSirenAsync is the reader here that yields a
     * ConfigSirenItemInfo, so editing a siren read by id requires copying fields across.
     */
    fun getSirenById(deviceId: String, id: Int): Observable<SirenStatusInfoResp>
    /**
     * SirenStatusResp, like KeypadStatusResp, RepeaterStatusResp and CardReaderStatusResp, is
     * imported from the axalarmmodule response package rather than the package the other beans
     * come from.
     */
    fun getSirenStatus(deviceId: String): Observable<SirenStatusResp>
    fun setSirenConfig(deviceId: String, id: Int, req: ConfigSirenItemInfo): Observable<BaseResponseStatusResp>
    /**
     * Siren control takes a CtrlSirenReq for one id. testWirelessSiren further down takes a
     * separate TestSirenCtrlReq, so control and test bodies are not interchangeable.
     */
    fun ctrlSiren(deviceId: String, id: Int, req: CtrlSirenReq): Observable<BaseResponseStatusResp>
    /**
     * Event-record settings round-trip as EventRecordInfo for an Int id. The capability query
     * below is also per id, unlike most capability queries here, which take no id.
     */
    fun getEventRecordConfig(deviceId: String, id: Int): Observable<EventRecordInfo>
    fun setEventRecordConfig(deviceId: String, id: Int, req: EventRecordInfo): Observable<BaseResponseStatusResp>
    fun getEventRecordCap(deviceId: String, id: Int): Observable<EventRecordCapResp>
    fun getRemoteCtrlCap(deviceId: String): Observable<RemoteCtrlCapResp>
    fun getAllRemoteCtrlConfig(deviceId: String): Observable<RemoteCtrlListResp>
    /**
     * The single-item read returns the ConfigRemoteCtrlInfo type that setRemoteCtrlConfig accepts,
     * and getRemoteCtrlAddAsync and getCurrentRemoteCtrl return it too. Whichever of those three
     * produced the object, it can be passed to the write.
     */
    fun getRemoteCtrlInfoById(deviceId: String, id: Int): Observable<ConfigRemoteCtrlInfo>
    fun setRemoteCtrlConfig(deviceId: String, id: Int, req: ConfigRemoteCtrlInfo): Observable<BaseResponseStatusResp>
    fun deleteRemoteCtrl(deviceId: String, id: Int): Observable<BaseResponseStatusResp>
    /**
     * Keypad status, full configuration and per-keypad capability are three calls with unrelated
     * types. The write takes a KeypadInfo, which matches getAddKeypadAsync but not the
     * AllKeypadResp read on the next line.
     */
    fun getKeypadStatus(deviceId: String): Observable<KeypadStatusResp>
    fun getAllKeypadConfig(deviceId: String): Observable<AllKeypadResp>
    fun getKeypadCap(deviceId: String, keypadId: Int): Observable<KeypadCapResp>
    fun setKeypadConfig(deviceId: String, id: Int, req: KeypadInfo): Observable<BaseResponseStatusResp>
    /**
     * The repeater write takes ConfigRepeaterInfo, the type getAddRepeaterAsync returns, while
     * getAllRepeater returns the list-level RepeaterResp.
     */
    fun getRepeaterCap(deviceId: String): Observable<RepeaterCapabilityResp>
    fun getAllRepeater(deviceId: String): Observable<RepeaterResp>
    fun setRepeaterConfig(deviceId: String, id: Int, req: ConfigRepeaterInfo): Observable<BaseResponseStatusResp>
    fun getRepeaterStatus(deviceId: String): Observable<RepeaterStatusResp>
    /**
     * Manual forwarding is read with a GetRepeaterManualForwardReq body rather than an id. The
     * write takes a separate SetRepeaterManualForwardReq, so the response of the read is not sent
     * back directly.
     */
    fun getRepeaterManualForwardCap(deviceId: String): Observable<RepeaterManualForwardCapResp>
    fun getRepeaterManualForward(deviceId: String, req: GetRepeaterManualForwardReq): Observable<RepeaterManualForwardResp>
    fun setRepeaterManualForward(deviceId: String, req: SetRepeaterManualForwardReq): Observable<BaseResponseStatusResp>
    /**
     * Cards use one configuration type throughout: getCardById, getCardAddAsync and getCurrentCard
     * all return ConfigCardInfo, which setCardConfig accepts. Any of those objects can be edited
     * and written back by id.
     */
    fun getCardCap(deviceId: String): Observable<CardCapResp>
    fun getAllCard(deviceId: String): Observable<CardListResp>
    fun getCardById(deviceId: String, id: Int): Observable<ConfigCardInfo>
    fun setCardConfig(deviceId: String, id: Int, req: ConfigCardInfo): Observable<BaseResponseStatusResp>
    fun getTransmitterCap(deviceId: String): Observable<TransmitterCapResp>
    /**
     * Transmitters are addressed by a TransmitterParam on reads, and the write carries no separate
     * id. Whatever identifies the transmitter therefore travels inside the param and body objects,
     * and the TransmitterResp read here is the same type the write accepts.
     */
    fun getTransmitterConfig(deviceId: String, param: TransmitterParam): Observable<TransmitterResp>
    fun setTransmitterConfig(deviceId: String, req: TransmitterResp): Observable<BaseResponseStatusResp>
    fun setTransmitterCtrlMode(deviceId: String, req: AsyncAddModeReq): Observable<BaseResponseStatusResp>
    /**
     * The external-detector read and capability both take a TransmitterParam. The write takes a
     * TransmitterExternalDetectorReq rather than the TransmitterExternalDetectorResp read, so a
     * fetched object cannot be sent back unchanged.
     */
    fun getTransmitterExternalDetectorCap(deviceId: String, param: TransmitterParam): Observable<TransmitterExternalDetectorCapResp>
    fun getTransmitterExternalDetectorConfig(deviceId: String, param: TransmitterParam): Observable<TransmitterExternalDetectorResp>
    fun setTransmitterExternalDetectorConfig(deviceId: String, req: TransmitterExternalDetectorReq): Observable<BaseResponseStatusResp>
    /**
     * The card-reader write takes CardReaderInfo, the type getCurrentCardReaderAsync returns.
     * getAllCardReaderConfig returns the separate AllCardReaderResp type.
     */
    fun getCardReaderCap(deviceId: String): Observable<CardReaderCapResp>
    fun getAllCardReaderConfig(deviceId: String): Observable<AllCardReaderResp>
    fun setCardReaderConfig(deviceId: String, id: Int, req: CardReaderInfo): Observable<BaseResponseStatusResp>
    fun getArcCap(deviceId: String): Observable<ArcConfigCapResp>
    fun getAllArcConfigList(deviceId: String): Observable<ArcConfigListResp>
    /**
     * The per-id ARC read and write use the nested ArcConfigListResp.ArcConfigResp type. That is
     * the same element type the full list returned by getAllArcConfigList is declared in, so one
     * entry can be read, edited and written back by id.
     */
    fun getArcConfig(deviceId: String, id: Int): Observable<ArcConfigListResp.ArcConfigResp>
    fun setArcConfig(deviceId: String, id: Int, req: ArcConfigListResp.ArcConfigResp): Observable<BaseResponseStatusResp>
    fun getAlarmHostCap(deviceId: String): Observable<AlarmHostCap>
    fun getHostControlCap(deviceId: String): Observable<HostControlCapResp>
    fun getHostConfigCap(deviceId: String): Observable<HostConfigCapResp>
    /**
     * The network read returns NetworkInterfaceResp, while the write takes a NetworkIPAddressBean,
     * so the two are not a direct round trip. This write answers with ResponseStatus, as the other
     * network, time-server and user writes near it do.
     */
    fun getNetworkInterfaces(deviceId: String): Observable<NetworkInterfaceResp>
    fun setNetworkInterfaces(deviceId: String, req: NetworkIPAddressBean): Observable<ResponseStatus>
    /**
     * NTP settings round-trip as one NTPServer type through this read and the write on the next
     * line.
     */
    fun getNtpDataFromServers(deviceId: String): Observable<NTPServer>
    fun setNtpDataToServers(deviceId: String, ntpServer: NTPServer): Observable<ResponseStatus>
    /**
     * The OBLATIX network settings round-trip as NetworkOBLATIXBean. The capability for it comes
     * from getOblatixNetworkCap, which is separate from the nullable getOblatixDeviceCap below.
     */
    fun getOblatixNetwork(deviceId: String): Observable<NetworkOBLATIXBean>
    fun setOblatixNetwork(deviceId: String, req: NetworkOBLATIXBean): Observable<ResponseStatus>
    /**
     * The returned Observable is nullable here, unlike every other query, so a caller must check for null
     * before chaining on it. When present, it carries a Boolean paired with an Int.
     */
    fun getOblatixDeviceCap(deviceId: String): Observable<Pair<Boolean, Int>>?
    fun getNetworkCap(deviceId: String): Observable<NetworkCapResp>
    /**
     * FTP notifications are read as a whole FTPNotificationList but written one entry at a time by
     * Int id with an FTPNotificationResp. Saving several entries takes one write per entry.
     */
    fun getFTPNotificationCap(deviceId: String): Observable<FTPNotificationCapResp>
    fun getFTPNotificationList(deviceId: String): Observable<FTPNotificationList>
    fun setFTPNotification(deviceId: String, id: Int, req: FTPNotificationResp): Observable<ResponseStatus>
    fun getHttpHostCap(deviceId: String): Observable<HttpHostNotificationCapResp>
    /**
     * setHttpHosts writes the same whole HttpHostNotificationListResp type that getHttpHosts
     * returns. testHttpHost sends one HttpHostNotificationResp under a String id, a different id
     * type from the Int the FTP write uses.
     */
    fun getHttpHosts(deviceId: String): Observable<HttpHostNotificationListResp>
    fun setHttpHosts(deviceId: String, req: HttpHostNotificationListResp): Observable<ResponseStatus>
    fun testHttpHost(deviceId: String, id: String, req: HttpHostNotificationResp): Observable<HttpHostTestResultResp>
    /**
     * System management settings round-trip as SystemManageInfo, with a separate capability query
     * two lines below.
     */
    fun getSystemManage(deviceId: String): Observable<SystemManageInfo>
    fun setSystemManage(deviceId: String, req: SystemManageInfo): Observable<BaseResponseStatusResp>
    fun getSystemManageCap(deviceId: String): Observable<SystemManageCapResp>
    /**
     * Subsystem settings are read as the list-level SubsysConfigResp or searched with a
     * SubsysConfigSearchReq. Each subsystem is written as one SubsysConfigItem by Int id, while
     * status comes from getSubsysStatus as a SubSystemResp.
     */
    fun getSubsystemCap(deviceId: String): Observable<SubsysCapResp>
    fun getSubsysConfig(deviceId: String): Observable<SubsysConfigResp>
    fun searchSubSysConfig(deviceId: String, req: SubsysConfigSearchReq): Observable<SubsysConfigSearchResp>
    fun getSubsysStatus(deviceId: String): Observable<SubSystemResp>
    fun setSubsystemConfig(deviceId: String, id: Int, req: SubsysConfigItem): Observable<BaseResponseStatusResp>
    fun getBattery(deviceId: String): Observable<BatteryStatusResp>
    /**
     * User capability is asked per Int user id. Compare getCloudUserManageCap further down, which
     * takes no id.
     */
    fun getUserCapById(deviceId: String, id: Int): Observable<UserCap>
    fun getUserList(deviceId: String): Observable<UserList>
    /**
     * Adding a user sends a UserInfo and answers with a UserInfo rather than a status bean. That
     * lets the caller read back what was created, unlike deleteUser and the update calls, which
     * answer with ResponseStatus.
     */
    fun addUser(deviceId: String, req: UserInfo): Observable<UserInfo>
    fun userCheck(deviceId: String): Observable<UserCheckResponse>
    fun deleteUser(deviceId: String, id: Int): Observable<ResponseStatus>
    /**
     * updateUser and updateUserInfo have identical parameter and return types and differ only in
     * name. The compiler accepts either for the same arguments, so the caller has to choose by
     * name.
     */
    fun updateUser(deviceId: String, id: Int, userInfo: UserInfo): Observable<ResponseStatus>
    fun updateUserInfo(deviceId: String, id: Int, req: UserInfo): Observable<ResponseStatus>
    /**
     * Permissions round-trip as UserPermission: getUserPermission returns the type this write
     * takes for the same Int id. getUserPermissionByName returns the separate UserPermissionResp
     * instead.
     */
    fun updateUserPermission(deviceId: String, id: Int, req: UserPermission): Observable<ResponseStatus>
    /**
     * Cloud users are keyed by an Int userId. The read returns CloudUserManageResp, while the
     * write takes CloudUserManageReq, so a fetched user has to be copied into a request bean
     * before saving.
     */
    fun getCloudUser(deviceId: String, userId: Int): Observable<CloudUserManageResp>
    /**
     * deleteCloudUser is overloaded: deleteCloudUser(deviceId, 5) resolves here, and a
     * DeleteCloudUserReq second argument resolves to the later overload. Both answer with
     * BaseResponseStatusResp.
     */
    fun deleteCloudUser(deviceId: String, userId: Int): Observable<BaseResponseStatusResp>
    fun setCloudUser(deviceId: String, userId: Int, req: CloudUserManageReq): Observable<BaseResponseStatusResp>
    fun setUserPermissionTemplate(deviceId: String, req: UserPermissionTemplate): Observable<BaseResponseStatusResp>
    fun getDeviceCap(deviceId: String): Observable<DeviceCap>
    fun getEHomeCap(deviceId: String): Observable<EHomeCap>
    /**
     * setEHomeInfo writes without an id, while setEHomeInfoById writes one entry by Int id.
     * getEHomeInfo and getEHomeList return EHomeInfo and EHomeListResp, so both the single and the
     * listed form have read and write calls.
     */
    fun setEHomeInfo(deviceId: String, req: EHomeInfo): Observable<ResponseStatus>
    fun getEHomeList(deviceId: String): Observable<EHomeListResp>
    fun setEHomeInfoById(deviceId: String, id: Int, req: EHomeInfo): Observable<ResponseStatus>
    fun getEHomeInfo(deviceId: String): Observable<EHomeInfo>
    /**
     * Adding a wired extension device answers with AddWiredExtDevResp rather than a status.
     * getAddWiredExtDevCap further down takes its own request bean, so the capability can depend
     * on what the caller describes.
     */
    fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq): Observable<AddWiredExtDevResp>
    /**
     * Takes no body and answers with ResponseStatus. factoryReset below adds only a mode String.
     */
    fun reboot(deviceId: String): Observable<ResponseStatus>
    /**
     * Several extensions are removed in one call through an ExtensionDeleteReq rather than one id
     * per call, unlike deleteRemoteCtrl and deleteCard.
     */
    fun deleteExtensionMulti(deviceId: String, req: ExtensionDeleteReq): Observable<BaseResponseStatusResp>
    fun getExtensionModuleCap(deviceId: String): Observable<ExtensionModuleCapResp>
    fun getExtensionStatus(deviceId: String): Observable<ExtensionStatusResp>
    /**
     * Subsystem time settings are read in full as SubSysTimeResp or searched with a SubSysTimeReq.
     * Each is written by Int id as ConfigSubSysTimeInfo, a type neither read returns.
     */
    fun getSubsysTimeCap(deviceId: String): Observable<SubSysTimeCapabilityResp>
    fun getSubsysTimeConfig(deviceId: String): Observable<SubSysTimeResp>
    fun setSubsysTimeConfig(deviceId: String, id: Int, req: ConfigSubSysTimeInfo): Observable<BaseResponseStatusResp>
    fun getSubSysTimeConfigList(deviceId: String, req: SubSysTimeReq): Observable<SubSysTimeSearchResp>
    /**
     * The email test is split in two: testEmailAsync returns only a status, and this call returns
     * the EmailTestResultResp. The result read takes no id, so nothing in the signature ties it to
     * one particular test run.
     */
    fun getEmailAsyncTestResult(deviceId: String): Observable<EmailTestResultResp>
    fun testEmailAsync(deviceId: String, req: TestEmailAsyncReq): Observable<BaseResponseStatusResp>
    /**
     * Security admin accesses round-trip as SecurityAdminAccessesResp. The write answers with
     * ResponseStatus rather than BaseResponseStatusResp.
     */
    fun getSecurityAdminAccesses(deviceId: String): Observable<SecurityAdminAccessesResp>
    fun setSecurityAdminAccesses(deviceId: String, req: SecurityAdminAccessesResp): Observable<ResponseStatus>
    fun getSecurityCap(deviceId: String): Observable<SecurityCapResp>
    /**
     * Paged cloud-user search takes a CloudUserManageCondReq and returns
     * CloudUserManageListCondResp. getUsersByType returns the CloudUserManageListResp that
     * getCloudUserManageList also returns, so those two share parsing.
     */
    fun getCloudUserByPage(deviceId: String, req: CloudUserManageCondReq): Observable<CloudUserManageListCondResp>
    fun getUsersByType(deviceId: String, req: GetUsersByTypeReq): Observable<CloudUserManageListResp>
    fun getUserPermission(deviceId: String, id: Int): Observable<UserPermission>
    fun getUserPermissionByName(deviceId: String, req: GetUserPermissionReq): Observable<UserPermissionResp>
    /**
     * mode is an unconstrained String. The signature does not limit which reset modes may be
     * passed, so any check on it is left to the implementation or the panel.
     */
    fun factoryReset(deviceId: String, mode: String): Observable<ResponseStatus>
    /**
     * Bulk form of deleteCloudUser. A DeleteCloudUserReq second argument selects this overload,
     * while an Int selects the one above.
     */
    fun deleteCloudUser(deviceId: String, req: DeleteCloudUserReq): Observable<BaseResponseStatusResp>
    /**
     * Two time APIs coexist: this one round-trips DeviceTimeInfo with its own DeviceTimeCapResp,
     * while getTime and setTime further down use the Time type. Their beans do not mix.
     */
    fun getDeviceTime(deviceId: String): Observable<DeviceTimeInfo>
    fun setDeviceTime(deviceId: String, req: DeviceTimeInfo): Observable<BaseResponseStatusResp>
    fun getDeviceTimeCap(deviceId: String): Observable<DeviceTimeCapResp>
    /**
     * Paged output queries both take an OutputCondReq but return different beans, OutputSearchResp
     * for status and OutputConfigSearchResp for configuration. One condition object can drive
     * both.
     */
    fun getOutputStatusByPage(deviceId: String, req: OutputCondReq): Observable<OutputSearchResp>
    fun getOutputConfigByPage(deviceId: String, req: OutputCondReq): Observable<OutputConfigSearchResp>
    fun getOutputModResp(deviceId: String, req: OutputModuleSearchReq): Observable<OutputModuleSearchResp>
    /**
     * The by-page searches for repeaters, card readers, keypads and sirens each take and return
     * their own Req and Resp pair, so one search request type cannot be shared among peripheral
     * kinds.
     */
    fun searchRepeaterConfigByPage(deviceId: String, req: RepeaterConfigSearchByPageReq): Observable<RepeaterConfigSearchByPageResp>
    fun searchCardReaderConfigByPage(deviceId: String, req: CardReaderConfigSearchByPageReq): Observable<CardReaderConfigSearchByPageResp>
    fun searchKeypadConfigByPage(deviceId: String, req: KeypadConfigSearchByPageReq): Observable<KeypadConfigSearchByPageResp>
    /**
     * Capability is chosen by a SourceDescriptorReq body rather than by a fixed call, so the
     * request decides which source it describes.
     */
    fun getSourceCap(deviceId: String, req: SourceDescriptorReq): Observable<SourceCapabilityResp>
    fun searchSirenConfigByPage(deviceId: String, req: SirenConfigSearchByPageReq): Observable<SirenConfigSearchByPageResp>
    /**
     * The mode setters for zones, output modules, sirens, remote controls, repeaters, cards, card
     * readers and keypads each take their own ModReq type and answer with BaseResponseStatusResp.
     * The result of a mode change comes from the matching Async or Current reader.
     */
    fun setZoneMode(deviceId: String, req: ZoneModReq): Observable<BaseResponseStatusResp>
    fun setOutputModuleMode(deviceId: String, req: OutputModuleModReq): Observable<BaseResponseStatusResp>
    fun setSirenMode(deviceId: String, req: SirenModReq): Observable<BaseResponseStatusResp>
    fun setRemoteCtrlMode(deviceId: String, req: RemoteCtrlModReq): Observable<BaseResponseStatusResp>
    fun setRepeaterMode(deviceId: String, req: RepeaterModReq): Observable<BaseResponseStatusResp>
    fun setCardMode(deviceId: String, req: CardModReq): Observable<BaseResponseStatusResp>
    fun setCardReaderMode(deviceId: String, req: CardReaderModReq): Observable<BaseResponseStatusResp>
    fun setKeypadMode(deviceId: String, req: KeypadModReq): Observable<BaseResponseStatusResp>
    /**
     * The Async and Current readers below return the same item types the matching config setters
     * accept. For example, getAddZoneAsync yields a ZoneItemConfigInfo that setZoneConfig or
     * postZoneConfigById can take, so an enrolled item can be configured without converting it.
     */
    fun getAddTransmitterCap(deviceId: String): Observable<AsyncAddModeCap>
    fun getCardAddAsync(deviceId: String): Observable<ConfigCardInfo>
    fun getAddZoneAsync(deviceId: String): Observable<ZoneItemConfigInfo>
    fun getAddSirenAsync(deviceId: String): Observable<ConfigSirenItemInfo>
    fun getRemoteCtrlAddAsync(deviceId: String): Observable<ConfigRemoteCtrlInfo>
    /**
     * Keypads have two enrollment readers: this one returns a KeypadListAddResp, while
     * getAddKeypadAsync returns a single KeypadInfo, the type setKeypadConfig accepts.
     */
    fun getAddKeypadList(deviceId: String): Observable<KeypadListAddResp>
    fun getAddRepeaterAsync(deviceId: String): Observable<ConfigRepeaterInfo>
    fun getCurrentCard(deviceId: String): Observable<ConfigCardInfo>
    /**
     * Each enrollment kind has a capability query here returning its own type. Cards and card
     * readers use a Mode naming, the remote control a Mod naming, and zones, sirens, repeaters,
     * keypads and output modules AddAsync, so a caller finds them by type rather than by one name
     * pattern.
     */
    fun getZoneAddAsyncCap(deviceId: String): Observable<ZoneModCapResp>
    fun getSirenAddAsyncCap(deviceId: String): Observable<SirenModeCapResp>
    fun getCurrentRemoteCtrl(deviceId: String): Observable<ConfigRemoteCtrlInfo>
    fun getRemoteCtrlModCap(deviceId: String): Observable<RemoteCtrlModCapResp>
    fun getRepeaterAddAsyncCap(deviceId: String): Observable<RepeaterModCapResp>
    fun getCardModeCap(deviceId: String): Observable<CardModeCapResp>
    fun getKeypadAddAsyncCap(deviceId: String): Observable<KeypadModCapResp>
    fun getCardReaderModeCap(deviceId: String): Observable<CardReaderModeCapResp>
    fun getCurrentCardReaderAsync(deviceId: String): Observable<CardReaderInfo>
    /**
     * The send-ARC write takes the nested SendArcListResp.SendArcListItem, the element type of the
     * list from getSendArcList. The per-id read returns a separate SendArcResp, so editing a
     * single entry means starting from the list.
     */
    fun getSendArcList(deviceId: String): Observable<SendArcListResp>
    fun getSendArc(deviceId: String, id: Int): Observable<SendArcResp>
    fun setSendArc(deviceId: String, id: Int, req: SendArcListResp.SendArcListItem): Observable<BaseResponseStatusResp>
    fun getSendArcCap(deviceId: String): Observable<SendARCCapResp>
    /**
     * Cloud sending round-trips as SendCloudResp with no id, alongside its own capability query.
     */
    fun getSendCloudCap(deviceId: String): Observable<SendCloudCapResp>
    fun getSendCloud(deviceId: String): Observable<SendCloudResp>
    fun setSendCloud(deviceId: String, req: SendCloudResp): Observable<BaseResponseStatusResp>
    /**
     * Returns the TransmitterResp type setTransmitterConfig accepts, so a transmitter enrolled
     * through setTransmitterCtrlMode can be configured from this result without conversion.
     */
    fun getCurrentAddAsyncTransmitter(deviceId: String): Observable<TransmitterResp>
    fun getCustomMessageCap(deviceId: String): Observable<CustomMessageCapResp>
    /**
     * Custom messages are read as a CustomMessageAllResp, but written one CustomMessageResp at a
     * time. The write answers with the written type rather than a status, so the caller can
     * inspect what the panel accepted.
     */
    fun getCustomMessageConfig(deviceId: String): Observable<CustomMessageAllResp>
    fun setCustomMessageConfig(deviceId: String, req: CustomMessageResp): Observable<CustomMessageResp>
    fun getCustomAudioCap(deviceId: String): Observable<CustomAudioCapResp>
    /**
     * Custom audio works like custom messages. Deletion takes a whole CustomAudioResp rather than
     * an id, so a caller deletes an entry by passing the object it read or wrote.
     */
    fun getCustomAudioConfig(deviceId: String): Observable<CustomAudioAllResp>
    fun setCustomAudioConfig(deviceId: String, req: CustomAudioResp): Observable<CustomAudioResp>
    fun deleteCustomAudioConfig(deviceId: String, req: CustomAudioResp): Observable<BaseResponseStatusResp>
    /**
     * getTime and getTimeCapabilities both return Time, so the capability and the setting share
     * one bean, and setTime takes that same type. setTimeZone takes a bare String instead.
     */
    fun getTime(deviceId: String): Observable<Time>
    fun setTime(deviceId: String, time: Time): Observable<ResponseStatus>
    fun setTimeZone(deviceId: String, timeZone: String): Observable<ResponseStatus>
    fun getTimeCapabilities(deviceId: String): Observable<Time>
    /**
     * The zone alarm time filter round-trips as ZoneAlarmTimeFilterInfo with no id, so it is set
     * for the panel as a whole rather than per zone.
     */
    fun getZoneAlarmTimeFilterCap(deviceId: String): Observable<ZoneAlarmTimeFilterCap>
    fun getZoneAlarmTimeFilterInfo(deviceId: String): Observable<ZoneAlarmTimeFilterInfo>
    fun setZoneAlarmTimeFilterInfo(deviceId: String, req: ZoneAlarmTimeFilterInfo): Observable<BaseResponseStatusResp>
    /**
     * Advanced configuration round-trips as AdvanceConfigInfo with no id, beside its own
     * capability query.
     */
    fun getAdvanceConfigCap(deviceId: String): Observable<AdvanceConfigCapResp>
    fun getAdvanceConfig(deviceId: String): Observable<AdvanceConfigInfo>
    fun setAdvanceConfig(deviceId: String, req: AdvanceConfigInfo): Observable<BaseResponseStatusResp>
    /**
     * External device status is filtered by an AlarmHostStatusCondInfo body. The capability call
     * returns AlarmHostStatusCondCapResp, whose naming suggests it describes what conditions may
     * go into that body.
     */
    fun getAlarmHostStatusCap(deviceId: String): Observable<AlarmHostStatusCondCapResp>
    fun getExternalDeviceStatus(deviceId: String, req: AlarmHostStatusCondInfo): Observable<AlarmHostStatusResp>
    /**
     * Phone messaging is written one MessageSendPhoneInfo per Int id but read back as a whole
     * MessageSendPhoneListResp. The advanced settings follow the same split with their own list
     * and item types.
     */
    fun setMessageSendPhoneConfig(deviceId: String, id: Int, req: MessageSendPhoneInfo): Observable<BaseResponseStatusResp>
    fun getMessageSendPhoneAdvancedConfig(deviceId: String): Observable<MessageSendPhoneAdvancedListResp>
    fun setMessageSendPhoneAdvancedConfig(deviceId: String, id: Int, req: MessageSendPhoneAdvancedInfo): Observable<BaseResponseStatusResp>
    fun getMessageSendPhoneCap(deviceId: String): Observable<MessageSendPhoneCapResp>
    fun getMessageSendPhoneAdvancedCap(deviceId: String): Observable<MessageSendPhoneAdvancedCap>
    fun getMessageSendPhoneConfig(deviceId: String): Observable<MessageSendPhoneListResp>
    /**
     * The find-me test sends a FindMeReq and answers with a FindMeResp rather than a status bean,
     * so the outcome comes from this call's own result.
     */
    fun findMeTest(deviceId: String, req: FindMeReq): Observable<FindMeResp>
    /**
     * Fault-check settings round-trip as SystemFaultCheckInfo, with the capability query two lines
     * below.
     */
    fun getFaultCheckInfo(deviceId: String): Observable<SystemFaultCheckInfo>
    fun setFaultCheckInfo(deviceId: String, req: SystemFaultCheckInfo): Observable<BaseResponseStatusResp>
    fun getFaultCheckCap(deviceId: String): Observable<SystemFaultCheckCapResp>
    /**
     * The register-mode write takes a RegisterModeReq, and the only related read is this
     * capability query, so the current mode is not read back through this pair.
     */
    fun getRegisterModeCap(deviceId: String): Observable<RegisterModeCapResp>
    fun setRegisterMode(deviceId: String, req: RegisterModeReq): Observable<BaseResponseStatusResp>
    /**
     * Permission capabilities are split by role into admin, operator and installer queries with
     * separate response types, so each role's capability is parsed separately.
     */
    fun getAdminUserPermissionCap(deviceId: String): Observable<AdminPermissionCapResp>
    fun getUserPermissionList(deviceId: String): Observable<UserPermissionListResp>
    fun getCloudUserManageCap(deviceId: String): Observable<CloudUserManageCapResp>
    fun getCloudUserManageList(deviceId: String): Observable<CloudUserManageListResp>
    fun getOperatorUserPermissionCap(deviceId: String): Observable<OperatorPermissionCapResp>
    fun getInstallerPermissionCap(deviceId: String): Observable<RemotePermissionCapResp>
    /**
     * The public subsystem read returns PublicSubsystemInfoResp, but the per-id write takes
     * PublicSubsystemInfoReq, so fetched data must be copied into the request bean before saving.
     */
    fun getPublicSubsystemConfig(deviceId: String): Observable<PublicSubsystemInfoResp>
    fun setPublicSubsystemConfig(deviceId: String, id: Int, req: PublicSubsystemInfoReq): Observable<BaseResponseStatusResp>
    fun getPublicSubsystemCap(deviceId: String): Observable<PublicSubsystemCapResp>
    /**
     * Access points are listed per Int id as WirelessAccessPointResp. setWirelessAccessPoint
     * further down writes a WirelessAccessPointInfo for an id and answers with ResponseStatus.
     */
    fun getWirelessAccessPointList(deviceId: String, id: Int): Observable<WirelessAccessPointResp>
    /**
     * The certification standard has a write and a capability query but no read here. The UK
     * certification calls that follow do round-trip as UKCertificationInfo.
     */
    fun setCertiStandard(deviceId: String, req: CertificationStandardReq): Observable<BaseResponseStatusResp>
    fun getCertiStandardCap(deviceId: String): Observable<CertificationStandardCapResp>
    fun getUKCertificationResp(deviceId: String): Observable<UKCertificationInfo>
    fun setUKCertification(deviceId: String, req: UKCertificationInfo): Observable<BaseResponseStatusResp>
    fun getUKCertificationCap(deviceId: String): Observable<UKCertificationCap>
    /**
     * Takes only the panel argument and returns one ExDevStatusResp. Compare
     * getExternalDeviceStatus, which narrows by a condition body.
     */
    fun getAllExtDevStatus(deviceId: String): Observable<ExDevStatusResp>
    /**
     * Returns a nullable b instead of an Observable, and hands its String outcome to callBack rather than
     * through the return value, so a caller that needs the result has to wait for the callback.
     * fileName and filePath are separate parameters, so the name sent need not match the local
     * file's name.
     */
    fun uploadAudio(deviceId: String, fileName: String, filePath: String, callBack: (String) -> Unit): Disposable?
    fun getCardReaderStatus(deviceId: String): Observable<CardReaderStatusResp>
    /**
     * Returns the KeypadInfo type that setKeypadConfig accepts, so an enrolled keypad can be
     * configured from this result directly.
     */
    fun getAddKeypadAsync(deviceId: String): Observable<KeypadInfo>
    /**
     * Removes one card by Int id. Bulk removal of extensions goes through deleteExtensionMulti
     * instead.
     */
    fun deleteCard(deviceId: String, id: Int): Observable<BaseResponseStatusResp>
    /**
     * Device info round-trips as DeviceInfo. The write answers with ResponseStatus rather than
     * BaseResponseStatusResp.
     */
    fun getDeviceInfo(deviceId: String): Observable<DeviceInfo>
    fun setDeviceInfo(deviceId: String, req: DeviceInfo): Observable<ResponseStatus>
    fun getDeviceInfoCap(deviceId: String): Observable<DeviceInfoCap>
    fun testWirelessSiren(deviceId: String, id: Int, req: TestSirenCtrlReq): Observable<BaseResponseStatusResp>
    /**
     * Body-less forms of armSubSysWithPwd and disarmSubSysWithPwd, taking the same String id and,
     * for arming, the same ways String. The disarm name here spells Subsys with a lowercase s,
     * while armSubSys uses an uppercase S.
     */
    fun armSubSys(deviceId: String, id: String, ways: String): Observable<BaseResponseStatusResp>
    fun disarmSubsys(deviceId: String, id: String): Observable<BaseResponseStatusResp>
    /**
     * The walk test reads as PaceTestResp but is written with a PaceTestReq, and its outcome comes
     * from a third call, getPaceTestResult.
     */
    fun getPaceTest(deviceId: String): Observable<PaceTestResp>
    fun setPaceTest(deviceId: String, req: PaceTestReq): Observable<BaseResponseStatusResp>
    fun getPaceTestResult(deviceId: String): Observable<PaceTestResultResp>
    /**
     * Email settings are read as MailingResp but written as MailingBean, and the test sends a
     * MailingTestReq. The three calls use three different beans.
     */
    fun getMailing(deviceId: String): Observable<MailingResp>
    fun setNotificationByEmail(deviceId: String, req: MailingBean): Observable<ResponseStatus>
    fun testNotificationEmail(deviceId: String, req: MailingTestReq): Observable<MailingTestResult>
    fun getMailingCapabilities(deviceId: String): Observable<MailingCapabilitiesResp>
    /**
     * Start and stop take the same DetectionSignalStrengthModeReq and both answer with
     * DetectionResp, so a caller can reuse one request object for both ends of a run.
     */
    fun startSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq): Observable<DetectionResp>
    fun stopSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq): Observable<DetectionResp>
    /**
     * Despite its get prefix, this answers only with a ResponseStatus for the given Int id, so it
     * carries no picture data in its return type.
     */
    fun getPictureDevicePush(deviceId: String, id: Int): Observable<ResponseStatus>
    /**
     * Writes one access point by Int id and answers with ResponseStatus.
     */
    fun setWirelessAccessPoint(
        deviceId: String, id: Int, pointInfo: WirelessAccessPointInfo,
    ): Observable<ResponseStatus>

    /**
     * Module lock settings round-trip as ModuleLockResp. unlockModule takes its own
     * UnlockModuleReq, and the paged search has a separate request and response pair.
     */
    fun getModuleLockConfig(deviceId: String): Observable<ModuleLockResp>
    fun setModuleLockConfig(deviceId: String, req: ModuleLockResp): Observable<BaseResponseStatusResp>
    fun unlockModule(deviceId: String, req: UnlockModuleReq): Observable<BaseResponseStatusResp>
    fun getModuleLockCap(deviceId: String): Observable<ModuleLockCapResp>
    fun searchModuleLockConfigByPage(deviceId: String, req: ModuleLockConfigSearchByPageReq): Observable<ModuleLockConfigSearchByPageResp>
    /**
     * Takes a DisplaySequenceReq and answers only with a status, so the sequence applied is not
     * returned by this call.
     */
    fun setDeviceDisplaySequence(deviceId: String, req: DisplaySequenceReq): Observable<BaseResponseStatusResp>
    /**
     * Channels are listed together but deleted one Int id at a time, and deletion answers with
     * ResponseStatus.
     */
    fun getChannelInfoList(deviceId: String): Observable<ChannelInfoListResp>
    fun deleteChannelById(deviceId: String, id: Int): Observable<ResponseStatus>
    /**
     * Input proxy channels use the nested InputProxyChannelList.InputProxyChannel for both writes.
     * addInputChannel takes no id, while updateInputChannel takes an Int id, so an element taken
     * from getInputChannelList can be passed to either.
     */
    fun getInputChannelList(deviceId: String): Observable<InputProxyChannelList>
    fun getInputChannelListCap(deviceId: String): Observable<InputProxyChannelListCap>
    fun addInputChannel(deviceId: String, channel: InputProxyChannelList.InputProxyChannel): Observable<ResponseStatus>
    fun updateInputChannel(deviceId: String, id: Int, channel: InputProxyChannelList.InputProxyChannel): Observable<ResponseStatus>
    /**
     * Status comes either as the whole InputProxyChannelStatusList or as one nested
     * InputProxyChannelStatus by Int id, so the single read gives the same element type as the
     * list.
     */
    fun getInputChannelStatusList(deviceId: String): Observable<InputProxyChannelStatusList>
    fun getInputChannelStatus(deviceId: String, id: Int): Observable<InputProxyChannelStatusList.InputProxyChannelStatus>
    /**
     * Each streaming channel is read, written and queried for capability by Int id, and
     * StreamingChannel is the type both the read and the write use.
     */
    fun getStreamingChannelList(deviceId: String): Observable<StreamingChannelList>
    fun getStreamingChannelCap(deviceId: String, id: Int): Observable<StreamingChannelCap>
    fun getStreamingChannelConfig(deviceId: String, id: Int): Observable<StreamingChannel>
    fun setStreamingChannelConfig(deviceId: String, id: Int, req: StreamingChannel): Observable<ResponseStatus>
    /**
     * Upgrade status is read with an UpgradeStatusReq body, and online upgradable devices are
     * listed with a generic CommonSearchByPageReq rather than a dedicated request type.
     */
    fun getDeviceUpgradeStatus(deviceId: String, req: UpgradeStatusReq): Observable<DeviceUpgradeStatusResp>
    fun getOnlineDeviceUpgrade(deviceId: String, req: CommonSearchByPageReq): Observable<OnlineUpgradeDeviceResp>
    /**
     * startAllDeviceUpgrade and setUpgradePatrol take no argument beyond the panel.
     * startDeviceUpgrade targets one device by a type String plus an Int id, and
     * cancelDeviceUpgrade takes a CancelUpgradeStatusReq body.
     */
    fun startAllDeviceUpgrade(deviceId: String): Observable<BaseResponseStatusResp>
    fun setUpgradePatrol(deviceId: String): Observable<BaseResponseStatusResp>
    fun getDeviceUpgradePatrollStatus(deviceId: String): Observable<DeviceUpgradePatrollStatusResp>
    fun startDeviceUpgrade(deviceId: String, type: String, id: Int): Observable<ResponseStatus>
    fun cancelDeviceUpgrade(deviceId: String, req: CancelUpgradeStatusReq): Observable<BaseResponseStatusResp>
    /**
     * The only method whose id is an Id bean rather than an Int or a String. setExtensionConfig on
     * the next line takes a plain Int id with the same ExtensionModuleResp, so a caller has to
     * hold both forms of the id to read and then write one module.
     */
    fun getSingleExtensionModule(deviceId: String, id: Id): Observable<ExtensionModuleResp>
    fun setExtensionConfig(deviceId: String, id: Int, req: ExtensionModuleResp): Observable<BaseResponseStatusResp>
    /**
     * Common external-device settings round-trip as ExDeviceCommonResp with their own capability
     * query. getExtentionConfig returns an ExtentionConfigResp for all extensions at once.
     */
    fun getExDeviceCommonCfg(deviceId: String): Observable<ExDeviceCommonResp>
    fun setExDeviceCommonCfg(deviceId: String, req: ExDeviceCommonResp): Observable<BaseResponseStatusResp>
    fun getExDeviceCommonCfgCap(deviceId: String): Observable<ExDeviceCommonCapResp>
    fun getExtentionConfig(deviceId: String): Observable<ExtentionConfigResp>
    /**
     * Unlike most capability queries, this one takes a request bean, so the capability returned
     * can depend on the AddWiredExtDevCapReq passed.
     */
    fun getAddWiredExtDevCap(deviceId: String, req: AddWiredExtDevCapReq): Observable<AddWiredExtDevCapResp>
    /**
     * Repeater matching uses a capability query, an operate call carrying a RepeatersMatchReq that
     * returns a RepeatersMatchResultResp, and a separate progress read with no argument beyond the
     * panel.
     */
    fun getRepeatersMatchCap(deviceId: String): Observable<RepeatersMatchCapResp>
    fun operateRepeatersMatch(deviceId: String, req: RepeatersMatchReq): Observable<RepeatersMatchResultResp>
    fun getRepeatersMatchProgress(deviceId: String): Observable<RepeatersMatchProgressResp>
    /**
     * Checks an operation code for a module through a TestModuleOperateCodeReq and returns a typed
     * TestModuleOperateCodeResp rather than a status bean.
     */
    fun testModuleOperateCode(deviceId: String, req: TestModuleOperateCodeReq): Observable<TestModuleOperateCodeResp>
    /**
     * Restarts access-module detectors chosen by a RebootAccessModuleDetectorReq body rather than
     * a single id, answering only with a status.
     */
    fun rebootAccessModuleDetector(deviceId: String, req: RebootAccessModuleDetectorReq): Observable<BaseResponseStatusResp>

    // Unless overridden, yields a pair of empty strings.
    fun getRealUserInfo(deviceId: String): Observable<Pair<String, String>> = Observable.just(Pair("", ""))


}
