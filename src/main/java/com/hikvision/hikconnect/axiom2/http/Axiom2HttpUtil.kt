/*
 * Forwards Axiom2 panel requests to the Axiom2HttpService that ARouter resolves once into the
 * private service field, and hands back each reply as an RxJava Observable. The public methods
 * pass their deviceId, ids and request beans unchanged to the same-named service method. All of
 * them except postZoneConfigById and the public getInstallerPermission add
 * subscribeOn(Schedulers.io()), either inline or through subscribeIO; getOblatixDeviceCap adds it
 * only when the service returns an Observable. The public getInstallerPermission builds its stream
 * from a DeviceOperationHandler, and the internal getInstallerPermission(deviceId, emitter) fills
 * an emitter from a separately resolved Axiom2Service. Many getters return the same bean type that
 * a matching setter accepts, so a fetched config can be edited and written back.
 */
package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.CtrlSirenReq
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionDeleteReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AllCardReaderResp
import com.hikvision.hikconnect.axiom2.http.bean.AllKeypadResp
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.http.bean.BatteryStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListAddResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfoCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.EmailTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtentionConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationList
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import kotlin.Pair
import com.hikvision.hikconnect.axiom2.http.bean.CommonSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneListResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.NetTestCap
import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp
import ezpm.devicetask.DeviceOperationHandler
import app.device2.InstallerPermissionInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp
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
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.Id
import com.hikvision.hikconnect.axiom2.http.bean.SecurityCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusInfoResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.SourceCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SourceDescriptorReq
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelList
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationCap
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp
import com.hikvision.hikconnect.axiom2.http.bean.USSDResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.NetTestReq
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchResultResp
import com.hikvision.hikconnect.axiom2.http.bean.UserCap
import com.hikvision.hikconnect.axiom2.http.bean.UserList
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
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
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneWakeupStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestReq
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestResult
import com.hikvision.hikconnect.axiom2.http.bean.TestEmailAsyncReq
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeResp
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq

// Device requests of Axiom2 panels, each subscribed on the IO scheduler.
object Axiom2HttpUtil {
    /**
     * Resolved once, on first use of the object, by an ARouter lookup of the Axiom2HttpService
     * interface. The cast is to a non-null type, so a null lookup result throws while this object
     * initializes instead of failing later inside a wrapper. Every wrapper except the two
     * getInstallerPermission methods reads this one field, so they all share the same service
     * instance.
     */
    private val service =
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(Axiom2HttpService::class.java) as Axiom2HttpService

    // Emits the installer permission of the device, or an empty one when the service is unavailable.
    internal fun getInstallerPermission(deviceId: String, emitter: ObservableEmitter<in InstallerPermissionInfo>) {
        // Unlike the service field, Axiom2Service is looked up again on every call. The cast is to
        // the nullable type, so a missing route yields null and the safe call skips the request,
        // leaving response null. An object of some other type would make the cast throw
        // ClassCastException before anything is emitted.
        val response = (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service?)
            ?.getInstallerPermission(deviceId)
        // A null response is replaced by a newly constructed InstallerPermissionInfo, so subscribers always receive
        // exactly one item, and never null, before completion.
        emitter.onNext(response ?: InstallerPermissionInfo())
        // Completion is signalled right after the single onNext. Anything thrown by the lookup or
        // by getInstallerPermission leaves this method before onNext is reached, because nothing
        // here catches it.
        emitter.onComplete()
    }

    /**
     * Only the subscription is moved to Schedulers.io(). No observe step is added, so the caller chooses which
     * thread handles results.
     */
    private fun <T> subscribeIO(single: Observable<T>): Observable<T> {
        // The wrappers from deleteUser through ctrlSiren go through this helper, and the later
        // wrappers write the same subscribeOn call inline. Both forms build the same chain, so
        // which form a new method uses makes no difference to callers.
        return single.subscribeOn(Schedulers.io())
    }

    /**
     * Deletes by the Int id alone, with no body. The reply is ResponseStatus, the type the user
     * writes updateUser and updateUserInfo also return, not the BaseResponseStatusResp used by
     * most control calls here.
     */
    fun deleteUser(deviceId: String, id: Int): Observable<ResponseStatus> =
        subscribeIO(service.deleteUser(deviceId, id))

    /**
     * mode is a free-form String. Nothing here limits it to known values, so whatever the caller
     * passes is the value the service receives, and the reply is a ResponseStatus.
     */
    fun factoryReset(deviceId: String, mode: String): Observable<ResponseStatus> =
        subscribeIO(service.factoryReset(deviceId, mode))

    /**
     * Returns a UserInfo rather than a status, the same bean type it sends. The returned object
     * can therefore be passed on to updateUser or updateUserInfo along with an id.
     */
    fun addUser(deviceId: String, req: UserInfo): Observable<UserInfo> =
        subscribeIO(service.addUser(deviceId, req))

    /**
     * Takes one InputProxyChannelList.InputProxyChannel, the element type of the list that
     * getInputChannelList returns. updateInputChannel sends the same bean with an explicit id;
     * this call carries no id of its own.
     */
    fun addInputChannel(
        deviceId: String,
        channel: InputProxyChannelList.InputProxyChannel
    ): Observable<ResponseStatus> = subscribeIO(service.addInputChannel(deviceId, channel))

    /**
     * Removes a channel keyed only by the Int id. The reply is ResponseStatus, like the other
     * input-channel writes addInputChannel and updateInputChannel, so their results can share one
     * handler.
     */
    fun deleteChannelById(deviceId: String, id: Int): Observable<ResponseStatus> =
        subscribeIO(service.deleteChannelById(deviceId, id))

