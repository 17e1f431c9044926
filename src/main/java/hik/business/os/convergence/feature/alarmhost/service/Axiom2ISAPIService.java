/*
 * Declares the Retrofit interface through which the app reads settings, status and controls on an
 * alarm host over ISAPI paths, and writes them back. Each method maps one HTTP verb and one
 * relative path to one request and one reply type. Callers get a generated implementation from
 * Retrofit, call a method with the device serial plus any ids, queries or body, and subscribe to
 * the returned RxJava Observable, which carries the converted reply or an error. Many features
 * come as a set of calls used together: a capabilities read, a read of the current configuration,
 * and a write that sends the same or a matching type back. Other features pair a mode write with a
 * GET on a currentAddAsyn path, or a start call with a progress or result read. The interface
 * keeps no state, so any order between these calls is up to the callers.
 */
package hik.business.os.convergence.feature.alarmhost.service;

import io.reactivex.Observable;
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp;
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq;
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq;
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp;
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.AllCardReaderResp;
import com.hikvision.hikconnect.axiom2.http.bean.AllKeypadResp;
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp;
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultReq;
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultResp;
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq;
import com.hikvision.hikconnect.axiom2.http.bean.ArmStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap;
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq;
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.BatteryStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq;
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardModReq;
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageReq;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageResp;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq;
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp;
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq;
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp;
import com.hikvision.hikconnect.axiom2.http.bean.CommonSearchByPageReq;
import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq;
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq;
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp;
import com.hikvision.hikconnect.axiom2.http.bean.CtrlSirenReq;
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp;
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp;
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp;
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp;
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionProgressResp;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq;
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfoCap;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq;
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap;
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo;
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp;
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap;
import com.hikvision.hikconnect.axiom2.http.bean.EmailTestResultResp;
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionDeleteReq;
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleReq;
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.ExtentionConfigResp;
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationList;
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp;
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq;
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp;
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp;
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq;
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq;
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq;
import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp;
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp;
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp;
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostTestResultResp;
import com.hikvision.hikconnect.axiom2.http.bean.IPCCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys;
import com.hikvision.hikconnect.axiom2.http.bean.Id;
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageReq;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageResp;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListAddResp;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq;
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean;
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp;
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp;
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestReq;
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestResult;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneListResp;
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageReq;
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageResp;
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp;
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer;
import com.hikvision.hikconnect.axiom2.http.bean.NetTestCap;
import com.hikvision.hikconnect.axiom2.http.bean.NetTestReq;
import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp;
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean;
import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean;
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp;
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp;
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq;
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp;
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq;
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq;
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchReq;
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq;
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResp;
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp;
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq;
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp;
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp;
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap;
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq;
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq;
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp;
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq;
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageReq;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp;
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp;
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq;
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchResultResp;
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus;
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp;
import com.hikvision.hikconnect.axiom2.http.bean.SecurityCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendArcResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp;
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq;
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp;
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageReq;
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageResp;
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq;
import com.hikvision.hikconnect.axiom2.http.bean.SirenModeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp;
import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusInfoResp;
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.SourceCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.SourceDescriptorReq;
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel;
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap;
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelList;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeReq;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo;
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp;
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo;
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.TestEmailAsyncReq;
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeReq;
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeResp;
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq;
import com.hikvision.hikconnect.axiom2.http.bean.Time;
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorReq;
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorResp;
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam;
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp;
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationCap;
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo;
import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq;
import com.hikvision.hikconnect.axiom2.http.bean.USSDResp;
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq;
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq;
import com.hikvision.hikconnect.axiom2.http.bean.UserCap;
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse;
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo;
import com.hikvision.hikconnect.axiom2.http.bean.UserList;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate;
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessServerResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterCap;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCondReq;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfoResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneWakeupStatusResp;


import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.UpgradeVerifyParam;
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeNtpServersParam;
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeParam;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method takes the device serial as its first argument and sends it in the X-Devserial
 * header, since no path here carries a device identifier. Every method also sends a static
 * Connection: keep-alive header, and many add a static apiKey header whose value is fixed per
 * method; several methods share one value, and many use 1. The ConverterFormat annotation marks
 * each method "xml" or "json". The json ones either put format=json in the path string or take a
 * format query argument from the caller. Paths are relative, so the Retrofit base URL decides the
 * host.
 */
public interface Axiom2ISAPIService {

    /**
     * 获取channel列表
     */
    @Headers({"Connection: keep-alive", "apiKey:100098"})
    @GET("ISAPI/ContentMgmt/InputProxy/channels")
    @ConverterFormat("xml")
    Observable<InputProxyChannelList> getInputChannelList(@Header("X-Devserial") String serial);

    /**
     * 添加channel
     */
    @Headers({"Connection: keep-alive", "apiKey:100101"})
    @POST("ISAPI/ContentMgmt/InputProxy/channels")
    @ConverterFormat("xml")
    Observable<ResponseStatus> addInputChannel(@Header("X-Devserial") String serial, @Body InputProxyChannelList.InputProxyChannel proChannel);