    /**
     * Sends an AddWiredExtDevReq and gets a typed AddWiredExtDevResp back, not a bare status. The
     * matching capability query, getAddWiredExtDevCap, takes a separate AddWiredExtDevCapReq.
     */
    fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq): Observable<AddWiredExtDevResp> =
        subscribeIO(service.addWiredExtDev(deviceId, req))

    /**
     * Writes with USSDCfgReq, a different bean from the USSDResp that getUSSDRemainder reads, so a
     * fetched reply cannot be passed back here as is.
     */
    fun configureUSSDRemainderMode(deviceId: String, req: USSDCfgReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.configureUSSDRemainderMode(deviceId, req))

    /**
     * One of the few control calls here with its own reply type, ArmAndDisarmFaultResp, instead of
     * BaseResponseStatusResp. Callers must handle that type rather than a plain status.
     */
    fun armAndDisarmFault(deviceId: String, req: ArmAndDisarmFaultReq): Observable<ArmAndDisarmFaultResp> =
        subscribeIO(service.armAndDisarmFault(deviceId, req))

    /**
     * Several extensions are described inside one ExtensionDeleteReq body rather than an id
     * argument. The whole request yields a BaseResponseStatusResp-typed reply, with no per-item
     * result type.
     */
    fun deleteExtensionMulti(deviceId: String, req: ExtensionDeleteReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.deleteExtensionMulti(deviceId, req))

    /**
     * arm takes an ArmReq body, while disarm takes a SubSysListReq. The two directions of the same
     * panel action are therefore built from different beans.
     */
    fun arm(deviceId: String, req: ArmReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.arm(deviceId, req))

    /**
     * This overload sends a String id. The clearAlarm near the end of the object takes a
     * SubSysListReq instead, and Kotlin picks between them by argument type: clearAlarm(dev, "1")
     * lands here, while clearAlarm(dev, req) lands there.
     */
    fun clearAlarm(deviceId: String, id: String): Observable<BaseResponseStatusResp> =
        subscribeIO(service.clearAlarm(deviceId, id))

    /**
     * Shares SubSysListReq with getArmStatus, confirmSysFault, getSysFault and the list form of
     * clearAlarm, so one built request object can be reused across those calls.
     */
    fun disarm(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.disarm(deviceId, req))

    /**
     * Takes an Int id with no body. bypassRecover below takes the identical argument shape, and
     * both reply with BaseResponseStatusResp.
     */
    fun bypass(deviceId: String, id: Int): Observable<BaseResponseStatusResp> =
        subscribeIO(service.bypass(deviceId, id))

    /**
     * Has the same signature shape as bypass, so the same id value can be handed to either call.
     */
    fun bypassRecover(deviceId: String, id: Int): Observable<BaseResponseStatusResp> =
        subscribeIO(service.bypassRecover(deviceId, id))

    /**
     * The subsystem id is a String here, while bypass and deleteCard take an Int id. A caller
     * holding a numeric id must convert it, for example 2 to "2", before calling.
     */
    fun disarmSubsys(deviceId: String, id: String): Observable<BaseResponseStatusResp> =
        subscribeIO(service.disarmSubsys(deviceId, id))

    /**
     * Removes a card by Int id. getCardById and setCardConfig take the same Int id to address one
     * card.
     */
    fun deleteCard(deviceId: String, id: Int): Observable<BaseResponseStatusResp> =
        subscribeIO(service.deleteCard(deviceId, id))

    /**
     * ways is a String forwarded unchanged alongside the String subsystem id. armSubSysWithPwd
     * takes these same two arguments plus an OperateCodeReq body.
     */
    fun armSubSys(deviceId: String, id: String, ways: String): Observable<BaseResponseStatusResp> =
        subscribeIO(service.armSubSys(deviceId, id, ways))

    /**
     * Same as armSubSys plus an OperateCodeReq, the request type shared with disarmSubSysWithPwd
     * and clearAlarmWithPwd.
     */
    fun armSubSysWithPwd(deviceId: String, id: String, ways: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.armSubSysWithPwd(deviceId, id, ways, req))

    /**
     * Unlike armSubSysWithPwd there is no ways argument, only the String id and the
     * OperateCodeReq.
     */
    fun disarmSubSysWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.disarmSubSysWithPwd(deviceId, id, req))

    /**
     * The third user of OperateCodeReq. Its id is a String, like the id of the non-password
     * clearAlarm overload.
     */
    fun clearAlarmWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.clearAlarmWithPwd(deviceId, id, req))

    /**
     * Writes the IPCLinkSubSys bean that getIPCSubSys returns for the same channelId. One object
     * can therefore go through read, edit and write without conversion.
     */
    fun configIPCSubsys(deviceId: String, channelId: Int, req: IPCLinkSubSys): Observable<BaseResponseStatusResp> =
        subscribeIO(service.configIPCSubsys(deviceId, channelId, req))

    /**
     * Takes the same SubSysListReq type that getSysFault queries faults with. A caller can confirm
     * with the very request object it queried with.
     */
    fun confirmSysFault(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.confirmSysFault(deviceId, req))

    /**
     * Shares CtrlPircamCaptureReq with getPircamCapture, and both are keyed by zoneId. This call
     * returns CtrlPircamCaptureResp, while the query returns QueryPircamCaptureResp.
     */
    fun ctrlPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Observable<CtrlPircamCaptureResp> =
        subscribeIO(service.ctrlPircamCapture(deviceId, zoneId, req))

    /**
     * Sends the CloudUserManageReq that setCloudUser also uses, but returns AddUserResp instead of
     * a status. getCloudUser reads back a CloudUserManageResp, which is a different type.
     */
    fun cloudUserAdd(deviceId: String, req: CloudUserManageReq): Observable<AddUserResp> =
        subscribeIO(service.cloudUserAdd(deviceId, req))

    /**
     * This overload deletes by Int userId. The overload at the end of the object takes a
     * DeleteCloudUserReq body, and the compiler chooses between them by argument type.
     */
    fun deleteCloudUser(deviceId: String, userId: Int): Observable<BaseResponseStatusResp> =
        subscribeIO(service.deleteCloudUser(deviceId, userId))

    /**
     * Controls one output addressed by the Int id. ctrlOutputs sends the same ControlOutputReq
     * with no id.
     */
    fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.ctrlOutput(deviceId, id, req))

    /**
     * There is no id parameter, so any choice of outputs has to travel inside the ControlOutputReq
     * itself.
     */
    fun ctrlOutputs(deviceId: String, req: ControlOutputReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.ctrlOutputs(deviceId, req))

    /**
     * The deletion is described by a full CustomAudioResp, the same bean setCustomAudioConfig
     * sends and returns, not by an id.
     */
    fun deleteCustomAudioConfig(deviceId: String, req: CustomAudioResp): Observable<BaseResponseStatusResp> =
        subscribeIO(service.deleteCustomAudioConfig(deviceId, req))

    /**
     * Uses CancelUpgradeStatusReq, which is distinct from the UpgradeStatusReq that
     * getDeviceUpgradeStatus takes. The two beans cannot be swapped.
     */
    fun cancelDeviceUpgrade(deviceId: String, req: CancelUpgradeStatusReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.cancelDeviceUpgrade(deviceId, req))

    /**
     * Returns a typed FindMeResp for the FindMeReq it sends, rather than the shared status types.
     */
    fun findMeTest(deviceId: String, req: FindMeReq): Observable<FindMeResp> =
        subscribeIO(service.findMeTest(deviceId, req))

    /**
     * The Int id is the same key that getRemoteCtrlInfoById and setRemoteCtrlConfig use for one
     * remote control.
     */
    fun deleteRemoteCtrl(deviceId: String, id: Int): Observable<BaseResponseStatusResp> =
        subscribeIO(service.deleteRemoteCtrl(deviceId, id))

    /**
     * Controls one siren by Int id with a CtrlSirenReq. testWirelessSiren has the same shape but
     * takes a TestSirenCtrlReq body.
     */
    fun ctrlSiren(deviceId: String, id: Int, req: CtrlSirenReq): Observable<BaseResponseStatusResp> =
        subscribeIO(service.ctrlSiren(deviceId, id, req))

    /**
     * Every wrapper follows the same pattern: it passes its arguments to the service unchanged and
     * adds subscribeOn(Schedulers.io()). No observeOn is applied here, so the caller chooses the thread that
     * receives the result. deviceId is never checked here, so an empty or unknown id goes to the
     * service as is. Any rejection shows up as an error from the returned Observable.
     */
    fun getAddKeypadAsync(deviceId: String): Observable<KeypadInfo> =
        service.getAddKeypadAsync(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Returns KeypadListAddResp, a different type from the single KeypadInfo that
     * getAddKeypadAsync emits. Code for the two calls must not share a handler.
     */
    fun getAddKeypadList(deviceId: String): Observable<KeypadListAddResp> =
        service.getAddKeypadList(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Emits a ConfigOutputModuleInfo, the bean setOutputModConfig accepts with an id. An added
     * module's settings can therefore be edited and written back.
     */
    fun getAddOutputModuleAsync(deviceId: String): Observable<ConfigOutputModuleInfo> =
        service.getAddOutputModuleAsync(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Emits ConfigRepeaterInfo, the body type of setRepeaterConfig.
     */
    fun getAddRepeaterAsync(deviceId: String): Observable<ConfigRepeaterInfo> =
        service.getAddRepeaterAsync(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Emits ConfigSirenItemInfo, the body type of setSirenConfig.
     */
    fun getAddSirenAsync(deviceId: String): Observable<ConfigSirenItemInfo> =
        service.getAddSirenAsync(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Returns AsyncAddModeCap. The related writer, setTransmitterCtrlMode, takes an
     * AsyncAddModeReq.
     */
    fun getAddTransmitterCap(deviceId: String): Observable<AsyncAddModeCap> =
        service.getAddTransmitterCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Unlike most capability getters here, it needs a request body. The AddWiredExtDevCapReq goes
     * to the service as built by the caller.
     */
    fun getAddWiredExtDevCap(deviceId: String, req: AddWiredExtDevCapReq): Observable<AddWiredExtDevCapResp> =
        service.getAddWiredExtDevCap(deviceId, req)
            .subscribeOn(Schedulers.io())

    /**
     * Emits ZoneItemConfigInfo, the body both setZoneConfig and postZoneConfigById accept for a
     * zone id.
     */
    fun getAddZoneAsync(deviceId: String): Observable<ZoneItemConfigInfo> =
        service.getAddZoneAsync(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Admin-level capability. getOperatorUserPermissionCap and getInstallerPermissionCap are the
     * parallel queries, each with its own response type.
     */
    fun getAdminUserPermissionCap(deviceId: String): Observable<AdminPermissionCapResp> =
        service.getAdminUserPermissionCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * AdvanceConfigInfo is also the body of setAdvanceConfig, so a read value can be modified and
     * sent straight back.
     */
    fun getAdvanceConfig(deviceId: String): Observable<AdvanceConfigInfo> =
        service.getAdvanceConfig(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Capability bean for the advance config, separate from the AdvanceConfigInfo values
     * themselves.
     */
    fun getAdvanceConfigCap(deviceId: String): Observable<AdvanceConfigCapResp> =
        service.getAdvanceConfigCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Host-wide capability with no id argument.
     */
    fun getAlarmHostCap(deviceId: String): Observable<AlarmHostCap> =
        service.getAlarmHostCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Reads the condition capability. The status query itself is getExternalDeviceStatus, which
     * takes an AlarmHostStatusCondInfo body.
     */
    fun getAlarmHostStatusCap(deviceId: String): Observable<AlarmHostStatusCondCapResp> =
        service.getAlarmHostStatusCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Returns the whole ArcConfigListResp. Its nested ArcConfigResp type is what getArcConfig
     * returns and setArcConfig sends for one id.
     */
    fun getAllArcConfigList(deviceId: String): Observable<ArcConfigListResp> =
        service.getAllArcConfigList(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Full card list in one reply. getCardById fetches a single card as ConfigCardInfo.
     */
    fun getAllCard(deviceId: String): Observable<CardListResp> =
        service.getAllCard(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Unpaged reader list. searchCardReaderConfigByPage is the paged alternative with its own
     * request and response types.
     */
    fun getAllCardReaderConfig(deviceId: String): Observable<AllCardReaderResp> =
        service.getAllCardReaderConfig(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Status of all external devices in one ExDevStatusResp, with no filter argument.
     */
    fun getAllExtDevStatus(deviceId: String): Observable<ExDevStatusResp> =
        service.getAllExtDevStatus(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Unpaged keypad config. searchKeypadConfigByPage is the paged form.
     */
    fun getAllKeypadConfig(deviceId: String): Observable<AllKeypadResp> =
        service.getAllKeypadConfig(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Every output module in one reply. getOutputModResp filters with an OutputModuleSearchReq.
     */
    fun getAllOutputMod(deviceId: String): Observable<OutputModuleResp> =
        service.getAllOutputMod(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * All remote controls as a RemoteCtrlListResp. Single entries come from getRemoteCtrlInfoById.
     */
    fun getAllRemoteCtrlConfig(deviceId: String): Observable<RemoteCtrlListResp> =
        service.getAllRemoteCtrlConfig(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Unpaged repeater list. searchRepeaterConfigByPage is the paged form.
     */
    fun getAllRepeater(deviceId: String): Observable<RepeaterResp> =
        service.getAllRepeater(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Unpaged siren config. searchSirenConfigByPage is the paged form.
     */
    fun getAllSirenConfig(deviceId: String): Observable<SirenResp> =
        service.getAllSirenConfig(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Every zone's config in one GetZoneConfigResp. getZoneConfigById returns one zone as
     * ZoneItemConfigInfo.
     */
    fun getAllZoneConfig(deviceId: String): Observable<GetZoneConfigResp> =
        service.getAllZoneConfig(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * All zone statuses at once. getZoneStatusByPage and getZoneStatusById narrow the result by
     * page or by id.
     */
    fun getAllZoneStatus(deviceId: String): Observable<ZoneResp> =
        service.getAllZoneStatus(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Capability bean for the ARC config calls, with no id.
     */
    fun getArcCap(deviceId: String): Observable<ArcConfigCapResp> =
        service.getArcCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Returns the nested ArcConfigListResp.ArcConfigResp for one id, which is exactly the body
     * type setArcConfig takes along with the same id.
     */
    fun getArcConfig(deviceId: String, id: Int): Observable<ArcConfigListResp.ArcConfigResp> =
        service.getArcConfig(deviceId, id)
            .subscribeOn(Schedulers.io())

    /**
     * A query that carries a SubSysListReq body, the same request type disarm sends.
     */
    fun getArmStatus(deviceId: String, req: SubSysListReq): Observable<ArmStatusResp> =
        service.getArmStatus(deviceId, req)
            .subscribeOn(Schedulers.io())

    /**
     * Battery status for the whole device; there is no id argument.
     */
    fun getBattery(deviceId: String): Observable<BatteryStatusResp> =
        service.getBattery(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Capability for the CO item calls, with no id.
     */
    fun getCOCap(deviceId: String): Observable<COCapResp> =
        service.getCOCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * COItemResp is also the body of setCOItemConfig for the same Int id.
     */
    fun getCOItemConfig(deviceId: String, id: Int): Observable<COItemResp> =
        service.getCOItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())

    /**
     * ConfigCardInfo is shared by getCardById, getCurrentCard and setCardConfig, so any of these
     * results can be written back with setCardConfig.
     */
    fun getCardAddAsync(deviceId: String): Observable<ConfigCardInfo> =
        service.getCardAddAsync(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * The Int id matches deleteCard and setCardConfig.
     */
    fun getCardById(deviceId: String, id: Int): Observable<ConfigCardInfo> =
        service.getCardById(deviceId, id)
            .subscribeOn(Schedulers.io())

    /**
     * Capability bean for the card calls.
     */
    fun getCardCap(deviceId: String): Observable<CardCapResp> =
        service.getCardCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Capability for the card mode. The writer setCardMode takes a CardModReq.
     */
    fun getCardModeCap(deviceId: String): Observable<CardModeCapResp> =
        service.getCardModeCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Capability for the card reader calls.
     */
    fun getCardReaderCap(deviceId: String): Observable<CardReaderCapResp> =
        service.getCardReaderCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Capability for the reader mode. The writer setCardReaderMode takes a CardReaderModReq.
     */
    fun getCardReaderModeCap(deviceId: String): Observable<CardReaderModeCapResp> =
        service.getCardReaderModeCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * CardReaderStatusResp is imported from hik.common.os.axalarmmodule.http.resp, not from this
     * package's bean package, as are the keypad, repeater and siren status replies.
     */
    fun getCardReaderStatus(deviceId: String): Observable<CardReaderStatusResp> =
        service.getCardReaderStatus(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Capability for certification. The writer setCertiStandard takes a CertificationStandardReq.
     */
    fun getCertiStandardCap(deviceId: String): Observable<CertificationStandardCapResp> =
        service.getCertiStandardCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Channel info list for the device, with no paging arguments.
     */
    fun getChannelInfoList(deviceId: String): Observable<ChannelInfoListResp> =
        service.getChannelInfoList(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Keyed by Int userId, the same key setCloudUser and the Int overload of deleteCloudUser use.
     */
    fun getCloudUser(deviceId: String, userId: Int): Observable<CloudUserManageResp> =
        service.getCloudUser(deviceId, userId)
            .subscribeOn(Schedulers.io())

    /**
     * Paged by a CloudUserManageCondReq. The unpaged getCloudUserManageList returns a different
     * type, CloudUserManageListResp.
     */
    fun getCloudUserByPage(deviceId: String, req: CloudUserManageCondReq): Observable<CloudUserManageListCondResp> =
        service.getCloudUserByPage(deviceId, req)
            .subscribeOn(Schedulers.io())

    /**
     * Capability bean for the cloud user calls.
     */
    fun getCloudUserManageCap(deviceId: String): Observable<CloudUserManageCapResp> =
        service.getCloudUserManageCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Unpaged list. Its CloudUserManageListResp type is shared with getUsersByType, so both
     * replies can feed the same list handling.
     */
    fun getCloudUserManageList(deviceId: String): Observable<CloudUserManageListResp> {
        return service.getCloudUserManageList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Communication settings for the whole device, with no id.
     */
    fun getCommunication(deviceId: String): Observable<CommunicationResp> {
        return service.getCommunication(deviceId).subscribeOn(Schedulers.io())
    }


    /**
     * Emits TransmitterResp, the same type getTransmitterConfig returns and setTransmitterConfig
     * takes as its body.
     */
    fun getCurrentAddAsyncTransmitter(deviceId: String): Observable<TransmitterResp> {
        return service.getCurrentAddAsyncTransmitter(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * ConfigCardInfo again, interchangeable with the results of getCardById and getCardAddAsync.
     */
    fun getCurrentCard(deviceId: String): Observable<ConfigCardInfo> {
        return service.getCurrentCard(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Emits CardReaderInfo, the body of setCardReaderConfig.
     */
    fun getCurrentCardReaderAsync(deviceId: String): Observable<CardReaderInfo> {
        return service.getCurrentCardReaderAsync(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * ConfigRemoteCtrlInfo, shared with getRemoteCtrlAddAsync, getRemoteCtrlInfoById and
     * setRemoteCtrlConfig.
     */
    fun getCurrentRemoteCtrl(deviceId: String): Observable<ConfigRemoteCtrlInfo> {
        return service.getCurrentRemoteCtrl(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Device-wide form. getCurtainInfraredDetectorCapNew asks for the same
     * CurtainInfraredDetectorCapResp with a zoneId.
     */
    fun getCurtainInfraredDetectorCap(deviceId: String): Observable<CurtainInfraredDetectorCapResp> {
        return service.getCurtainInfraredDetectorCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Adds a zoneId to the capability query. The reply type is unchanged from
     * getCurtainInfraredDetectorCap, so one handler serves both calls.
     */
    fun getCurtainInfraredDetectorCapNew(
        deviceId: String,
        zoneId: Int
    ): Observable<CurtainInfraredDetectorCapResp> {
        return service.getCurtainInfraredDetectorCapNew(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The reply type is also the body of setCurtainInfraredDetectorItemConfig for the same id.
     */
    fun getCurtainInfraredDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Observable<CurtainInfraredDetectorItemResp> {
        return service.getCurtainInfraredDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Capability bean for the custom audio calls.
     */
    fun getCustomAudioCap(deviceId: String): Observable<CustomAudioCapResp> {
        return service.getCustomAudioCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns CustomAudioAllResp, while setCustomAudioConfig and deleteCustomAudioConfig work on a
     * single CustomAudioResp.
     */
    fun getCustomAudioConfig(deviceId: String): Observable<CustomAudioAllResp> {
        return service.getCustomAudioConfig(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability bean for the custom message calls.
     */
    fun getCustomMessageCap(deviceId: String): Observable<CustomMessageCapResp> {
        return service.getCustomMessageCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns CustomMessageAllResp. setCustomMessageConfig sends and returns a single
     * CustomMessageResp.
     */
    fun getCustomMessageConfig(deviceId: String): Observable<CustomMessageAllResp> {
        return service.getCustomMessageConfig(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Device-level capability with no id.
     */
    fun getDeviceCap(deviceId: String): Observable<DeviceCap> {
        return service.getDeviceCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * DeviceInfo is also the body of setDeviceInfo.
     */
    fun getDeviceInfo(deviceId: String): Observable<DeviceInfo> {
        return service.getDeviceInfo(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for DeviceInfo editing.
     */
    fun getDeviceInfoCap(deviceId: String): Observable<DeviceInfoCap> {
        return service.getDeviceInfoCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * DeviceTimeInfo is the body of setDeviceTime. getTime and setTime form a separate pair built
     * on the Time bean.
     */
    fun getDeviceTime(deviceId: String): Observable<DeviceTimeInfo> {
        return service.getDeviceTime(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the DeviceTimeInfo calls.
     */
    fun getDeviceTimeCap(deviceId: String): Observable<DeviceTimeCapResp> {
        return service.getDeviceTimeCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * setUpgradePatrol only answers with a status. This is the call here that returns
     * DeviceUpgradePatrollStatusResp.
     */
    fun getDeviceUpgradePatrollStatus(deviceId: String): Observable<DeviceUpgradePatrollStatusResp> {
        return service.getDeviceUpgradePatrollStatus(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike most getters it takes a body, an UpgradeStatusReq, which is not the
     * CancelUpgradeStatusReq used by cancelDeviceUpgrade.
     */
    fun getDeviceUpgradeStatus(
        deviceId: String,
        req: UpgradeStatusReq
    ): Observable<DeviceUpgradeStatusResp> {
        return service.getDeviceUpgradeStatus(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the EHome calls.
     */
    fun getEHomeCap(deviceId: String): Observable<EHomeCap> {
        return service.getEHomeCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * EHomeInfo is the body of both setEHomeInfo and setEHomeInfoById.
     */
    fun getEHomeInfo(deviceId: String): Observable<EHomeInfo> {
        return service.getEHomeInfo(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * List form, with no id. Individual entries are written through setEHomeInfoById.
     */
    fun getEHomeList(deviceId: String): Observable<EHomeListResp> {
        return service.getEHomeList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * testEmailAsync replies only with BaseResponseStatusResp. This getter is the one here typed
     * EmailTestResultResp.
     */
    fun getEmailAsyncTestResult(deviceId: String): Observable<EmailTestResultResp> {
        return service.getEmailAsyncTestResult(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike most capability getters, it takes an Int id, the same id getEventRecordConfig and
     * setEventRecordConfig use.
     */
    fun getEventRecordCap(deviceId: String, id: Int): Observable<EventRecordCapResp> {
        return service.getEventRecordCap(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * EventRecordInfo is the body of setEventRecordConfig for this id.
     */
    fun getEventRecordConfig(deviceId: String, id: Int): Observable<EventRecordInfo> {
        return service.getEventRecordConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * ExDeviceCommonResp is also the body of setExDeviceCommonCfg.
     */
    fun getExDeviceCommonCfg(deviceId: String): Observable<ExDeviceCommonResp> {
        return service.getExDeviceCommonCfg(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the common external-device config.
     */
    fun getExDeviceCommonCfgCap(deviceId: String): Observable<ExDeviceCommonCapResp> {
        return service.getExDeviceCommonCfgCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the extension module calls.
     */
    fun getExtensionModuleCap(deviceId: String): Observable<ExtensionModuleCapResp> {
        return service.getExtensionModuleCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Status of the extensions as one ExtensionStatusResp.
     */
    fun getExtensionStatus(deviceId: String): Observable<ExtensionStatusResp> {
        return service.getExtensionStatus(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns ExtentionConfigResp, spelled as the bean is. Per-module reads go through
     * getSingleExtensionModule, which takes an Id object rather than an Int.
     */
    fun getExtentionConfig(deviceId: String): Observable<ExtentionConfigResp> {
        return service.getExtentionConfig(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * A status query that needs an AlarmHostStatusCondInfo body.
     */
    fun getExternalDeviceStatus(
        deviceId: String,
        req: AlarmHostStatusCondInfo
    ): Observable<AlarmHostStatusResp> {
        return service.getExternalDeviceStatus(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The return type is nullable. When the service returns null, the safe call skips subscribeOn
     * and hands null to the caller, who must check it before subscribing. The Pair<Boolean, Int>
     * is not interpreted here.
     */
    fun getOblatixDeviceCap(deviceId: String): Observable<Pair<Boolean, Int>>? {
        return service.getOblatixDeviceCap(deviceId)?.subscribeOn(Schedulers.io())
    }

    /**
     * NetworkOBLATIXBean is also the body of setOblatixNetwork.
     */
    fun getOblatixNetwork(deviceId: String): Observable<NetworkOBLATIXBean> {
        return service.getOblatixNetwork(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the Oblatix network calls.
     */
    fun getOblatixNetworkCap(deviceId: String): Observable<OBLATIXNetworkCap> {
        return service.getOblatixNetworkCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the FTP notification calls.
     */
    fun getFTPNotificationCap(deviceId: String): Observable<FTPNotificationCapResp> {
        return service.getFTPNotificationCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns the whole FTPNotificationList. setFTPNotification writes a single
     * FTPNotificationResp with an id.
     */
    fun getFTPNotificationList(deviceId: String): Observable<FTPNotificationList> {
        return service.getFTPNotificationList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the fault-check calls.
     */
    fun getFaultCheckCap(deviceId: String): Observable<SystemFaultCheckCapResp> {
        return service.getFaultCheckCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * SystemFaultCheckInfo is the body of setFaultCheckInfo.
     */
    fun getFaultCheckInfo(deviceId: String): Observable<SystemFaultCheckInfo> {
        return service.getFaultCheckInfo(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Device-wide form. getGlassBreakDetectorCapNew returns the same type for one zoneId.
     */
    fun getGlassBreakDetectorCap(deviceId: String): Observable<GlassBreakDetectorCapResp> {
        return service.getGlassBreakDetectorCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取玻璃破碎能力
     */
    fun getGlassBreakDetectorCapNew(
        deviceId: String, zoneId: Int
    ): Observable<GlassBreakDetectorCapResp> {
        // Same GlassBreakDetectorCapResp as the device-wide call, narrowed by zoneId.
        return service.getGlassBreakDetectorCapNew(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取玻璃破碎配置
     */
    fun getGlassBreakDetectorItemConfig(
        deviceId: String, id: Int
    ): Observable<GlassBreakDetectorItemResp> {
        // The reply type is the body of setGlassBreakDetectorItemConfig for the same id.
        return service.getGlassBreakDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取温感防区能力
     */
    fun getHeatDetectorCap(deviceId: String): Observable<HeatDetectorCapResp> {
        // Capability with no zone id, unlike the zoned variants of several other detector types.
        return service.getHeatDetectorCap(deviceId)
            .subscribeOn(Schedulers.io())
    }


    /**
     * 获取温感防区配置
     */
    fun getHeatDetectorItemConfig(deviceId: String, id: Int): Observable<HeatDetectorItemResp> {
        // HeatDetectorItemResp is the body of setHeatDetectorItemConfig for this id.
        return service.getHeatDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取主机配置能力
     */
    fun getHostConfigCap(deviceId: String): Observable<HostConfigCapResp> {
        // Capability for host config, with no id.
        return service.getHostConfigCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取主机控制能力
     */
    fun getHostControlCap(deviceId: String): Observable<HostControlCapResp> {
        // Capability for host control, with no id.
        return service.getHostControlCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获获取HTTP推送能力
     */
    fun getHttpHostCap(deviceId: String): Observable<HttpHostNotificationCapResp> {
        // Capability for the HTTP host calls.
        return service.getHttpHostCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取http主机列表
     */
    fun getHttpHosts(deviceId: String): Observable<HttpHostNotificationListResp> {
        // HttpHostNotificationListResp is also the body of setHttpHosts, so the whole list is
        // written back in one call. testHttpHost instead uses one HttpHostNotificationResp with a
        // String id.
        return service.getHttpHosts(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the bean RacmCap, whose name differs from the method's; callers must expect that
     * type.
     */
    fun getIPCCap(deviceId: String): Observable<RacmCap> {
        return service.getIPCCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * IPCLinkSubSys is the body configIPCSubsys writes for the same channelId.
     */
    fun getIPCSubSys(deviceId: String, channelId: Int): Observable<IPCLinkSubSys> {
        return service.getIPCSubSys(deviceId, channelId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the dual technology detector, with no id.
     */
    fun getIndoorDualTechnologyDetectorCap(deviceId: String): Observable<IndoorDualTechnologyDetectorCapResp> {
        return service.getIndoorDualTechnologyDetectorCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The reply type is the body of setIndoorDualTechnologyDetectorItemConfig for the same id.
     */
    fun getIndoorDualTechnologyDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Observable<IndoorDualTechnologyDetectorItemResp> {
        return service.getIndoorDualTechnologyDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 输入通道列表
     */
    fun getInputChannelList(deviceId: String): Observable<InputProxyChannelList> {
        // The elements of this list are the InputProxyChannel beans that addInputChannel and
        // updateInputChannel send.
        return service.getInputChannelList(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the input channel list.
     */
    fun getInputChannelListCap(deviceId: String): Observable<InputProxyChannelListCap> {
        return service.getInputChannelListCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns one nested InputProxyChannelStatus, the element type of the list that
     * getInputChannelStatusList returns.
     */
    fun getInputChannelStatus(
        deviceId: String, id: Int
    ): Observable<InputProxyChannelStatusList.InputProxyChannelStatus> {
        return service.getInputChannelStatus(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The whole status list in one reply. The single-id form is getInputChannelStatus.
     */
    fun getInputChannelStatusList(deviceId: String): Observable<InputProxyChannelStatusList> {
        return service.getInputChannelStatusList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取远程安装员权限
     */
    fun getInstallerPermission(deviceId: String): Observable<InstallerPermissionInfo> {
        // This is the only method with no subscribeOn, so the handler runs on whatever thread
        // subscribes to it. Callers on the main thread must choose a scheduler themselves. The 0
        // is passed through to the handler as given.
        // The handler emits only InstallerPermissionInfo (getInstallerPermission above).
        return Observable.create(
            DeviceOperationHandler(
                deviceId, 0
            )
        ) as Observable<InstallerPermissionInfo>
    }


    /**
     * 获取远程安装员权限能力
     */
    fun getInstallerPermissionCap(deviceId: String): Observable<RemotePermissionCapResp> {
        // Unlike getInstallerPermission, this call goes through the service field and is
        // subscribed on Schedulers.io().
        return service.getInstallerPermissionCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns KeypadModCapResp. The matching writer, setKeypadMode, takes a KeypadModReq.
     */
    fun getKeypadAddAsyncCap(deviceId: String): Observable<KeypadModCapResp> {
        return service.getKeypadAddAsyncCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Capability scoped to one keypadId, unlike the device-wide capability getters.
     */
    fun getKeypadCap(deviceId: String, keypadId: Int): Observable<KeypadCapResp> {
        return service.getKeypadCap(deviceId, keypadId).subscribeOn(Schedulers.io())
    }

    /**
     * KeypadStatusResp comes from the hik.common.os.axalarmmodule.http.resp package, like the
     * other status replies imported from there.
     */
    fun getKeypadStatus(deviceId: String): Observable<KeypadStatusResp> {
        return service.getKeypadStatus(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The capability query requires a zoneId.
     */
    fun getMagnetShockCap(deviceId: String, zoneId: Int): Observable<MagnetShockCapResp> {
        return service.getMagnetShockCap(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * MagnetShockItemResp is the body of setMagnetShockItemConfig for this id.
     */
    fun getMagnetShockItemConfig(deviceId: String, id: Int): Observable<MagnetShockItemResp> {
        return service.getMagnetShockItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Capability with no zone id.
     */
    fun getMagneticContactCap(deviceId: String): Observable<MagneticContactCapResp> {
        return service.getMagneticContactCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The reply type is also the body of setMagneticContactItemConfig.
     */
    fun getMagneticContactItemConfig(deviceId: String, id: Int): Observable<MagneticContactItemResp> {
        return service.getMagneticContactItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取邮件配置接口
     */
    fun getMailing(deviceId: String): Observable<MailingResp> {
        // Returns MailingResp. The writer setNotificationByEmail takes a MailingBean, a different
        // type.
        return service.getMailing(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取邮箱能力集
     */
    fun getMailingCapabilities(deviceId: String): Observable<MailingCapabilitiesResp> {
        // Capability for the mailing calls.
        return service.getMailingCapabilities(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取高级智能手机消息推送能力
     */
    fun getMessageSendPhoneAdvancedCap(deviceId: String): Observable<MessageSendPhoneAdvancedCap> {
        // Capability for the advanced phone message settings.
        return service.getMessageSendPhoneAdvancedCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取高级智能手机配置
     */
    fun getMessageSendPhoneAdvancedConfig(deviceId: String): Observable<MessageSendPhoneAdvancedListResp> {
        // List reply. setMessageSendPhoneAdvancedConfig writes a single
        // MessageSendPhoneAdvancedInfo with an id.
        return service.getMessageSendPhoneAdvancedConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the basic phone message settings.
     */
    fun getMessageSendPhoneCap(deviceId: String): Observable<MessageSendPhoneCapResp> {
        return service.getMessageSendPhoneCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取智能手机配置
     */
    fun getMessageSendPhoneConfig(deviceId: String): Observable<MessageSendPhoneListResp> {
        // List reply. setMessageSendPhoneConfig writes a single MessageSendPhoneInfo with an id.
        return service.getMessageSendPhoneConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the module lock calls.
     */
    fun getModuleLockCap(deviceId: String): Observable<ModuleLockCapResp> {
        return service.getModuleLockCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取模块锁定配置
     */
    fun getModuleLockConfig(deviceId: String): Observable<ModuleLockResp> {
        // ModuleLockResp is also the body of setModuleLockConfig. searchModuleLockConfigByPage is
        // the paged reader.
        return service.getModuleLockConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Keyed by simId, the same key getNetTestResult and netTestControlMode use.
     */
    fun getNetTestCap(deviceId: String, simId: Int): Observable<NetTestCap> {
        return service.getNetTestCap(deviceId, simId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取网络测试结果
     */
    fun getNetTestResult(deviceId: String, simId: Int): Observable<NetTestResp> {
        // Result for one simId. netTestControlMode takes the same simId with a NetTestReq.
        return service.getNetTestResult(deviceId, simId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取网络能力集
     */
    fun getNetworkCap(deviceId: String): Observable<NetworkCapResp> {
        // Capability for the network interface calls.
        return service.getNetworkCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns NetworkInterfaceResp. setNetworkInterfaces takes a NetworkIPAddressBean instead.
     */
    fun getNetworkInterfaces(deviceId: String): Observable<NetworkInterfaceResp> {
        return service.getNetworkInterfaces(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取NTP数据
     */
    fun getNtpDataFromServers(deviceId: String): Observable<NTPServer> {
        // NTPServer is the same type setNtpDataToServers sends, so a read value can be edited and
        // written back.
        return service.getNtpDataFromServers(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取在线升级设备列表
     */
    fun getOnlineDeviceUpgrade(
        deviceId: String, req: CommonSearchByPageReq
    ): Observable<OnlineUpgradeDeviceResp> {
        // Paged with a CommonSearchByPageReq. Page size and offset are whatever the caller put in
        // the request.
        return service.getOnlineDeviceUpgrade(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取操作用户权限能力集
     */
    fun getOperatorUserPermissionCap(deviceId: String): Observable<OperatorPermissionCapResp> {
        // Operator-level capability, parallel to the admin and installer permission capability
        // calls.
        return service.getOperatorUserPermissionCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取室外能力
     */
    fun getOutdoorCap(deviceId: String): Observable<OutdoorCapResp> {
        // No zoneId here. getOutdoorCapNew returns the same OutdoorCapResp for one zone.
        return service.getOutdoorCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取室外机能力信息
     */
    fun getOutdoorCapNew(deviceId: String, zoneId: Int): Observable<OutdoorCapResp> {
        // The observable is cold, so no request is sent until a caller subscribes, and each subscription
        // sends it again. subscribeOn(Schedulers.io()) runs that work on the io pool. Results also
        // arrive on an io thread, so callers that touch views must add observeOn for the main
        // thread. The subscribeOn nearest the source wins, so a caller's own subscribeOn will not
        // move this work elsewhere.
        return service.getOutdoorCapNew(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取室外机配置信息
     * @param id Int 待查配置室外机ID
     */
    fun getOutdoorConfig(deviceId: String, id: Int): Observable<OutdoorResp> {
        // OutdoorResp is the body of setOutdoorConfig for this id.
        return service.getOutdoorConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取单路输出能力
     * @param outputId Int 输出ID号
     */
    fun getOutputCap(deviceId: String, outputId: Int): Observable<OutputCapResp> {
        // Capability for one output, keyed by outputId.
        return service.getOutputCap(deviceId, outputId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取输出配置列表配置
     */
    fun getOutputConfig(deviceId: String): Observable<GetOutputResp> {
        // All outputs as a GetOutputResp. The paged form is getOutputConfigByPage.
        return service.getOutputConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     *查探输出口列表配置信息
     * @param req OutputCondReq 输出口列表配置查询条件
     */
    fun getOutputConfigByPage(deviceId: String, req: OutputCondReq): Observable<OutputConfigSearchResp> {
        // OutputCondReq is shared with getOutputStatusByPage, so one condition object can page
        // both config and status.
        return service.getOutputConfigByPage(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取拓展模块能力集合
     * @param outputModuleId Int 模块号
     */
    fun getOutputModCap(deviceId: String, outputModuleId: Int): Observable<OutputModuleCapabilityResp> {
        // Capability for one output module, keyed by outputModuleId.
        return service.getOutputModCap(deviceId, outputModuleId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     *查询输出扩展模块信息
     * @param req OutputModuleSearchReq 输出扩展模块查询条件
     */
    fun getOutputModResp(deviceId: String, req: OutputModuleSearchReq): Observable<OutputModuleSearchResp> {
        // Filtered module search. getAllOutputMod is the unfiltered list.
        return service.getOutputModResp(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取拓展模块状态
     */
    fun getOutputModStatus(deviceId: String): Observable<OutputModStatusResp> {
        // Status of the output modules in one reply.
        return service.getOutputModStatus(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取拓展口异步新增能力
     */
    fun getOutputModuleAddAsyncCap(deviceId: String): Observable<OutputModuleModCapResp> {
        // Returns OutputModuleModCapResp. The writer setOutputModuleMode takes an
        // OutputModuleModReq.
        return service.getOutputModuleAddAsyncCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取单路输出配置
     * @param id Int 输出ID号
     */
    fun getOutputSingleConfig(deviceId: String, id: Int): Observable<ConfigOutputInfo> {
        // ConfigOutputInfo is the body of setOutputConfig for this id.
        return service.getOutputSingleConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     *查探输出口列表状态信息
     * @param req OutputCondReq 输出口列表状态查询条件
     */
    fun getOutputStatusByPage(deviceId: String, req: OutputCondReq): Observable<OutputSearchResp> {
        // Paged status, sharing OutputCondReq with getOutputConfigByPage.
        return service.getOutputStatusByPage(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取Pace测试信息
     */
    fun getPaceTest(deviceId: String): Observable<PaceTestResp> {
        // Returns PaceTestResp. The writer setPaceTest takes a PaceTestReq, a different type.
        return service.getPaceTest(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取Pace测试结果
     */
    fun getPaceTestResult(deviceId: String): Observable<PaceTestResultResp> {
        // Result reply, separate from the PaceTestResp settings read by getPaceTest.
        return service.getPaceTestResult(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取紧急按钮能力
     * @param zoneId Int 防区号
     */
    fun getPanicButtonCap(deviceId: String, zoneId: Int): Observable<PanicButtonCapResp> {
        // The capability query requires a zoneId.
        return service.getPanicButtonCap(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取单个紧急按钮配置
     * @param id Int 紧急按钮号
     */
    fun getPanicButtonItemConfig(
        deviceId: String,
        id: Int
    ): Observable<PanicButtonItemResp> {
        // PanicButtonItemResp is the body of setPanicButtonItemConfig for this id.
        return service.getPanicButtonItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取被动红外探测器能力
     */
    fun getPassiveInfraredDetectorCap(deviceId: String, zoneId: Int?): Observable<PassiveInfraredDetectorCapResp> {
        // zoneId is nullable and forwarded as is, so null reaches the service unchanged rather
        // than being replaced by a default here.
        return service.getPassiveInfraredDetectorCap(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取被动红外探测器探测器配置
     * @param id Int 被动红外探测器号
     */
    fun getPassiveInfraredDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Observable<PassiveInfraredDetectorItemResp> {
        // The reply type is the body of setPassiveInfraredDetectorItemConfig.
        return service.getPassiveInfraredDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取上传图片信息推送配置
     * @param id Int ID号
     */
    fun getPictureDevicePush(deviceId: String, id: Int): Observable<ResponseStatus> {
        // Despite the get prefix, the reply is a ResponseStatus, not a config bean.
        return service.getPictureDevicePush(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取红外摄像头添加能力
     */
    fun getPircamAddCap(deviceId: String): Observable<PircamAddCapResp> {
        // Capability for adding pircam devices.
        return service.getPircamAddCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取红外摄像头添加状态
     */
    fun getPircamAddStatus(deviceId: String): Observable<PircamAddStatusResp> {
        // PircamAddStatusResp is also the body setPircamAddStatus sends.
        return service.getPircamAddStatus(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取红外摄像头能力
     */
    fun getPircamCap(deviceId: String, zoneId: Int): Observable<PircamCapResp> {
        // Capability for one zoneId.
        return service.getPircamCap(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 控制红外摄像头抓图操作
     * @param zoneId Int 防区号
     * @param req 查询红外摄像头抓图的时间
     */
    fun getPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Observable<QueryPircamCaptureResp> {
        // Takes the same CtrlPircamCaptureReq that ctrlPircamCapture sends, and returns a
        // QueryPircamCaptureResp.
        return service.getPircamCapture(deviceId, zoneId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取红外摄像头内容信息
     */
    fun getPircamItemConfig(deviceId: String, id: Int): Observable<PircamItemResp> {
        // PircamItemResp is the body of setPircamItemConfig for this id.
        return service.getPircamItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 公共子系统能力获取
     */
    fun getPublicSubsystemCap(deviceId: String): Observable<PublicSubsystemCapResp> {
        // Capability for the public subsystem calls.
        return service.getPublicSubsystemCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取公共子系统全部配置
     */
    fun getPublicSubsystemConfig(deviceId: String): Observable<PublicSubsystemInfoResp> {
        // Returns PublicSubsystemInfoResp. setPublicSubsystemConfig writes a
        // PublicSubsystemInfoReq with an id.
        return service.getPublicSubsystemConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取真实用户信息
     */
    fun getRealUserInfo(deviceId: String): Observable<Pair<String, String>> {
        // Emits a kotlin.Pair of two Strings. Which value sits in first and which in second is
        // decided by the service, not here.
        return service.getRealUserInfo(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取注册模式CAP
     */
    fun getRegisterModeCap(deviceId: String): Observable<RegisterModeCapResp> {
        // Capability for the register mode. The writer setRegisterMode takes a RegisterModeReq.
        return service.getRegisterModeCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取遥控器异步添加信息
     */
    fun getRemoteCtrlAddAsync(deviceId: String): Observable<ConfigRemoteCtrlInfo> {
        // Emits ConfigRemoteCtrlInfo, the body type of setRemoteCtrlConfig.
        return service.getRemoteCtrlAddAsync(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取遥控器能力
     */
    fun getRemoteCtrlCap(deviceId: String): Observable<RemoteCtrlCapResp> {
        // Capability for the remote control calls.
        return service.getRemoteCtrlCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 根据ID获取遥控器信息
     * @param id Int 遥控器的ID值
     */
    fun getRemoteCtrlInfoById(
        deviceId: String,
        id: Int
    ): Observable<ConfigRemoteCtrlInfo> {
        // The Int id is the same key deleteRemoteCtrl and setRemoteCtrlConfig use.
        return service.getRemoteCtrlInfoById(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取遥控器修改能力
     */
    fun getRemoteCtrlModCap(deviceId: String): Observable<RemoteCtrlModCapResp> {
        // Returns RemoteCtrlModCapResp. The writer setRemoteCtrlMode takes a RemoteCtrlModReq.
        return service.getRemoteCtrlModCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器异步添加能力
     */
    fun getRepeaterAddAsyncCap(deviceId: String): Observable<RepeaterModCapResp> {
        // Returns RepeaterModCapResp. The writer setRepeaterMode takes a RepeaterModReq.
        return service.getRepeaterAddAsyncCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器能力
     */
    fun getRepeaterCap(deviceId: String): Observable<RepeaterCapabilityResp> {
        // Capability for the repeater calls.
        return service.getRepeaterCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器手动转发信息
     */
    fun getRepeaterManualForward(deviceId: String, req: GetRepeaterManualForwardReq): Observable<RepeaterManualForwardResp> {
        // The read takes a GetRepeaterManualForwardReq, while setRepeaterManualForward takes a
        // SetRepeaterManualForwardReq; the two beans are not interchangeable.
        return service.getRepeaterManualForward(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器手动转发能力
     */
    fun getRepeaterManualForwardCap(deviceId: String): Observable<RepeaterManualForwardCapResp> {
        // Capability for the manual forward calls.
        return service.getRepeaterManualForwardCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器实时状态
     */
    fun getRepeaterStatus(deviceId: String): Observable<RepeaterStatusResp> {
        // RepeaterStatusResp is imported from the hik.common.os.axalarmmodule.http.resp package.
        return service.getRepeaterStatus(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取配对CAP
     */
    fun getRepeatersMatchCap(deviceId: String): Observable<RepeatersMatchCapResp> {
        // Capability for operateRepeatersMatch.
        return service.getRepeatersMatchCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取配对进度
     */
    fun getRepeatersMatchProgress(deviceId: String): Observable<RepeatersMatchProgressResp> {
        // Each call returns a single snapshot of progress. Callers that need updates must
        // subscribe again, since the observable completes after one value.
        return service.getRepeatersMatchProgress(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取管理员设置
     */
    fun getSecurityAdminAccesses(deviceId: String): Observable<SecurityAdminAccessesResp> {
        // SecurityAdminAccessesResp is also the body of setSecurityAdminAccesses, which answers
        // with ResponseStatus.
        return service.getSecurityAdminAccesses(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Every wrapper passes its arguments unchanged to the service method of the same name and only
     * adds subscribeOn(Schedulers.io()). New endpoints should follow the same pattern so that all calls here
     * behave alike.
     */
    fun getSecurityCap(deviceId: String): Observable<SecurityCapResp> {
        // Security capability for the whole device, with no id.
        return service.getSecurityCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns SendArcResp for one id, while setSendArc takes a SendArcListResp.SendArcListItem. A
     * read value is not directly the write body.
     */
    fun getSendArc(deviceId: String, id: Int): Observable<SendArcResp> {
        return service.getSendArc(deviceId,id).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the send-ARC calls.
     */
    fun getSendArcCap(deviceId: String): Observable<SendARCCapResp> {
        return service.getSendArcCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The list type whose nested SendArcListItem is the body of setSendArc.
     */
    fun getSendArcList(deviceId: String): Observable<SendArcListResp> {
        return service.getSendArcList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * SendCloudResp is also the body of setSendCloud.
     */
    fun getSendCloud(deviceId: String): Observable<SendCloudResp> {
        return service.getSendCloud(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the send-cloud calls.
     */
    fun getSendCloudCap(deviceId: String): Observable<SendCloudCapResp> {
        return service.getSendCloudCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Reads signal strength with no arguments besides deviceId. startSignalStrengthDetection and
     * stopSignalStrengthDetection switch the detection.
     */
    fun getSignalStrength(deviceId: String): Observable<SignalStrengthResp> {
        return service.getSignalStrength(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The id is an Id object, not an Int, while setExtensionConfig addresses a module with a plain
     * Int id.
     */
    fun getSingleExtensionModule(deviceId: String, id: Id): Observable<ExtensionModuleResp> {
        return service.getSingleExtensionModule(deviceId,id).subscribeOn(Schedulers.io())
    }

    /**
     * Returns SirenModeCapResp. The writer setSirenMode takes a SirenModReq.
     */
    fun getSirenAddAsyncCap(deviceId: String): Observable<SirenModeCapResp> {
        return service.getSirenAddAsyncCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns SirenStatusInfoResp for one siren id, not the ConfigSirenItemInfo that
     * setSirenConfig takes.
     */
    fun getSirenById(deviceId: String, id: Int): Observable<SirenStatusInfoResp> {
        return service.getSirenById(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the siren calls.
     */
    fun getSirenCap(deviceId: String): Observable<SirenCapabilityResp> {
        return service.getSirenCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * SirenStatusResp comes from the hik.common.os.axalarmmodule.http.resp package.
     */
    fun getSirenStatus(deviceId: String): Observable<SirenStatusResp> {
        return service.getSirenStatus(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability with no id.
     */
    fun getSlimMagneticContactCap(deviceId: String): Observable<SlimMagneticContactCapResp> {
        return service.getSlimMagneticContactCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * SlimMagneticContactItemResp is the body of setSlimMagneticContactItemConfig.
     */
    fun getSlimMagneticContactItemConfig(deviceId: String, id: Int): Observable<SlimMagneticContactItemResp> {
        return service.getSlimMagneticContactItemConfig(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * The capability query takes a SourceDescriptorReq body.
     */
    fun getSourceCap(deviceId: String,req: SourceDescriptorReq): Observable<SourceCapabilityResp> {
        return service.getSourceCap(deviceId,req).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for one streaming channel id.
     */
    fun getStreamingChannelCap(deviceId: String, id: Int): Observable<StreamingChannelCap> {
        return service.getStreamingChannelCap(deviceId,id).subscribeOn(Schedulers.io())
    }

    /**
     * StreamingChannel is the body of setStreamingChannelConfig for this id.
     */
    fun getStreamingChannelConfig(deviceId: String, id: Int): Observable<StreamingChannel> {
        return service.getStreamingChannelConfig(deviceId,id).subscribeOn(Schedulers.io())
    }

    /**
     * All streaming channels in one reply.
     */
    fun getStreamingChannelList(deviceId: String): Observable<StreamingChannelList> {
        return service.getStreamingChannelList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Search by SubSysTimeReq, returning SubSysTimeSearchResp.
     */
    fun getSubSysTimeConfigList(deviceId: String, req: SubSysTimeReq): Observable<SubSysTimeSearchResp> {
        return service.getSubSysTimeConfigList(deviceId,req).subscribeOn(Schedulers.io())
    }

    /**
     * Returns SubsysConfigResp. setSubsystemConfig writes one SubsysConfigItem with an id.
     */
    fun getSubsysConfig(deviceId: String): Observable<SubsysConfigResp> {
        return service.getSubsysConfig(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Subsystem status as a SubSystemResp.
     */
    fun getSubsysStatus(deviceId: String): Observable<SubSystemResp> {
        return service.getSubsysStatus(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the subsystem time calls.
     */
    fun getSubsysTimeCap(deviceId: String): Observable<SubSysTimeCapabilityResp> {
        return service.getSubsysTimeCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns SubSysTimeResp. setSubsysTimeConfig takes a ConfigSubSysTimeInfo instead.
     */
    fun getSubsysTimeConfig(deviceId: String): Observable<SubSysTimeResp> {
        return service.getSubsysTimeConfig(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the subsystem calls.
     */
    fun getSubsystemCap(deviceId: String): Observable<SubsysCapResp> {
        return service.getSubsystemCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * SubSysListReq is the same request type confirmSysFault takes.
     */
    fun getSysFault(deviceId: String, req: SubSysListReq): Observable<SystemFaultResp> {
        return service.getSysFault(deviceId,req).subscribeOn(Schedulers.io())
    }

    /**
     * SystemManageInfo is the body of setSystemManage.
     */
    fun getSystemManage(deviceId: String): Observable<SystemManageInfo> {
        return service.getSystemManage(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the system manage calls.
     */
    fun getSystemManageCap(deviceId: String): Observable<SystemManageCapResp> {
        return service.getSystemManageCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike most capability getters, this one takes an Int id.
     */
    fun getTemperatureHumidityDetectorCap(deviceId: String, id: Int): Observable<TemperatureHumidityDetectorCapResp> {
        return service.getTemperatureHumidityDetectorCap(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * The reply type is the body of setTemperatureHumidityDetectorItemConfig.
     */
    fun getTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int): Observable<TemperatureHumidityDetectorItemResp> {
        return service.getTemperatureHumidityDetectorItemConfig(deviceId,id).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for zone detection, keyed by zoneId.
     */
    fun getTestZoneDetectionCap(deviceId: String, zoneId: Int): Observable<DetectionCapResp> {
        return service.getTestZoneDetectionCap(deviceId,zoneId).subscribeOn(Schedulers.io())
    }

    /**
     * Time is also the body of setTime.
     */
    fun getTime(deviceId: String): Observable<Time> {
        return service.getTime(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The capability query returns the same Time type as getTime, so a handler for Time serves
     * both calls.
     */
    fun getTimeCapabilities(deviceId: String): Observable<Time> {
        return service.getTimeCapabilities(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the transmitter calls.
     */
    fun getTransmitterCap(deviceId: String): Observable<TransmitterCapResp> {
        return service.getTransmitterCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * TransmitterParam is shared by the three transmitter getters. The returned TransmitterResp is
     * the body of setTransmitterConfig.
     */
    fun getTransmitterConfig(deviceId: String,param: TransmitterParam): Observable<TransmitterResp> {
        return service.getTransmitterConfig(deviceId,param).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the external detector, using the same TransmitterParam.
     */
    fun getTransmitterExternalDetectorCap(deviceId: String,param: TransmitterParam): Observable<TransmitterExternalDetectorCapResp> {
        return service.getTransmitterExternalDetectorCap(deviceId,param).subscribeOn(Schedulers.io())
    }

    /**
     * Returns TransmitterExternalDetectorResp. setTransmitterExternalDetectorConfig takes a
     * TransmitterExternalDetectorReq and no TransmitterParam.
     */
    fun getTransmitterExternalDetectorConfig(deviceId: String,param: TransmitterParam): Observable<TransmitterExternalDetectorResp> {
        return service.getTransmitterExternalDetectorConfig(deviceId,param).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the UK certification calls.
     */
    fun getUKCertificationCap(deviceId: String): Observable<UKCertificationCap> {
        return service.getUKCertificationCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * UKCertificationInfo is the body of setUKCertification.
     */
    fun getUKCertificationResp(deviceId: String): Observable<UKCertificationInfo> {
        return service.getUKCertificationResp(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the USSD calls.
     */
    fun getUSSDCapabilities(deviceId: String): Observable<USSDCapResp> {
        return service.getUSSDCapabilities(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns USSDResp. configureUSSDRemainderMode writes with a USSDCfgReq.
     */
    fun getUSSDRemainder(deviceId: String): Observable<USSDResp> {
        return service.getUSSDRemainder(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Every method below forwards its arguments unchanged to the same-named service method. All of
     * them except postZoneConfigById also add subscribeOn(Schedulers.io()). Nothing is validated, mapped or
     * cached here, so ids, simIds and request bodies reach the service exactly as the caller
     * passed them.
     */
    fun getUnrelatedZones(deviceId: String): Observable<NotRelatedZoneResp> {
        // Zones not related to others, in one NotRelatedZoneResp.
        return service.getUnrelatedZones(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * User capability scoped to one Int id.
     */
    fun getUserCapById(deviceId: String, id: Int): Observable<UserCap> {
        return service.getUserCapById(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * The full user list.
     */
    fun getUserList(deviceId: String): Observable<UserList> {
        return service.getUserList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * UserPermission is the body of updateUserPermission for the same id.
     */
    fun getUserPermission(deviceId: String, id: Int): Observable<UserPermission> {
        return service.getUserPermission(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * Looks a user's permission up by a GetUserPermissionReq body instead of an id.
     */
    fun getUserPermissionByName(deviceId: String, req: GetUserPermissionReq): Observable<UserPermissionResp> {
        return service.getUserPermissionByName(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Every user's permission in one reply.
     */
    fun getUserPermissionList(deviceId: String): Observable<UserPermissionListResp> {
        return service.getUserPermissionList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Filters by a GetUsersByTypeReq and returns the same list type as getCloudUserManageList.
     */
    fun getUsersByType(deviceId: String, req: GetUsersByTypeReq): Observable<CloudUserManageListResp> {
        return service.getUsersByType(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the water leak calls.
     */
    fun getWaterLeakCap(deviceId: String): Observable<WaterLeakCapResp> {
        return service.getWaterLeakCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * WaterLeakItemResp is the body of setWaterLeakItemConfig.
     */
    fun getWaterLeakItemConfig(deviceId: String, id: Int): Observable<WaterLeakItemResp> {
        return service.getWaterLeakItemConfig(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * The Int id here is the same value setWirelessAccessPoint takes as its third parameter.
     */
    fun getWirelessAccessPointList(deviceId: String, id: Int): Observable<WirelessAccessPointResp> {
        return service.getWirelessAccessPointList(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * Keyed by simId, like getWirelessDialConfig.
     */
    fun getWirelessDialCap(deviceId: String, simId: Int): Observable<WirelessDialCap> {
        return service.getWirelessDialCap(deviceId, simId).subscribeOn(Schedulers.io())
    }

    /**
     * WirelessDialResp is the body of setWirelessDialConfig, which takes its simId last.
     */
    fun getWirelessDialConfig(deviceId: String, simId: Int): Observable<WirelessDialResp> {
        return service.getWirelessDialConfig(deviceId, simId).subscribeOn(Schedulers.io())
    }

    /**
     * Device-wide form. getWirelessGlassBreakCapNew returns the same type for one zoneId.
     */
    fun getWirelessGlassBreakCap(deviceId: String): Observable<WirelessGlassBreakCapResp> {
        return service.getWirelessGlassBreakCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Same WirelessGlassBreakCapResp as the device-wide call, narrowed by zoneId.
     */
    fun getWirelessGlassBreakCapNew(deviceId: String, zoneId: Int): Observable<WirelessGlassBreakCapResp> {
        return service.getWirelessGlassBreakCapNew(deviceId, zoneId).subscribeOn(Schedulers.io())
    }

    /**
     * The reply type is the body of setWirelessGlassBreakItemConfig.
     */
    fun getWirelessGlassBreakItemConfig(deviceId: String, id: Int): Observable<WirelessGlassBreakItemResp> {
        return service.getWirelessGlassBreakItemConfig(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for one Int id.
     */
    fun getWirelessNetCap(deviceId: String, id: Int): Observable<WirelessNetCap> {
        return service.getWirelessNetCap(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * Server settings for one Int id.
     */
    fun getWirelessServer(deviceId: String, id: Int): Observable<WirelessServerResp> {
        return service.getWirelessServer(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the smoke detector calls.
     */
    fun getWirelessSmokeCap(deviceId: String): Observable<WirelessSmokeCapResp> {
        return service.getWirelessSmokeCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * WirelessSmokeItemResp is the body of setWirelessSmokeItemConfig.
     */
    fun getWirelessSmokeItemConfig(deviceId: String, id: Int): Observable<WirelessSmokeItemResp> {
        return service.getWirelessSmokeItemConfig(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * Returns ZoneModCapResp. The writer setZoneMode takes a ZoneModReq.
     */
    fun getZoneAddAsyncCap(deviceId: String): Observable<ZoneModCapResp> {
        return service.getZoneAddAsyncCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for the zone alarm time filter.
     */
    fun getZoneAlarmTimeFilterCap(deviceId: String): Observable<ZoneAlarmTimeFilterCap> {
        return service.getZoneAlarmTimeFilterCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * ZoneAlarmTimeFilterInfo is the body of setZoneAlarmTimeFilterInfo.
     */
    fun getZoneAlarmTimeFilterInfo(deviceId: String): Observable<ZoneAlarmTimeFilterInfo> {
        return service.getZoneAlarmTimeFilterInfo(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Same ZoneCapResp as getZoneCapResp, without a zoneAttrib.
     */
    fun getZoneCap(deviceId: String): Observable<ZoneCapResp> {
        return service.getZoneCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * zoneAttrib is nullable and forwarded as is, so passing null is handed to the service rather
     * than replaced here.
     */
    fun getZoneCapResp(deviceId: String, zoneAttrib: String?): Observable<ZoneCapResp> {
        return service.getZoneCapResp(deviceId, zoneAttrib).subscribeOn(Schedulers.io())
    }

    /**
     * ZoneItemConfigInfo is the body of both setZoneConfig and postZoneConfigById.
     */
    fun getZoneConfigById(deviceId: String, id: Int): Observable<ZoneItemConfigInfo> {
        return service.getZoneConfigById(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * Progress for one id, separate from the DetectionResp returned by testZoneDetection.
     */
    fun getZoneDetectionProgress(deviceId: String, id: Int): Observable<DetectionProgressResp> {
        return service.getZoneDetectionProgress(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * One zone's status. getZoneStatusByPage and getAllZoneStatus cover several zones.
     */
    fun getZoneStatusById(deviceId: String, zoneId: Int): Observable<ZoneStatusInfoResp> {
        return service.getZoneStatusById(deviceId, zoneId).subscribeOn(Schedulers.io())
    }

    /**
     * Paged by a ZoneCondReq.
     */
    fun getZoneStatusByPage(deviceId: String, req: ZoneCondReq): Observable<ZoneSearchResp> {
        return service.getZoneStatusByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Wakeup status for one zoneId.
     */
    fun getZoneWakeupStatus(deviceId: String, zoneId: Int): Observable<ZoneWakeupStatusResp> {
        return service.getZoneWakeupStatus(deviceId, zoneId).subscribeOn(Schedulers.io())
    }

    /**
     * simId comes before the NetTestReq body, matching the simId-first order of getNetTestCap and
     * getNetTestResult.
     */
    fun netTestControlMode(deviceId: String, simId: Int, req: NetTestReq): Observable<ResponseStatus> {
        return service.netTestControlMode(deviceId, simId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Sends a OneKeyAlarmReq with no id.
     */
    fun oneKeyAlarm(deviceId: String, req: OneKeyAlarmReq): Observable<BaseResponseStatusResp> {
        return service.oneKeyAlarm(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Returns RepeatersMatchResultResp. Progress is read separately through
     * getRepeatersMatchProgress.
     */
    fun operateRepeatersMatch(deviceId: String, req: RepeatersMatchReq): Observable<RepeatersMatchResultResp> {
        return service.operateRepeatersMatch(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike every other method in this class, this one applies no subscribeOn(Schedulers.io()). The Observable is
     * returned as the service built it, so the caller decides where it is subscribed. Adding the
     * call here would change the threading for every existing caller of this method.
     */
    fun postZoneConfigById(deviceId: String, zoneId: Int, req: ZoneItemConfigInfo): Observable<ZoneItemConfigInfo> {
        // Returns ZoneItemConfigInfo, the same type it sends, whereas setZoneConfig sends the same
        // bean and gets only a BaseResponseStatusResp.
        return service.postZoneConfigById(deviceId, zoneId, req)
    }

    /**
     * Takes no body and replies with ResponseStatus rather than BaseResponseStatusResp.
     */
    fun reboot(deviceId: String): Observable<ResponseStatus> {
        return service.reboot(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Sends a RebootAccessModuleDetectorReq; the whole-device reboot is the separate reboot
     * method.
     */
    fun rebootAccessModuleDetector(deviceId: String, req: RebootAccessModuleDetectorReq): Observable<BaseResponseStatusResp> {
        return service.rebootAccessModuleDetector(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun searchCardReaderConfigByPage(deviceId: String, req: CardReaderConfigSearchByPageReq): Observable<CardReaderConfigSearchByPageResp> {
        // Paged reader search. getAllCardReaderConfig is the unpaged form.
        return service.searchCardReaderConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun searchKeypadConfigByPage(deviceId: String, req: KeypadConfigSearchByPageReq): Observable<KeypadConfigSearchByPageResp> {
        // Paged keypad search. getAllKeypadConfig is the unpaged form.
        return service.searchKeypadConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun searchModuleLockConfigByPage(deviceId: String, req: ModuleLockConfigSearchByPageReq): Observable<ModuleLockConfigSearchByPageResp> {
        // Paged module lock search. getModuleLockConfig reads the whole config.
        return service.searchModuleLockConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 分页查询中继器配置
     */
    fun searchRepeaterConfigByPage(deviceId : String, req: RepeaterConfigSearchByPageReq): Observable<RepeaterConfigSearchByPageResp> {
        // Putting subscribeOn(Schedulers.io()) here means callers get the request scheduled on Schedulers.io() without
        // choosing a scheduler themselves. Most methods below follow the same pattern.
        return service.searchRepeaterConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 分页查询声光报警器配置
     */
    fun searchSirenConfigByPage(deviceId : String, req: SirenConfigSearchByPageReq): Observable<SirenConfigSearchByPageResp> {
        // Paged siren search. getAllSirenConfig is the unpaged form.
        return service.searchSirenConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 查询子系统配置
     */
    fun searchSubSysConfig(deviceId : String, req: SubsysConfigSearchReq): Observable<SubsysConfigSearchResp> {
        // Searches with a SubsysConfigSearchReq, while getSubsysConfig takes no body.
        return service.searchSubSysConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 高级配置
     */
    fun setAdvanceConfig(deviceId : String, req: AdvanceConfigInfo): Observable<BaseResponseStatusResp> {
        // Takes the AdvanceConfigInfo that getAdvanceConfig returns.
        return service.setAdvanceConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置报警接收中心配置
     */
    fun setArcConfig(deviceId : String, id: Int, req: ArcConfigListResp.ArcConfigResp): Observable<BaseResponseStatusResp> {
        // The id travels separately from the ArcConfigResp body, and nothing here checks that they
        // agree. setArcConfig(dev, 3, resp) sends 3 even if resp was fetched for another id.
        return service.setArcConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置COItem配置
     */
    fun setCOItemConfig(deviceId : String, id:Int, req: COItemResp): Observable<BaseResponseStatusResp> {
        // As with setArcConfig, the Int id and the COItemResp body are forwarded independently.
        return service.setCOItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置卡片
     */
    fun setCardConfig(deviceId: String, id:Int, req: ConfigCardInfo): Observable<BaseResponseStatusResp> {
        // The card id and the ConfigCardInfo body are forwarded independently, with no check that
        // they match.
        return service.setCardConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置卡片模式
     */
    fun setCardMode(deviceId: String, req: CardModReq): Observable<BaseResponseStatusResp> {
        // The mode write takes a CardModReq, with no id.
        return service.setCardMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置读卡器基础配置
     */
    fun setCardReaderConfig(deviceId: String, id: Int, req: CardReaderInfo): Observable<BaseResponseStatusResp> {
        // CardReaderInfo is the type getCurrentCardReaderAsync emits.
        return service.setCardReaderConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置读卡器的功能配置
     */
    fun setCardReaderMode(deviceId: String, req: CardReaderModReq): Observable<BaseResponseStatusResp> {
        // The mode write takes a CardReaderModReq, with no id.
        return service.setCardReaderMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置认证标准
     */
    fun setCertiStandard(deviceId: String, req: CertificationStandardReq): Observable<BaseResponseStatusResp> {
        // Sends a CertificationStandardReq, described by getCertiStandardCap.
        return service.setCertiStandard(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 管理云用户
     */
    fun setCloudUser(deviceId: String, userId:Int, req: CloudUserManageReq): Observable<BaseResponseStatusResp> {
        // Same CloudUserManageReq as cloudUserAdd, but addressed to an existing Int userId and
        // answered with a plain status.
        return service.setCloudUser(deviceId, userId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置幕帘探测器配置
     */
    fun setCurtainInfraredDetectorItemConfig(deviceId: String, id: Int, req: CurtainInfraredDetectorItemResp): Observable<BaseResponseStatusResp> {
        // Body type matches getCurtainInfraredDetectorItemConfig.
        return service.setCurtainInfraredDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置声音素材
     */
    fun setCustomAudioConfig(deviceId: String, req: CustomAudioResp): Observable<CustomAudioResp> {
        // Returns CustomAudioResp, the same type it sends, rather than a status.
        return service.setCustomAudioConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置自定义信息
     */
    fun setCustomMessageConfig(deviceId: String, req: CustomMessageResp): Observable<CustomMessageResp> {
        // Returns CustomMessageResp, the same type it sends, rather than a status.
        return service.setCustomMessageConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置设备显示顺序
     */
    fun setDeviceDisplaySequence(deviceId: String, req: DisplaySequenceReq): Observable<BaseResponseStatusResp> {
        // Sends a DisplaySequenceReq, with no id.
        return service.setDeviceDisplaySequence(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置设备信息
     */
    fun setDeviceInfo(deviceId: String, req: DeviceInfo): Observable<ResponseStatus> {
        // This setter returns ResponseStatus, not BaseResponseStatusResp. So do setEHomeInfo,
        // setEHomeInfoById, setOblatixNetwork, setFTPNotification and setHttpHosts. Code handling
        // results must expect either status type, depending on which setter it called.
        return service.setDeviceInfo(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置设备时间
     */
    fun setDeviceTime(deviceId: String, req: DeviceTimeInfo): Observable<BaseResponseStatusResp> {
        // Replies with BaseResponseStatusResp, while setTime, which writes the separate Time bean,
        // replies with ResponseStatus.
        return service.setDeviceTime(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置EHome配置
     */
    fun setEHomeInfo(deviceId: String, req: EHomeInfo): Observable<ResponseStatus> {
        // Writes EHomeInfo with no id. setEHomeInfoById takes an id with the same bean.
        return service.setEHomeInfo(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置EHome配置
     */
    fun setEHomeInfoById(deviceId: String, id:Int, req: EHomeInfo): Observable<ResponseStatus> {
        // Same body as setEHomeInfo plus an Int id.
        return service.setEHomeInfoById(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置事件记录配置
     */
    fun setEventRecordConfig(deviceId: String, id: Int, req: EventRecordInfo): Observable<BaseResponseStatusResp> {
        // The Int id matches getEventRecordCap and getEventRecordConfig.
        return service.setEventRecordConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置拓展设备共同配置
     */
    fun setExDeviceCommonCfg(deviceId: String, req: ExDeviceCommonResp): Observable<BaseResponseStatusResp> {
        // Takes the ExDeviceCommonResp that getExDeviceCommonCfg returns.
        return service.setExDeviceCommonCfg(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置扩展模块配置
     */
    fun setExtensionConfig(deviceId: String, id:Int, req: ExtensionModuleResp): Observable<BaseResponseStatusResp> {
        // Addresses the module with a plain Int id, while getSingleExtensionModule takes an Id
        // object.
        return service.setExtensionConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置EZVIZ网络配置
     */
    fun setOblatixNetwork(deviceId: String, req: NetworkOBLATIXBean): Observable<ResponseStatus> {
        // Takes the NetworkOBLATIXBean that getOblatixNetwork returns.
        return service.setOblatixNetwork(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置FTP配置
     */
    fun setFTPNotification(deviceId: String, id: Int, req: FTPNotificationResp): Observable<ResponseStatus> {
        // Writes one FTPNotificationResp for an Int id, while getFTPNotificationList reads the
        // whole FTPNotificationList.
        return service.setFTPNotification(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置系统诊断情况
     */
    fun setFaultCheckInfo(deviceId: String, req: SystemFaultCheckInfo): Observable<BaseResponseStatusResp> {
        // Takes the SystemFaultCheckInfo that getFaultCheckInfo returns.
        return service.setFaultCheckInfo(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置破碎探测器配置
     */
    fun setGlassBreakDetectorItemConfig(deviceId: String, id: Int, req: GlassBreakDetectorItemResp): Observable<BaseResponseStatusResp> {
        // Body type matches getGlassBreakDetectorItemConfig.
        return service.setGlassBreakDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置热探测器配置
     */
    fun setHeatDetectorItemConfig(deviceId: String, id: Int, req: HeatDetectorItemResp): Observable<BaseResponseStatusResp> {
        // Body type matches getHeatDetectorItemConfig.
        return service.setHeatDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置Http监听服务器
     */
    fun setHttpHosts(deviceId: String, req: HttpHostNotificationListResp): Observable<ResponseStatus> {
        // Writes the whole HttpHostNotificationListResp at once, with no id.
        return service.setHttpHosts(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置双鉴探测器配置
     */
    fun setIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int, req: IndoorDualTechnologyDetectorItemResp): Observable<BaseResponseStatusResp> {
        // Body type matches getIndoorDualTechnologyDetectorItemConfig.
        return service.setIndoorDualTechnologyDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置键盘基础配置
     */
    fun setKeypadConfig(deviceId: String, id: Int, req: KeypadInfo): Observable<BaseResponseStatusResp> {
        // KeypadInfo is the type getAddKeypadAsync emits.
        return service.setKeypadConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置键盘的功能选项配置
     */
    fun setKeypadMode(deviceId: String, req: KeypadModReq): Observable<BaseResponseStatusResp> {
        // The mode write takes a KeypadModReq, with no id.
        return service.setKeypadMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置震动探测器的配置
     */
    fun setMagnetShockItemConfig(deviceId: String, id: Int, req: MagnetShockItemResp): Observable<BaseResponseStatusResp> {
        // Body type matches getMagnetShockItemConfig.
        return service.setMagnetShockItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置门磁的配置
     */
    fun setMagneticContactItemConfig(deviceId: String, id: Int, req: MagneticContactItemResp): Observable<BaseResponseStatusResp> {
        // Body type matches getMagneticContactItemConfig.
        return service.setMagneticContactItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Writes one MessageSendPhoneAdvancedInfo by Int id, while the getter returns the whole list.
     */
    fun setMessageSendPhoneAdvancedConfig(deviceId: String, id: Int, req: MessageSendPhoneAdvancedInfo): Observable<BaseResponseStatusResp> {
        // Every method ends with subscribeOn(Schedulers.io()), so the request is subscribed on that one
        // scheduler no matter which thread calls it. Changing the scheduler in only one method
        // would make that call behave differently from all its siblings.
        return service.setMessageSendPhoneAdvancedConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Writes one MessageSendPhoneInfo by Int id, while getMessageSendPhoneConfig returns a
     * MessageSendPhoneListResp.
     */
    fun setMessageSendPhoneConfig(deviceId: String, id: Int, req: MessageSendPhoneInfo): Observable<BaseResponseStatusResp> {
        return service.setMessageSendPhoneConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Takes the ModuleLockResp that getModuleLockConfig returns.
     */
    fun setModuleLockConfig(deviceId: String, req: ModuleLockResp): Observable<BaseResponseStatusResp> {
        return service.setModuleLockConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * The body is a NetworkIPAddressBean, not the NetworkInterfaceResp that getNetworkInterfaces
     * returns.
     */
    fun setNetworkInterfaces(deviceId: String, req: NetworkIPAddressBean): Observable<ResponseStatus> {
        return service.setNetworkInterfaces(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * The body is a MailingBean, not the MailingResp that getMailing returns.
     */
    fun setNotificationByEmail(deviceId: String, req: MailingBean): Observable<ResponseStatus> {
        return service.setNotificationByEmail(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Takes the NTPServer type that getNtpDataFromServers returns.
     */
    fun setNtpDataToServers(deviceId: String, ntpServer: NTPServer): Observable<ResponseStatus> {
        return service.setNtpDataToServers(deviceId, ntpServer).subscribeOn(Schedulers.io())
    }

    /**
     * Body type matches getOutdoorConfig.
     */
    fun setOutdoorConfig(deviceId: String, id: Int, req: OutdoorResp): Observable<BaseResponseStatusResp> {
        return service.setOutdoorConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * ConfigOutputInfo is the type getOutputSingleConfig returns.
     */
    fun setOutputConfig(deviceId: String, id: Int, configOutputInfo: ConfigOutputInfo): Observable<BaseResponseStatusResp> {
        return service.setOutputConfig(deviceId, id, configOutputInfo).subscribeOn(Schedulers.io())
    }

    /**
     * ConfigOutputModuleInfo is the type getAddOutputModuleAsync emits.
     */
    fun setOutputModConfig(deviceId: String, id: Int, req: ConfigOutputModuleInfo): Observable<BaseResponseStatusResp> {
        return service.setOutputModConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * The mode write takes an OutputModuleModReq, with no id.
     */
    fun setOutputModuleMode(deviceId: String, req: OutputModuleModReq): Observable<BaseResponseStatusResp> {
        return service.setOutputModuleMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * The body is a PaceTestReq, not the PaceTestResp that getPaceTest returns.
     */
    fun setPaceTest(deviceId: String, req: PaceTestReq): Observable<BaseResponseStatusResp> {
        return service.setPaceTest(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Body type matches getPanicButtonItemConfig.
     */
    fun setPanicButtonItemConfig(deviceId: String, id: Int, req: PanicButtonItemResp): Observable<BaseResponseStatusResp> {
        return service.setPanicButtonItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Body type matches getPassiveInfraredDetectorItemConfig.
     */
    fun setPassiveInfraredDetectorItemConfig(deviceId: String, id: Int, req: PassiveInfraredDetectorItemResp): Observable<BaseResponseStatusResp> {
        return service.setPassiveInfraredDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Sends a PircamAddStatusResp, the type getPircamAddStatus returns.
     */
    fun setPircamAddStatus(deviceId: String, req: PircamAddStatusResp): Observable<BaseResponseStatusResp> {
        return service.setPircamAddStatus(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Body type matches getPircamItemConfig.
     */
    fun setPircamItemConfig(deviceId: String, id: Int, req: PircamItemResp): Observable<BaseResponseStatusResp> {
        return service.setPircamItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * The body is a PublicSubsystemInfoReq, not the PublicSubsystemInfoResp that the getter
     * returns.
     */
    fun setPublicSubsystemConfig(deviceId: String, id: Int, req: PublicSubsystemInfoReq): Observable<BaseResponseStatusResp> {
        return service.setPublicSubsystemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Sends a RegisterModeReq, described by getRegisterModeCap.
     */
    fun setRegisterMode(deviceId: String, req: RegisterModeReq): Observable<BaseResponseStatusResp> {
        return service.setRegisterMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * ConfigRemoteCtrlInfo is the type the remote control getters emit.
     */
    fun setRemoteCtrlConfig(deviceId: String, id: Int, req: ConfigRemoteCtrlInfo): Observable<BaseResponseStatusResp> {
        return service.setRemoteCtrlConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * The mode write takes a RemoteCtrlModReq, with no id.
     */
    fun setRemoteCtrlMode(deviceId: String, req: RemoteCtrlModReq): Observable<BaseResponseStatusResp> {
        return service.setRemoteCtrlMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * ConfigRepeaterInfo is the type getAddRepeaterAsync emits.
     */
    fun setRepeaterConfig(deviceId: String, id: Int, req: ConfigRepeaterInfo): Observable<BaseResponseStatusResp> {
        return service.setRepeaterConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * The body is a SetRepeaterManualForwardReq, not the Get variant that getRepeaterManualForward
     * sends.
     */
    fun setRepeaterManualForward(deviceId: String, req: SetRepeaterManualForwardReq): Observable<BaseResponseStatusResp> {
        return service.setRepeaterManualForward(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * The mode write takes a RepeaterModReq, with no id.
     */
    fun setRepeaterMode(deviceId: String, req: RepeaterModReq): Observable<BaseResponseStatusResp> {
        return service.setRepeaterMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Replies with ResponseStatus; the body is the SecurityAdminAccessesResp that
     * getSecurityAdminAccesses returns.
     */
    fun setSecurityAdminAccesses(deviceId: String, req: SecurityAdminAccessesResp): Observable<ResponseStatus> {
        return service.setSecurityAdminAccesses(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * The body is a nested SendArcListResp.SendArcListItem, the element type of getSendArcList.
     */
    fun setSendArc(deviceId: String, id: Int, req: SendArcListResp.SendArcListItem): Observable<BaseResponseStatusResp> {
        return service.setSendArc(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Takes the SendCloudResp that getSendCloud returns.
     */
    fun setSendCloud(deviceId: String, req: SendCloudResp): Observable<BaseResponseStatusResp> {
        return service.setSendCloud(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * ConfigSirenItemInfo is the type getAddSirenAsync emits.
     */
    fun setSirenConfig(deviceId: String, id: Int, req: ConfigSirenItemInfo): Observable<BaseResponseStatusResp> {
        return service.setSirenConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * The mode write takes a SirenModReq, with no id.
     */
    fun setSirenMode(deviceId: String, req: SirenModReq): Observable<BaseResponseStatusResp> {
        return service.setSirenMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Body type matches getSlimMagneticContactItemConfig.
     */
    fun setSlimMagneticContactItemConfig(deviceId: String, id: Int, req: SlimMagneticContactItemResp): Observable<BaseResponseStatusResp> {
        return service.setSlimMagneticContactItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Replies with ResponseStatus; the body is the StreamingChannel that getStreamingChannelConfig
     * returns.
     */
    fun setStreamingChannelConfig(deviceId: String, id: Int, req: StreamingChannel): Observable<ResponseStatus> {
        return service.setStreamingChannelConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * The body is a ConfigSubSysTimeInfo, not the SubSysTimeResp the getter returns.
     */
    fun setSubsysTimeConfig(deviceId: String, id: Int, req: ConfigSubSysTimeInfo): Observable<BaseResponseStatusResp> {
        return service.setSubsysTimeConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Writes one SubsysConfigItem by Int id, while getSubsysConfig returns the whole
     * SubsysConfigResp.
     */
    fun setSubsystemConfig(deviceId: String, id: Int, req: SubsysConfigItem): Observable<BaseResponseStatusResp> {
        return service.setSubsystemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Takes the SystemManageInfo that getSystemManage returns.
     */
    fun setSystemManage(deviceId: String, req: SystemManageInfo): Observable<BaseResponseStatusResp> {
        return service.setSystemManage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Body type matches getTemperatureHumidityDetectorItemConfig.
     */
    fun setTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int, req: TemperatureHumidityDetectorItemResp): Observable<BaseResponseStatusResp> {
        // Same pattern as the other setters. Only the line wrapping differs, and the scheduler is
        // still Schedulers.io().
        return service.setTemperatureHumidityDetectorItemConfig(deviceId, id, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 设置当前时间
     */
    fun setTime(deviceId: String, time: Time): Observable<ResponseStatus> {
        // Writes the Time bean that getTime returns, replying with ResponseStatus.
        return service.setTime(deviceId, time).subscribeOn(Schedulers.io())
    }

    /**
     * 设置时区
     */
    fun setTimeZone(deviceId: String, timeZone: String): Observable<ResponseStatus> {
        // The time zone is a free String, forwarded unchanged without any format check here.
        return service.setTimeZone(deviceId, timeZone).subscribeOn(Schedulers.io())
    }

    /**
     * 设置发射器配置
     */
    fun setTransmitterConfig(
        deviceId: String,
        req: TransmitterResp
    ): Observable<BaseResponseStatusResp> {
        // No TransmitterParam is passed, unlike the transmitter getters, so whatever addressing
        // the write needs must come from the TransmitterResp body.
        return service.setTransmitterConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置发射器工作模式
     */
    fun setTransmitterCtrlMode(deviceId: String, req: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        // Sends an AsyncAddModeReq, described by getAddTransmitterCap.
        return service.setTransmitterCtrlMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置发射器的外接设备
     */
    fun setTransmitterExternalDetectorConfig(
        deviceId: String,
        req: TransmitterExternalDetectorReq
    ): Observable<BaseResponseStatusResp> {
        // There is no TransmitterParam here, only the TransmitterExternalDetectorReq body.
        return service.setTransmitterExternalDetectorConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * UK Certification set
     */
    fun setUKCertification(
        deviceId: String,
        req: UKCertificationInfo
    ): Observable<BaseResponseStatusResp> {
        // Takes the UKCertificationInfo that getUKCertificationResp returns.
        return service.setUKCertification(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 开始所有设备升级状态检测
     */
    fun setUpgradePatrol(deviceId: String): Observable<BaseResponseStatusResp> {
        // Takes no body. The status it starts is read back through getDeviceUpgradePatrollStatus.
        return service.setUpgradePatrol(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 设置用户权限模板
     */
    fun setUserPermissionTemplate(
        deviceId: String,
        req: UserPermissionTemplate
    ): Observable<BaseResponseStatusResp> {
        // Sends a UserPermissionTemplate, with no user id.
        return service.setUserPermissionTemplate(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置水浸探测器输入参数
     * @param id 防区id
     */
    fun setWaterLeakItemConfig(
        deviceId: String,
        id: Int,
        req: WaterLeakItemResp
    ): Observable<BaseResponseStatusResp> {
        // Body type matches getWaterLeakItemConfig.
        return service.setWaterLeakItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置Wi-Fi热点
     */
    fun setWirelessAccessPoint(
        deviceId: String,
        pointInfo: WirelessAccessPointInfo,
        id: Int
    ): Observable<ResponseStatus> {
        // The parameters are reordered on the way through: setWirelessAccessPoint(dev, info, 2)
        // calls the service as (dev, 2, info). Keep this order in mind when changing either
        // signature.
        return service.setWirelessAccessPoint(deviceId, id, pointInfo).subscribeOn(Schedulers.io())
    }

    /**
     * 设置第simId张2G/3G/LTE SIM卡的参数
     * @param simId 2G/3G/LTE sim卡的id
     */
    fun setWirelessDialConfig(
        deviceId: String,
        req: WirelessDialResp,
        simId: Int
    ): Observable<ResponseStatus> {
        // The parameters are reordered here too: setWirelessDialConfig(dev, req, 1) calls the
        // service as (dev, 1, req), with simId before the body.
        return service.setWirelessDialConfig(deviceId, simId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置无线玻璃拆除探测器输入参数
     * @param id 防区id
     */
    fun setWirelessGlassBreakItemConfig(
        deviceId: String,
        id: Int,
        req: WirelessGlassBreakItemResp
    ): Observable<BaseResponseStatusResp> {
        // Body type matches getWirelessGlassBreakItemConfig.
        return service.setWirelessGlassBreakItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置烟感输入参数
     * @param id 防区id
     */
    fun setWirelessSmokeItemConfig(
        deviceId: String,
        id: Int,
        req: WirelessSmokeItemResp
    ): Observable<BaseResponseStatusResp> {
        // Body type matches getWirelessSmokeItemConfig.
        return service.setWirelessSmokeItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置防区时间过滤参数
     */
    fun setZoneAlarmTimeFilterInfo(
        deviceId: String,
        req: ZoneAlarmTimeFilterInfo
    ): Observable<BaseResponseStatusResp> {
        // Takes the ZoneAlarmTimeFilterInfo that getZoneAlarmTimeFilterInfo returns.
        return service.setZoneAlarmTimeFilterInfo(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置防区指定参数
     * @param id 防区id
     */
    fun setZoneConfig(
        deviceId: String,
        id: Int,
        req: ZoneItemConfigInfo
    ): Observable<BaseResponseStatusResp> {
        // Same body as postZoneConfigById but subscribed on Schedulers.io(), and replies only with
        // BaseResponseStatusResp.
        return service.setZoneConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置防区工作模式
     */
    fun setZoneMode(deviceId: String, req: ZoneModReq): Observable<BaseResponseStatusResp> {
        // The mode write takes a ZoneModReq, with no id.
        return service.setZoneMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * start 所有设备升级
     */
    fun startAllDeviceUpgrade(deviceId: String): Observable<BaseResponseStatusResp> {
        // Takes no body and replies with BaseResponseStatusResp, while the single-device
        // startDeviceUpgrade replies with ResponseStatus.
        return service.startAllDeviceUpgrade(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 设备升级
     */
    fun startDeviceUpgrade(deviceId: String, type: String, id: Int): Observable<ResponseStatus> {
        // type is a free String and id an Int, both forwarded without checks.
        return service.startDeviceUpgrade(deviceId, type, id).subscribeOn(Schedulers.io())
    }

    /**
     * 开启所有探测设备信号强度检测
     */
    fun startSignalStrengthDetection(
        deviceId: String,
        req: DetectionSignalStrengthModeReq
    ): Observable<DetectionResp> {
        // Shares DetectionSignalStrengthModeReq and the DetectionResp reply type with
        // stopSignalStrengthDetection.
        return service.startSignalStrengthDetection(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 停止所有探测设备测试回调信号强度的值
     */
    fun stopSignalStrengthDetection(
        deviceId: String,
        req: DetectionSignalStrengthModeReq
    ): Observable<DetectionResp> {
        // Same request and reply types as startSignalStrengthDetection, so one request bean can
        // serve both calls.
        return service.stopSignalStrengthDetection(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 检测收件人邮箱可用性
     */
    fun testEmailAsync(deviceId: String, req: TestEmailAsyncReq): Observable<BaseResponseStatusResp> {
        // Replies only with a status. The outcome type, EmailTestResultResp, comes from
        // getEmailAsyncTestResult.
        return service.testEmailAsync(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 测试HTTP上传功能
     */
    fun testHttpHost(
        deviceId: String,
        id: String,
        req: HttpHostNotificationResp
    ): Observable<HttpHostTestResultResp> {
        // The host id here is a String, while most ids in this object are Int.
        return service.testHttpHost(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 测试配置的布防、撤防密码字符串是否可用
     */
    fun testModuleOperateCode(
        deviceId: String,
        req: TestModuleOperateCodeReq
    ): Observable<TestModuleOperateCodeResp> {
        // Replies with a typed TestModuleOperateCodeResp for the TestModuleOperateCodeReq.
        return service.testModuleOperateCode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 测试通知邮箱
     */
    fun testNotificationEmail(
        deviceId: String,
        req: MailingTestReq
    ): Observable<MailingTestResult> {
        // Returns a MailingTestResult directly, unlike testEmailAsync, which needs a second call
        // for its outcome.
        return service.testNotificationEmail(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 测试无线警号控制
     * @param id 无线警号的id
     */
    fun testWirelessSiren(
        deviceId: String,
        id: Int,
        req: TestSirenCtrlReq
    ): Observable<BaseResponseStatusResp> {
        // Same shape as ctrlSiren, with a TestSirenCtrlReq body.
        return service.testWirelessSiren(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * start防区检测状态
     */
    fun testZoneDetection(
        deviceId: String,
        zoneId: Int,
        req: DetectionZoneReq
    ): Observable<DetectionResp> {
        // Returns DetectionResp, while testZoneDetectionStop takes the same DetectionZoneReq and
        // returns BaseResponseStatusResp.
        return service.testZoneDetection(deviceId, zoneId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 停止防区检测状态
     */
    fun testZoneDetectionStop(
        deviceId: String,
        zoneId: Int,
        req: DetectionZoneReq
    ): Observable<BaseResponseStatusResp> {
        // Shares DetectionZoneReq with testZoneDetection for the same zoneId.
        return service.testZoneDetectionStop(deviceId, zoneId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 解锁设备
     */
    fun unlockModule(deviceId: String, req: UnlockModuleReq): Observable<BaseResponseStatusResp> {
        // Sends an UnlockModuleReq, with no id.
        return service.unlockModule(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 修改输入通道配置信息
     *
     * @param id 输入通道号
     */
    fun updateInputChannel(
        deviceId: String,
        id: Int,
        channel: InputProxyChannelList.InputProxyChannel
    ): Observable<ResponseStatus> {
        // Sends the same InputProxyChannel type that addInputChannel uses, here with an explicit
        // Int id.
        return service.updateInputChannel(deviceId, id, channel).subscribeOn(Schedulers.io())
    }

    /**
     * 编辑用户/ 账户
     */
    fun updateUser(deviceId: String, id: Int, userInfo: UserInfo): Observable<ResponseStatus> {
        // Has the same argument types and reply type as updateUserInfo; the two differ only in
        // which service method they reach.
        return service.updateUser(deviceId, id, userInfo).subscribeOn(Schedulers.io())
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(deviceId: String, id: Int, req: UserInfo): Observable<ResponseStatus> {
        // Identical signature shape to updateUser, forwarding to a separately named service
        // method.
        return service.updateUserInfo(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 为用户添加新的码片权限
     */
    fun updateUserPermission(
        deviceId: String,
        id: Int,
        req: UserPermission
    ): Observable<ResponseStatus> {
        return service.updateUserPermission(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 获取用户 登录 状态
     */
    fun userCheck(deviceId: String): Observable<UserCheckResponse> {
        return service.userCheck(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The SubSysListReq overload of clearAlarm. A String second argument resolves to the earlier
     * overload instead.
     */
    fun clearAlarm(
        deviceId: String,
        req: SubSysListReq
    ): Observable<BaseResponseStatusResp> {
        return service.clearAlarm(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * The DeleteCloudUserReq overload. An Int second argument resolves to the earlier
     * deleteCloudUser instead.
     */
    fun deleteCloudUser(deviceId: String, req: DeleteCloudUserReq): Observable<BaseResponseStatusResp> {
        return service.deleteCloudUser(deviceId, req).subscribeOn(Schedulers.io())
    }
}