    /**
     * 删除channel
     */
    @Headers({"Connection: keep-alive", "apiKey:100110"})
    @DELETE("ISAPI/ContentMgmt/InputProxy/channels/{id}")
    @ConverterFormat("xml")
    Observable<ResponseStatus> deleteChannelById(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * 修改channel
     */
    @Headers({"Connection: keep-alive", "apiKey:100102"})
    @PUT("ISAPI/ContentMgmt/InputProxy/channels/{id}")
    @ConverterFormat("xml")
    Observable<ResponseStatus> updateInputChannel(@Header("X-Devserial") String serial, @Path("id") int id, @Body InputProxyChannelList.InputProxyChannel proChannel);

    /**
     * 获取特定ID的设备状态
     */

    @Headers({"Connection: keep-alive", "apiKey:100100"})
    @GET("ISAPI/ContentMgmt/InputProxy/channels/{id}/status")
    @ConverterFormat("xml")
    Observable<InputProxyChannelStatusList.InputProxyChannelStatus> getInputChannelStatus(@Header("X-Devserial") String serial, @Path("id") int id);


    /**
     * 添加报警主机通用设备之前请求设备能力
     */

    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/accessModule/addType/capabilities?format=json")
    @ConverterFormat("json")
    Observable<AddWiredExtDevCapResp> getAddWiredExtDevCap(@Header("X-Devserial") String serial, @Body AddWiredExtDevCapReq req);

    /**
     * 添加报警主机通用设备
     */

    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/accessModule/addType?format=json")
    @ConverterFormat("json")
    Observable<AddWiredExtDevResp> addWiredExtDev(@Header("X-Devserial") String serial, @Body AddWiredExtDevReq req);


    /**
     * Reads the channel attribute list as XML into ChannelInfoListResp. It is a plain GET with no
     * ids, so one call returns the whole list, and unlike the InputProxy channel calls above it
     * sends no apiKey header.
     */
    @GET("ISAPI/AUXInfo/attributes/Channels")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<ChannelInfoListResp> getChannelInfoList(@Header("X-Devserial") String serial);

    /**
     * Reads the device-wide system capability document as XML into DeviceCap. It is separate from
     * getAlarmHostCap, which reads the security-panel capability set as JSON with its own reply
     * type, and neither call needs the other to have run first.
     */
    @GET("ISAPI/System/capabilities")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<DeviceCap> getDeviceCap(@Header("X-Devserial") String serial);

    //获取报警主机能力
    @Headers({"Connection: keep-alive", "apiKey:100148"})
    @GET("ISAPI/SecurityCP/capabilities?format=json")
    @ConverterFormat("json")
    Observable<AlarmHostCap> getAlarmHostCap(@Header("X-Devserial") String serial);

    /**
     * Reads, as JSON, the capability document for the host status path. getExternalDeviceStatus
     * POSTs an AlarmHostStatusCondInfo to the same status/host path without the capabilities
     * suffix, so this reply describes the query that call sends. This read has no apiKey header,
     * while the POST sends 100097.
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/status/host/capabilities?format=json")
    @ConverterFormat("json")
    Observable<AlarmHostStatusCondCapResp> getAlarmHostStatusCap(@Header("X-Devserial") String serial);

    //获得外接设备状态
    @Headers({"Connection: keep-alive", "apiKey:100097"})
    @POST("ISAPI/SecurityCP/status/host?format=json")
    @ConverterFormat("json")
    Observable<AlarmHostStatusResp> getExternalDeviceStatus(@Header("X-Devserial") String serial, @Body AlarmHostStatusCondInfo params);

    /**
     * Writes a display order with a PUT of a DisplaySequenceReq. The reply is only the generic
     * BaseResponseStatusResp, so success is read from that status rather than from returned data.
     * Its apiKey value 100097 is also sent by getExternalDeviceStatus and getExtensionStatus.
     */
    @Headers({"Connection: keep-alive", "apiKey:100097"})
    @PUT("ISAPI/SecurityCP/Status/DisplaySequence?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setDeviceDisplaySequence(@Header("X-Devserial") String serial, @Body DisplaySequenceReq req);


    /**
     * 获取channel状态列表
     */
    @Headers({"Connection: keep-alive", "apiKey:100099"})
    @GET("ISAPI/ContentMgmt/InputProxy/channels/status")
    @ConverterFormat("xml")
    Observable<InputProxyChannelStatusList> getInputChannelStatusList(@Header("X-Devserial") String serial);

    //获取安全能力
    @GET("ISAPI/Security/capabilities")
    @Headers({"Connection: keep-alive", "apiKey:100049"})
    @ConverterFormat("xml")
    Observable<SecurityCapResp> getSecurityCap(@Header("X-Devserial") String serial);

    /**
     * Reads the admin-role permission capability as XML, with no id and no body. This call and
     * getOperatorUserPermissionCap use XML paths under UserPermission, while
     * getInstallerPermissionCap uses a JSON capabilities path. A caller handling all three roles
     * therefore parses two formats.
     */
    @Headers({"Connection: keep-alive", "apiKey:100144"})
    @GET("ISAPI/Security/UserPermission/adminCap")
    @ConverterFormat("xml")
    Observable<AdminPermissionCapResp> getAdminUserPermissionCap(@Header("X-Devserial") String serial);


    /**
     * Reads the operator-role permission capability as XML into OperatorPermissionCapResp. Apart
     * from its path, apiKey value and reply type, it is declared the same way as
     * getAdminUserPermissionCap.
     */
    @Headers({"Connection: keep-alive", "apiKey:100145"})
    @GET("ISAPI/Security/UserPermission/operatorCap")
    @ConverterFormat("xml")
    Observable<OperatorPermissionCapResp> getOperatorUserPermissionCap(@Header("X-Devserial") String serial);

    /**
     * Reads the installer permission capability as JSON into RemotePermissionCapResp. Unlike the
     * admin and operator reads, it puts format=json on a capabilities sub-path and sends the
     * shared apiKey value 1.
     */
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/Security/UserPermission/installer/capabilities?format=json")
    @ConverterFormat("json")
    Observable<RemotePermissionCapResp> getInstallerPermissionCap(@Header("X-Devserial") String serial);

    //子系统相关
    @Headers({"Connection: keep-alive", "apiKey:100001"})
    @GET("ISAPI/SecurityCP/status/subSystems?format=json")
    @ConverterFormat("json")
    Observable<SubSystemResp> getSubsysStatus(@Header("X-Devserial") String serial);

    /**
     * Reads every subsystem configuration in one GET into SubsysConfigResp. There is no list
     * write: setSubsystemConfig sends one SubsysConfigItem to one id, so changes go back one
     * subsystem at a time rather than as the whole reply.
     */
    @Headers({"Connection: keep-alive", "apiKey:100080"})
    @GET("ISAPI/SecurityCP/Configuration/subSys?format=json")
    @ConverterFormat("json")
    Observable<SubsysConfigResp> getSubsysConfig(@Header("X-Devserial") String serial);

    /**
     * Writes one subsystem configuration with a PUT. The int argument named subsysId fills the
     * {id} segment, so subsysId 2 gives ISAPI/SecurityCP/Configuration/subSys/2?format=json.
     * Retrofit fails the request when item is null, because a body parameter must not be null.
     */
    @Headers({"Connection: keep-alive", "apiKey:100119"})
    @PUT("ISAPI/SecurityCP/Configuration/subSys/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setSubsystemConfig(@Header("X-Devserial") String serial, @Path("id") int subsysId, @Body SubsysConfigItem item);

    //Zone相关
    //获取防区列表
    @Headers({"Connection: keep-alive", "apiKey:100010"})
    @GET("ISAPI/SecurityCP/Configuration/zones?format=json")
    @ConverterFormat("json")
    Observable<GetZoneConfigResp> getAllZoneConfig(@Header("X-Devserial") String serial);

    //获取防区
    @Headers({"Connection: keep-alive", "apiKey:100062"})
    @GET("ISAPI/SecurityCP/Configuration/zones/{id}?format=json")
    @ConverterFormat("json")
    Observable<ZoneItemConfigInfo> getZoneConfigById(@Header("X-Devserial") String serial, @Path("id") int id);

    //设置防区
    @Headers({"Connection: keep-alive", "apiKey:100011"})
    @PUT("ISAPI/SecurityCP/Configuration/zones/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setZoneConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ZoneItemConfigInfo item);

    /**
     * Sends a zone configuration with a POST to PostZoneParam/{zoneID} and gets a
     * ZoneItemConfigInfo back. setZoneConfig, by contrast, PUTs to zones/{id} and returns only a
     * status, so here the caller receives a zone object in the reply. It shares apiKey value
     * 100062 with getZoneConfigById. zoneID 7 gives
     * ISAPI/SecurityCP/Configuration/PostZoneParam/7?format=json.
     */
    @Headers({"Connection: keep-alive", "apiKey:100062"})
    @POST("ISAPI/SecurityCP/Configuration/PostZoneParam/{zoneID}?format=json")
    @ConverterFormat("json")
    Observable<ZoneItemConfigInfo> postZoneConfigById(@Header("X-Devserial") String serial, @Path("zoneID") int zoneID, @Body ZoneItemConfigInfo item);

    //获取防区能力
    @Headers({"Connection: keep-alive", "apiKey:100038"})
    @GET("ISAPI/SecurityCP/Configuration/zones/capabilities?format=json")
    @ConverterFormat("json")
    Observable<ZoneCapResp> getZoneCap(@Header("X-Devserial") String serial);

    //按防区属性获取防区能力
    @Headers({"Connection: keep-alive", "apiKey:100038"})
    @GET("ISAPI/SecurityCP/Configuration/zones/capabilities?format=json")
    @ConverterFormat("json")
    Observable<ZoneCapResp> getZoneCapResp(@Header("X-Devserial") String serial, @Query("zoneAttrib") String zoneAttrib);


    //异步添加防区
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/zones/currentAddAsyn?format=json")
    @ConverterFormat("json")
    Observable<ZoneItemConfigInfo> getAddZoneAsync(@Header("X-Devserial") String serial);

    //获取异步添加模式
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/zones/mode/capabilities?format=json")
    @ConverterFormat("json")
    Observable<ZoneModCapResp> getZoneAsyncCap(@Header("X-Devserial") String serial);

    //设置异步添加模式
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/zones/mode?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setZoneMode(@Header("X-Devserial") String serial, @Body ZoneModReq req);

    //获取防区检测能力
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/zones/{id}/detection/capabilities?format=json")
    @ConverterFormat("json")
    Observable<DetectionCapResp> getTestZoneDetectionCap(@Header("X-Devserial") String serial, @Path("id") int id);

    //开始防区检测
    @Headers("Connection: keep-alive")
    @POST("ISAPI/SecurityCP/Configuration/zones/{id}/detection?format=json")
    @ConverterFormat("json")
    Observable<DetectionResp> testZoneDetection(@Header("X-Devserial") String serial, @Path("id") int id, @Body DetectionZoneReq req);

    //停止防区检测
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/zones/{id}/detection?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> testZoneDetectionStop(@Header("X-Devserial") String serial, @Path("id") int id, @Body DetectionZoneReq req);

    //获取防区检测进度
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/zones/{id}/detection/progress?format=json")
    @ConverterFormat("json")
    Observable<DetectionProgressResp> getZoneDetectionProgress(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取防区状态
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Info/zones/{id}?format=json")
    @ConverterFormat("json")
    Observable<ZoneStatusInfoResp> getZoneStatusById(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取防区状态
    @Headers({"Connection: keep-alive", "apiKey:100061"})
    @POST("ISAPI/SecurityCP/status/zones?format=json")
    @ConverterFormat("json")
    Observable<ZoneSearchResp> getZoneStatusByPage(@Header("X-Devserial") String serial, @Body ZoneCondReq cond);

    //获取所有防区状态
    @Headers({"Connection: keep-alive", "apiKey:100002"})
    @GET("ISAPI/SecurityCP/status/zones?format=json")
    @ConverterFormat("json")
    Observable<ZoneResp> getAllZoneStatus(@Header("X-Devserial") String serial);

    /**
     * 获取布防状态
     */
    @Headers({"Connection: keep-alive", "apiKey:100059"})
    @POST("ISAPI/SecurityCP/status/armStatus?format=json")
    @ConverterFormat("json")
    Observable<ArmStatusResp> getArmStatus(@Header("X-Devserial") String serial, @Body SubSysListReq req);


    /**
     * 未关联防区列表
     */
    @Headers({"Connection: keep-alive", "apiKey:100063"})
    @GET("ISAPI/SecurityCP/Configuration/notRelateZones?format=json")
    @ConverterFormat("json")
    Observable<NotRelatedZoneResp> getUnrelatedZones(@Header("X-Devserial") String serial);

    /**
     * Reads the streaming channel list as XML into StreamingChannelList. getStreamingChannelCap,
     * getStreamingChannelConfig and setStreamingChannelConfig are the per-channel calls that
     * follow; each takes the int id that fills {id} under the same channels path.
     */
    @Headers({"Connection: keep-alive", "apiKey:100136"})
    @GET("ISAPI/Streaming/channels")
    @ConverterFormat("xml")
    Observable<StreamingChannelList> getStreamingChannelList(@Header("X-Devserial") String serial);

    /**
     * Reads the capability document for one streaming channel, so id 101 gives
     * ISAPI/Streaming/channels/101/capabilities. It is the capability counterpart of the config
     * read and write below for the same id.
     */
    @Headers({"Connection: keep-alive", "apiKey:100137"})
    @GET("ISAPI/Streaming/channels/{id}/capabilities")
    @ConverterFormat("xml")
    Observable<StreamingChannelCap> getStreamingChannelCap(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Reads one streaming channel configuration as a StreamingChannel. setStreamingChannelConfig
     * takes that same type for the same path, so a caller can read here, change fields and send
     * the same object back.
     */
    @Headers({"Connection: keep-alive", "apiKey:100138"})
    @GET("ISAPI/Streaming/channels/{id}")
    @ConverterFormat("xml")
    Observable<StreamingChannel> getStreamingChannelConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Writes one streaming channel with a PUT, using the StreamingChannel type that
     * getStreamingChannelConfig returns. The XML reply is a ResponseStatus rather than the updated
     * channel, so a caller that wants the stored values must read them again.
     */
    @Headers({"Connection: keep-alive", "apiKey:100139"})
    @PUT("ISAPI/Streaming/channels/{id}")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setStreamingChannelConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body StreamingChannel chan);

    /**
     * Reads the device information capability as XML into DeviceInfoCap, with apiKey value 1.
     * getDeviceInfo and setDeviceInfo read and write the matching DeviceInfo on the
     * ISAPI/System/deviceInfo path without the capabilities suffix.
     */
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/System/deviceInfo/capabilities")
    @ConverterFormat("xml")
    Observable<DeviceInfoCap> getDeviceInfoCap(@Header("X-Devserial") String serial);


    /**
     * Reads the event record configuration for one channel id as JSON. getEventRecordCap reads the
     * capability on the same channel path and setEventRecordConfig writes an EventRecordInfo back,
     * so all three calls take the same {id} value; id 1 gives eventRecord/channels/1.
     */
    @Headers({"Connection: keep-alive", "apiKey:100141"})
    @GET("ISAPI/SecurityCP/Configuration/eventRecord/channels/{id}?format=json")
    @ConverterFormat("json")
    Observable<EventRecordInfo> getEventRecordConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Reads the event record capability for one channel. The capabilities segment follows {id}, so
     * the reply is per channel rather than device-wide, unlike most capability reads in this
     * interface.
     */
    @Headers({"Connection: keep-alive", "apiKey:100140"})
    @GET("ISAPI/SecurityCP/Configuration/eventRecord/channels/{id}/capabilities?format=json")
    @ConverterFormat("json")
    Observable<EventRecordCapResp> getEventRecordCap(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Writes the event record configuration of one channel with a PUT of the EventRecordInfo type
     * that getEventRecordConfig returns. Its apiKey value 100142 is also sent by setDeviceInfo, so
     * that header alone does not tell the two requests apart.
     */
    @Headers({"Connection: keep-alive", "apiKey:100142"})
    @PUT("ISAPI/SecurityCP/Configuration/eventRecord/channels/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setEventRecordConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body EventRecordInfo info);
    //设备信息

    /**
     * 获取设备型号信息
     */
    @Headers({"Connection: keep-alive", "apiKey:100143"})
    @GET("ISAPI/System/deviceInfo")
    @ConverterFormat("xml")
    Observable<DeviceInfo> getDeviceInfo(@Header("X-Devserial") String serial);

    /**
     * 设置设备信息
     */
    @Headers({"Connection: keep-alive", "apiKey:100142"})
    @PUT("ISAPI/System/deviceInfo")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setDeviceInfo(@Header("X-Devserial") String serial, @Body DeviceInfo info);



    //恢复出厂设置
    @Headers({"Connection: keep-alive", "apiKey:100117"})
    @PUT("ISAPI/System/factoryReset")
    @ConverterFormat("xml")
    Observable<ResponseStatus> factoryReset(@Header("X-Devserial") String serial, @Query("mode") String mode);

    //重启
    @Headers({"Connection: keep-alive", "apiKey:100118"})
    @PUT("ISAPI/System/reboot")
    @ConverterFormat("xml")
    Observable<ResponseStatus> reboot(@Header("X-Devserial") String serial);

    /**
     * Reads the time capability as XML, but declares the same Time reply type that getTime returns
     * and setTime sends. That one class is therefore bound to both the capability document and the
     * live time settings.
     */
    @GET("ISAPI/System/time/capabilities")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<Time> getTimeCapabilities(@Header("X-Devserial") String serial);

    //获取时间信息
    @GET("ISAPI/System/time")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<Time> getTime(@Header("X-Devserial") String serial);

    //获取ntp服务器配置
    @GET("ISAPI/System/time/ntpServers/1")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<NTPServer> getNtpDataFromServers(@Header("X-Devserial") String serial);

    //设置ntp服务器配置
    @PUT("ISAPI/System/time/ntpServers/1")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setNtpDataToServers(@Header("X-Devserial") String serial, @Body NTPServer server);

    //获取邮件能力
    @GET("ISAPI/System/Network/mailing/capabilities")
    @Headers({"Connection: keep-alive"})
    @ConverterFormat("xml")
    @NotNull
    Observable<MailingCapabilitiesResp> getMailingCapabilities(@Header("X-Devserial") String serial);

    //获取邮件配置
    @GET("ISAPI/System/Network/mailing")
    @Headers({"Connection: keep-alive"})
    @ConverterFormat("xml")
    @NotNull
    Observable<MailingResp> getMailing(@Header("X-Devserial") String serial);

    //设置邮件通知
    @PUT("ISAPI/System/Network/mailing/{id}")
    @Headers({"Connection: keep-alive"})
    @ConverterFormat("xml")
    @NotNull
    Observable<ResponseStatus> setNotificationByEmail(@Header("X-Devserial") String serial, @Path("id") String id, @Body MailingBean status);


    //测试邮件接口
    @POST("ISAPI/System/Network/mailing/test")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    @NotNull
    Observable<MailingTestResult> testNotificationEmail(@Header("X-Devserial") String serial, @Body MailingTestReq status);

    //异步测试邮件
    @POST("ISAPI/System/Network/Email/TestAsynEmail?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> testEmailAsync(@Header("X-Devserial") String serial, @Body TestEmailAsyncReq req) throws Exception;

    //获取异步测试邮件结果
    @POST("ISAPI/System/Network/Email/GetAsynTestEmailResult?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<EmailTestResultResp> getEmailAsyncTestResult(@Header("X-Devserial") String serial) throws Exception;

    /**
     * Reads the FTP notification capability as XML, with apiKey value 1. getFTPNotificationList
     * reads all FTP entries and setFTPNotification writes one entry by int id.
     */
    @GET("ISAPI/System/Network/ftp/capabilities")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<FTPNotificationCapResp> getFTPNotificationCap(@Header("X-Devserial") String serial);

    /**
     * Reads every FTP notification entry as one FTPNotificationList. No per-id FTP read is
     * declared, so a caller takes what it needs from this list before writing one entry with
     * setFTPNotification.
     */
    @GET("ISAPI/System/Network/ftp")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<FTPNotificationList> getFTPNotificationList(@Header("X-Devserial") String serial);

    /**
     * Writes one FTP notification entry with a PUT, so id 1 gives ISAPI/System/Network/ftp/1. The
     * body is an FTPNotificationResp rather than the FTPNotificationList that the read returns,
     * and the reply is a ResponseStatus only.
     */
    @PUT("ISAPI/System/Network/ftp/{id}")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<ResponseStatus> setFTPNotification(@Header("X-Devserial") String serial, @Path("id") int id, @Body FTPNotificationResp req);

    /**
     * Reads the HTTP host notification capability as XML. It is the capability counterpart of
     * getHttpHosts and setHttpHosts on the same base path.
     */
    @GET("ISAPI/Event/notification/httpHosts/capabilities")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<HttpHostNotificationCapResp> getHttpHostCap(@Header("X-Devserial") String serial);

    /**
     * Reads all HTTP host notification entries as one HttpHostNotificationListResp. setHttpHosts
     * writes that same list type back to this path, so writes send the whole list rather than one
     * entry.
     */
    @GET("ISAPI/Event/notification/httpHosts")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<HttpHostNotificationListResp> getHttpHosts(@Header("X-Devserial") String serial);

    /**
     * Writes the HTTP host list with a PUT, using the list type that getHttpHosts returns as the
     * body. A change to one host therefore travels inside the full list, and the reply is only a
     * ResponseStatus.
     */
    @PUT("ISAPI/Event/notification/httpHosts")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<ResponseStatus> setHttpHosts(@Header("X-Devserial") String serial, @Body HttpHostNotificationListResp req);

    /**
     * Asks the device to test one HTTP host entry. The String id fills {id}, the body is a single
     * HttpHostNotificationResp, and the reply is an HttpHostTestResultResp. Retrofit URL-encodes
     * the String id into the path, so "1" gives httpHosts/1/test; a null id fails the request.
     */
    @POST("ISAPI/Event/notification/httpHosts/{id}/test")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<HttpHostTestResultResp> testHttpHost(@Header("X-Devserial") String serial, @Path("id") String id, @Body HttpHostNotificationResp req);

    /**
     * Reads the network capability as XML into NetworkCapResp, with apiKey value 100149. The
     * wireless, EHome and OBLATIX groups below also have their own capability reads.
     */
    @GET("ISAPI/System/Network/capabilities")
    @Headers({"Connection: keep-alive", "apiKey:100149"})
    @ConverterFormat("xml")
    Observable<NetworkCapResp> getNetworkCap(@Header("X-Devserial") String serial);

    /**
     * Reads one network interface by int id as XML. setNetworkInterfaces writes to the ipAddress
     * sub-path of this interface with a NetworkIPAddressBean rather than back to this path, so the
     * read and write use different types.
     */
    @GET("ISAPI/System/Network/interfaces/{id}")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    @NotNull
    Observable<NetworkInterfaceResp> getNetworkInterfaces(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Writes the IP address settings of one interface with a PUT to interfaces/{id}/ipAddress, so
     * id 1 gives ISAPI/System/Network/interfaces/1/ipAddress. The reply is a ResponseStatus only.
     */
    @PUT("ISAPI/System/Network/interfaces/{id}/ipAddress")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    @NotNull
    Observable<ResponseStatus> setNetworkInterfaces(@Header("X-Devserial") String serial, @Path("id") int id, @Body NetworkIPAddressBean req);

    /**
     * Reads the wireless access point list for interface {id} into WirelessAccessPointResp.
     * setWirelessAccessPoint writes a single WirelessAccessPointInfo to that interface's wireless
     * path, not to this list path.
     */
    @GET("ISAPI/System/Network/interfaces/{id}/wireless/accessPointList")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<WirelessAccessPointResp> getWirelessAccessPointList(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Writes the wireless settings of interface {id} with one WirelessAccessPointInfo body. It
     * targets interfaces/{id}/wireless, not the accessPointList sub-path that
     * getWirelessAccessPointList reads.
     */
    @PUT("ISAPI/System/Network/interfaces/{id}/wireless")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<ResponseStatus> setWirelessAccessPoint(@Header("X-Devserial") String serial, @Path("id") int id, @Body WirelessAccessPointInfo req);

    /**
     * Reads the wireless capability of interface {id} as XML into WirelessNetCap. The same id
     * fills the path here as in the access point read and write above.
     */
    @GET("ISAPI/System/Network/interfaces/{id}/wireless/capabilities")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<WirelessNetCap> getWirelessNetCap(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Reads the wirelessServer settings of interface {id} as XML into WirelessServerResp, with
     * apiKey value 1.
     */
    @GET("ISAPI/System/Network/interfaces/{id}/wirelessServer")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<WirelessServerResp> getWirelessServer(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Reads the EHome capability as XML with no apiKey header, whereas getEHomeList sends apiKey
     * value 1.
     */
    @GET("ISAPI/System/Network/Ehome/capabilities")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<EHomeCap> getEHomeCap(@Header("X-Devserial") String serial);

    /**
     * Reads the single EHome configuration at ISAPI/System/Network/Ehome. setEHomeInfo writes the
     * same EHomeInfo type to this path, and setEHomeInfoById writes it to Ehome/{id}.
     */
    @GET("ISAPI/System/Network/Ehome")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<EHomeInfo> getEHomeInfo(@Header("X-Devserial") String serial);

    /**
     * Reads the EHome list from the separate EhomeList path into EHomeListResp. setEHomeInfoById
     * is the per-id write on the Ehome path.
     */
    @GET("ISAPI/System/Network/EhomeList")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<EHomeListResp> getEHomeList(@Header("X-Devserial") String serial);

    /**
     * Writes the EHome configuration without an id, to the same path that getEHomeInfo reads. The
     * reply is a ResponseStatus only.
     */
    @PUT("ISAPI/System/Network/Ehome")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setEHomeInfo(@Header("X-Devserial") String serial, @Body EHomeInfo info);

    /**
     * Writes an EHomeInfo to Ehome/{id}, so id 2 gives ISAPI/System/Network/Ehome/2. It shares its
     * body type with setEHomeInfo, so the only difference between the two requests is the path
     * segment.
     */
    @PUT("ISAPI/System/Network/Ehome/{id}")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setEHomeInfoById(@Header("X-Devserial") String serial, @Path("id") int id, @Body EHomeInfo info);

    /**
     * Reads the network settings at this path as a NetworkOBLATIXBean. setOBLATIXNetwork writes the
     * same type back.
     */
    @GET("ISAPI/System/Network/OBLATIX")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<NetworkOBLATIXBean> getOBLATIXNetwork(@Header("X-Devserial") String serial);

    /**
     * Writes a NetworkOBLATIXBean to the same path that getOBLATIXNetwork reads.
     */
    @PUT("ISAPI/System/Network/OBLATIX")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setOBLATIXNetwork(@Header("X-Devserial") String serial, @Body NetworkOBLATIXBean bean);

    /**
     * Reads the OBLATIX network capability as XML into OBLATIXNetworkCap, with apiKey value 1.
     * getOBLATIXNetwork and setOBLATIXNetwork read and write the configuration on the same path
     * without the capabilities suffix.
     */
    @GET("ISAPI/System/Network/OBLATIX/capabilities")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<OBLATIXNetworkCap> getOblatixNetworkCap(@Header("X-Devserial") String serial);

    //获取安全相关状态
    @GET("ISAPI/Security/adminAccesses")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    @NotNull
    Observable<SecurityAdminAccessesResp> getSecurityAdminAccesses(@Header("X-Devserial") String serial);

    //设置安全相关状态
    @PUT("ISAPI/Security/adminAccesses")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    @NotNull
    Observable<ResponseStatus> setSecurityAdminAccesses(@Header("X-Devserial") String serial, @Body SecurityAdminAccessesResp status);

    //时区设置接口
    @PUT("ISAPI/System/time/timeZone")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setTimeZone(@Header("X-Devserial") String serial, @Body RequestBody status);

    //设置时间信息
    @PUT("ISAPI/System/time")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setTime(@Header("X-Devserial") String serial, @Body Time status);

    //设置时间信息
    @PUT("ISAPI/System/time")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<PTZResponse> setSystemTime(@Header("X-Devserial") String serial, @Body SystemTimeParam param);

    //设置NTP服务器
    @PUT("ISAPI/System/time/ntpServers/1")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<PTZResponse> setSystemTimeNtpServers(@Header("X-Devserial") String serial, @Body SystemTimeNtpServersParam param);

    //获取设备时间
    @Headers({"Connection: keep-alive", "apiKey:100084"})
    @GET("ISAPI/SecurityCP/Configuration/deviceTime?format=json")
    @ConverterFormat("json")
    Observable<DeviceTimeInfo> getDeviceTime(@Header("X-Devserial") String serial);

    //获取设备时间能力
    @Headers({"Connection: keep-alive", "apiKey:100083"})
    @GET("ISAPI/SecurityCP/Configuration/deviceTime/capabilities?format=json")
    @ConverterFormat("json")
    Observable<DeviceTimeCapResp> getDeviceTimeCap(@Header("X-Devserial") String serial);

    //设置设备时间
    @Headers({"Connection: keep-alive", "apiKey:100085"})
    @PUT("ISAPI/SecurityCP/Configuration/deviceTime?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setDeviceTime(@Header("X-Devserial") String serial, @Body DeviceTimeInfo info);

    //获取系统管理配置
    @Headers({"Connection: keep-alive", "apiKey:100087"})
    @GET("ISAPI/SecurityCP/Configuration/systemManage?format=json")
    @ConverterFormat("json")
    Observable<SystemManageInfo> getSystemManage(@Header("X-Devserial") String serial);

    //获取系统管理能力
    @Headers({"Connection: keep-alive", "apiKey:100086"})
    @GET("ISAPI/SecurityCP/Configuration/systemManage/capabilities?format=json")
    @ConverterFormat("json")
    Observable<SystemManageCapResp> getSystemManageCap(@Header("X-Devserial") String serial);

    //设置系统管理配置
    @Headers({"Connection: keep-alive", "apiKey:100088"})
    @PUT("ISAPI/SecurityCP/Configuration/systemManage?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setSystemManage(@Header("X-Devserial") String serial, @Body SystemManageInfo info);


    //获取电池状态
    @Headers({"Connection: keep-alive", "apiKey:100004"})
    @GET("ISAPI/SecurityCP/status/batteries?format=json")
    @ConverterFormat("json")
    Observable<BatteryStatusResp> getBattery(@Header("X-Devserial") String serial);

    //获取通信状态
    @Headers({"Connection: keep-alive", "apiKey:100005"})
    @GET("ISAPI/SecurityCP/status/communication?format=json")
    @ConverterFormat("json")
    Observable<CommunicationResp> getCommunication(@Header("X-Devserial") String serial);

    //获取卡信息接口
    @Headers({"Connection: keep-alive", "apiKey:100024"})
    @GET("ISAPI/SecurityCP/Configuration/card?format=json")
    @ConverterFormat("json")
    Observable<CardListResp> getAllCard(@Header("X-Devserial") String serial);

    //获取卡能力接口
    @Headers({"Connection: keep-alive", "apiKey:100039"})
    @GET("ISAPI/SecurityCP/Configuration/card/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CardCapResp> getCardCap(@Header("X-Devserial") String serial);


    /**
     * Reads the card currently being added with a plain GET on card/currentAdd and apiKey value
     * 100023. getCardAddAsync reads currentAddAsyn instead. Both return ConfigCardInfo, so callers
     * can handle either reply with the same code.
     */
    @Headers({"Connection: keep-alive", "apiKey:100023"})
    @GET("ISAPI/SecurityCP/Configuration/card/currentAdd?format=json")
    @ConverterFormat("json")
    Observable<ConfigCardInfo> getCurrentCard(@Header("X-Devserial") String serial);

    //配对
    @Headers({"Connection: keep-alive", "apiKey:100076"})
    @GET("ISAPI/SecurityCP/Configuration/card/currentAddAsyn?format=json")
    @ConverterFormat("json")
    Observable<ConfigCardInfo> getCardAddAsync(@Header("X-Devserial") String serial);


    //获取卡模式能力接口
    @Headers({"Connection: keep-alive", "apiKey:100073"})
    @GET("ISAPI/SecurityCP/Configuration/card/mode/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CardModeCapResp> getCardModeCap(@Header("X-Devserial") String serial);

    //设置卡模式接口
    @Headers({"Connection: keep-alive", "apiKey:100074"})
    @PUT("ISAPI/SecurityCP/Configuration/card/mode?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setCardMode(@Header("X-Devserial") String serial, @Body CardModReq cardModReq);

    //删除指定ID卡接口
    @Headers({"Connection: keep-alive", "apiKey:100026"})
    @DELETE("ISAPI/SecurityCP/Configuration/card/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> deleteCard(@Header("X-Devserial") String serial, @Path("id") int id);

    //设置卡接口
    @Headers({"Connection: keep-alive", "apiKey:100025"})
    @PUT("ISAPI/SecurityCP/Configuration/card/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setCardConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ConfigCardInfo card);

    //获取卡设备信息接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/card/{id}?format=json")
    @ConverterFormat("json")
    Observable<ConfigCardInfo> getCardById(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取报警主机通用配置能力
    @Headers({"Connection: keep-alive", "apiKey:100041"})
    @GET("ISAPI/SecurityCP/Configuration/capabilities?format=json")
    @ConverterFormat("json")
    Observable<HostConfigCapResp> getHostConfigCap(@Header("X-Devserial") String serial);

    //修改报警行为接口
    @Headers({"Connection: keep-alive", "apiKey:100052"})
    @PUT("ISAPI/SecurityCP/Configuration/advanceCfg?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setAdvanceConfig(@Header("X-Devserial") String serial, @Body AdvanceConfigInfo info);

    //获取报警行为接口
    @Headers({"Connection: keep-alive", "apiKey:100051"})
    @GET("ISAPI/SecurityCP/Configuration/advanceCfg?format=json")
    @ConverterFormat("json")
    Observable<AdvanceConfigInfo> getAdvanceConfig(@Header("X-Devserial") String serial);

    //获取报警行为能力接口
    @Headers({"Connection: keep-alive", "apiKey:100050"})
    @GET("ISAPI/SecurityCP/Configuration/advanceCfg/capabilities?format=json")
    @ConverterFormat("json")
    Observable<AdvanceConfigCapResp> getAdvanceConfigCap(@Header("X-Devserial") String serial);

    //修改证书与法规接口
    @Headers({"Connection: keep-alive", "apiKey:100055"})
    @PUT("ISAPI/SecurityCP/certificationStandard?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setCertiStandard(@Header("X-Devserial") String serial, @Body CertificationStandardReq req);

    //获取证书与法规接口
    @Headers({"Connection: keep-alive", "apiKey:100053"})
    @GET("ISAPI/SecurityCP/certificationStandard/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CertificationStandardCapResp> getCertiStandardCap(@Header("X-Devserial") String serial);

    //设置开关量接口
    @Headers({"Connection: keep-alive", "apiKey:100013"})
    @PUT("ISAPI/SecurityCP/Configuration/outputs/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setOutputConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ConfigOutputInfo info);

    //获取开关量接口
    @Headers({"Connection: keep-alive", "apiKey:100012"})
    @GET("ISAPI/SecurityCP/Configuration/outputs?format=json")
    @ConverterFormat("json")
    Observable<GetOutputResp> getOutputConfig(@Header("X-Devserial") String serial);

    //获取指定ID开关量接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/outputs/{id}?format=json")
    @ConverterFormat("json")
    Observable<ConfigOutputInfo> getOutputSingleConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取开关量能力接口
    @Headers({"Connection: keep-alive", "apiKey:100036"})
    @GET("ISAPI/SecurityCP/Configuration/outputs/capabilities?format=json")
    @ConverterFormat("json")
    Observable<OutputCapResp> getOutputCap(@Header("X-Devserial") String serial, @Query("outputID") int outputID);

    //获取开关量状态接口
    @Headers({"Connection: keep-alive", "apiKey:100067"})
    @POST("ISAPI/SecurityCP/status/outputStatus?format=json")
    @ConverterFormat("json")
    Observable<OutputSearchResp> getOutputStatusByPage(@Header("X-Devserial") String serial, @Body OutputCondReq outputCondReq);

    //获取开关量配置接口
    @Headers({"Connection: keep-alive", "apiKey:100068"})
    @POST("ISAPI/SecurityCP/Configuration/outputs?format=json")
    @ConverterFormat("json")
    Observable<OutputConfigSearchResp> getOutputConfigByPage(@Header("X-Devserial") String serial, @Body OutputCondReq outputCondReq);

    //获取遥控器能力接口
    @Headers({"Connection: keep-alive", "apiKey:100037"})
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/capabilities?format=json")
    @ConverterFormat("json")
    Observable<RemoteCtrlCapResp> getRemoteCtrlCap(@Header("X-Devserial") String serial);

    //设置指定ID遥控器接口
    @Headers({"Connection: keep-alive", "apiKey:100021"})
    @PUT("ISAPI/SecurityCP/Configuration/remoteCtrl/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setRemoteCtrlConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ConfigRemoteCtrlInfo info);

    //获取遥控器列表接口
    @Headers({"Connection: keep-alive", "apiKey:100020"})
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl?format=json")
    @ConverterFormat("json")
    Observable<RemoteCtrlListResp> getAllRemoteCtrlConfig(@Header("X-Devserial") String serial);

    //删除指定ID遥控器接口
    @Headers({"Connection: keep-alive", "apiKey:100022"})
    @DELETE("ISAPI/SecurityCP/Configuration/remoteCtrl/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> deleteRemoteCtrl(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取当前添加的遥控器接口
    @Headers({"Connection: keep-alive", "apiKey:100019"})
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/currentAdd?format=json")
    @ConverterFormat("json")
    Observable<ConfigRemoteCtrlInfo> getCurrentRemoteCtrl(@Header("X-Devserial") String serial);

    //获取指定ID遥控器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/{id}?format=json")
    @ConverterFormat("json")
    Observable<ConfigRemoteCtrlInfo> getRemoteCtrlInfoById(@Header("X-Devserial") String serial, @Path("id") int id);

    //异步添加遥控器接口
    @Headers({"Connection: keep-alive", "apiKey:100069"})
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/currentAddAsyn?format=json")
    @ConverterFormat("json")
    Observable<ConfigRemoteCtrlInfo> getRemoteCtrlAddAsync(@Header("X-Devserial") String serial);

    //获取异步遥控器模式能力接口
    @Headers({"Connection: keep-alive", "apiKey:100070"})
    @GET("ISAPI/SecurityCP/Configuration/remoteCtrl/mode/capabilities?format=json")
    @ConverterFormat("json")
    Observable<RemoteCtrlModCapResp> getRemoteCtrlModCap(@Header("X-Devserial") String serial);

    //修改异步遥控器模式接口
    @Headers({"Connection: keep-alive", "apiKey:100071"})
    @PUT("ISAPI/SecurityCP/Configuration/remoteCtrl/mode?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setRemoteCtrlMode(@Header("X-Devserial") String serial, @Body RemoteCtrlModReq req);

    //获取外接模块接口
    @Headers({"Connection: keep-alive", "apiKey:100072"})
    @GET("ISAPI/SecurityCP/Configuration/extensionModule?format=json")
    @ConverterFormat("json")
    Observable<ExtentionConfigResp> getExtentionConfig(@Header("X-Devserial") String serial);

    //获取外接模块能力接口
    @Headers({"Connection: keep-alive", "apiKey:100077"})
    @GET("ISAPI/SecurityCP/Configuration/extensionModule/capabilities?format=json")
    @ConverterFormat("json")
    Observable<ExtensionModuleCapResp> getExtentionModuleCap(@Header("X-Devserial") String serial);

    //修改指定ID外接模块接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/extensionModule/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setExtensionConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ExtensionModuleReq ExtensionModule);

    //获取外接模块状态接口
    @Headers({"Connection: keep-alive", "apiKey:100097"})
    @GET("ISAPI/SecurityCP/status/extensionModuleStatus?format=json")
    @ConverterFormat("json")
    Observable<ExtensionStatusResp> getExtensionStatus(@Header("X-Devserial") String serial);

    //获取键盘接口
    @Headers({"Connection: keep-alive", "apiKey:100093"})
    @GET("ISAPI/SecurityCP/Configuration/keypad?format=json")
    @ConverterFormat("json")
    Observable<AllKeypadResp> getAllKeypadConfig(@Header("X-Devserial") String serial);

    //获取键盘能力接口
    @Headers({"Connection: keep-alive", "apiKey:100081"})
    @GET("ISAPI/SecurityCP/Configuration/keypad/capabilities?format=json")
    @ConverterFormat("json")
    Observable<KeypadCapResp> getKeypadCap(@Header("X-Devserial") String serial, @Query("keypadID") int keypadID);

    //异步添加键盘接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/keypad/currentAddAsyn?format=json")
    @ConverterFormat("json")
    Observable<KeypadInfo> getAddKeypadAsync(@Header("X-Devserial") String serial);

    //获取键盘异步能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/keypad/mode/capabilities?format=json")
    @ConverterFormat("json")
    Observable<KeypadModCapResp> getKeypadAsyncCap(@Header("X-Devserial") String serial);

    //修改键盘异步接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/keypad/mode?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setKeypadMode(@Header("X-Devserial") String serial, @Body KeypadModReq req);

    //设置指定ID键盘接口
    @Headers({"Connection: keep-alive", "apiKey:100092"})
    @PUT("ISAPI/SecurityCP/Configuration/keypad/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setKeypadConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body KeypadInfo keypad);

    //分页查询键盘接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/SearchKeypad?format=json")
    @ConverterFormat("json")
    Observable<KeypadConfigSearchByPageResp> searchKeypadConfigByPage(@Header("X-Devserial") String serial, @Body KeypadConfigSearchByPageReq req);

    //获取键盘状态接口
    @Headers({"Connection: keep-alive", "apiKey:100096"})
    @GET("ISAPI/SecurityCP/status/keypadStatus?format=json")
    @ConverterFormat("json")
    Observable<KeypadStatusResp> getKeypadStatus(@Header("X-Devserial") String serial);

    //获取添加的键盘列表接口
    @Headers({"Connection: keep-alive", "apiKey:100075"})
    @GET("ISAPI/SecurityCP/Configuration/keypadAddList?format=json")
    @ConverterFormat("json")
    Observable<KeypadListAddResp> getAddKeypadList(@Header("X-Devserial") String serial);

    //获取读卡器接口
    @Headers({"Connection: keep-alive", "apiKey:100091"})
    @GET("ISAPI/SecurityCP/Configuration/cardReader?format=json")
    @ConverterFormat("json")
    Observable<AllCardReaderResp> getAllCardReaderConfig(@Header("X-Devserial") String serial);

    //获取读卡器能力接口
    @Headers({"Connection: keep-alive", "apiKey:100089"})
    @GET("ISAPI/SecurityCP/Configuration/cardReader/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CardReaderCapResp> getCardReaderCap(@Header("X-Devserial") String serial);

    //获取读卡器异步能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/cardReader/mode/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CardReaderModeCapResp> getCardReaderModeCap(@Header("X-Devserial") String serial);

    //获取读卡器状态接口
    @Headers({"Connection: keep-alive", "apiKey:100096"})
    @GET("ISAPI/SecurityCP/status/cardReaderStatus?format=json")
    @ConverterFormat("json")
    Observable<CardReaderStatusResp> getCardReaderStatus(@Header("X-Devserial") String serial);

    //异步添加读卡器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/cardReader/currentAddAsyn?format=json")
    @ConverterFormat("json")
    Observable<CardReaderInfo> getCurrentCardReaderAsync(@Header("X-Devserial") String serial);

    //设置指定ID读卡器接口
    @Headers({"Connection: keep-alive", "apiKey:100090"})
    @PUT("ISAPI/SecurityCP/Configuration/cardReader/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setCardReaderConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body CardReaderInfo info);

    //修改读卡器异步接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/cardReader/mode?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setCardReaderMode(@Header("X-Devserial") String serial, @Body CardReaderModReq req);

    //分页查询读卡器接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/SearchCardReader?format=json")
    @ConverterFormat("json")
    Observable<CardReaderConfigSearchByPageResp> searchCardReaderConfigByPage(@Header("X-Devserial") String serial, @Body CardReaderConfigSearchByPageReq req);


    //异步添加中继器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/repeaters/currentAddAsyn?format=json")
    @ConverterFormat("json")
    Observable<ConfigRepeaterInfo> getAddRepeaterAsync(@Header("X-Devserial") String serial);

    //获取中继器能力接口
    @Headers({"Connection: keep-alive", "apiKey:100027"})
    @GET("ISAPI/SecurityCP/Configuration/repeaters/capabilities?format=json")
    @ConverterFormat("json")
    Observable<RepeaterCapabilityResp> getRepeaterCap(@Header("X-Devserial") String serial);

    //获取异步中继器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/repeaters/mode/capabilities?format=json")
    @ConverterFormat("json")
    Observable<RepeaterModCapResp> getRepeaterAsyncCap(@Header("X-Devserial") String serial);

    //获取匹配能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/repeaters/match/capabilities?format=json")
    @ConverterFormat("json")
    Observable<RepeatersMatchCapResp> getRepeatersMatchCap(@Header("X-Devserial") String serial);

    //获取匹配进度接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/repeaters/match/progress?format=json")
    @ConverterFormat("json")
    Observable<RepeatersMatchProgressResp> getRepeatersMatchProgress(@Header("X-Devserial") String serial);

    //获取所有中继器接口
    @Headers({"Connection: keep-alive", "apiKey:100028"})
    @GET("ISAPI/SecurityCP/Configuration/repeaters?format=json")
    @ConverterFormat("json")
    Observable<RepeaterResp> getAllRepeater(@Header("X-Devserial") String serial);

    //修改异步中继器模式接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/repeaters/mode?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setRepeaterMode(@Header("X-Devserial") String serial, @Body RepeaterModReq req);

    //获取手动中继器转发能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/repeaters/manualForward/capabilities?format=json")
    @ConverterFormat("json")
    Observable<RepeaterManualForwardCapResp> getRepeaterManualForwardCap(@Header("X-Devserial") String serial);

    //获取手动中继器转发接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/repeaters/manualForward?format=json")
    @ConverterFormat("json")
    Observable<RepeaterManualForwardResp> getRepeaterManualForward(@Header("X-Devserial") String serial, @Body GetRepeaterManualForwardReq req);

    //修改手动中继器转发接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/repeaters/manualForward?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setRepeaterManualForward(@Header("X-Devserial") String serial, @Body SetRepeaterManualForwardReq req);

    //分页查询中继器接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/SearchRepeaters?format=json")
    @ConverterFormat("json")
    Observable<RepeaterConfigSearchByPageResp> searchRepeaterConfigByPage(@Header("X-Devserial") String serial, @Body RepeaterConfigSearchByPageReq req);

    //修改开始/停止匹配命令执行接口
    @Headers("Connection: keep-alive")
    @POST("ISAPI/SecurityCP/Configuration/repeaters/match?format=json")
    @ConverterFormat("json")
    Observable<RepeatersMatchResultResp> operateRepeatersMatch(@Header("X-Devserial") String serial, @Body RepeatersMatchReq req);

    //设置指定ID中继器接口
    @Headers({"Connection: keep-alive", "apiKey:100029"})
    @PUT("ISAPI/SecurityCP/Configuration/repeaters/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setRepeaterConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ConfigRepeaterInfo repeaterInfo);

    //获取中继器状态
    @Headers({"Connection: keep-alive", "apiKey:100066"})
    @GET("ISAPI/SecurityCP/status/repeaterStatus?format=json")
    @ConverterFormat("json")
    Observable<RepeaterStatusResp> getRepeaterStatus(@Header("X-Devserial") String serial);

    //设置发射器异步添加模式接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/transmitter/mode?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setTransmitterCtrlMode(@Header("X-Devserial") String serial, @Body AsyncAddModeReq req);

    //设置发射器外接探测器配置接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/transmitterExternalDetector/paramCfg?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setTransmitterExternalDetectorConfig(@Header("X-Devserial") String serial, @Body TransmitterExternalDetectorReq req);

    //获取异步添加模式能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/transmitter/mode/capabilities?format=json")
    @ConverterFormat("json")
    Observable<AsyncAddModeCap> getAddTransmitterCap(@Header("X-Devserial") String serial);

    //获取Transmitter信息接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/transmitter/currentAddAsyn?format=json")
    @ConverterFormat("json")
    Observable<TransmitterResp> getCurrentAddAsyncTransmitter(@Header("X-Devserial") String serial);

    //获取发射器配置能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/transmitter/paramCfg/capabilities?format=json")
    @ConverterFormat("json")
    Observable<TransmitterCapResp> getTransmitterCap(@Header("X-Devserial") String serial);

    //获取发射器配置接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/transmitter/paramCfg?format=json")
    @ConverterFormat("json")
    Observable<TransmitterResp> getTransmitterConfig(@Header("X-Devserial") String serial, @Body TransmitterParam param);


    //获取有线探测器能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/wiredDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<TransmitterExternalDetectorCapResp> getTransmitterExternalDetectorCap(@Header("X-Devserial") String serial, @Body TransmitterParam param);

    //获取发射器外接探测器配置接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/transmitterExternalDetector/paramCfg?format=json")
    @ConverterFormat("json")
    Observable<TransmitterExternalDetectorResp> getTransmitterExternalDetectorConfig(@Header("X-Devserial") String serial, @Body TransmitterParam param);

    //设置发射器配置接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/transmitter/paramCfg?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setTransmitterConfig(@Header("X-Devserial") String serial, @Body TransmitterResp resp);

    //获取英国证书接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/UKCertification/capabilities?format=json")
    @ConverterFormat("json")
    Observable<UKCertificationCap> getUKCertificationCap(@Header("X-Devserial") String serial);

    //获取英国认证配置接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/UKCertification?format=json")
    @ConverterFormat("json")
    Observable<UKCertificationInfo> getUKCertificationResp(@Header("X-Devserial") String serial);

    //设置英国认证配置接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/UKCertification?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setUKCertification(@Header("X-Devserial") String serial, @Body UKCertificationInfo info);


    //开始信号强度检测接口
    @Headers("Connection: keep-alive")
    @POST("ISAPI/SecurityCP/Configuration/signalStrengthDetection/mode?format=json")
    @ConverterFormat("json")
    Observable<DetectionResp> startSignalStrengthDetection(@Header("X-Devserial") String serial, @Body DetectionSignalStrengthModeReq detection);

    //停止信号强度检测接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/signalStrengthDetection/mode?format=json")
    @ConverterFormat("json")
    Observable<DetectionResp> stopSignalStrengthDetection(@Header("X-Devserial") String serial, @Body DetectionSignalStrengthModeReq detection);

    //获取信号强度接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/signalStrengthDetection/currentAsyn?format=json")
    @ConverterFormat("json")
    Observable<SignalStrengthResp> getSignalStrength(@Header("X-Devserial") String serial);


    //查询单个外接模块接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/extensionModule/singleSearch?format=json")
    @ConverterFormat("json")
    Observable<ExtensionModuleResp> getSingleExtensionModule(@Header("X-Devserial") String serial, @Body Id id);

    //批量删除外接模块接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/extensionModule/batchDelete?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> deleteExtensionMulti(@Header("X-Devserial") String serial, @Body ExtensionDeleteReq req);


    //获取输出模块能力接口
    @Headers({"Connection: keep-alive", "apiKey:100030"})
    @GET("ISAPI/SecurityCP/Configuration/outputModules/capabilities?format=json")
    @ConverterFormat("json")
    Observable<OutputModuleCapabilityResp> getOutputModCap(@Header("X-Devserial") String serial, @Query("outputModuleID") int outputModuleID);

    //获取所有输出模块接口
    @Headers({"Connection: keep-alive", "apiKey:100032"})
    @GET("ISAPI/SecurityCP/Configuration/outputModules?format=json")
    @ConverterFormat("json")
    Observable<OutputModuleResp> getAllOutputMod(@Header("X-Devserial") String serial);

    //查询输出模块接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/Configuration/SearchOutputModules?format=json")
    @ConverterFormat("json")
    Observable<OutputModuleSearchResp> getOutputModResp(@Header("X-Devserial") String serial, @Body OutputModuleSearchReq req);

    //获取输出模块状态接口
    @Headers({"Connection: keep-alive", "apiKey:100064"})
    @GET("ISAPI/SecurityCP/status/outputModStatus?format=json")
    @ConverterFormat("json")
    Observable<OutputModStatusResp> getOutputModStatus(@Header("X-Devserial") String serial);

    //修改指定ID输出模块接口
    @Headers({"Connection: keep-alive", "apiKey:100031"})
    @PUT("ISAPI/SecurityCP/Configuration/outputModules/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setOutputModConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ConfigOutputModuleInfo info);

    //获取异步输出模块能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/outputModules/mode/capabilities?format=json")
    @ConverterFormat("json")
    Observable<OutputModuleModCapResp> getOutputModuleAsyncCap(@Header("X-Devserial") String serial);

    //异步添加输出模块接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/outputModules/currentAddAsyn?format=json")
    @ConverterFormat("json")
    Observable<ConfigOutputModuleInfo> getAddOutputModuleAsync(@Header("X-Devserial") String serial);


    //修改输出模块异步模式接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/outputModules/mode?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setOutputModuleMode(@Header("X-Devserial") String serial, @Body OutputModuleModReq req);


    //获取室内双鉴探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/indoorDualTechnologyDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<IndoorDualTechnologyDetectorCapResp> getIndoorDualTechnologyDetectorCap(@Header("X-Devserial") String serial);


    //获取声音文件能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/customAudio/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CustomAudioCapResp> getCustomAudioCap(@Header("X-Devserial") String serial);

    //获取声音文件接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/customAudio/searchCustomAudioList?format=json")
    @ConverterFormat("json")
    Observable<CustomAudioAllResp> getCustomAudioConfig(@Header("X-Devserial") String serial);

    //添加声音接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/customAudio/addCustomAudio?format=json")
    @ConverterFormat("json")
    Observable<CustomAudioResp> setCustomAudioConfig(@Header("X-Devserial") String serial, @Body CustomAudioResp resp);

    //删除声音接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/customAudio/deleteCustomAudio?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> deleteCustomAudioConfig(@Header("X-Devserial") String serial, @Body CustomAudioResp resp);

    //获取自定义信息能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/customMessage/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CustomMessageCapResp> getCustomMessageCap(@Header("X-Devserial") String serial);

    //获取自定义信息接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/customMessage/searchCustomMessageList?format=json")
    @ConverterFormat("json")
    Observable<CustomMessageAllResp> getCustomMessageConfig(@Header("X-Devserial") String serial);

    //添加自定义信息接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/customMessage/addCustomMessage?format=json")
    @ConverterFormat("json")
    Observable<CustomMessageResp> setCustomMessageConfig(@Header("X-Devserial") String serial, @Body CustomMessageResp resp);

    /**
     * Reads one indoor dual technology detector configuration by zone id, so id 5 gives
     * indoorDualTechnologyDetector/zone/5?format=json. setIndoorDualTechnologyDetectorItemConfig
     * sends the same IndoorDualTechnologyDetectorItemResp type back to the same path.
     * getIndoorDualTechnologyDetectorCap reads the capability without any id.
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/indoorDualTechnologyDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<IndoorDualTechnologyDetectorItemResp> getIndoorDualTechnologyDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);


    //修改室内双鉴探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/indoorDualTechnologyDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setIndoorDualTechnologyDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body IndoorDualTechnologyDetectorItemResp item);

    //获取紧急按钮能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/panicButton/capabilities?format=json")
    @ConverterFormat("json")
    Observable<PanicButtonCapResp> getPanicButtonCap(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID);

    //获取无源红外探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/passiveInfraredDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<PassiveInfraredDetectorCapResp> getPassiveInfraredDetectorCapWithoutId(@Header("X-Devserial") String serial);

    //获取无源红外探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/passiveInfraredDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<PassiveInfraredDetectorCapResp> getPassiveInfraredDetectorCap(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID);

    /**
     * Reads one passive infrared detector configuration by zone id into
     * PassiveInfraredDetectorItemResp, the type that setPassiveInfraredDetectorItemConfig sends
     * back. Its capability has two reads on one path, one with a zoneID query and one without, so
     * the caller chooses by whether it has a zone.
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/passiveInfraredDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<PassiveInfraredDetectorItemResp> getPassiveInfraredDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改无源红外探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/passiveInfraredDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setPassiveInfraredDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body PassiveInfraredDetectorItemResp pee);

    //修改紧急按钮接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/panicButton/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setPanicButtonItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body PanicButtonItemResp pani);


    //获取紧急按钮接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/panicButton/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<PanicButtonItemResp> getPanicButtonItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取有线玻璃破碎探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/glassBreakDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<GlassBreakDetectorCapResp> getGlassBreakDetectorCap(@Header("X-Devserial") String serial);

    //获取有线玻璃破碎探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/glassBreakDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<GlassBreakDetectorCapResp> getGlassBreakDetectorCapNew(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID) throws Exception;

    //获取有线玻璃破碎探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/glassBreakDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<GlassBreakDetectorItemResp> getGlassBreakDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改有线玻璃破碎探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/glassBreakDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setGlassBreakDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body GlassBreakDetectorItemResp glass);

    //获取磁震动探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/magnetShockDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<MagnetShockCapResp> getMagnetShockCap(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID);

    //获取有线磁震动探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/magnetShockDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<MagnetShockItemResp> getMagnetShockItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取有线温湿度探测能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/temperatureHumidityDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<TemperatureHumidityDetectorCapResp> getTemperatureHumidityDetectorCap(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID);

    //获取指定ID温湿度探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/temperatureHumidityDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<TemperatureHumidityDetectorItemResp> getTemperatureHumidityDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID温湿度探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/temperatureHumidityDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setTemperatureHumidityDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body TemperatureHumidityDetectorItemResp item);

    //修改磁震动探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/magnetShockDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setMagnetShockItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body MagnetShockItemResp magnet);

    //获取有线门磁能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/magneticContact/capabilities?format=json")
    @ConverterFormat("json")
    Observable<MagneticContactCapResp> getMagneticContactCap(@Header("X-Devserial") String serial);

    //获取指定ID有线门磁接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/magneticContact/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<MagneticContactItemResp> getMagneticContactItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取室外探测器能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/outdoorDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<OutdoorCapResp> getOutdoorCap(@Header("X-Devserial") String serial);

    //获取室外探测器能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/outdoorDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<OutdoorCapResp> getOutdoorCapNew(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID) throws Exception;

    //获取指定ID室外探测器接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/outdoorDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<OutdoorResp> getOutdoorConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID室外探测器接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/outdoorDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setOutdoorConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body OutdoorResp outdoor);

    //修改指定ID有线门磁接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/magneticContact/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setMagneticContactItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body MagneticContactItemResp magneticContactItem);


    //获取CO探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/CODetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<COCapResp> getCOCap(@Header("X-Devserial") String serial);

    //获取指定IDCO探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/CODetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<COItemResp> getCOItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定IDCO探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/CODetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setCOItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body COItemResp productCoItems);

    //获取感温探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/heatDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<HeatDetectorCapResp> getHeatDetectorCap(@Header("X-Devserial") String serial);

    //获取指定ID感温探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/heatDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<HeatDetectorItemResp> getHeatDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID感温探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/heatDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setHeatDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body HeatDetectorItemResp heatDetector);

    //获取流线型门磁探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/slimMagneticContact/capabilities?format=json")
    @ConverterFormat("json")
    Observable<SlimMagneticContactCapResp> getSlimMagneticContactCap(@Header("X-Devserial") String serial);

    //获取源能力信息
    @Headers({"Connection: keep-alive", "apiKey:100107"})
    @POST("ISAPI/ContentMgmt/InputProxy/sourceCapability")
    @ConverterFormat("xml")
    Observable<SourceCapabilityResp> getSourceCap(@Header("X-Devserial") String serial, @Body SourceDescriptorReq req);

    //获取ContentMgmt能力
    @Headers("Connection: keep-alive")
    @GET("ISAPI/ContentMgmt/capabilities")
    @ConverterFormat("xml")
    Observable<RacmCap> getIPCCap(@Header("X-Devserial") String serial);

    //获取IPC联动能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/IPCLinkage/capabilities?format=json")
    @ConverterFormat("json")
    Observable<IPCCapResp> getIPCSubSysCap(@Header("X-Devserial") String serial);

    //获取指定通道IPC联动分区接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/IPCLinkage/channels/{channelID}?format=json")
    @ConverterFormat("json")
    Observable<IPCLinkSubSys> getIPCSubSys(@Header("X-Devserial") String serial, @Path("channelID") int channelID);

    //设置指定通道IPC联动分区接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/IPCLinkage/channels/{channelID}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> configIPCSubsys(@Header("X-Devserial") String serial, @Path("channelID") int channelID, @Body IPCLinkSubSys ipcLinkSubSys);

    //获取channel能力
    @Headers({"Connection: keep-alive", "apiKey:100109"})
    @GET("ISAPI/ContentMgmt/InputProxy/channels/capabilities")
    @ConverterFormat("xml")
    Observable<InputProxyChannelListCap> getInputChannelListCap(@Header("X-Devserial") String serial);

    //获取指定ID流线型门磁探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/slimMagneticContact/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<SlimMagneticContactItemResp> getSlimMagneticContactItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID流线型门磁探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/slimMagneticContact/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setSlimMagneticContactItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body SlimMagneticContactItemResp item);

    //获取水浸探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/waterLeakDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<WaterLeakCapResp> getWaterLeakCap(@Header("X-Devserial") String serial);

    //获取指定ID水浸探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/waterLeakDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<WaterLeakItemResp> getWaterLeakItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID水浸探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/waterLeakDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setWaterLeakItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body WaterLeakItemResp waterLeak);

    //获取无线玻璃破碎探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/wirelessGlassBreakDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<WirelessGlassBreakCapResp> getWirelessGlassBreakCap(@Header("X-Devserial") String serial);

    //获取无线玻璃破碎探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/wirelessGlassBreakDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<WirelessGlassBreakCapResp> getWirelessGlassBreakCapNew(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID) throws Exception;

    //获取指定ID无线玻璃破碎探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/wirelessGlassBreakDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<WirelessGlassBreakItemResp> getWirelessGlassBreakItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID无线玻璃破碎探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/wirelessGlassBreakDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setWirelessGlassBreakItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body WirelessGlassBreakItemResp glassBreakItemResp);

    //获取无线烟雾探测器能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/wirelessSmokeDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<WirelessSmokeCapResp> getWirelessSmokeCap(@Header("X-Devserial") String serial);

    //获取指定ID无线烟雾探测器接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/wirelessSmokeDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<WirelessSmokeItemResp> getWirelessSmokeItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID无线烟雾探测器接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/wirelessSmokeDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setWirelessSmokeItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body WirelessSmokeItemResp glassBreakItemResp);

    //获取pircam添加能力接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/outdoorDetector/pircam/capabilities?format=json")
    @ConverterFormat("json")
    Observable<PircamAddCapResp> getPircamAddCap(@Header("X-Devserial") String serial);

    //获取pircam添加状态接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/Configuration/outdoorDetector/pircam/status?format=json")
    @ConverterFormat("json")
    Observable<PircamAddStatusResp> getPircamAddStatus(@Header("X-Devserial") String serial);

    //添加pircam接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @PUT("ISAPI/SecurityCP/Configuration/outdoorDetector/pircam/addPircam?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setPircamAddStatus(@Header("X-Devserial") String serial, @Body PircamAddStatusResp respAddStatus);

    //获取pircam能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/pircam/capabilities?format=json")
    @ConverterFormat("json")
    Observable<PircamCapResp> getPircamCap(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID);

    //控制pircam抓图接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/PircamDetectionMgr/zone/{zoneID}/CtrlPircamCapture?format=json")
    @ConverterFormat("json")
    Observable<CtrlPircamCaptureResp> ctrlPircamCapture(@Header("X-Devserial") String serial, @Path("zoneID") int zoneID, @Body CtrlPircamCaptureReq req) throws Exception;

    //查询pircam抓图结果接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/PircamDetectionMgr/zone/{zoneID}/SearchPircamCaptureResult?format=json")
    @ConverterFormat("json")
    Observable<QueryPircamCaptureResp> getPircamCapture(@Header("X-Devserial") String serial, @Path("zoneID") int zoneID, @Body CtrlPircamCaptureReq req) throws Exception;


    //获取防区唤醒状态接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @GET("ISAPI/SecurityCP/ZoneMgr/zone/{zoneID}/GetZoneWakeupStatus?format=json")
    @ConverterFormat("json")
    Observable<ZoneWakeupStatusResp> getZoneWakeupStatus(@Header("X-Devserial") String serial, @Path("zoneID") int zoneID);

    /**
     * Reads one pircam configuration by zone id from Configuration/pircam/zone/{id}, and
     * setPircamItemConfig writes the same PircamItemResp type back. These differ from the pircam
     * add calls, which use outdoorDetector/pircam paths, and from the capture calls under
     * PircamDetectionMgr.
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/pircam/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<PircamItemResp> getPircamItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID pircam接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/pircam/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setPircamItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body PircamItemResp respPircam);


    //旁路接口
    @Headers({"Connection: keep-alive", "apiKey:100009"})
    @PUT("ISAPI/SecurityCP/control/bypass/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> bypass(@Header("X-Devserial") String serial, @Path("id") int id);

    //旁路恢复接口
    @Headers({"Connection: keep-alive", "apiKey:100040"})
    @PUT("ISAPI/SecurityCP/control/bypassRecover/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> bypassRecover(@Header("X-Devserial") String serial, @Path("id") int id);

    //一键报警接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/control/oneKeyAlarm?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> oneKeyAlarm(@Header("X-Devserial") String serial, @Body OneKeyAlarmReq req);

    //获取主机控制能力接口
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/control/capabilities?format=json")
    @ConverterFormat("json")
    Observable<HostControlCapResp> getHostControlCap(@Header("X-Devserial") String serial);

    //布防接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/control/arm?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> arm(@Header("X-Devserial") String serial, @Body ArmReq req);

    //撤防接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/control/disarm?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> disarm(@Header("X-Devserial") String serial, @Body SubSysListReq subSysListReq);

    //消警接口
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/control/clearAlarm?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> clearAlarm(@Header("X-Devserial") String serial, @Body SubSysListReq subSysListReq);

    //确认系统故障接口
    @Headers({"Connection: keep-alive", "apiKey:100057"})
    @PUT("ISAPI/SecurityCP/control/systemFault?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> confirmSysFault(@Header("X-Devserial") String serial, @Body SubSysListReq subSysListReq);


    /**
     * Posts an ArmAndDisarmFaultReq to ArmAndsystemFault and returns an ArmAndDisarmFaultResp.
     * This request and reply pair is its own, whereas arm, disarm and confirmSysFault each PUT to
     * a control path and return only a BaseResponseStatusResp.
     */
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/SecurityCP/ArmAndsystemFault?format=json")
    @ConverterFormat("json")
    Observable<ArmAndDisarmFaultResp> armAndDisarmFault(@Header("X-Devserial") String serial, @Body ArmAndDisarmFaultReq req);

    //获取系统故障接口
    @Headers({"Connection: keep-alive", "apiKey:100056"})
    @POST("ISAPI/SecurityCP/status/systemFault?format=json")
    @ConverterFormat("json")
    Observable<SystemFaultResp> getSysFault(@Header("X-Devserial") String serial, @Body SubSysListReq subSysListReq);

    //获取系统故障检测能力接口
    @Headers({"Connection: keep-alive", "apiKey:100114"})
    @GET("ISAPI/SecurityCP/Configuration/faultCheckCfg/capabilities?format=json")
    @ConverterFormat("json")
    Observable<SystemFaultCheckCapResp> getFaultCheckCap(@Header("X-Devserial") String serial);

    //获取系统故障检测配置接口
    @Headers({"Connection: keep-alive", "apiKey:100115"})
    @GET("ISAPI/SecurityCP/Configuration/faultCheckCfg?format=json")
    @ConverterFormat("json")
    Observable<SystemFaultCheckInfo> getFaultCheckInfo(@Header("X-Devserial") String serial);

    //设置系统故障检测配置接口
    @Headers({"Connection: keep-alive", "apiKey:100116"})
    @PUT("ISAPI/SecurityCP/Configuration/faultCheckCfg?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setFaultCheckInfo(@Header("X-Devserial") String serial, @Body SystemFaultCheckInfo req);

    //获取模块锁定能力接口
    @Headers({"Connection: keep-alive", "apiKey:100103"})
    @GET("ISAPI/System/moduleLock/config/capabilities?format=json")
    @ConverterFormat("json")
    Observable<ModuleLockCapResp> getModuleLockCap(@Header("X-Devserial") String serial);

    //获取模块锁定配置接口
    @Headers({"Connection: keep-alive", "apiKey:100104"})
    @GET("ISAPI/System/moduleLock/config?format=json")
    @ConverterFormat("json")
    Observable<ModuleLockResp> getModuleLockConfig(@Header("X-Devserial") String serial);

    //设置模块锁定配置接口
    @Headers({"Connection: keep-alive", "apiKey:100105"})
    @PUT("ISAPI/System/moduleLock/config?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setModuleLockConfig(@Header("X-Devserial") String serial, @Body ModuleLockResp req);

    //分页查询模块锁定配置接口
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @POST("ISAPI/System/moduleLock/searchconfig?format=json")
    @ConverterFormat("json")
    Observable<ModuleLockConfigSearchByPageResp> searchModuleLockConfigByPage(@Header("X-Devserial") String serial, @Body ModuleLockConfigSearchByPageReq req);

    //解锁模块接口
    @Headers({"Connection: keep-alive", "apiKey:100106"})
    @PUT("ISAPI/System/moduleLock/unlockModule?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> unlockModule(@Header("X-Devserial") String serial, @Body UnlockModuleReq req);


    //获取分区能力接口
    @Headers({"Connection: keep-alive", "apiKey:100120"})
    @GET("ISAPI/SecurityCP/Configuration/subSys/capabilities?format=json")
    @ConverterFormat("json")
    Observable<SubsysCapResp> getSubsystemCap(@Header("X-Devserial") String serial);

    //获取公共分区能力接口
    @Headers({"Connection: keep-alive", "apiKey:100121"})
    @GET("ISAPI/SecurityCP/Configuration/publicSubSys/capabilities?format=json")
    @ConverterFormat("json")
    Observable<PublicSubsystemCapResp> getPublicSubsystemCap(@Header("X-Devserial") String serial);

    //获取公共分区配置接口
    @Headers({"Connection: keep-alive", "apiKey:100122"})
    @GET("ISAPI/SecurityCP/Configuration/publicSubSys?format=json")
    @ConverterFormat("json")
    Observable<PublicSubsystemInfoResp> getPublicSubsystemConfig(@Header("X-Devserial") String serial);

    //设置指定ID公共分区配置接口
    @Headers({"Connection: keep-alive", "apiKey:100123"})
    @PUT("ISAPI/SecurityCP/Configuration/publicSubSys/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setPublicSubsystemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body PublicSubsystemInfoReq req);

    //获取防区报警时间过滤能力接口
    @Headers({"Connection: keep-alive", "apiKey:100125"})
    @GET("ISAPI/SecurityCP/Configuration/zoneAlarmTimeFilter/capabilities?format=json")
    @ConverterFormat("json")
    Observable<ZoneAlarmTimeFilterCap> getZoneAlarmTimeFilterCap(@Header("X-Devserial") String serial);

    //获取防区报警时间过滤配置接口
    @Headers({"Connection: keep-alive", "apiKey:100126"})
    @GET("ISAPI/SecurityCP/Configuration/zoneAlarmTimeFilter?format=json")
    @ConverterFormat("json")
    Observable<ZoneAlarmTimeFilterInfo> getZoneAlarmTimeFilterInfo(@Header("X-Devserial") String serial);

    //设置防区报警时间过滤配置接口
    @Headers({"Connection: keep-alive", "apiKey:100127"})
    @PUT("ISAPI/SecurityCP/Configuration/zoneAlarmTimeFilter?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setZoneAlarmTimeFilterInfo(@Header("X-Devserial") String serial, @Body ZoneAlarmTimeFilterInfo info);

    //获取电话消息发送高级能力接口
    @Headers({"Connection: keep-alive", "apiKey:100124"})
    @GET("ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced/capabilities?format=json")
    @ConverterFormat("json")
    Observable<MessageSendPhoneAdvancedCap> getMessageSendPhoneAdvancedCap(@Header("X-Devserial") String serial);

    //获取电话消息发送高级配置接口
    @Headers({"Connection: keep-alive", "apiKey:100128"})
    @GET("ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced?format=json")
    @ConverterFormat("json")
    Observable<MessageSendPhoneAdvancedListResp> getMessageSendPhoneAdvancedConfig(@Header("X-Devserial") String serial);

    //设置指定ID电话消息发送高级配置接口
    @Headers({"Connection: keep-alive", "apiKey:100129"})
    @PUT("ISAPI/SecurityCP/Configuration/messageSendPhoneAnvanced/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setMessageSendPhoneAdvancedConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body MessageSendPhoneAdvancedInfo info);

    //获取电话消息发送能力接口
    @Headers({"Connection: keep-alive", "apiKey:100130"})
    @GET("ISAPI/SecurityCP/Configuration/messageSendPhone/capabilities?format=json")
    @ConverterFormat("json")
    Observable<MessageSendPhoneCapResp> getMessageSendPhoneCap(@Header("X-Devserial") String serial);

    //获取电话消息发送配置接口
    @Headers({"Connection: keep-alive", "apiKey:100131"})
    @GET("ISAPI/SecurityCP/Configuration/messageSendPhone?format=json")
    @ConverterFormat("json")
    Observable<MessageSendPhoneListResp> getMessageSendPhoneConfig(@Header("X-Devserial") String serial);


    //设置指定ID电话消息发送配置接口
    @Headers({"Connection: keep-alive", "apiKey:100132"})
    @PUT("ISAPI/SecurityCP/Configuration/messageSendPhone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setMessageSendPhoneConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body MessageSendPhoneInfo msg);

    //获取无线拨号能力接口
    @Headers({"Connection: keep-alive", "apiKey:100133"})
    @GET("ISAPI/System/Network/WirelessDial/Interfaces/{simId}/dial/capabilities")
    @ConverterFormat("xml")
    Observable<WirelessDialCap> getWirelessDialCap(@Header("X-Devserial") String serial, @Path("simId") int simId);

    //获取无线拨号配置接口
    @Headers({"Connection: keep-alive", "apiKey:100134"})
    @GET("ISAPI/System/Network/WirelessDial/Interfaces/{simId}/dial")
    @ConverterFormat("xml")
    Observable<WirelessDialResp> getWirelessDialConfig(@Header("X-Devserial") String serial, @Path("simId") int simId);

    //设置无线拨号配置接口
    @Headers({"Connection: keep-alive", "apiKey:100135"})
    @PUT("ISAPI/System/Network/WirelessDial/Interfaces/{simId}/dial")
    @ConverterFormat("xml")
    Observable<ResponseStatus> setWirelessDialConfig(@Header("X-Devserial") String serial, @Path("simId") int simId, @Body WirelessDialResp info);

    //获取网络测试能力接口
    @GET("ISAPI/System/Network/WirelessDial/Interfaces/{simId}/LinkTest/capabilities?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<NetTestCap> getNetTestCap(@Header("X-Devserial") String serial, @Path("simId") int simId) throws Exception;

    //获取网络测试结果接口
    @GET("ISAPI/System/Network/WirelessDial/Interfaces/{simId}/LinkTest/Result?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<NetTestResp> getNetTestResult(@Header("X-Devserial") String serial, @Path("simId") int simId) throws Exception;

    //开始网络测试接口
    @PUT("ISAPI/System/Network/WirelessDial/Interfaces/{simId}/LinkTest/Start?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<ResponseStatus> netTestControlMode(@Header("X-Devserial") String serial, @Path("simId") int simId, @Body NetTestReq req) throws Exception;

    //获取云端消息发送能力接口
    @GET("ISAPI/SecurityCP/Configuration/messageSendCloud/capabilities?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<SendCloudCapResp> getSendCloudCap(@Header("X-Devserial") String serial);

    //获取云端消息发送配置接口
    @GET("ISAPI/SecurityCP/Configuration/messageSendCloud?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<SendCloudResp> getSendCloud(@Header("X-Devserial") String serial);

    //设置云端消息发送配置接口
    @PUT("ISAPI/SecurityCP/Configuration/messageSendCloud?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setSendCloud(@Header("X-Devserial") String serial, @Body SendCloudResp sendCloudResp);

    //获取ARC消息发送能力接口
    @GET("ISAPI/SecurityCP/Configuration/messageSendARC/capabilities?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<SendARCCapResp> getSendArcCap(@Header("X-Devserial") String serial);

    //获取ARC消息发送列表接口
    @GET("ISAPI/SecurityCP/Configuration/messageSendARCList?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<SendArcListResp> getSendArcList(@Header("X-Devserial") String serial);

    //获取指定ID ARC消息发送配置接口
    @GET("ISAPI/SecurityCP/Configuration/messageSendARC/{id}?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<SendArcResp> getSendArc(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Writes one ARC message sending entry. getSendArc puts the id in the path and format=json in
     * the path string, but this call sends both id and format as query arguments, so the caller
     * must pass the format value. With id 1 and format "json" the URL becomes
     * ISAPI/SecurityCP/Configuration/messageSendARC?id=1&format=json. Retrofit omits a query whose
     * String value is null. The body is a single SendArcListItem, the class nested in the
     * SendArcListResp that getSendArcList returns.
     */
    @PUT("ISAPI/SecurityCP/Configuration/messageSendARC")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setSendArc(@Header("X-Devserial") String serial, @Query("id") int id, @Query("format") String format, @Body SendArcListResp.SendArcListItem item);

    //获取ARC能力接口
    @GET("ISAPI/SecurityCP/Configuration/ARC/capabilities?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<ArcConfigCapResp> getArcCap(@Header("X-Devserial") String serial);

    //获取ARC列表接口
    @GET("ISAPI/SecurityCP/Configuration/ARC?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<ArcConfigListResp> getAllArcConfigList(@Header("X-Devserial") String serial);

    //获取指定ID ARC配置接口
    @GET("ISAPI/SecurityCP/Configuration/ARC/{id}?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<ArcConfigListResp.ArcConfigResp> getArcConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    //设置指定ID ARC配置接口
    @PUT("ISAPI/SecurityCP/Configuration/ARC/{id}?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setArcConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ArcConfigListResp.ArcConfigResp config);

    //获取分区时间能力
    @GET("ISAPI/SecurityCP/Configuration/subSysTime/capabilities?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100033"})
    @ConverterFormat("json")
    Observable<SubSysTimeCapabilityResp> getSubsysTimeCap(@Header("X-Devserial") String serial);

    //设置指定ID分区时间配置
    @PUT("ISAPI/SecurityCP/Configuration/subSysTime/{id}?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100035"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setSubsysTimeConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ConfigSubSysTimeInfo item);

    //获取分区时间配置
    @GET("ISAPI/SecurityCP/Configuration/subSysTime?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100034"})
    @ConverterFormat("json")
    Observable<SubSysTimeResp> getSubsysTimeConfig(@Header("X-Devserial") String serial);

    //搜索分区时间配置
    @POST("ISAPI/SecurityCP/Configuration/SearchSubSysTime?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<SubSysTimeSearchResp> getSubsysTimeConfigList(@Header("X-Devserial") String serial, @Body SubSysTimeReq req);


    //搜索分区配置接口
    @POST("ISAPI/SecurityCP/subSys/search?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<SubsysConfigSearchResp> searchSubSysConfig(@Header("X-Devserial") String serial, @Body SubsysConfigSearchReq req);

    //获取USSD能力接口
    @GET("ISAPI/SecurityCP/USSD/capabilities?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<USSDCapResp> getUSSDCapabilities(@Header("X-Devserial") String serial);

    //设置USSD模式接口
    @PUT("ISAPI/SecurityCP/USSD/modeConfiguration?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> configureUSSDRemainderMode(@Header("X-Devserial") String serial, @Body USSDCfgReq req);

    //获取USSD remainder接口
    @GET("ISAPI/SecurityCP/USSD/remainder?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<USSDResp> getUSSDRemainder(@Header("X-Devserial") String serial);

    //获取SIREN能力接口
    @GET("ISAPI/SecurityCP/Configuration/wirelessSiren/capabilities?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100016"})
    @ConverterFormat("json")
    Observable<SirenCapabilityResp> getSirenCap(@Header("X-Devserial") String serial);

    //异步添加SIREN接口
    @GET("ISAPI/SecurityCP/Configuration/wirelessSiren/currentAddAsyn?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<ConfigSirenItemInfo> getAddSirenAsync(@Header("X-Devserial") String serial);

    //获取异步SIREN能力接口
    @GET("ISAPI/SecurityCP/Configuration/wirelessSiren/mode/capabilities?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<SirenModeCapResp> getSirenAsyncCap(@Header("X-Devserial") String serial);

    //修改异步SIREN模式接口
    @PUT("ISAPI/SecurityCP/Configuration/wirelessSiren/mode?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setSirenMode(@Header("X-Devserial") String serial, @Body SirenModReq req);

    //获取SIREN状态接口
    @GET("ISAPI/SecurityCP/status/sirenStatus?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100065"})
    @ConverterFormat("json")
    Observable<SirenStatusResp> getSirenStatus(@Header("X-Devserial") String serial);

    //获取SIREN接口
    @GET("ISAPI/SecurityCP/Configuration/wirelessSiren?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100017"})
    @ConverterFormat("json")
    Observable<SirenResp> getAllSirenConfig(@Header("X-Devserial") String serial);

    //控制指定ID开关量接口
    @PUT("ISAPI/SecurityCP/control/outputs/{id}?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100014"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> ctrlOutput(@Header("X-Devserial") String serial, @Path("id") int id, @Body ControlOutputReq req);

    //控制开关量接口
    @POST("ISAPI/SecurityCP/control/outputs?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100015"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> ctrlOutputs(@Header("X-Devserial") String serial, @Body ControlOutputReq req);

    //设置指定ID SIREN接口
    @PUT("ISAPI/SecurityCP/Configuration/wirelessSiren/{id}?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100018"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setSirenConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body ConfigSirenItemInfo req);

    //分页查询SIREN接口
    @POST("ISAPI/SecurityCP/Configuration/wirelessSiren?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<SirenConfigSearchByPageResp> searchSirenConfigByPage(@Header("X-Devserial") String serial, @Body SirenConfigSearchByPageReq req);

    //获取指定ID SIREN状态接口
    @GET("ISAPI/SecurityCP/Info/siren/{id}?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<SirenStatusInfoResp> getSirenById(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取外接设备通用配置
    @GET("ISAPI/SecurityCP/Configuration/exDeviceCommonCfg?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<ExDeviceCommonResp> getExDeviceCommonCfg(@Header("X-Devserial") String serial);

    //设置外接设备通用配置
    @PUT("ISAPI/SecurityCP/Configuration/exDeviceCommonCfg?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setExDeviceCommonCfg(@Header("X-Devserial") String serial, @Body ExDeviceCommonResp req);

    //获取外接设备通用配置能力
    @GET("ISAPI/SecurityCP/Configuration/exDeviceCommonCfg/capabilities?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<ExDeviceCommonCapResp> getExDeviceCommonCfgCap(@Header("X-Devserial") String serial);

    //测试无线SIREN接口
    @PUT("ISAPI/SecurityCP/Configuration/wirelessSiren/{id}/ctrl?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> testWirelessSiren(@Header("X-Devserial") String serial, @Path("id") int id, @Body TestSirenCtrlReq req);

    /**
     * Reads the status of every external device in one GET, with apiKey value 100003. The narrower
     * status reads, such as getKeypadStatus, getCardReaderStatus, getRepeaterStatus and
     * getSirenStatus, each use their own status path.
     */
    @GET("ISAPI/SecurityCP/status/exDevStatus?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100003"})
    @ConverterFormat("json")
    Observable<ExDevStatusResp> getAllExtDevStatus(@Header("X-Devserial") String serial);

    /**
     * Clears the alarm of one target given by a String id in the path, with no body. It overloads
     * clearAlarm(serial, SubSysListReq): Java picks this one when the second argument is a String,
     * while the other sends a body to control/clearAlarm with no id. clearAlarmWithPwd uses this
     * same path with an OperateCodeReq body added.
     */
    @PUT("ISAPI/SecurityCP/control/clearAlarm/{id}?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100008"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> clearAlarm(@Header("X-Devserial") String serial, @Path("id") String id);

    /**
     * Arms one subsystem with a PUT that has no body. The path string has no query, so both ways
     * and format come from the caller: armSubSys(serial, "1", w, "json") requests
     * ISAPI/SecurityCP/control/arm/1?ways=w&format=json. Retrofit leaves a null ways or format out
     * of the URL, and a null id fails the request.
     */
    @PUT("ISAPI/SecurityCP/control/arm/{id}")
    @Headers({"Connection: keep-alive", "apiKey:100006"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> armSubSys(@Header("X-Devserial") String serial, @Path("id") String id, @Query("ways") String ways, @Query("format") String format);

    /**
     * Sends the same request as armSubSys, to the same path with the same queries and apiKey value
     * 100006, plus an OperateCodeReq body. That body is the only difference between the two
     * methods.
     */
    @PUT("ISAPI/SecurityCP/control/arm/{id}")
    @Headers({"Connection: keep-alive", "apiKey:100006"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> armSubSysWithPwd(@Header("X-Devserial") String serial, @Path("id") String id, @Query("ways") String ways, @Query("format") String format, @Body OperateCodeReq operateCodeReq);

    /**
     * Disarms one subsystem by String id with no body. Unlike armSubSys, format=json is fixed in
     * the path string, so the caller passes only the id. disarmSubSysWithPwd adds an
     * OperateCodeReq body on the same path and apiKey.
     */
    @PUT("ISAPI/SecurityCP/control/disarm/{id}?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100007"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> disarmSubsys(@Header("X-Devserial") String serial, @Path("id") String id);

    /**
     * Sends the same PUT as disarmSubsys with an OperateCodeReq body added. Id "2" gives
     * ISAPI/SecurityCP/control/disarm/2?format=json.
     */
    @PUT("ISAPI/SecurityCP/control/disarm/{id}?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100007"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> disarmSubSysWithPwd(@Header("X-Devserial") String serial, @Path("id") String id, @Body OperateCodeReq operateCodeReq);

    /**
     * Clears the alarm of one id with an OperateCodeReq body. It shares its path and apiKey value
     * 100008 with the String-id clearAlarm overload, which sends no body.
     */
    @PUT("ISAPI/SecurityCP/control/clearAlarm/{id}?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100008"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> clearAlarmWithPwd(@Header("X-Devserial") String serial, @Path("id") String id, @Body OperateCodeReq operateCodeReq);

    /**
     * Starts an online upgrade with an XML PUT whose target is given only by the type and id query
     * arguments. With type t and id 3 the request is
     * ISAPI/System/onlineUpgrade/upgrade?type=t&id=3. The int id is a primitive and always
     * appears, while a null type is dropped. The JSON calls below cover the batch start, the
     * cancel and the status reads.
     */
    @PUT("ISAPI/System/onlineUpgrade/upgrade")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("xml")
    Observable<ResponseStatus> startDeviceUpgrade(@Header("X-Devserial") String serial, @Query("type") String type, @Query("id") int id);

    /**
     * Starts an upgrade of all devices with a PUT that has no body and no query besides
     * format=json. The device list and progress are read with getOnlineDeviceUpgrade and
     * getDeviceUpgradeStatus.
     */
    @PUT("ISAPI/System/onlineUpgrade/BatchUpgrade?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> startAllDeviceUpgrade(@Header("X-Devserial") String serial);

    /**
     * Starts the patrol inspection with a PUT that has no body. getDeviceUpgradePatrollStatus
     * reads its state from the PatrolInspection/Status sub-path, so that is where a caller looks
     * after this call returns.
     */
    @PUT("ISAPI/System/onlineUpgrade/PatrolInspection?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setUpgradePatrol(@Header("X-Devserial") String serial);

    /**
     * Cancels an upgrade with a PUT of a CancelUpgradeStatusReq body to CancelUpgrade. The reply
     * carries only a status.
     */
    @PUT("ISAPI/System/onlineUpgrade/CancelUpgrade?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> cancelDeviceUpgrade(@Header("X-Devserial") String serial, @Body CancelUpgradeStatusReq req);

    /**
     * Searches upgradable device information with a POST of a CommonSearchByPageReq body and
     * returns an OnlineUpgradeDeviceResp. The search condition travels in the body, so repeated
     * calls with different bodies are needed to walk further pages.
     */
    @POST("ISAPI/System/onlineUpgrade/SearchDevInfo?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<OnlineUpgradeDeviceResp> getOnlineDeviceUpgrade(@Header("X-Devserial") String serial, @Body CommonSearchByPageReq req);

    /**
     * Reads upgrade status with a POST rather than a GET, because the query is sent as an
     * UpgradeStatusReq body. The reply is a DeviceUpgradeStatusResp.
     */
    @POST("ISAPI/System/onlineUpgrade/SearchStatus?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<DeviceUpgradeStatusResp> getDeviceUpgradeStatus(@Header("X-Devserial") String serial, @Body UpgradeStatusReq req);

    /**
     * Reads the patrol inspection state with a plain GET. It is the read side of setUpgradePatrol,
     * which PUTs to the parent PatrolInspection path.
     */
    @GET("ISAPI/System/onlineUpgrade/PatrolInspection/Status?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<DeviceUpgradePatrollStatusResp> getDeviceUpgradePatrollStatus(@Header("X-Devserial") String serial);

    /**
     * Issues a GET on the picture devicePush path of one streaming channel and parses the XML
     * reply as a ResponseStatus, so only a status reaches the caller. Id 1 gives
     * ISAPI/Streaming/channels/1/picture/devicePush.
     */
    @GET("ISAPI/Streaming/channels/{id}/picture/devicePush")
    @Headers({"Connection: keep-alive"})
    @ConverterFormat("xml")
    Observable<ResponseStatus> getPictureDevicePush(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Writes the register mode with a RegisterModeReq body and apiKey value 100079.
     * getRegisterModeCap reads the capability on the same path plus a capabilities segment.
     */
    @PUT("ISAPI/SecurityCP/Configuration/registerMode?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100079"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setRegisterMode(@Header("X-Devserial") String serial, @Body RegisterModeReq req);

    /**
     * Reads the register mode capability as JSON with apiKey value 100094. It is the capability
     * counterpart of setRegisterMode.
     */
    @GET("ISAPI/SecurityCP/Configuration/registerMode/capabilities?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100094"})
    @ConverterFormat("json")
    Observable<RegisterModeCapResp> getRegisterModeCap(@Header("X-Devserial") String serial);

    /**
     * Controls one siren by int id under control/siren/{id} with a CtrlSirenReq. This path differs
     * from testWirelessSiren, which PUTs a TestSirenCtrlReq to
     * Configuration/wirelessSiren/{id}/ctrl, so the two take different request types.
     */
    @PUT("ISAPI/SecurityCP/control/siren/{id}?format=json")
    @Headers({"Connection: keep-alive", "apiKey:100082"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> ctrlSiren(@Header("X-Devserial") String serial, @Path("id") int id, @Body CtrlSirenReq req);

    /**
     * Posts a FindMeReq to Configuration/findme and returns a FindMeResp. It sends no apiKey
     * header.
     */
    @POST("ISAPI/SecurityCP/Configuration/findme?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<FindMeResp> findMeTest(@Header("X-Devserial") String serial, @Body FindMeReq req);

    //获取步测配置
    @GET("ISAPI/SecurityCP/paceTest?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<PaceTestResp> getPaceTest(@Header("X-Devserial") String serial);

    //设置步测配置
    @PUT("ISAPI/SecurityCP/paceTest?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setPaceTest(@Header("X-Devserial") String serial, @Body PaceTestReq req);

    //获取步测结果
    @GET("ISAPI/SecurityCP/paceTest/result?format=json")
    @Headers("Connection: keep-alive")
    @ConverterFormat("json")
    Observable<PaceTestResultResp> getPaceTestResult(@Header("X-Devserial") String serial);

    /**
     * Reboots an access module detector chosen by the RebootAccessModuleDetectorReq body. The path
     * holds no id, so the target is carried only in that body.
     */
    @PUT("ISAPI/SecurityCP/Configuration/accessModule/detector/reboot?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> rebootAccessModuleDetector(@Header("X-Devserial") String serial, @Body RebootAccessModuleDetectorReq req);


    //用户模块
    //获取用户能力
    @GET("ISAPI/Security/users/{id}/capabilities")
    @Headers({"Connection: keep-alive"})
    @ConverterFormat("xml")
    Observable<UserCap> getUserCapById(@Header("X-Devserial") String serial, @Path("id") int id);

    //获取用户列表
    @GET("ISAPI/Security/users")
    @Headers({"Connection: keep-alive", "apiKey:100060"})
    @ConverterFormat("xml")
    Observable<UserList> getUserList(@Header("X-Devserial") String serial);

    //用户校验
    @GET("ISAPI/Security/userCheck")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<UserCheckResponse> userCheck(@Header("X-Devserial") String serial);

    //测试模块操作密码
    @PUT("ISAPI/SecurityCP/AlarmSubSystemMgr/TestModuleOperateCode?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<TestModuleOperateCodeResp> testModuleOperateCode(@Header("X-Devserial") String serial, @Body TestModuleOperateCodeReq req);

    /**
     * Creates a user with an XML POST of a UserInfo and reads a UserInfo back, whereas updateUser
     * and deleteUser return a ResponseStatus. updateUser and updateUserInfo both PUT a UserInfo to
     * users/{id}; the only difference is that updateUserInfo sends apiKey value 100046.
     */
    @POST("ISAPI/Security/users")
    @Headers({"Connection: keep-alive", "apiKey:100146"})
    @ConverterFormat("xml")
    Observable<UserInfo> addUser(@Header("X-Devserial") String serial, @Body UserInfo req);

    //更新用户
    @PUT("ISAPI/Security/users/{id}")
    @Headers("Connection: keep-alive")
    @ConverterFormat("xml")
    Observable<ResponseStatus> updateUser(@Header("X-Devserial") String serial, @Path("id") int id, @Body UserInfo user);

    //删除用户
    @DELETE("ISAPI/Security/users/{id}")
    @Headers({"Connection: keep-alive", "apiKey:100147"})
    @ConverterFormat("xml")
    Observable<ResponseStatus> deleteUser(@Header("X-Devserial") String serial, @Path("id") int id);


    //更新用户信息
    @PUT("ISAPI/Security/users/{id}")
    @Headers({"Connection: keep-alive", "apiKey:100046"})
    @ConverterFormat("xml")
    Observable<ResponseStatus> updateUserInfo(@Header("X-Devserial") String serial, @Path("id") int id, @Body UserInfo user);

    //获取用户权限列表
    @GET("ISAPI/Security/UserPermission")
    @Headers({"Connection: keep-alive", "apiKey:100047"})
    @ConverterFormat("xml")
    Observable<UserPermissionListResp> getUserPermissionList(@Header("X-Devserial") String serial);


    //查询指定ID用户权限
    @GET("ISAPI/Security/UserPermission/{id}")
    @Headers({"Connection: keep-alive", "apiKey:100143"})
    @ConverterFormat("xml")
    Observable<UserPermission> getUserPermission(@Header("X-Devserial") String serial, @Path("id") int id);

    //修改指定ID用户权限
    @PUT("ISAPI/Security/UserPermission/{id}")
    @Headers({"Connection: keep-alive", "apiKey:100048"})
    @ConverterFormat("xml")
    Observable<ResponseStatus> updateUserPermission(@Header("X-Devserial") String serial, @Path("id") int id, @Body UserPermission req);

    //设置用户权限模板
    @PUT("ISAPI/Security/UserPermission/Template?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setUserPermissionTemplate(@Header("X-Devserial") String serial, @Body UserPermissionTemplate req) throws Exception;

    //升级校验
    @PUT("ISAPI/Security/UserPermission/{userId}/upgradeVerify?format=json")
    @Headers({"Connection: keep-alive", "apiKey:1"})
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> upgradeVerify(@Header("X-Devserial") String serial, @Path("userId") String userId, @Body UpgradeVerifyParam req);


    /**
     * Looks up user permissions by name with a POST to CloudUserPermission/users/byUserName. The
     * lookup data travels in the GetUserPermissionReq body, so it does not appear in the URL, and
     * the reply is a UserPermissionResp.
     */
    @Headers("Connection: keep-alive")
    @POST("ISAPI/Security/CloudUserPermission/users/byUserName?format=json")
    @ConverterFormat("json")
    Observable<UserPermissionResp> getUserPermissionByName(@Header("X-Devserial") String serial, @Body GetUserPermissionReq req);

    /**
     * Lists users by type with a POST of a GetUsersByTypeReq. It returns the same
     * CloudUserManageListResp type as getCloudUserManageList, which reads all users with a plain
     * GET, so one handler can serve both replies.
     */
    @Headers("Connection: keep-alive")
    @POST("ISAPI/Security/CloudUserManage/users/byType?format=json")
    @ConverterFormat("json")
    Observable<CloudUserManageListResp> getUsersByType(@Header("X-Devserial") String serial, @Body GetUsersByTypeReq req);

    //云用户管理
    @Headers("Connection: keep-alive")
    @POST("ISAPI/Security/CloudUserManage/users?format=json")
    @ConverterFormat("json")
    Observable<AddUserResp> cloudUserAdd(@Header("X-Devserial") String serial, @Body CloudUserManageReq req);

    /**
     * Deletes one cloud user by int id with HTTP DELETE. It overloads deleteCloudUser with the
     * body variant below, and Java picks this one when the second argument is an int.
     */
    @Headers("Connection: keep-alive")
    @DELETE("ISAPI/Security/CloudUserManage/users/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> deleteCloudUser(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Deletes the cloud users given in a DeleteCloudUserReq body, using a PUT to users/delete
     * rather than HTTP DELETE. Java picks this overload when the second argument is a
     * DeleteCloudUserReq.
     */
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/Security/CloudUserManage/users/delete?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> deleteCloudUser(@Header("X-Devserial") String serial, @Body DeleteCloudUserReq req);

    /**
     * Reads one cloud user by int id into CloudUserManageResp. setCloudUser writes to the same
     * path but sends a CloudUserManageReq, so the read type is not the write type.
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/Security/CloudUserManage/users/{id}?format=json")
    @ConverterFormat("json")
    Observable<CloudUserManageResp> getCloudUser(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * Updates one cloud user with a PUT of the same CloudUserManageReq type that cloudUserAdd
     * posts. Unlike most writes here, the reply is a full CloudUserManageResp rather than a bare
     * status.
     */
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/Security/CloudUserManage/users/{id}?format=json")
    @ConverterFormat("json")
    Observable<CloudUserManageResp> setCloudUser(@Header("X-Devserial") String serial, @Path("id") int id, @Body CloudUserManageReq req);

    /**
     * Reads the cloud users that match a condition, with a POST of a CloudUserManageCondReq to
     * users/byCond. The reply type CloudUserManageListCondResp differs from the plain list reply
     * of getCloudUserManageList.
     */
    @Headers("Connection: keep-alive")
    @POST("ISAPI/Security/CloudUserManage/users/byCond?format=json")
    @ConverterFormat("json")
    Observable<CloudUserManageListCondResp> getCloudUserByPage(@Header("X-Devserial") String serial, @Body CloudUserManageCondReq req);

    /**
     * Reads the cloud user management capability as JSON, with no apiKey header.
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/Security/CloudUserManage/users/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CloudUserManageCapResp> getCloudUserManageCap(@Header("X-Devserial") String serial);

    /**
     * Reads all cloud users in one GET on the users path, the same path that cloudUserAdd posts
     * to.
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/Security/CloudUserManage/users?format=json")
    @ConverterFormat("json")
    Observable<CloudUserManageListResp> getCloudUserManageList(@Header("X-Devserial") String serial);


    /**
     * 获取幕帘红外探测器能力
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/curtainInfraredDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CurtainInfraredDetectorCapResp> getCurtainInfraredDetectorCap(@Header("X-Devserial") String serial);

    /**
     * Reads the curtain infrared detector capability for one zone by adding a zoneID query to the
     * path that getCurtainInfraredDetectorCap reads without it. zoneID 4 gives
     * capabilities?format=json&zoneID=4. Because this method declares throws Exception, Java makes
     * callers catch or declare Exception, which the variant without the query does not require.
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/curtainInfraredDetector/capabilities?format=json")
    @ConverterFormat("json")
    Observable<CurtainInfraredDetectorCapResp> getCurtainInfraredDetectorCapNew(@Header("X-Devserial") String serial, @Query("zoneID") int zoneID)throws Exception;

    /**
     * 获取指定ID幕帘红外探测器配置
     */
    @Headers("Connection: keep-alive")
    @GET("ISAPI/SecurityCP/Configuration/curtainInfraredDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<CurtainInfraredDetectorItemResp> getCurtainInfraredDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id);

    /**
     * 修改指定ID幕帘红外探测器配置
     */
    @Headers("Connection: keep-alive")
    @PUT("ISAPI/SecurityCP/Configuration/curtainInfraredDetector/zone/{id}?format=json")
    @ConverterFormat("json")
    Observable<BaseResponseStatusResp> setCurtainInfraredDetectorItemConfig(@Header("X-Devserial") String serial, @Path("id") int id, @Body CurtainInfraredDetectorItemResp bean);
}
