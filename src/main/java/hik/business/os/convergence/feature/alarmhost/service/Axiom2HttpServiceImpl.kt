/*
 * Sends every Axiom2 alarm-host request for a device through the site that
 * Axiom2ModelManager.siteId names when the method is called. Most methods ask SiteApiFactory for
 * that site's Axiom2ISAPIService and flatMap one device call onto it, so the call runs only after
 * the lookup emits. The rest ask SiteOblatixInfoProvider for the site's OblatixInfoBean and pass
 * it to a per-request class through the two onInfo adapters at the end of the file, which cast
 * that class's stream to the declared response type. The companion object holds helpers that skip
 * the site lookup: a capacity query backed by RepositoryManager's cache, the callbacks for audio
 * uploads, and helpers that write or blank a user's juridical info in Axiom2ModelManager and
 * DeviceConfigCache. uploadAudio is the only method that subscribes by itself, and it reports its
 * result to a callback on the main thread. The file annotations compile the top-level onInfo
 * adapters into the facade class named Axiom2HttpServiceImplKt.
 */
@file:JvmMultifileClass
@file:JvmName("Axiom2HttpServiceImplKt")

package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioUploadBean
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo
import app.util4.DeviceConfigCache
import ezpm.devicetask.DeviceOperationHandler
import ezpm.service.ServiceLocator as ServiceManager
import hik.business.os.convergence.app.retrofit.isapi.OBLATIXRetrofitClient
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.JuridicalInfoBean
import hik.business.os.convergence.model.bean.ezvizapi.OblatixOkHttpData
import hik.business.os.convergence.model.repository.RepositoryManager
import io.reactivex.Observable
import java.util.HashMap
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.CtrlSirenReq
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionDeleteReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListAddResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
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
import com.hikvision.hikconnect.axiom2.http.bean.BatteryStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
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
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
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
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import kotlin.Pair
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCCapResp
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
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CommonSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp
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
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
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
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.Id
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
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
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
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
import com.hikvision.hikconnect.axiom2.http.bean.UserCap
import com.hikvision.hikconnect.axiom2.http.bean.UserList
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.DetectionProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.NetTestReq
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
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
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchResultResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchResp
import ezpm.site.SiteApiFactory
import ezpm.devicesite.SiteOblatixInfoProvider
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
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
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import hik.business.os.convergence.feature.alarmhost.service.audio.CustomAudioUploadRepository
import java.io.File

/**
 * ARouter registers this implementation under the path "/alarmHost/axiom2HttpService", and callers
 * that look the service up by that string receive an instance of this class. If the path changes,
 * every lookup that still uses the old string stops finding it, even though everything still
 * compiles.
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * These helpers keep no state of their own; they read and write the shared singletons
     * RepositoryManager, Axiom2ModelManager and DeviceConfigCache. Inside the class, the call
     * getOblatixDeviceCap(deviceId, info) resolves to the two-argument helper here by arity, not
     * to the one-argument override.
     */
    companion object {

        /**
         * Emits whether a capacity is known together with its upgrade prompt rule. A capacity
         * already cached in RepositoryManager is emitted at once; otherwise it is fetched through
         * OBLATIXRetrofitClient and converted by DeviceOperationHandler.
         */
        private fun getOblatixDeviceCap(deviceSerial: String, oblatixInfo: OblatixInfoBean): Observable<Pair<Boolean, Int/*UpgradePromptRules*/>> {
            ServiceManager.getInstance()
            // A non-null cached capacity skips the network request entirely, so the same cached
            // entry keeps being returned until RepositoryManager drops or replaces it.
            val oblatixDeviceCapacity = RepositoryManager.getInstance().getOBLATIXDeviceCapacity(deviceSerial)
            return if (oblatixDeviceCapacity != null) {
                // The cached branch always pairs true with the stored rule. For example, a cached
                // upgradePromptRules of 2 emits (true, 2) without sending any request.
                Observable.just(true to oblatixDeviceCapacity.upgradePromptRules)
            } else {
                val map = HashMap<String, String>()
                // The !! throws a NullPointerException when no access token is stored for this
                // serial. The override runs this helper inside flatMapObservable, so RxJava
                // delivers that exception to the subscriber as onError instead of throwing it to
                // the caller.
                map["accessToken"] = RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceSerial)!!
                // The serial goes into the request parameters here and also selects the API
                // service on the next line, so both must refer to the same device.
                map["deviceSerial"] = deviceSerial
                // DeviceOperationHandler, built with the serial and 11, turns the capacity
                // response into the (Boolean, Int) pair. The cast is unchecked, so if the handler
                // emits some other type, the failure only appears where the pair is read.
                OBLATIXRetrofitClient.getInstance().getEZVIZAPIService(deviceSerial)
                    .getDeviceCapacity(map)
                    .map(DeviceOperationHandler(deviceSerial, 11)) as Observable<Pair<Boolean, Int>>
            }
        }

        /**
         *  Passes the uploaded audio's URL (downgraded to http) to the callback, or an empty string on failure.
         * */
        private fun handleUploadAudio(callback: (String) -> Unit, audio: OblatixOkHttpData<CustomAudioUploadBean?>?) {
            // Either level can be null. A null response or a null data field both leave audioUrl
            // null, and the call then falls through to the empty-string branch.
            val audioUploadBean = audio?.data
            val audioUrl = audioUploadBean?.url
            // Both checks must pass. A code of 200 with a blank url such as "  " still reports "",
            // and so does a non-200 code that carries a valid url.
            if (audio?.code == 200 && audioUrl?.isNotBlank() == true) {
                callback("$audioUrl".replace("https", "http"))
            } else {
                // An empty string is the only failure signal the callback receives, so callers
                // must treat "" as no usable url.
                callback("")
            }
        }

        /**
         * The throwable is dropped. A failed request therefore reaches the callback as the same
         * empty string that a reply without a url produces.
         */
        private fun onUploadAudioError(callback: (String) -> Unit, throwable: Throwable) {
            callback("")
        }

        /**
         * Returns whatever BaseObjectBeanUtil.unwrap extracts from the response envelope; this
         * helper adds no check of its own.
         */
        private fun unwrapRealUserInfo(bean: BaseObjectBean<JuridicalInfoBean>): JuridicalInfoBean {
            return BaseObjectBeanUtil.unwrap(bean)
        }

        /**
         * All six writes happen as soon as this is called, before the returned Observable is
         * subscribed. The shared state therefore changes even if nobody consumes the result.
         */
        private fun saveRealUserInfo(deviceId: String, info: JuridicalInfoBean): Observable<Pair<String, String>> {
            // The digest is stored per device id. A second call for the same device replaces its
            // digest, while entries for other devices are kept.
            Axiom2ModelManager.passwordDigest[deviceId] = info.digestDevice
            // userName and userType are single global fields, so whichever device is processed
            // last sets both for every device.
            Axiom2ModelManager.userName = info.email
            // Only the exact string "1" maps to "installerAdmin". "2", an empty string or a null
            // userType all map to "installEmployee".
            Axiom2ModelManager.userType = if ("1" == info.userType) "installerAdmin" else "installEmployee"
            // DeviceConfigCache receives the same values in its serial, name and model fields: the
            // digest, the email and the role string.
            DeviceConfigCache.getInstance().deviceSerial = info.digestDevice
            DeviceConfigCache.getInstance().deviceName = info.email
            DeviceConfigCache.getInstance().deviceModel = if ("1" == info.userType) "installerAdmin" else "installEmployee"
            // The emitted pair is (email, role). The role is recomputed here with the same rule as
            // above, so the three conditions must be edited together to stay in agreement.
            return Observable.just(Pair(info.email, if ("1" == info.userType) "installerAdmin" else "installEmployee"))
        }

        /**
         * Meant as an error fallback: the throwable is ignored and replaced by ("", ""), so a
         * subscriber that uses this never sees the error.
         */
        private fun emptyRealUserInfo(throwable: Throwable): Pair<String, String> {
            return Pair("", "")
        }
    }

    /**
     * inline copies this body into each caller. crossinline is required because action runs inside
     * the flatMapObservable lambda, where a non-local return out of the caller is not allowed.
     */
    private inline fun <T> getApi(crossinline action: (Axiom2ISAPIService) -> Observable<T>): Observable<T> {
        // The site id is read when getApi runs, but action runs only after the lookup emits the
        // site's API. A failed lookup reaches the subscriber as onError, and action is never
        // called.
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api -> action(api) }
    }

    /**
     * Builds the same chain as getApi, resolving the API from the current site id.
     */
    private inline fun <T> getParallelApi(deviceSerial: String, crossinline action: (Axiom2ISAPIService) -> Observable<T>): Observable<T> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api -> action(api) }
    }

    /**
     * Emits the UserInfo that the site API's addUser returns for this device; updateUser and
     * updateUserInfo later address the same user by integer id.
     */
    override fun addUser(deviceId: String, req: UserInfo): Observable<UserInfo> {
        return getApi { api ->
            api.addUser(deviceId, req)
        }
    }

    /**
     * Sends the wired extension request. The capability for such requests comes from
     * getAddWiredExtDevCap, which is built on the same site lookup.
     */
    override fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq): Observable<AddWiredExtDevResp> {
        return getApi { api ->
            api.addWiredExtDev(deviceId, req)
        }
    }

    /**
     * The channel is the element type of InputProxyChannelList. updateInputChannel sends the same
     * type with an id, and getInputChannelList returns a whole list of them.
     */
    override fun addInputChannel(deviceId: String, channel: InputProxyChannelList.InputProxyChannel): Observable<ResponseStatus> {
        return getApi { api ->
            api.addInputChannel(deviceId, channel)
        }
    }

    /**
     * Arms using the whole ArmReq body. armSubSys below instead names one subsystem by its id and
     * ways arguments.
     */
    override fun arm(deviceId: String, req: ArmReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.arm(deviceId, req)
        }
    }

    /**
     * The result is ArmAndDisarmFaultResp rather than a plain status, so the caller receives a
     * typed body for the request it sent.
     */
    override fun armAndDisarmFault(deviceId: String, req: ArmAndDisarmFaultReq): Observable<ArmAndDisarmFaultResp> {
        return getApi { api ->
            api.armAndDisarmFault(deviceId, req)
        }
    }

    /**
     * The fixed string "json" is passed as the fourth argument on every call; callers choose only
     * the subsystem id and the ways string.
     */
    override fun armSubSys(deviceId: String, id: String, ways: String): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.armSubSys(deviceId, id, ways, "json")
        }
    }

    /**
     * Takes the same arguments as armSubSys, plus an OperateCodeReq body that is sent after the
     * fixed "json" argument.
     */
    override fun armSubSysWithPwd(deviceId: String, id: String, ways: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.armSubSysWithPwd(deviceId, id, ways, "json", req)
        }
    }

    /**
     * The item to bypass is addressed by an integer id; bypassRecover takes the same kind of id
     * and returns the same status type.
     */
    override fun bypass(deviceId: String, id: Int): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.bypass(deviceId, id)
        }
    }

    /**
     * Mirrors bypass: same device and integer id, same BaseResponseStatusResp result, but a
     * different API call.
     */
    override fun bypassRecover(deviceId: String, id: Int): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.bypassRecover(deviceId, id)
        }
    }

    /**
     * Sends the CancelUpgradeStatusReq body to the API's cancelDeviceUpgrade. startDeviceUpgrade
     * and getDeviceUpgradeStatus use the same device id and site lookup.
     */
    override fun cancelDeviceUpgrade(deviceId: String, req: CancelUpgradeStatusReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.cancelDeviceUpgrade(deviceId, req)
        }
    }

    /**
     * This overload names its target by a string id. The overload near the end of the class takes
     * a SubSysListReq body instead, and Kotlin picks between them by the type of the second
     * argument.
     */
    override fun clearAlarm(deviceId: String, id: String): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.clearAlarm(deviceId, id)
        }
    }

    /**
     * Adds an OperateCodeReq body to the string id used by clearAlarm.
     */
    override fun clearAlarmWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.clearAlarmWithPwd(deviceId, id, req)
        }
    }

    /**
     * Returns AddUserResp rather than a status, so the caller can read what the device reports for
     * the new cloud user. setCloudUser, getCloudUser and deleteCloudUser address such users by
     * integer id afterwards.
     */
    override fun cloudUserAdd(deviceId: String, req: CloudUserManageReq): Observable<AddUserResp> {
        return getApi { api ->
            api.cloudUserAdd(deviceId, req)
        }
    }

    /**
     * Writes an IPCLinkSubSys for one channel id; getIPCSubSys reads the same type for the same
     * channel id.
     */
    override fun configIPCSubsys(deviceId: String, channelID: Int, req: IPCLinkSubSys): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.configIPCSubsys(deviceId, channelID, req)
        }
    }

    /**
     * The USSDCfgReq body goes out unchanged; getUSSDRemainder reads the current setting back
     * through the info-provider path.
     */
    override fun configureUSSDRemainderMode(deviceId: String, req: USSDCfgReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.configureUSSDRemainderMode(deviceId, req)
        }
    }


    /**
     * Each call binds the API of the current site and then issues the request for the given device.
     */
    override fun confirmSysFault(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp> {
        // Takes the same SubSysListReq body type that disarm, getArmStatus and getSysFault use.
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.confirmSysFault(deviceId, req) }
    }

    /**
     * Addresses a single output by id. ctrlOutputs below sends the same ControlOutputReq without
     * an id.
     */
    override fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.ctrlOutput(deviceId, id, req) }
    }

    /**
     * Same request body as ctrlOutput, but no output id is passed, so the device decides from the
     * body alone which outputs it applies to.
     */
    override fun ctrlOutputs(deviceId: String, req: ControlOutputReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.ctrlOutputs(deviceId, req) }
    }

    /**
     * Sends the capture request for the zone given by zoneId. getPircamCapture takes the same
     * request type and zone, and returns QueryPircamCaptureResp.
     */
    override fun ctrlPircamCapture(
            deviceId: String,
            zoneId: Int,
            req: CtrlPircamCaptureReq
    ): Observable<CtrlPircamCaptureResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.ctrlPircamCapture(deviceId, zoneId, req) }
    }

    /**
     * Controls the siren with the given id through CtrlSirenReq; testWirelessSiren uses a separate
     * TestSirenCtrlReq type.
     */
    override fun ctrlSiren(deviceId: String, id: Int, req: CtrlSirenReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.ctrlSiren(deviceId, id, req) }
    }

    /**
     * The card is addressed by integer id, the same id that getCardById and setCardConfig use.
     */
    override fun deleteCard(deviceId: String, id: Int): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteCard(deviceId, id) }
    }

    /**
     * Returns ResponseStatus, the second status type of this service, which is also used by the
     * other channel and user calls such as addInputChannel and deleteUser.
     */
    override fun deleteChannelById(deviceId: String, id: Int): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteChannelById(deviceId, id) }
    }

    /**
     * This overload passes a bare integer user id. The overload at the end of the class sends a
     * DeleteCloudUserReq body instead.
     */
    override fun deleteCloudUser(deviceId: String, userId: Int): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteCloudUser(deviceId, userId) }
    }

    /**
     * Takes a CustomAudioResp, the same type that setCustomAudioConfig sends and returns, so an
     * entry read from the device can be passed back as is.
     */
    override fun deleteCustomAudioConfig(
            deviceId: String,
            req: CustomAudioResp
    ): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteCustomAudioConfig(deviceId, req) }
    }

    /**
     * Removes extensions described by one ExtensionDeleteReq body, not one id per call.
     */
    override fun deleteExtensionMulti(deviceId: String, req: ExtensionDeleteReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteExtensionMulti(deviceId, req) }
    }

    /**
     * The remote control is addressed by the same integer id that getRemoteCtrlInfoById and
     * setRemoteCtrlConfig use.
     */
    override fun deleteRemoteCtrl(deviceId: String, id: Int): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteRemoteCtrl(deviceId, id) }
    }

    /**
     * Removes a local user by integer id and returns ResponseStatus. Cloud users go through
     * deleteCloudUser instead.
     */
    override fun deleteUser(deviceId: String, id: Int): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteUser(deviceId, id) }
    }

    /**
     * Disarms by SubSysListReq body. disarmSubsys and disarmSubSysWithPwd address a single
     * subsystem by string id.
     */
    override fun disarm(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.disarm(deviceId, req) }
    }

    /**
     * Adds an OperateCodeReq body to the string subsystem id; the no-code form is disarmSubsys.
     */
    override fun disarmSubSysWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.disarmSubSysWithPwd(deviceId, id, req) }
    }

    /**
     * Note the lowercase "s" in Subsys, which differs from disarmSubSysWithPwd. Both names come
     * from the service interface and must match it.
     */
    override fun disarmSubsys(deviceId: String, id: String): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.disarmSubsys(deviceId, id) }
    }

    /**
     * The mode string is passed unchanged, with no check here, so whatever value the caller gives
     * decides the kind of reset the device receives.
     */
    override fun factoryReset(deviceId: String, mode: String): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.factoryReset(deviceId, mode) }
    }

    /**
     * Returns FindMeResp built by the API's findMeTest from the FindMeReq body.
     */
    override fun findMeTest(deviceId: String, req: FindMeReq): Observable<FindMeResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.findMeTest(deviceId, req) }
    }

    /**
     * Emits the KeypadInfo that the API reports for the add in progress; setKeypadConfig later
     * writes the same type by id.
     */
    override fun getAddKeypadAsync(deviceId: String): Observable<KeypadInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddKeypadAsync(deviceId) }
    }

    /**
     * Returns the list form, KeypadListAddResp, rather than the single KeypadInfo returned by
     * getAddKeypadAsync.
     */
    override fun getAddKeypadList(deviceId: String): Observable<KeypadListAddResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddKeypadList(deviceId) }
    }

    /**
     * Emits a ConfigOutputModuleInfo, the same type that setOutputModConfig writes by id.
     */
    override fun getAddOutputModuleAsync(deviceId: String): Observable<ConfigOutputModuleInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddOutputModuleAsync(deviceId) }
    }

    /**
     * Emits a ConfigRepeaterInfo, the same type that setRepeaterConfig writes by id.
     */
    override fun getAddRepeaterAsync(deviceId: String): Observable<ConfigRepeaterInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddRepeaterAsync(deviceId) }
    }

    /**
     * Emits a ConfigSirenItemInfo, the same type that setSirenConfig writes by id.
     */
    override fun getAddSirenAsync(deviceId: String): Observable<ConfigSirenItemInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddSirenAsync(deviceId) }
    }

    /**
     * Returns AsyncAddModeCap; setTransmitterCtrlMode sends the matching AsyncAddModeReq.
     */
    override fun getAddTransmitterCap(deviceId: String): Observable<AsyncAddModeCap> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddTransmitterCap(deviceId) }
    }

    /**
     * Unlike most capability reads here, this one needs a request body, AddWiredExtDevCapReq,
     * before the device answers.
     */
    override fun getAddWiredExtDevCap(
            deviceId: String,
            req: AddWiredExtDevCapReq
    ): Observable<AddWiredExtDevCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddWiredExtDevCap(deviceId, req) }
    }

    /**
     * Emits a ZoneItemConfigInfo, the same type that setZoneConfig and postZoneConfigById send.
     */
    override fun getAddZoneAsync(deviceId: String): Observable<ZoneItemConfigInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddZoneAsync(deviceId) }
    }


    // Implements the Axiom2 HTTP service: each method fetches host, zone, card,
    // output or status data for a device through the request of the current site.

    /**
     * 获取管理员用户权限能力集
     */
    override fun getAdminUserPermissionCap(deviceId: String): Observable<AdminPermissionCapResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAdminUserPermissionCapApi(deviceId).onInfo())

    /**
     * 获取高级配置
     */
    override fun getAdvanceConfig(deviceId: String): Observable<AdvanceConfigInfo> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAdvanceConfigApi(deviceId).onInfo())

    /**
     * 获取高级配置能力集
     */
    override fun getAdvanceConfigCap(deviceId: String): Observable<AdvanceConfigCapResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAdvanceConfigCapApi(deviceId).onInfo())

    /**
     * 获取报警主机能力集
     */
    override fun getAlarmHostCap(deviceId: String): Observable<AlarmHostCap> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAlarmHostCapApi(deviceId).onInfo())

    /**
     * 获取报警主机状态能力集
     */
    override fun getAlarmHostStatusCap(deviceId: String): Observable<AlarmHostStatusCondCapResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAlarmHostStatusCapApi(deviceId).onInfo())

    /**
     * 获取ARC 列表配置
     */
    override fun getAllArcConfigList(deviceId: String): Observable<ArcConfigListResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllArcConfigListApi(deviceId).onInfo())

    /**
     * 获取所有卡
     */
    override fun getAllCard(deviceId: String): Observable<CardListResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllCardApi(deviceId).onInfo())

    /**
     * 获取所有读卡器配置
     */
    override fun getAllCardReaderConfig(deviceId: String): Observable<AllCardReaderResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllCardReaderConfigApi(deviceId).onInfo())

    /**
     * 获取所有扩展模块设备状态信息
     */
    override fun getAllExtDevStatus(deviceId: String): Observable<ExDevStatusResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllExtDevStatusApi(deviceId).onInfo())

    /**
     * 获取所有键盘配置
     */
    override fun getAllKeypadConfig(deviceId: String): Observable<AllKeypadResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllKeypadConfigApi(deviceId).onInfo())

    /**
     * 获取所有拓展模块输出配置
     */
    override fun getAllOutputMod(deviceId: String): Observable<OutputModuleResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllOutputModApi(deviceId).onInfo())

    /**
     * 获取所有遥控器配置
     */
    override fun getAllRemoteCtrlConfig(deviceId: String): Observable<RemoteCtrlListResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllRemoteCtrlConfigApi(deviceId).onInfo())

    /**
     * 获取所有中继配置
     */
    override fun getAllRepeater(deviceId: String): Observable<RepeaterResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllRepeaterApi(deviceId).onInfo())

    /**
     * 获取所有警笛配置
     */
    override fun getAllSirenConfig(deviceId: String): Observable<SirenResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllSirenConfigApi(deviceId).onInfo())

    /**
     * 获取所有防区配置信息
     */
    override fun getAllZoneConfig(deviceId: String): Observable<GetZoneConfigResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllZoneConfigApi(deviceId).onInfo())

    /**
     * 获取所有防区状态
     */
    override fun getAllZoneStatus(deviceId: String): Observable<ZoneResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpServiceImplGetAllZoneStatusApi(deviceId).onInfo())

    /**
     * 获取ARC 关联能力集
     */
    override fun getArcCap(deviceId: String): Observable<ArcConfigCapResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(ArcCapApi(deviceId).onInfo())

    /**
     * 获取ARC 配置，需要指定ID
     */
    override fun getArcConfig(deviceId: String, id: Int): Observable<ArcConfigListResp.ArcConfigResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(ArcConfigApi(deviceId, id).onInfo())

    /**
     * 获取布防状态
     * @param req 请求参数，子系统列表
     */
    override fun getArmStatus(deviceId: String, req: SubSysListReq): Observable<ArmStatusResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(ArmStatusApi(deviceId, req).onInfo())

    /**
     * 获取电池状态
     */
    override fun getBattery(deviceId: String): Observable<BatteryStatusResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(BatteryApi(deviceId).onInfo())

    /**
     * 获取CO能力
     */
    override fun getCOCap(deviceId: String): Observable<COCapResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(CoCapApi(deviceId).onInfo())

    /**
     * 获取CO具体项目配置，需要指定ID
     */
    override fun getCOItemConfig(deviceId: String, id: Int): Observable<COItemResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(CoItemConfigApi(deviceId, id).onInfo())

    /**
     * 获取添加卡的信息
     */
    override fun getCardAddAsync(deviceId: String): Observable<ConfigCardInfo> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(CardAddAsyncApi(deviceId).onInfo())

    /**
     * 获取卡配置信息，需要指定ID
     */
    override fun getCardById(deviceId: String, id: Int): Observable<ConfigCardInfo> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(CardByIdApi(deviceId, id).onInfo())

    /**
     * 获取卡能力信息
     */
    override fun getCardCap(deviceId: String): Observable<CardCapResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(CardCapApi(deviceId).onInfo())

    /**
     * 获取卡模式能力
     */
    override fun getCardModeCap(deviceId: String): Observable<CardModeCapResp> =
        SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(CardModeCapApi(deviceId).onInfo())

    /*
     * Axiom2 HTTP service. Each request is chained on the current site before it is sent to the device.
     */

    override fun getCardReaderCap(deviceId: String): Observable<CardReaderCapResp> {
        // The local copy is only a read of the shared field; it behaves the same as passing
        // Axiom2ModelManager.siteId directly to the lookup.
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            // The call goes to the site's API that the lookup emits, so it runs only after each
            // successful lookup and never before.
            it.getCardReaderCap(deviceId)

        }
    }

    /**
     * Returns the CardReaderModeCapResp from the API call of the same name; setCardReaderMode
     * sends a CardReaderModReq through the same site.
     */
    override fun getCardReaderModeCap(deviceId: String): Observable<CardReaderModeCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCardReaderModeCap(deviceId)

        }
    }

    /**
     * CardReaderStatusResp comes from the axalarmmodule response package, not the axiom2 bean
     * package, as do the keypad, repeater and siren status types below.
     */
    override fun getCardReaderStatus(deviceId: String): Observable<CardReaderStatusResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCardReaderStatus(deviceId)

        }
    }

    /**
     * Reads the capability that belongs with setCertiStandard, which sends a
     * CertificationStandardReq through the same site API.
     */
    override fun getCertiStandardCap(deviceId: String): Observable<CertificationStandardCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCertiStandardCap(deviceId)

        }
    }

    /**
     * Returns the device's ChannelInfoListResp as one list, with no paging argument.
     */
    override fun getChannelInfoList(deviceId: String): Observable<ChannelInfoListResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getChannelInfoList(deviceId)

        }
    }

    /**
     * Reads one cloud user by integer userId, the same id that setCloudUser and deleteCloudUser
     * take.
     */
    override fun getCloudUser(deviceId: String, userId: Int): Observable<CloudUserManageResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCloudUser(deviceId, userId)

        }
    }

    /**
     * The paging and filter conditions travel in the CloudUserManageCondReq body.
     * getCloudUserManageList below fetches the full list without conditions.
     */
    override fun getCloudUserByPage(
        deviceId: String,
        req: CloudUserManageCondReq
    ): Observable<CloudUserManageListCondResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCloudUserByPage(deviceId, req)

        }
    }

    /**
     * Reads the cloud user capability without any id, so one answer covers the whole device.
     */
    override fun getCloudUserManageCap(deviceId: String): Observable<CloudUserManageCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCloudUserManageCap(deviceId)

        }
    }

    /**
     * Returns CloudUserManageListResp, the same list type that getUsersByType emits for a filtered
     * query.
     */
    override fun getCloudUserManageList(deviceId: String): Observable<CloudUserManageListResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCloudUserManageList(deviceId)

        }
    }

    /**
     * Returns the device's CommunicationResp with no further argument.
     */
    override fun getCommunication(deviceId: String): Observable<CommunicationResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCommunication(deviceId)

        }
    }

    /**
     * Emits a TransmitterResp, the same type that setTransmitterConfig sends.
     */
    override fun getCurrentAddAsyncTransmitter(deviceId: String): Observable<TransmitterResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCurrentAddAsyncTransmitter(deviceId)

        }
    }

    /**
     * Emits a ConfigCardInfo, the same type that getCardById returns and setCardConfig sends.
     */
    override fun getCurrentCard(deviceId: String): Observable<ConfigCardInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCurrentCard(deviceId)

        }
    }

    /**
     * Emits a CardReaderInfo, the same type that setCardReaderConfig sends by id.
     */
    override fun getCurrentCardReaderAsync(deviceId: String): Observable<CardReaderInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCurrentCardReaderAsync(deviceId)

        }
    }

    /**
     * Emits a ConfigRemoteCtrlInfo, shared with getRemoteCtrlAddAsync, getRemoteCtrlInfoById and
     * setRemoteCtrlConfig.
     */
    override fun getCurrentRemoteCtrl(deviceId: String): Observable<ConfigRemoteCtrlInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCurrentRemoteCtrl(deviceId)

        }
    }

    /**
     * Device-wide form without a zone. getCurtainInfraredDetectorCapNew below adds a zoneId and
     * returns the same type.
     */
    override fun getCurtainInfraredDetectorCap(deviceId: String): Observable<CurtainInfraredDetectorCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCurtainInfraredDetectorCap(deviceId)

        }
    }

    /**
     * Same response type as the zone-less form, but the capability is requested for one zoneId.
     */
    override fun getCurtainInfraredDetectorCapNew(
        deviceId: String,
        zoneId: Int
    ): Observable<CurtainInfraredDetectorCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCurtainInfraredDetectorCapNew(deviceId, zoneId)

        }
    }

    /**
     * Reads one item by id. setCurtainInfraredDetectorItemConfig writes the same type back with
     * the same id.
     */
    override fun getCurtainInfraredDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Observable<CurtainInfraredDetectorItemResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCurtainInfraredDetectorItemConfig(deviceId, id)

        }
    }

    /**
     * Reads the audio capability with no argument; uploads themselves go through uploadAudio, not
     * through the site API.
     */
    override fun getCustomAudioCap(deviceId: String): Observable<CustomAudioCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCustomAudioCap(deviceId)

        }
    }

    /**
     * Returns the whole set as CustomAudioAllResp, while setCustomAudioConfig and
     * deleteCustomAudioConfig each handle one CustomAudioResp.
     */
    override fun getCustomAudioConfig(deviceId: String): Observable<CustomAudioAllResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCustomAudioConfig(deviceId)

        }
    }

    /**
     * Reads the message capability with no id.
     */
    override fun getCustomMessageCap(deviceId: String): Observable<CustomMessageCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCustomMessageCap(deviceId)

        }
    }

    /**
     * Returns the whole set as CustomMessageAllResp; setCustomMessageConfig works on one
     * CustomMessageResp.
     */
    override fun getCustomMessageConfig(deviceId: String): Observable<CustomMessageAllResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getCustomMessageConfig(deviceId)

        }
    }

    /**
     * Returns DeviceCap from the API call of the same name.
     */
    override fun getDeviceCap(deviceId: String): Observable<DeviceCap> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getDeviceCap(deviceId)

        }
    }

    /**
     * Emits a DeviceInfo, the same type that setDeviceInfo sends.
     */
    override fun getDeviceInfo(deviceId: String): Observable<DeviceInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getDeviceInfo(deviceId)

        }
    }

    /**
     * Capability for the DeviceInfo fields, read with no argument.
     */
    override fun getDeviceInfoCap(deviceId: String): Observable<DeviceInfoCap> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getDeviceInfoCap(deviceId)

        }
    }

    /**
     * Emits a DeviceTimeInfo, the same type that setDeviceTime sends. getTime and setTime use the
     * separate Time type.
     */
    override fun getDeviceTime(deviceId: String): Observable<DeviceTimeInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getDeviceTime(deviceId)

        }
    }

    /**
     * Capability for DeviceTimeInfo, read with no argument.
     */
    override fun getDeviceTimeCap(deviceId: String): Observable<DeviceTimeCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteApiFactory.create(siteId)

            .flatMapObservable {
            it.getDeviceTimeCap(deviceId)

        }
    }


    /**
     * Reads the patrol status that setUpgradePatrol relates to; it takes no request body.
     */
    override fun getDeviceUpgradePatrollStatus(deviceId: String): Observable<DeviceUpgradePatrollStatusResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getDeviceUpgradePatrollStatus(deviceId)
        }
    }

    /**
     * Sends the UpgradeStatusReq body and emits the device's DeviceUpgradeStatusResp.
     */
    override fun getDeviceUpgradeStatus(
        deviceId: String,
        req: UpgradeStatusReq
    ): Observable<DeviceUpgradeStatusResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getDeviceUpgradeStatus(deviceId, req)
        }
    }
    /**
     * Capability for EHomeInfo, read with no id.
     */
    override fun getEHomeCap(deviceId: String): Observable<EHomeCap> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEHomeCap(deviceId)
        }
    }

    /**
     * Emits an EHomeInfo, which setEHomeInfo sends without an id and setEHomeInfoById sends with
     * one.
     */
    override fun getEHomeInfo(deviceId: String): Observable<EHomeInfo> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEHomeInfo(deviceId)
        }
    }

    /**
     * Returns all entries as EHomeListResp.
     */
    override fun getEHomeList(deviceId: String): Observable<EHomeListResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEHomeList(deviceId)
        }
    }

    /**
     * testEmailAsync returns only a status body; the EmailTestResultResp comes from this separate
     * call.
     */
    override fun getEmailAsyncTestResult(deviceId: String): Observable<EmailTestResultResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEmailAsyncTestResult(deviceId)
        }
    }

    /**
     * Needs both the device and an integer id; getEventRecordConfig reads the config for the same
     * id.
     */
    override fun getEventRecordCap(deviceId: String, id: Int): Observable<EventRecordCapResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEventRecordCap(
                deviceId,
                id
            )
        }
    }

    /**
     * Emits an EventRecordInfo, which setEventRecordConfig writes back with the same id.
     */
    override fun getEventRecordConfig(deviceId: String, id: Int): Observable<EventRecordInfo> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEventRecordConfig(
                deviceId,
                id
            )
        }
    }

    /**
     * Emits an ExDeviceCommonResp, the same type that setExDeviceCommonCfg sends.
     */
    override fun getExDeviceCommonCfg(deviceId: String): Observable<ExDeviceCommonResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExDeviceCommonCfg(deviceId)
        }
    }

    /**
     * Capability for the common external-device settings, read with no id.
     */
    override fun getExDeviceCommonCfgCap(deviceId: String): Observable<ExDeviceCommonCapResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExDeviceCommonCfgCap(
                deviceId
            )
        }
    }

    /**
     * The API method is spelled getExtentionModuleCap, unlike this override, so searches for one
     * spelling miss the other.
     */
    override fun getExtensionModuleCap(deviceId: String): Observable<ExtensionModuleCapResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExtentionModuleCap(deviceId)
        }
    }

    /**
     * Returns ExtensionStatusResp for all extensions in one call.
     */
    override fun getExtensionStatus(deviceId: String): Observable<ExtensionStatusResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExtensionStatus(deviceId)
        }
    }

    /**
     * Here the override itself keeps the "Extention" spelling of the service interface, while
     * setExtensionConfig uses "Extension".
     */
    override fun getExtentionConfig(deviceId: String): Observable<ExtentionConfigResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExtentionConfig(deviceId)
        }
    }

    /**
     * Sends the AlarmHostStatusCondInfo conditions and emits AlarmHostStatusResp;
     * getAlarmHostStatusCap reads the capability for those conditions.
     */
    override fun getExternalDeviceStatus(deviceId: String, req: AlarmHostStatusCondInfo): Observable<AlarmHostStatusResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExternalDeviceStatus(
                deviceId,
                req
            )
        }
    }

    /**
     * Unlike its neighbours, this goes through SiteOblatixInfoProvider and the companion helper,
     * so the result may come from RepositoryManager's cache without any device call.
     */
    override fun getOblatixDeviceCap(deviceId: String): Observable<Pair<Boolean, Int>> {
        return SiteOblatixInfoProvider.getOblatixInfo(
            Axiom2ModelManager.siteId
        ).flatMapObservable { info ->
            getOblatixDeviceCap(deviceId, info)
        }
    }

    /**
     * The API method is spelled getOBLATIXNetwork in capitals, while the capability call below is
     * getOblatixNetworkCap.
     */
    override fun getOblatixNetwork(deviceId: String): Observable<NetworkOBLATIXBean> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getOBLATIXNetwork(deviceId)
        }
    }

    /**
     * Capability for NetworkOBLATIXBean, the type that getOblatixNetwork reads and
     * setOblatixNetwork writes.
     */
    override fun getOblatixNetworkCap(deviceId: String): Observable<OBLATIXNetworkCap> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getOblatixNetworkCap(deviceId)
        }
    }

    /**
     * Capability for FTP notification, read with no id.
     */
    override fun getFTPNotificationCap(deviceId: String): Observable<FTPNotificationCapResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getFTPNotificationCap(deviceId)
        }
    }

    /**
     * Returns all FTP entries; setFTPNotification writes one FTPNotificationResp by id.
     */
    override fun getFTPNotificationList(deviceId: String): Observable<FTPNotificationList> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getFTPNotificationList(
                deviceId
            )
        }
    }

    /**
     * Capability for SystemFaultCheckInfo, read with no argument.
     */
    override fun getFaultCheckCap(deviceId: String): Observable<SystemFaultCheckCapResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getFaultCheckCap(deviceId)
        }
    }

    /**
     * Emits a SystemFaultCheckInfo, the same type that setFaultCheckInfo sends.
     */
    override fun getFaultCheckInfo(deviceId: String): Observable<SystemFaultCheckInfo> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getFaultCheckInfo(deviceId)
        }
    }

    /**
     * Device-wide capability; the New variant below asks for one zoneId.
     */
    override fun getGlassBreakDetectorCap(deviceId: String): Observable<GlassBreakDetectorCapResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getGlassBreakDetectorCap(deviceId)
        }
    }

    /**
     * Same response type as getGlassBreakDetectorCap, but narrowed to zoneId.
     */
    override fun getGlassBreakDetectorCapNew(deviceId: String, zoneId: Int): Observable<GlassBreakDetectorCapResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getGlassBreakDetectorCapNew(
                deviceId,
                zoneId
            )
        }
    }

    /**
     * Reads one item by id; setGlassBreakDetectorItemConfig writes the same type back.
     */
    override fun getGlassBreakDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Observable<GlassBreakDetectorItemResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getGlassBreakDetectorItemConfig(deviceId, id)
        }
    }

    /**
     * Capability read with no zone or id; the item config below needs an id.
     */
    override fun getHeatDetectorCap(deviceId: String): Observable<HeatDetectorCapResp> {
        return SiteApiFactory.create(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getHeatDetectorCap(deviceId)
        }
    }


    // Each request resolves the client of the current site first, then runs the device call on it.

    override fun getHeatDetectorItemConfig(deviceId: String, id: Int): Observable<HeatDetectorItemResp> {
        // The lambda is passed inside the parentheses rather than trailing; it behaves the same as
        // the trailing form used elsewhere.
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getHeatDetectorItemConfig(deviceId, id) }
                )
    }

    /**
     * Goes through SiteOblatixInfoProvider and HostConfigCapCall instead of SiteApiFactory, so it
     * depends on the site's Oblatix info rather than on its ISAPI client.
     */
    override fun getHostConfigCap(deviceId: String): Observable<HostConfigCapResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
                .flatMapObservable(HostConfigCapCall(deviceId).onInfo())
    }

    /**
     * Returns HostControlCapResp from the API call of the same name.
     */
    override fun getHostControlCap(deviceId: String): Observable<HostControlCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getHostControlCap(deviceId) }
                )
    }

    /**
     * Capability for HTTP host notification, read with no id.
     */
    override fun getHttpHostCap(deviceId: String): Observable<HttpHostNotificationCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getHttpHostCap(deviceId) }
                )
    }

    /**
     * Emits an HttpHostNotificationListResp, the same type that setHttpHosts sends back whole.
     */
    override fun getHttpHosts(deviceId: String): Observable<HttpHostNotificationListResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getHttpHosts(deviceId) }
                )
    }

    /**
     * The response type is RacmCap, while the subsystem capability two methods below is
     * IPCCapResp.
     */
    override fun getIPCCap(deviceId: String): Observable<RacmCap> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getIPCCap(deviceId) }
                )
    }

    /**
     * Reads the IPCLinkSubSys for one channelID, the same type that configIPCSubsys writes.
     */
    override fun getIPCSubSys(deviceId: String, channelID: Int): Observable<IPCLinkSubSys> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getIPCSubSys(deviceId, channelID) }
                )
    }

    /**
     * Capability for IPCLinkSubSys, read without a channel id.
     */
    override fun getIPCSubSysCap(deviceId: String): Observable<IPCCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getIPCSubSysCap(deviceId) }
                )
    }

    /**
     * Capability read with no id; the item config below needs an id.
     */
    override fun getIndoorDualTechnologyDetectorCap(deviceId: String): Observable<IndoorDualTechnologyDetectorCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getIndoorDualTechnologyDetectorCap(deviceId) }
                )
    }

    /**
     * Reads one item by id; setIndoorDualTechnologyDetectorItemConfig writes the same type back.
     */
    override fun getIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int): Observable<IndoorDualTechnologyDetectorItemResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getIndoorDualTechnologyDetectorItemConfig(deviceId, id) }
                )
    }

    /**
     * Returns every proxy channel; addInputChannel and updateInputChannel send single elements of
     * this list.
     */
    override fun getInputChannelList(deviceId: String): Observable<InputProxyChannelList> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getInputChannelList(deviceId) }
                )
    }

    /**
     * Capability for InputProxyChannelList, read with no id.
     */
    override fun getInputChannelListCap(deviceId: String): Observable<InputProxyChannelListCap> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getInputChannelListCap(deviceId) }
                )
    }

    /**
     * Returns one InputProxyChannelStatus by id, the element type of the list from
     * getInputChannelStatusList.
     */
    override fun getInputChannelStatus(deviceId: String, id: Int): Observable<InputProxyChannelStatusList.InputProxyChannelStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getInputChannelStatus(deviceId, id) }
                )
    }

    /**
     * Returns the status of all proxy channels in one InputProxyChannelStatusList.
     */
    override fun getInputChannelStatusList(deviceId: String): Observable<InputProxyChannelStatusList> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getInputChannelStatusList(deviceId) }
                )
    }

    /**
     * The response type is RemotePermissionCapResp, while the admin and operator permission
     * capabilities use their own types.
     */
    override fun getInstallerPermissionCap(deviceId: String): Observable<RemotePermissionCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getInstallerPermissionCap(deviceId) }
                )
    }

    /**
     * The API method is getKeypadAsyncCap, without "Add". The KeypadModCapResp it returns belongs
     * with setKeypadMode's KeypadModReq.
     */
    override fun getKeypadAddAsyncCap(deviceId: String): Observable<KeypadModCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getKeypadAsyncCap(deviceId) }
                )
    }

    /**
     * The capability is requested for one keypadId, not for the device as a whole.
     */
    override fun getKeypadCap(deviceId: String, keypadId: Int): Observable<KeypadCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getKeypadCap(deviceId, keypadId) }
                )
    }

    /**
     * KeypadStatusResp comes from the axalarmmodule response package, like the other status types.
     */
    override fun getKeypadStatus(deviceId: String): Observable<KeypadStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getKeypadStatus(deviceId) }
                )
    }

    /**
     * Needs a zoneId, unlike getMagneticContactCap below.
     */
    override fun getMagnetShockCap(deviceId: String, zoneId: Int): Observable<MagnetShockCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getMagnetShockCap(deviceId, zoneId) }
                )
    }

    /**
     * Reads one item by id; setMagnetShockItemConfig writes the same type back.
     */
    override fun getMagnetShockItemConfig(deviceId: String, id: Int): Observable<MagnetShockItemResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getMagnetShockItemConfig(deviceId, id) }
                )
    }

    /**
     * Device-wide capability with no zone argument.
     */
    override fun getMagneticContactCap(deviceId: String): Observable<MagneticContactCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getMagneticContactCap(deviceId) }
                )
    }

    /**
     * Reads one item by id; setMagneticContactItemConfig writes the same type back.
     */
    override fun getMagneticContactItemConfig(deviceId: String, id: Int): Observable<MagneticContactItemResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getMagneticContactItemConfig(deviceId, id) }
                )
    }

    /**
     * Emits MailingResp, while setNotificationByEmail sends the separate MailingBean type.
     */
    override fun getMailing(deviceId: String): Observable<MailingResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getMailing(deviceId) }
                )
    }

    /**
     * Capability for mailing, read with no id.
     */
    override fun getMailingCapabilities(deviceId: String): Observable<MailingCapabilitiesResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getMailingCapabilities(deviceId) }
                )
    }

    /**
     * Goes through SiteOblatixInfoProvider with MessageSendPhoneAdvancedCapRequest, while the
     * matching config read below uses SiteApiFactory.
     */
    override fun getMessageSendPhoneAdvancedCap(deviceId: String): Observable<MessageSendPhoneAdvancedCap> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
                .flatMapObservable(MessageSendPhoneAdvancedCapRequest(deviceId).onInfo())
    }

    /**
     * Returns all advanced entries; setMessageSendPhoneAdvancedConfig writes one
     * MessageSendPhoneAdvancedInfo by id.
     */
    override fun getMessageSendPhoneAdvancedConfig(deviceId: String): Observable<MessageSendPhoneAdvancedListResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        { it.getMessageSendPhoneAdvancedConfig(deviceId) }
                )
    }


    // Each request resolves the API of the current site first, then issues the device call on it.
    override fun getOutputSingleConfig(deviceId: String, id: Int): Observable<ConfigOutputInfo> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputSingleConfig(deviceId, id) }

    /**
     * The capability is per output, addressed by outputID.
     */
    override fun getOutputCap(deviceId: String, outputID: Int): Observable<OutputCapResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputCap(deviceId, outputID) }

    /**
     * Returns all outputs as GetOutputResp; setOutputConfig writes one ConfigOutputInfo by id.
     */
    override fun getOutputConfig(deviceId: String): Observable<GetOutputResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputConfig(deviceId) }

    /**
     * Capability for network interfaces, read with no id.
     */
    override fun getNetworkCap(deviceId: String): Observable<NetworkCapResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNetworkCap(deviceId) }

    /**
     * Always passes 1 as the second argument; setNetworkInterfaces sends the same fixed 1 in that
     * position.
     */
    override fun getNetworkInterfaces(deviceId: String): Observable<NetworkInterfaceResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNetworkInterfaces(deviceId, 1) }

    /**
     * Reads the PaceTestResp state; setPaceTest writes a PaceTestReq, and getPaceTestResult reads
     * the outcome separately.
     */
    override fun getPaceTest(deviceId: String): Observable<PaceTestResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getPaceTest(deviceId) }

    /**
     * A separate call and type from getPaceTest, so polling the result does not reread the test
     * settings.
     */
    override fun getPaceTestResult(deviceId: String): Observable<PaceTestResultResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getPaceTestResult(deviceId) }

    /**
     * Addressed by simId; getNetTestResult and netTestControlMode take the same simId.
     */
    override fun getNetTestCap(deviceId: String, simId: Int): Observable<NetTestCap> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNetTestCap(deviceId, simId) }

    /**
     * Emits NetTestResp for the same simId that netTestControlMode started with.
     */
    override fun getNetTestResult(deviceId: String, simId: Int): Observable<NetTestResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNetTestResult(deviceId, simId) }

    /**
     * Emits an NTPServer, the same type that setNtpDataToServers sends.
     */
    override fun getNtpDataFromServers(deviceId: String): Observable<NTPServer> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNtpDataFromServers(deviceId) }

    /**
     * Capability for MessageSendPhoneInfo, read with no id.
     */
    override fun getMessageSendPhoneCap(deviceId: String): Observable<MessageSendPhoneCapResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getMessageSendPhoneCap(deviceId) }

    /**
     * Returns all entries; setMessageSendPhoneConfig writes one MessageSendPhoneInfo by id.
     */
    override fun getMessageSendPhoneConfig(deviceId: String): Observable<MessageSendPhoneListResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getMessageSendPhoneConfig(deviceId) }

    /**
     * The paging window is carried in the CommonSearchByPageReq body; nothing here splits or
     * merges pages.
     */
    override fun getOnlineDeviceUpgrade(
        deviceId: String, req: CommonSearchByPageReq
    ): Observable<OnlineUpgradeDeviceResp> = SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable {
        api -> api.getOnlineDeviceUpgrade(deviceId, req) }

    /**
     * Device-wide capability; getOutdoorCapNew asks for one zoneId and returns the same type.
     */
    override fun getOutdoorCap(deviceId: String): Observable<OutdoorCapResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutdoorCap(deviceId) }

    /**
     * Reads one OutdoorResp by id, the same type that setOutdoorConfig writes.
     */
    override fun getOutdoorConfig(deviceId: String, id: Int): Observable<OutdoorResp> = SiteApiFactory.create(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutdoorConfig(deviceId, id) }

    /**
     * Uses the same OutputCondReq as getOutputStatusByPage, but answers with config rather than
     * status.
     */
    override fun getOutputConfigByPage(deviceId: String, req: OutputCondReq): Observable<OutputConfigSearchResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOutputConfigByPage(deviceId, req) }
    }

    /**
     * Same request type as getOutputConfigByPage; only the API call and response type differ.
     */
    override fun getOutputStatusByPage(deviceId: String, req: OutputCondReq): Observable<OutputSearchResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOutputStatusByPage(deviceId, req) }
    }

    /**
     * Capability for module locks, read with no id.
     */
    override fun getModuleLockCap(deviceId: String): Observable<ModuleLockCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getModuleLockCap(deviceId) }
    }

    /**
     * Emits a ModuleLockResp, the same type that setModuleLockConfig sends.
     */
    override fun getModuleLockConfig(deviceId: String): Observable<ModuleLockResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getModuleLockConfig(deviceId) }
    }

    /**
     * The response type is OperatorPermissionCapResp, separate from the admin and installer
     * capabilities.
     */
    override fun getOperatorUserPermissionCap(deviceId: String): Observable<OperatorPermissionCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOperatorUserPermissionCap(deviceId) }
    }

    /**
     * zoneId-scoped form of getOutdoorCap, returning the same OutdoorCapResp.
     */
    override fun getOutdoorCapNew(deviceId: String, zoneId: Int): Observable<OutdoorCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOutdoorCapNew(deviceId, zoneId) }
    }

    /**
     * The capability is per output module, addressed by outputModuleId.
     */
    override fun getOutputModCap(deviceId: String, outputModuleId: Int): Observable<OutputModuleCapabilityResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOutputModCap(deviceId, outputModuleId) }
    }

    /**
     * The search criteria travel in OutputModuleSearchReq; the body is passed as is.
     */
    override fun getOutputModResp(deviceId: String, req: OutputModuleSearchReq): Observable<OutputModuleSearchResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputModResp(deviceId, req) }
    }

    /**
     * Returns the status of every output module in one OutputModStatusResp.
     */
    override fun getOutputModStatus(deviceId: String): Observable<OutputModStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputModStatus(deviceId) }
    }

    /**
     * The API method is getOutputModuleAsyncCap, without "Add"; setOutputModuleMode sends the
     * matching OutputModuleModReq.
     */
    override fun getOutputModuleAddAsyncCap(deviceId: String): Observable<OutputModuleModCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputModuleAsyncCap(deviceId) }
    }


    /**
     * 获取紧急按钮能力集
     */
    override fun getPanicButtonCap(deviceId: String, zoneId: Int): Observable<PanicButtonCapResp> {
        // The capability is per zone; the item config below is addressed by id.
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPanicButtonCap(deviceId, zoneId) }
    }

    /**
     * 获取指定紧急按钮配置
     */
    override fun getPanicButtonItemConfig(deviceId: String, id: Int): Observable<PanicButtonItemResp> {
        // Reads one item by id; setPanicButtonItemConfig writes the same type back.
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPanicButtonItemConfig(deviceId, id) }
    }

    /**
     * 获取被动红外探测器能力集
     */
    override fun getPassiveInfraredDetectorCap(deviceId: String, zoneId: Int?): Observable<PassiveInfraredDetectorCapResp> {
        // A null zoneId sends the request without a zone id instead of passing null to the client.
        return if (zoneId != null) {
            // Both branches resolve the same site; only the API call differs. Inside this branch
            // the compiler smart-casts zoneId to a non-null Int.
            SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPassiveInfraredDetectorCap(deviceId, zoneId) }
        } else {
            SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPassiveInfraredDetectorCapWithoutId(deviceId) }
        }
    }


    /**
     * 获取指定被动红外探测器配置
     */
    override fun getPassiveInfraredDetectorItemConfig(deviceId: String, id: Int): Observable<PassiveInfraredDetectorItemResp> {
        // Reads one item by id; setPassiveInfraredDetectorItemConfig writes the same type back.
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPassiveInfraredDetectorItemConfig(deviceId, id) }
    }

    /**
     * Returns only a ResponseStatus for the given id, with no picture data in the result type.
     */
    override fun getPictureDevicePush(deviceId: String, id: Int): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPictureDevicePush(deviceId, id) }
    }

    /**
     * Capability for adding the camera detector, read with no id.
     */
    override fun getPircamAddCap(deviceId: String): Observable<PircamAddCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamAddCap(deviceId) }
    }

    /**
     * Emits a PircamAddStatusResp, the same type that setPircamAddStatus sends back.
     */
    override fun getPircamAddStatus(deviceId: String): Observable<PircamAddStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamAddStatus(deviceId) }
    }

    /**
     * The capability is per zoneId.
     */
    override fun getPircamCap(deviceId: String, zoneId: Int): Observable<PircamCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamCap(deviceId, zoneId) }
    }

    /**
     * Takes the same CtrlPircamCaptureReq and zoneId as ctrlPircamCapture, but emits
     * QueryPircamCaptureResp.
     */
    override fun getPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Observable<QueryPircamCaptureResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamCapture(deviceId, zoneId, req) }
    }

    /**
     * Reads one item by id; setPircamItemConfig writes the same type back.
     */
    override fun getPircamItemConfig(deviceId: String, id: Int): Observable<PircamItemResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamItemConfig(deviceId, id) }
    }

    /**
     * Capability for the public subsystem, read with no id.
     */
    override fun getPublicSubsystemCap(deviceId: String): Observable<PublicSubsystemCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPublicSubsystemCap(deviceId) }
    }

    /**
     * Emits PublicSubsystemInfoResp, while setPublicSubsystemConfig sends the separate
     * PublicSubsystemInfoReq type.
     */
    override fun getPublicSubsystemConfig(deviceId: String): Observable<PublicSubsystemInfoResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getPublicSubsystemConfig(deviceId) }
    }

    /**
     * Emits (real name, email), built from two cloud calls, when the installer's investigate flag
     * is set, and ("", "") otherwise. All failures inside the chain collapse to ("", "") as well.
     */
    override fun getRealUserInfo(deviceId: String): Observable<Pair<String, String>> {
        // The !! and the flag are evaluated when this method is called, outside the Rx chain. A
        // null installerEntity therefore throws a NullPointerException to the caller rather than
        // reaching onError.
        return if (LoginServer.getInstance().installerEntity!!.isInvestigateFlag) {
            // The next map's t!! throws for a null envelope. That error, and any failure of this
            // fetch, are turned into ("", "") by the final onErrorReturn.
            CloudRetrofitClient.getInstance().api.getJuridicalInfoObs(deviceId)
                .map { t: BaseObjectBean<JuridicalInfoBean?>? -> listOf(t!!.data as JuridicalInfoBean?) }
                .flatMap(
                    { beans: List<JuridicalInfoBean?> ->
                        SmsServer.getAlarmDeviceUserByDeviceId(deviceId).map { ssoInfoB: SsoInfoB? ->
                            val name = beans[0]?.realName ?: ""
                            // The email comes from the SSO record, not from the juridical info. A
                            // null record or a null email both give "".
                            val email = ssoInfoB?.email ?: ""
                            // Example: a real name "X" with no SSO email emits ("X", ""). If the
                            // SSO call itself fails, its onErrorReturnItem emits ("", ""),
                            // discarding the name as well.
                            Pair<String, String>(name, email)
                        }.onErrorReturnItem(Pair<String, String>("", ""))
                    })
                .onErrorReturn { Pair<String, String>("", "") }
        } else {
            // With the flag off, no request is made and the caller gets the same empty pair used
            // for failures.
            Observable.just<Pair<String, String>>(Pair<String, String>("", ""))
        }
    }

    /**
     * Capability for setRegisterMode's RegisterModeReq, read with no id.
     */
    override fun getRegisterModeCap(deviceId: String): Observable<RegisterModeCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRegisterModeCap(deviceId) }
    }

    /**
     * Emits a ConfigRemoteCtrlInfo, the same type as getCurrentRemoteCtrl and setRemoteCtrlConfig.
     */
    override fun getRemoteCtrlAddAsync(deviceId: String): Observable<ConfigRemoteCtrlInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRemoteCtrlAddAsync(deviceId) }
    }

    /**
     * Capability for remote controls, read with no id.
     */
    override fun getRemoteCtrlCap(deviceId: String): Observable<RemoteCtrlCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRemoteCtrlCap(deviceId) }
    }

    /**
     * Reads one ConfigRemoteCtrlInfo by the same integer id that deleteRemoteCtrl and
     * setRemoteCtrlConfig use.
     */
    override fun getRemoteCtrlInfoById(deviceId: String, id: Int): Observable<ConfigRemoteCtrlInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRemoteCtrlInfoById(deviceId, id) }
    }

    /**
     * Returns RemoteCtrlModCapResp, which belongs with setRemoteCtrlMode's RemoteCtrlModReq.
     */
    override fun getRemoteCtrlModCap(deviceId: String): Observable<RemoteCtrlModCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRemoteCtrlModCap(deviceId) }
    }

    /**
     * The API method is getRepeaterAsyncCap, without "Add"; setRepeaterMode sends the matching
     * RepeaterModReq.
     */
    override fun getRepeaterAddAsyncCap(deviceId: String): Observable<RepeaterModCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterAsyncCap(deviceId) }
    }

    /**
     * Capability for repeaters, read with no id.
     */
    override fun getRepeaterCap(deviceId: String): Observable<RepeaterCapabilityResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterCap(deviceId) }
    }

    /**
     * The read uses GetRepeaterManualForwardReq, while setRepeaterManualForward sends the separate
     * SetRepeaterManualForwardReq type.
     */
    override fun getRepeaterManualForward(deviceId: String, req: GetRepeaterManualForwardReq): Observable<RepeaterManualForwardResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterManualForward(deviceId, req) }
    }

    /**
     * Capability for manual forwarding, read with no request body.
     */
    override fun getRepeaterManualForwardCap(deviceId: String): Observable<RepeaterManualForwardCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterManualForwardCap(deviceId) }
    }

    /**
     * RepeaterStatusResp comes from the axalarmmodule response package.
     */
    override fun getRepeaterStatus(deviceId: String): Observable<RepeaterStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterStatus(deviceId) }
    }


    // Alarm host HTTP service; each request first resolves the current site.

    override fun getRepeatersMatchCap(deviceId: String): Observable<RepeatersMatchCapResp> {
        // Capability for operateRepeatersMatch, read with no request body.
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getRepeatersMatchCap(deviceId) }
    }

    /**
     * Reads the progress as its own response type; operateRepeatersMatch returns a
     * RepeatersMatchResultResp instead.
     */
    override fun getRepeatersMatchProgress(deviceId: String): Observable<RepeatersMatchProgressResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getRepeatersMatchProgress(deviceId) }
    }

    /**
     * Emits a SecurityAdminAccessesResp, the same type that setSecurityAdminAccesses sends back.
     */
    override fun getSecurityAdminAccesses(deviceId: String): Observable<SecurityAdminAccessesResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSecurityAdminAccesses(deviceId) }
    }

    /**
     * Capability for security settings, read with no id.
     */
    override fun getSecurityCap(deviceId: String): Observable<SecurityCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSecurityCap(deviceId) }
    }

    /**
     * Reads one entry by id as SendArcResp, while setSendArc writes a
     * SendArcListResp.SendArcListItem.
     */
    override fun getSendArc(deviceId: String, id: Int): Observable<SendArcResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendArc(deviceId, id) }
    }

    /**
     * Capability for sending to the ARC, read with no id.
     */
    override fun getSendArcCap(deviceId: String): Observable<SendARCCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendArcCap(deviceId) }
    }

    /**
     * Returns all entries; each element type is the SendArcListItem that setSendArc takes.
     */
    override fun getSendArcList(deviceId: String): Observable<SendArcListResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendArcList(deviceId) }
    }

    /**
     * Emits a SendCloudResp, the same type that setSendCloud sends.
     */
    override fun getSendCloud(deviceId: String): Observable<SendCloudResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendCloud(deviceId) }
    }

    /**
     * Capability for SendCloudResp, read with no id.
     */
    override fun getSendCloudCap(deviceId: String): Observable<SendCloudCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendCloudCap(deviceId) }
    }

    /**
     * Reads the current signal strength with no argument; startSignalStrengthDetection and
     * stopSignalStrengthDetection are separate calls.
     */
    override fun getSignalStrength(deviceId: String): Observable<SignalStrengthResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSignalStrength(deviceId) }
    }

    /**
     * The module is addressed by an Id object, not by a plain Int as most other lookups are.
     */
    override fun getSingleExtensionModule(deviceId: String, id: Id): Observable<ExtensionModuleResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSingleExtensionModule(deviceId, id) }
    }

    /**
     * The API method is getSirenAsyncCap, without "Add"; setSirenMode sends the matching
     * SirenModReq.
     */
    override fun getSirenAddAsyncCap(deviceId: String): Observable<SirenModeCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSirenAsyncCap(deviceId) }
    }

    /**
     * Emits SirenStatusInfoResp for one id, while setSirenConfig writes the separate
     * ConfigSirenItemInfo type.
     */
    override fun getSirenById(deviceId: String, id: Int): Observable<SirenStatusInfoResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSirenById(deviceId, id) }
    }

    /**
     * Capability for sirens, read with no id.
     */
    override fun getSirenCap(deviceId: String): Observable<SirenCapabilityResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSirenCap(deviceId) }
    }

    /**
     * SirenStatusResp comes from the axalarmmodule response package and covers every siren.
     */
    override fun getSirenStatus(deviceId: String): Observable<SirenStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSirenStatus(deviceId) }
    }

    /**
     * Capability read with no id; the item config below needs an id.
     */
    override fun getSlimMagneticContactCap(deviceId: String): Observable<SlimMagneticContactCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSlimMagneticContactCap(deviceId) }
    }

    /**
     * Reads one item by id; setSlimMagneticContactItemConfig writes the same type back.
     */
    override fun getSlimMagneticContactItemConfig(
        deviceId: String,
        id: Int
    ): Observable<SlimMagneticContactItemResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSlimMagneticContactItemConfig(deviceId, id) }
    }

    /**
     * The source to describe is named in the SourceDescriptorReq body, which is passed as is.
     */
    override fun getSourceCap(
        deviceId: String,
        req: SourceDescriptorReq
    ): Observable<SourceCapabilityResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSourceCap(deviceId, req) }
    }

    /**
     * The capability is per streaming channel id.
     */
    override fun getStreamingChannelCap(deviceId: String, id: Int): Observable<StreamingChannelCap> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getStreamingChannelCap(deviceId, id) }
    }

    /**
     * Emits a StreamingChannel, the same type that setStreamingChannelConfig writes with the same
     * id.
     */
    override fun getStreamingChannelConfig(deviceId: String, id: Int): Observable<StreamingChannel> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getStreamingChannelConfig(deviceId, id) }
    }

    /**
     * Returns all channels as StreamingChannelList.
     */
    override fun getStreamingChannelList(deviceId: String): Observable<StreamingChannelList> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getStreamingChannelList(deviceId) }
    }

    /**
     * The API method is spelled getSubsysTimeConfigList, unlike this override's "SubSys".
     */
    override fun getSubSysTimeConfigList(
        deviceId: String,
        req: SubSysTimeReq
    ): Observable<SubSysTimeSearchResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSubsysTimeConfigList(deviceId, req) }
    }

    /**
     * Returns SubsysConfigResp for all subsystems; setSubsystemConfig writes one SubsysConfigItem
     * by id.
     */
    override fun getSubsysConfig(deviceId: String): Observable<SubsysConfigResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSubsysConfig(deviceId) }
    }

    override fun getSubsysStatus(deviceId: String): Observable<SubSystemResp> {
        // The same deviceId is passed as both arguments of GetSubsysStatusParallelApi, so callers
        // cannot supply a different value for the second one.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(GetSubsysStatusParallelApi(deviceId, deviceId).onInfo())
    }

    /**
     * Capability for subsystem time settings, read with no id.
     */
    override fun getSubsysTimeCap(deviceId: String): Observable<SubSysTimeCapabilityResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSubsysTimeCap(deviceId) }
    }

    // Service methods that fetch subsystem, system, transmitter, user and permission data
    // for a device, each built from the current site id and an API call.
    override fun getSubsysTimeConfig(deviceId: String): Observable<SubSysTimeResp> {
        // Both Axiom2ModelManager.siteId and the mapper are evaluated when this
        // method is called, not on subscribe. An Observable built before the current site changes
        // keeps the earlier site id and device id. Every method in this class follows the same
        // pattern.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(GetSubsysTimeConfigApi(deviceId).onInfo())
    }

    /**
     * Like the other methods in this block, it builds its per-request object now from the
     * arguments, and the provider's info reaches it only once the provider emits. The onInfo cast
     * then fixes the result as SubsysCapResp.
     */
    override fun getSubsystemCap(deviceId: String): Observable<SubsysCapResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(GetSubsystemCapApi(deviceId).onInfo())
    }

    /**
     * The SubSysListReq body goes into GetSysFaultApi when this method runs. The lambda keeps a
     * reference to the same object rather than a snapshot.
     */
    override fun getSysFault(deviceId: String, req: SubSysListReq): Observable<SystemFaultResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(GetSysFaultApi(deviceId, req).onInfo())
    }

    /**
     * Emits a SystemManageInfo, the same type that setSystemManage sends through SiteApiFactory.
     */
    override fun getSystemManage(deviceId: String): Observable<SystemManageInfo> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(GetSystemManageApi(deviceId).onInfo())
    }

    /**
     * Capability for SystemManageInfo, routed through the info provider.
     */
    override fun getSystemManageCap(deviceId: String): Observable<SystemManageCapResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(GetSystemManageCapApi(deviceId).onInfo())
    }

    /**
     * Here the id addresses a detector, and the capability comes back through
     * TemperatureHumidityDetectorCapInvoker.
     */
    override fun getTemperatureHumidityDetectorCap(
        deviceId: String,
        id: Int
    ): Observable<TemperatureHumidityDetectorCapResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TemperatureHumidityDetectorCapInvoker(deviceId, id).onInfo())
    }

    /**
     * Reads one item by id; setTemperatureHumidityDetectorItemConfig writes the same type back
     * through SiteApiFactory.
     */
    override fun getTemperatureHumidityDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Observable<TemperatureHumidityDetectorItemResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TemperatureHumidityDetectorItemConfigInvoker(deviceId, id).onInfo())
    }

    /**
     * Capability for testZoneDetection, addressed by zoneId.
     */
    override fun getTestZoneDetectionCap(deviceId: String, zoneId: Int): Observable<DetectionCapResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TestZoneDetectionCapInvoker(deviceId, zoneId).onInfo())
    }

    /**
     * Emits a Time, the same type that setTime sends.
     */
    override fun getTime(deviceId: String): Observable<Time> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TimeInvoker(deviceId).onInfo())
    }

    /**
     * Emits the Time type as well, not a dedicated capability type, so callers tell the two
     * answers apart only by which method they called.
     */
    override fun getTimeCapabilities(deviceId: String): Observable<Time> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TimeCapabilitiesInvoker(deviceId).onInfo())
    }

    /**
     * Capability for transmitters, read with no parameter.
     */
    override fun getTransmitterCap(deviceId: String): Observable<TransmitterCapResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TransmitterCapInvoker(deviceId).onInfo())
    }

    /**
     * The TransmitterParam is handed to TransmitterConfigInvoker unchanged; the emitted
     * TransmitterResp is the same type that setTransmitterConfig sends.
     */
    override fun getTransmitterConfig(
        deviceId: String,
        param: TransmitterParam
    ): Observable<TransmitterResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TransmitterConfigInvoker(deviceId, param).onInfo())
    }

    /**
     * Takes the same TransmitterParam as getTransmitterConfig, but asks for the external
     * detector's capability.
     */
    override fun getTransmitterExternalDetectorCap(
        deviceId: String,
        param: TransmitterParam
    ): Observable<TransmitterExternalDetectorCapResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TransmitterExternalDetectorCapInvoker(deviceId, param).onInfo())
    }

    /**
     * Emits TransmitterExternalDetectorResp, while setTransmitterExternalDetectorConfig sends the
     * separate TransmitterExternalDetectorReq type.
     */
    override fun getTransmitterExternalDetectorConfig(
        deviceId: String,
        param: TransmitterParam
    ): Observable<TransmitterExternalDetectorResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(TransmitterExternalDetectorConfigInvoker(deviceId, param).onInfo())
    }

    /**
     * Capability for UKCertificationInfo, read with no id.
     */
    override fun getUKCertificationCap(deviceId: String): Observable<UKCertificationCap> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UKCertificationCapInvoker(deviceId).onInfo())
    }

    /**
     * Emits a UKCertificationInfo, the same type that setUKCertification sends.
     */
    override fun getUKCertificationResp(deviceId: String): Observable<UKCertificationInfo> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UkCertificationRespApiCall(deviceId).onInfo())
    }

    /**
     * Capability for USSD, read with no id.
     */
    override fun getUSSDCapabilities(deviceId: String): Observable<USSDCapResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UssdCapabilitiesApiCall(deviceId).onInfo())
    }

    /**
     * Emits USSDResp, while configureUSSDRemainderMode sends the separate USSDCfgReq type.
     */
    override fun getUSSDRemainder(deviceId: String): Observable<USSDResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UssdRemainderApiCall(deviceId).onInfo())
    }

    /**
     * Returns the zones reported as not related, in one NotRelatedZoneResp.
     */
    override fun getUnrelatedZones(deviceId: String): Observable<NotRelatedZoneResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UnrelatedZonesApiCall(deviceId).onInfo())
    }

    /**
     * The user capability is requested per user id.
     */
    override fun getUserCapById(deviceId: String, id: Int): Observable<UserCap> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UserCapByIdApiCall(deviceId, id).onInfo())
    }

    /**
     * Returns every user in one UserList.
     */
    override fun getUserList(deviceId: String): Observable<UserList> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UserListApiCall(deviceId).onInfo())
    }

    /**
     * Emits a UserPermission for one id, the same type that updateUserPermission writes with that
     * id.
     */
    override fun getUserPermission(deviceId: String, id: Int): Observable<UserPermission> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UserPermissionApiCall(deviceId, id).onInfo())
    }

    /**
     * Looks the permission up by the name carried in GetUserPermissionReq rather than by id.
     */
    override fun getUserPermissionByName(
        deviceId: String,
        req: GetUserPermissionReq
    ): Observable<UserPermissionResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UserPermissionByNameApiCall(deviceId, req).onInfo())
    }

    /**
     * Returns every permission entry in one UserPermissionListResp.
     */
    override fun getUserPermissionList(deviceId: String): Observable<UserPermissionListResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UserPermissionListApiCall(deviceId).onInfo())
    }

    /**
     * The user type filter travels in GetUsersByTypeReq; the result type matches
     * getCloudUserManageList.
     */
    override fun getUsersByType(
        deviceId: String,
        req: GetUsersByTypeReq
    ): Observable<CloudUserManageListResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(UsersByTypeApiCall(deviceId, req).onInfo())
    }

    // Each request first resolves the current site, then runs the call against it
    // and returns the result as an observable.

    override fun getWaterLeakCap(deviceId: String): Observable<WaterLeakCapResp> {
        // Capability read with no id; the item config below needs an id.
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWaterLeakCap(deviceId) }
    }

    /**
     * Reads one item by id; setWaterLeakItemConfig writes the same type back.
     */
    override fun getWaterLeakItemConfig(
        deviceId: String,
        id: Int
    ): Observable<WaterLeakItemResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWaterLeakItemConfig(deviceId, id) }
    }

    /**
     * The list is requested for one id; setWirelessAccessPoint writes a WirelessAccessPointInfo
     * with the same kind of id.
     */
    override fun getWirelessAccessPointList(
        deviceId: String,
        id: Int
    ): Observable<WirelessAccessPointResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.getWirelessAccessPointList(deviceId, id)
        }
    }

    /**
     * The capability is per simId.
     */
    override fun getWirelessDialCap(deviceId: String, simId: Int): Observable<WirelessDialCap> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessDialCap(deviceId, simId) }
    }

    /**
     * Emits a WirelessDialResp for one simId, the same type that setWirelessDialConfig sends.
     */
    override fun getWirelessDialConfig(
        deviceId: String,
        simId: Int
    ): Observable<WirelessDialResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessDialConfig(deviceId, simId) }
    }

    /**
     * Device-wide capability; the New variant below asks for one zoneId.
     */
    override fun getWirelessGlassBreakCap(deviceId: String): Observable<WirelessGlassBreakCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessGlassBreakCap(deviceId) }
    }

    /**
     * Same response type as getWirelessGlassBreakCap, but narrowed to zoneId.
     */
    override fun getWirelessGlassBreakCapNew(deviceId: String, zoneId: Int): Observable<WirelessGlassBreakCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessGlassBreakCapNew(deviceId, zoneId) }
    }

    /**
     * Reads one item by id; setWirelessGlassBreakItemConfig writes the same type back.
     */
    override fun getWirelessGlassBreakItemConfig(
        deviceId: String,
        id: Int
    ): Observable<WirelessGlassBreakItemResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessGlassBreakItemConfig(deviceId, id) }
    }

    /**
     * The capability is requested for one id.
     */
    override fun getWirelessNetCap(deviceId: String, id: Int): Observable<WirelessNetCap> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessNetCap(deviceId, id) }
    }

    /**
     * Reads the wireless server setting for one id.
     */
    override fun getWirelessServer(deviceId: String, id: Int): Observable<WirelessServerResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessServer(deviceId, id) }
    }

    /**
     * Capability read with no id; the item config below needs an id.
     */
    override fun getWirelessSmokeCap(deviceId: String): Observable<WirelessSmokeCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessSmokeCap(deviceId) }
    }

    /**
     * Reads one item by id; setWirelessSmokeItemConfig writes the same type back.
     */
    override fun getWirelessSmokeItemConfig(
        deviceId: String,
        id: Int
    ): Observable<WirelessSmokeItemResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessSmokeItemConfig(deviceId, id) }
    }

    /**
     * The API method is getZoneAsyncCap, without "Add"; setZoneMode sends the matching ZoneModReq.
     */
    override fun getZoneAddAsyncCap(deviceId: String): Observable<ZoneModCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneAsyncCap(deviceId) }
    }

    /**
     * Capability for ZoneAlarmTimeFilterInfo, read with no id.
     */
    override fun getZoneAlarmTimeFilterCap(deviceId: String): Observable<ZoneAlarmTimeFilterCap> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneAlarmTimeFilterCap(deviceId) }
    }

    /**
     * Emits a ZoneAlarmTimeFilterInfo, the same type that setZoneAlarmTimeFilterInfo sends.
     */
    override fun getZoneAlarmTimeFilterInfo(deviceId: String): Observable<ZoneAlarmTimeFilterInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneAlarmTimeFilterInfo(deviceId) }
    }

    /**
     * Device-wide zone capability; getZoneCapResp below adds a zone attribute.
     */
    override fun getZoneCap(deviceId: String): Observable<ZoneCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneCap(deviceId) }
    }

    /**
     * zoneAttrib may be null and is passed to the API as is, unlike the PIR capability, which
     * switches to a different call for a null zone.
     */
    override fun getZoneCapResp(deviceId: String, zoneAttrib: String?): Observable<ZoneCapResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneCapResp(deviceId, zoneAttrib) }
    }

    /**
     * Emits a ZoneItemConfigInfo, the same type that setZoneConfig and postZoneConfigById send.
     */
    override fun getZoneConfigById(deviceId: String, id: Int): Observable<ZoneItemConfigInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneConfigById(deviceId, id) }
    }

    /**
     * The progress is read per zone id; testZoneDetection uses the same zone id to start the run.
     */
    override fun getZoneDetectionProgress(
        deviceId: String,
        id: Int
    ): Observable<DetectionProgressResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.getZoneDetectionProgress(
                deviceId, id
            )
        }
    }

    /**
     * Reads one zone's status by id; getZoneStatusByPage returns zones in pages.
     */
    override fun getZoneStatusById(deviceId: String, id: Int): Observable<ZoneStatusInfoResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneStatusById(deviceId, id) }
    }

    /**
     * The paging and filter conditions travel in the ZoneCondReq body.
     */
    override fun getZoneStatusByPage(
        deviceId: String,
        req: ZoneCondReq
    ): Observable<ZoneSearchResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneStatusByPage(deviceId, req) }
    }

    /**
     * Reads the wake-up status for one zoneId.
     */
    override fun getZoneWakeupStatus(
        deviceId: String,
        zoneId: Int
    ): Observable<ZoneWakeupStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneWakeupStatus(deviceId, zoneId) }
    }

    /**
     * Left empty: every method reads Axiom2ModelManager and the site factories when it is called,
     * so there is nothing to prepare from the context.
     */
    override fun init(context: Context?) {

    }

    /**
     * Addressed by simId, like getNetTestCap and getNetTestResult. The NetTestReq body is passed
     * as is.
     */
    override fun netTestControlMode(
        deviceId: String,
        simId: Int,
        req: NetTestReq
    ): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.netTestControlMode(deviceId, simId, req) }
    }

    /**
     * Sends the OneKeyAlarmReq body and returns only a status.
     */
    override fun oneKeyAlarm(
        deviceId: String,
        req: OneKeyAlarmReq
    ): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.oneKeyAlarm(deviceId, req) }
    }



    // Alarm host HTTP service: each call resolves the API of the current site and
    // sends the device request through it.

    override fun operateRepeatersMatch(
        deviceId: String,
        req: RepeatersMatchReq
    ): Observable<RepeatersMatchResultResp> = SiteApiFactory.create(Axiom2ModelManager.siteId)
        .flatMapObservable { it.operateRepeatersMatch(deviceId, req) }

    /**
     * Unlike setZoneConfig, which returns a status, this emits the ZoneItemConfigInfo that the API
     * returns for the zone.
     */
    override fun postZoneConfigById(
        deviceId: String,
        zoneId: Int,
        req: ZoneItemConfigInfo
    ): Observable<ZoneItemConfigInfo> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.postZoneConfigById(deviceId, zoneId, req) }
    }

    /**
     * Returns ResponseStatus from the API's reboot, taking no body.
     */
    override fun reboot(deviceId: String): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.reboot(deviceId) }
    }

    /**
     * The module to reboot is described in RebootAccessModuleDetectorReq rather than given as an
     * id.
     */
    override fun rebootAccessModuleDetector(
        deviceId: String,
        req: RebootAccessModuleDetectorReq
    ): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.rebootAccessModuleDetector(deviceId, req) }
    }

    /**
     * The paging window travels in the request body, and the result arrives as one page per call.
     */
    override fun searchCardReaderConfigByPage(
        deviceId: String,
        req: CardReaderConfigSearchByPageReq
    ): Observable<CardReaderConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchCardReaderConfigByPage(deviceId, req) }
    }

    /**
     * One page per call, selected by KeypadConfigSearchByPageReq; getAllKeypadConfig fetches every
     * keypad at once.
     */
    override fun searchKeypadConfigByPage(
        deviceId: String,
        req: KeypadConfigSearchByPageReq
    ): Observable<KeypadConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchKeypadConfigByPage(deviceId, req) }
    }

    /**
     * One page of module lock configs per call, selected by the request body.
     */
    override fun searchModuleLockConfigByPage(
        deviceId: String,
        req: ModuleLockConfigSearchByPageReq
    ): Observable<ModuleLockConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchModuleLockConfigByPage(deviceId, req) }
    }

    /**
     * One page of repeater configs per call; getAllRepeater fetches them all at once.
     */
    override fun searchRepeaterConfigByPage(
        deviceId: String,
        req: RepeaterConfigSearchByPageReq
    ): Observable<RepeaterConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchRepeaterConfigByPage(deviceId, req) }
    }

    /**
     * One page of siren configs per call; getAllSirenConfig fetches them all at once.
     */
    override fun searchSirenConfigByPage(
        deviceId: String,
        req: SirenConfigSearchByPageReq
    ): Observable<SirenConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchSirenConfigByPage(deviceId, req) }
    }

    /**
     * The search conditions travel in SubsysConfigSearchReq; getSubsysConfig returns everything
     * without conditions.
     */
    override fun searchSubSysConfig(
        deviceId: String,
        req: SubsysConfigSearchReq
    ): Observable<SubsysConfigSearchResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.searchSubSysConfig(deviceId, req) }

    /**
     * Sends back an AdvanceConfigInfo, the type that getAdvanceConfig reads through the info
     * provider.
     */
    override fun setAdvanceConfig(
        deviceId: String,
        req: AdvanceConfigInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setAdvanceConfig(deviceId, req) }

    /**
     * The id and the body both identify the ARC entry; the body is the element type returned by
     * getAllArcConfigList.
     */
    override fun setArcConfig(
        deviceId: String,
        id: Int,
        req: ArcConfigListResp.ArcConfigResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setArcConfig(deviceId, id, req) }

    /**
     * Writes a COItemResp by id, the same type that getCOItemConfig reads.
     */
    override fun setCOItemConfig(
        deviceId: String,
        id: Int,
        req: COItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCOItemConfig(deviceId, id, req) }

    /**
     * Writes a ConfigCardInfo by the same id that getCardById and deleteCard use.
     */
    override fun setCardConfig(
        deviceId: String,
        id: Int,
        req: ConfigCardInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setCardConfig(deviceId, id, req) }

    /**
     * Sends a CardModReq, the request that getCardModeCap describes.
     */
    override fun setCardMode(deviceId: String, req: CardModReq): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setCardMode(deviceId, req) }

    /**
     * Writes a CardReaderInfo by id, the type that getCurrentCardReaderAsync emits.
     */
    override fun setCardReaderConfig(
        deviceId: String,
        id: Int,
        req: CardReaderInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCardReaderConfig(deviceId, id, req) }

    /**
     * Sends a CardReaderModReq; getCardReaderModeCap reads the related capability.
     */
    override fun setCardReaderMode(
        deviceId: String,
        req: CardReaderModReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setCardReaderMode(deviceId, req) }

    /**
     * Sends a CertificationStandardReq; getCertiStandardCap reads the related capability.
     */
    override fun setCertiStandard(
        deviceId: String,
        req: CertificationStandardReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setCertiStandard(deviceId, req) }

    /**
     * Addresses the cloud user by integer userId and sends the same CloudUserManageReq type that
     * cloudUserAdd sends.
     */
    override fun setCloudUser(
        deviceId: String,
        userId: Int,
        req: CloudUserManageReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCloudUser(deviceId, userId, req) }

    /**
     * Writes back the item type that getCurtainInfraredDetectorItemConfig reads, using the same
     * id.
     */
    override fun setCurtainInfraredDetectorItemConfig(
        deviceId: String,
        id: Int,
        req: CurtainInfraredDetectorItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCurtainInfraredDetectorItemConfig(deviceId, id, req) }

    /**
     * Unlike most setters, this emits a CustomAudioResp rather than a status, so the caller gets
     * the entry as the API returns it.
     */
    override fun setCustomAudioConfig(
        deviceId: String,
        req: CustomAudioResp
    ): Observable<CustomAudioResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCustomAudioConfig(deviceId, req) }

    /**
     * Emits a CustomMessageResp rather than a status, like setCustomAudioConfig.
     */
    override fun setCustomMessageConfig(
        deviceId: String,
        req: CustomMessageResp
    ): Observable<CustomMessageResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCustomMessageConfig(deviceId, req) }


    /**
     * 报警主机HTTP配置服务组件impl
     *
     * Description: <报警主机HTTP配置服务组件>
     */

    override fun setDeviceDisplaySequence(
        deviceId: String, req: DisplaySequenceReq
    ): Observable<BaseResponseStatusResp> {
        // The DisplaySequenceReq goes into SetDeviceDisplaySequenceApi when this method runs, and
        // the site's Oblatix info reaches it only once the provider emits.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetDeviceDisplaySequenceApi(deviceId, req).onInfo())
    }

    /**
     * Sends a DeviceInfo, the same type that getDeviceInfo reads, through the info-provider path.
     */
    override fun setDeviceInfo(deviceId: String, req: DeviceInfo): Observable<ResponseStatus> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetDeviceInfoApi(deviceId, req).onInfo())
    }

    /**
     * Sends a DeviceTimeInfo, the same type that getDeviceTime reads; setTime uses the separate
     * Time type.
     */
    override fun setDeviceTime(deviceId: String, req: DeviceTimeInfo): Observable<BaseResponseStatusResp> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetDeviceTimeApi(deviceId, req).onInfo())
    }

    /**
     * Writes EHomeInfo without an id; setEHomeInfoById below addresses one entry.
     */
    override fun setEHomeInfo(deviceId: String, req: EHomeInfo): Observable<ResponseStatus> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetEHomeInfoApi(deviceId, req).onInfo())
    }

    /**
     * Same body type as setEHomeInfo plus an integer id selecting the entry.
     */
    override fun setEHomeInfoById(deviceId: String, id: Int, req: EHomeInfo): Observable<ResponseStatus> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetEHomeInfoByIdApi(deviceId, id, req).onInfo())
    }

    override fun setEventRecordConfig(
        deviceId: String, id: Int, req: EventRecordInfo
    ): Observable<BaseResponseStatusResp> {
        // Writes back the EventRecordInfo that getEventRecordConfig reads for the same id.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetEventRecordConfigApi(deviceId, id, req).onInfo())
    }

    override fun setExDeviceCommonCfg(
        deviceId: String, req: ExDeviceCommonResp
    ): Observable<BaseResponseStatusResp> {
        // Sends an ExDeviceCommonResp, the same type that getExDeviceCommonCfg reads.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetExDeviceCommonCfgApi(deviceId, req).onInfo())
    }

    override fun setExtensionConfig(
        deviceId: String, id: Int, req: ExtensionModuleResp
    ): Observable<BaseResponseStatusResp> {
        // The response type is not sent as is: it is wrapped in a new ExtensionModuleReq on every
        // call, so the per-request object receives the wrapper.
        val moduleReq = ExtensionModuleReq()
        // The wrapping happens when this method runs, before the info is fetched, so the wrapper
        // holds the req reference passed at call time.
        moduleReq.setExtensionModuleResp(req)
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetExtensionConfigApi(deviceId, id, moduleReq).onInfo())
    }

    /**
     * Sends a NetworkOBLATIXBean through the info provider, while getOblatixNetwork reads it
     * through SiteApiFactory.
     */
    override fun setOblatixNetwork(
        deviceId: String, req: NetworkOBLATIXBean
    ): Observable<ResponseStatus> {
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetOblatixNetworkApi(deviceId, req).onInfo())
    }

    override fun setFTPNotification(
        deviceId: String, id: Int, req: FTPNotificationResp
    ): Observable<ResponseStatus> {
        // Writes one FTPNotificationResp by id; getFTPNotificationList returns them all.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetFTPNotificationApi(deviceId, id, req).onInfo())
    }

    override fun setFaultCheckInfo(
        deviceId: String, req: SystemFaultCheckInfo
    ): Observable<BaseResponseStatusResp> {
        // Sends a SystemFaultCheckInfo, the same type that getFaultCheckInfo reads.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetFaultCheckInfoApi(deviceId, req).onInfo())
    }

    override fun setGlassBreakDetectorItemConfig(
        deviceId: String, id: Int, req: GlassBreakDetectorItemResp
    ): Observable<BaseResponseStatusResp> {
        // Writes back the type that getGlassBreakDetectorItemConfig reads, using the same id.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetGlassBreakDetectorItemConfigApi(deviceId, id, req).onInfo())
    }

    override fun setHeatDetectorItemConfig(
        deviceId: String, id: Int, req: HeatDetectorItemResp
    ): Observable<BaseResponseStatusResp> {
        // Writes back the type that getHeatDetectorItemConfig reads, using the same id.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetHeatDetectorItemConfigFunction(deviceId, id, req).onInfo())
    }

    override fun setHttpHosts(
        deviceId: String, req: HttpHostNotificationListResp
    ): Observable<ResponseStatus> {
        // The whole HttpHostNotificationListResp is sent at once, not one host per call.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetHttpHostsFunction(deviceId, req).onInfo())
    }

    override fun setIndoorDualTechnologyDetectorItemConfig(
        deviceId: String, id: Int, req: IndoorDualTechnologyDetectorItemResp
    ): Observable<BaseResponseStatusResp> {
        // Writes back the type that getIndoorDualTechnologyDetectorItemConfig reads, using the
        // same id.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetIndoorDualTechnologyDetectorItemConfigFunction(deviceId, id, req).onInfo())
    }

    override fun setKeypadConfig(
        deviceId: String, id: Int, req: KeypadInfo
    ): Observable<BaseResponseStatusResp> {
        // Writes a KeypadInfo by id, the type that getAddKeypadAsync emits.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetKeypadConfigFunction(deviceId, id, req).onInfo())
    }

    override fun setKeypadMode(deviceId: String, req: KeypadModReq): Observable<BaseResponseStatusResp> {
        // Sends a KeypadModReq; the related capability comes from getKeypadAddAsyncCap.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetKeypadModeFunction(deviceId, req).onInfo())
    }

    override fun setMagnetShockItemConfig(
        deviceId: String, id: Int, req: MagnetShockItemResp
    ): Observable<BaseResponseStatusResp> {
        // Writes back the type that getMagnetShockItemConfig reads, using the same id.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetMagnetShockItemConfigFunction(deviceId, id, req).onInfo())
    }

    override fun setMagneticContactItemConfig(
        deviceId: String, id: Int, req: MagneticContactItemResp
    ): Observable<BaseResponseStatusResp> {
        // Writes back the type that getMagneticContactItemConfig reads, using the same id.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetMagneticContactItemConfigFunction(deviceId, id, req).onInfo())
    }

    override fun setMessageSendPhoneAdvancedConfig(
        deviceId: String,
        id: Int,
        req: MessageSendPhoneAdvancedInfo
    ): Observable<BaseResponseStatusResp> {
        // Writes one MessageSendPhoneAdvancedInfo by id; the list comes from
        // getMessageSendPhoneAdvancedConfig.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetMessageSendPhoneAdvancedConfigFunction(deviceId, id, req).onInfo())
    }

    override fun setMessageSendPhoneConfig(
        deviceId: String, id: Int, req: MessageSendPhoneInfo
    ): Observable<BaseResponseStatusResp> {
        // Writes one MessageSendPhoneInfo by id; the list comes from getMessageSendPhoneConfig.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetMessageSendPhoneConfigFunction(deviceId, id, req).onInfo())
    }

    override fun setModuleLockConfig(
        deviceId: String, req: ModuleLockResp
    ): Observable<BaseResponseStatusResp> {
        // Sends a ModuleLockResp, the same type that getModuleLockConfig reads.
        return SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
            .flatMapObservable(SetModuleLockConfigFunction(deviceId, req).onInfo())
    }

    // Each request first resolves the API of the current site, then sends the call through it.
    /**
     * Axiom2ModelManager.siteId is evaluated when this method is called, not when the result
     * is subscribed to. A site change after that still uses the earlier site.
     */
    override fun setNetworkInterfaces(
        deviceId: String,
        req: NetworkIPAddressBean
    ): Observable<ResponseStatus> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setNetworkInterfaces(
                    deviceId,
                    1,
                    req
                )
            }

    /**
     * The email entry's id is taken from req itself rather than given by the caller, so req.id
     * must already be set.
     */
    override fun setNotificationByEmail(
        deviceId: String,
        req: MailingBean
    ): Observable<ResponseStatus> {
        // The id value is read here, when the method runs. A later change to req.id does not alter
        // the id sent, while req itself is passed by reference.
        val value = req.id.value
        return SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setNotificationByEmail(
                    deviceId,
                    value,
                    req
                )
            }
    }

    /**
     * Sends an NTPServer, the same type that getNtpDataFromServers reads.
     */
    override fun setNtpDataToServers(
        deviceId: String,
        ntpServer: NTPServer
    ): Observable<ResponseStatus> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setNtpDataToServers(
                    deviceId,
                    ntpServer
                )
            }

    /**
     * Writes an OutdoorResp by id, the type that getOutdoorConfig reads.
     */
    override fun setOutdoorConfig(
        deviceId: String,
        id: Int,
        req: OutdoorResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setOutdoorConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Writes one ConfigOutputInfo by id, the type that getOutputSingleConfig reads.
     */
    override fun setOutputConfig(
        deviceId: String,
        id: Int,
        configOutputInfo: ConfigOutputInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setOutputConfig(
                    deviceId,
                    id,
                    configOutputInfo
                )
            }

    /**
     * Writes one ConfigOutputModuleInfo by id, the type that getAddOutputModuleAsync emits.
     */
    override fun setOutputModConfig(
        deviceId: String,
        id: Int,
        req: ConfigOutputModuleInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setOutputModConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends an OutputModuleModReq; the related capability comes from getOutputModuleAddAsyncCap.
     */
    override fun setOutputModuleMode(
        deviceId: String,
        req: OutputModuleModReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setOutputModuleMode(
                    deviceId,
                    req
                )
            }

    /**
     * Sends a PaceTestReq and returns only a status; the outcome is read with getPaceTestResult.
     */
    override fun setPaceTest(deviceId: String, req: PaceTestReq): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPaceTest(
                    deviceId,
                    req
                )
            }

    /**
     * Writes back the type that getPanicButtonItemConfig reads, using the same id.
     */
    override fun setPanicButtonItemConfig(
        deviceId: String,
        id: Int,
        req: PanicButtonItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPanicButtonItemConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Writes back the type that getPassiveInfraredDetectorItemConfig reads, using the same id.
     */
    override fun setPassiveInfraredDetectorItemConfig(
        deviceId: String,
        id: Int,
        req: PassiveInfraredDetectorItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPassiveInfraredDetectorItemConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends back a PircamAddStatusResp, the type that getPircamAddStatus reads.
     */
    override fun setPircamAddStatus(
        deviceId: String,
        req: PircamAddStatusResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPircamAddStatus(
                    deviceId,
                    req
                )
            }

    /**
     * Writes back the type that getPircamItemConfig reads, using the same id.
     */
    override fun setPircamItemConfig(
        deviceId: String,
        id: Int,
        req: PircamItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPircamItemConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends a PublicSubsystemInfoReq, not the PublicSubsystemInfoResp that
     * getPublicSubsystemConfig reads.
     */
    override fun setPublicSubsystemConfig(
        deviceId: String,
        id: Int,
        req: PublicSubsystemInfoReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPublicSubsystemConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends a RegisterModeReq; the related capability comes from getRegisterModeCap.
     */
    override fun setRegisterMode(
        deviceId: String,
        req: RegisterModeReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRegisterMode(
                    deviceId,
                    req
                )
            }

    /**
     * Writes a ConfigRemoteCtrlInfo by the same id that getRemoteCtrlInfoById reads.
     */
    override fun setRemoteCtrlConfig(
        deviceId: String,
        id: Int,
        req: ConfigRemoteCtrlInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRemoteCtrlConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends a RemoteCtrlModReq; the related capability comes from getRemoteCtrlModCap.
     */
    override fun setRemoteCtrlMode(
        deviceId: String,
        req: RemoteCtrlModReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRemoteCtrlMode(
                    deviceId,
                    req
                )
            }

    /**
     * Writes a ConfigRepeaterInfo by id, the type that getAddRepeaterAsync emits.
     */
    override fun setRepeaterConfig(
        deviceId: String,
        id: Int,
        req: ConfigRepeaterInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRepeaterConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Uses SetRepeaterManualForwardReq, a different type from the GetRepeaterManualForwardReq of
     * the read.
     */
    override fun setRepeaterManualForward(
        deviceId: String,
        req: SetRepeaterManualForwardReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRepeaterManualForward(
                    deviceId,
                    req
                )
            }

    /**
     * Sends a RepeaterModReq; the related capability comes from getRepeaterAddAsyncCap.
     */
    override fun setRepeaterMode(
        deviceId: String,
        req: RepeaterModReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRepeaterMode(
                    deviceId,
                    req
                )
            }

    /**
     * Sends back a SecurityAdminAccessesResp and returns ResponseStatus rather than
     * BaseResponseStatusResp.
     */
    override fun setSecurityAdminAccesses(
        deviceId: String,
        req: SecurityAdminAccessesResp
    ): Observable<ResponseStatus> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setSecurityAdminAccesses(
                    deviceId,
                    req
                )
            }

    /**
     * Like armSubSys, it inserts the fixed string "json" before the body, here between the id and
     * the SendArcListItem.
     */
    override fun setSendArc(
        deviceId: String,
        id: Int,
        req: SendArcListResp.SendArcListItem
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setSendArc(
                    deviceId,
                    id,
                    "json",
                    req
                )
            }

    /**
     * Sends a SendCloudResp, the same type that getSendCloud reads.
     */
    override fun setSendCloud(
        deviceId: String,
        req: SendCloudResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory
            .create(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setSendCloud(
                    deviceId,
                    req
                )
            }

    /**
     * Each call first resolves the API for the current site, then issues the Axiom2 request on it.
     */

    override fun setSirenConfig(
        deviceId: String,
        id: Int,
        req: ConfigSirenItemInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSirenConfig(deviceId, id, req)
        }

    /**
     * Sends a SirenModReq; the related capability comes from getSirenAddAsyncCap.
     */
    override fun setSirenMode(
        deviceId: String,
        req: SirenModReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSirenMode(deviceId, req)
        }

    /**
     * Writes back the type that getSlimMagneticContactItemConfig reads, using the same id.
     */
    override fun setSlimMagneticContactItemConfig(
        deviceId: String,
        id: Int,
        req: SlimMagneticContactItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSlimMagneticContactItemConfig(deviceId, id, req)
        }

    /**
     * Writes a StreamingChannel by id and returns ResponseStatus.
     */
    override fun setStreamingChannelConfig(
        deviceId: String,
        id: Int,
        req: StreamingChannel
    ): Observable<ResponseStatus> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setStreamingChannelConfig(deviceId, id, req)
        }

    /**
     * Writes one ConfigSubSysTimeInfo by id; getSubSysTimeConfigList reads them with a
     * SubSysTimeReq.
     */
    override fun setSubsysTimeConfig(
        deviceId: String,
        id: Int,
        req: ConfigSubSysTimeInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSubsysTimeConfig(deviceId, id, req)
        }

    /**
     * Writes one SubsysConfigItem by id; getSubsysConfig returns all of them.
     */
    override fun setSubsystemConfig(
        deviceId: String,
        id: Int,
        req: SubsysConfigItem
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSubsystemConfig(deviceId, id, req)
        }

    /**
     * Sends a SystemManageInfo, the type that getSystemManage reads through the info provider.
     */
    override fun setSystemManage(
        deviceId: String,
        req: SystemManageInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSystemManage(deviceId, req)
        }

    /**
     * Writes back the type that getTemperatureHumidityDetectorItemConfig reads, using the same id.
     */
    override fun setTemperatureHumidityDetectorItemConfig(
        deviceId: String,
        id: Int,
        req: TemperatureHumidityDetectorItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTemperatureHumidityDetectorItemConfig(deviceId, id, req)
        }

    /**
     * Sends a Time, the type that getTime reads; it returns ResponseStatus.
     */
    override fun setTime(deviceId: String, time: Time): Observable<ResponseStatus> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTime(deviceId, time)
        }

    /**
     * The time zone goes as a raw text body rather than a JSON bean, so the string is sent exactly
     * as given.
     */
    override fun setTimeZone(deviceId: String, timeZone: String): Observable<ResponseStatus> {
        // Built once when the method runs. With no charset in "text/plain", OkHttp encodes the
        // string as UTF-8 and adds that charset to the content type.
        val body = timeZone.toRequestBody("text/plain".toMediaTypeOrNull())
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTimeZone(deviceId, body)
        }
    }

    /**
     * Sends a TransmitterResp, the type that getTransmitterConfig and
     * getCurrentAddAsyncTransmitter emit.
     */
    override fun setTransmitterConfig(
        deviceId: String,
        req: TransmitterResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTransmitterConfig(deviceId, req)
        }

    /**
     * Sends an AsyncAddModeReq; the related capability comes from getAddTransmitterCap.
     */
    override fun setTransmitterCtrlMode(
        deviceId: String,
        req: AsyncAddModeReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTransmitterCtrlMode(deviceId, req)
        }

    /**
     * Sends a TransmitterExternalDetectorReq, not the TransmitterExternalDetectorResp that the
     * read returns.
     */
    override fun setTransmitterExternalDetectorConfig(
        deviceId: String,
        req: TransmitterExternalDetectorReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTransmitterExternalDetectorConfig(deviceId, req)
        }

    /**
     * Sends a UKCertificationInfo, the same type that getUKCertificationResp reads.
     */
    override fun setUKCertification(
        deviceId: String,
        req: UKCertificationInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setUKCertification(deviceId, req)
        }

    /**
     * Takes no body; the patrol status is read with getDeviceUpgradePatrollStatus.
     */
    override fun setUpgradePatrol(deviceId: String): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setUpgradePatrol(deviceId)
        }

    /**
     * Sends a UserPermissionTemplate as one body; per-user permissions go through
     * updateUserPermission.
     */
    override fun setUserPermissionTemplate(
        deviceId: String,
        req: UserPermissionTemplate
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setUserPermissionTemplate(deviceId, req)
        }

    /**
     * Writes back the type that getWaterLeakItemConfig reads, using the same id.
     */
    override fun setWaterLeakItemConfig(
        deviceId: String,
        id: Int,
        req: WaterLeakItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWaterLeakItemConfig(deviceId, id, req)
        }

    /**
     * Writes a WirelessAccessPointInfo by id and returns ResponseStatus.
     */
    override fun setWirelessAccessPoint(
        deviceId: String,
        id: Int,
        pointInfo: WirelessAccessPointInfo
    ): Observable<ResponseStatus> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWirelessAccessPoint(deviceId, id, pointInfo)
        }

    /**
     * Writes a WirelessDialResp for one simId, the type that getWirelessDialConfig reads.
     */
    override fun setWirelessDialConfig(
        deviceId: String,
        simId: Int,
        req: WirelessDialResp
    ): Observable<ResponseStatus> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWirelessDialConfig(deviceId, simId, req)
        }

    /**
     * Writes back the type that getWirelessGlassBreakItemConfig reads, using the same id.
     */
    override fun setWirelessGlassBreakItemConfig(
        deviceId: String,
        id: Int,
        req: WirelessGlassBreakItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWirelessGlassBreakItemConfig(deviceId, id, req)
        }

    /**
     * Writes back the type that getWirelessSmokeItemConfig reads, using the same id.
     */
    override fun setWirelessSmokeItemConfig(
        deviceId: String,
        id: Int,
        req: WirelessSmokeItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWirelessSmokeItemConfig(deviceId, id, req)
        }

    /**
     * Sends a ZoneAlarmTimeFilterInfo, the same type that getZoneAlarmTimeFilterInfo reads.
     */
    override fun setZoneAlarmTimeFilterInfo(
        deviceId: String,
        req: ZoneAlarmTimeFilterInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setZoneAlarmTimeFilterInfo(deviceId, req)
        }



    /**
     * Returns only a status. postZoneConfigById sends the same ZoneItemConfigInfo but emits the
     * config back.
     */
    override fun setZoneConfig(deviceId: String, id: Int,
            req: ZoneItemConfigInfo): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.setZoneConfig(deviceId, id, req) }
    }

    /**
     * Sends a ZoneModReq; the related capability comes from getZoneAddAsyncCap.
     */
    override fun setZoneMode(deviceId: String,
            req: ZoneModReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.setZoneMode(deviceId, req) }
    }

    /**
     * Takes no body and no id, so it applies to whatever the device selects for all-device
     * upgrades.
     */
    override fun startAllDeviceUpgrade(deviceId: String): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.startAllDeviceUpgrade(deviceId) }
    }

    /**
     * The type string and id are passed unchanged, with no check here, and the result is
     * ResponseStatus.
     */
    override fun startDeviceUpgrade(deviceId: String, type: String,
            id: Int): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.startDeviceUpgrade(deviceId, type, id) }
    }

    /**
     * Start and stop below take the same DetectionSignalStrengthModeReq and both emit
     * DetectionResp.
     */
    override fun startSignalStrengthDetection(deviceId: String,
            req: DetectionSignalStrengthModeReq): Observable<DetectionResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.startSignalStrengthDetection(deviceId, req) }
    }

    /**
     * Mirror of startSignalStrengthDetection, with the same request and response types.
     */
    override fun stopSignalStrengthDetection(deviceId: String,
            req: DetectionSignalStrengthModeReq): Observable<DetectionResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.stopSignalStrengthDetection(deviceId, req) }
    }

    /**
     * Returns only a status; the outcome comes later from getEmailAsyncTestResult.
     */
    override fun testEmailAsync(deviceId: String,
            req: TestEmailAsyncReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testEmailAsync(deviceId, req) }
    }

    /**
     * The host id is a String here, unlike most integer ids in this service. The result type is
     * HttpHostTestResultResp.
     */
    override fun testHttpHost(deviceId: String, id: String,
            req: HttpHostNotificationResp): Observable<HttpHostTestResultResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testHttpHost(deviceId, id, req) }
    }

    /**
     * Sends a TestModuleOperateCodeReq and emits the typed TestModuleOperateCodeResp rather than a
     * status.
     */
    override fun testModuleOperateCode(deviceId: String,
            req: TestModuleOperateCodeReq): Observable<TestModuleOperateCodeResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testModuleOperateCode(deviceId, req) }
    }

    /**
     * Emits MailingTestResult directly from this call, unlike testEmailAsync, which needs a second
     * call for its result.
     */
    override fun testNotificationEmail(deviceId: String,
            req: MailingTestReq): Observable<MailingTestResult> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testNotificationEmail(deviceId, req) }
    }

    /**
     * Uses TestSirenCtrlReq, separate from the CtrlSirenReq of ctrlSiren, with the same integer
     * siren id.
     */
    override fun testWirelessSiren(deviceId: String, id: Int,
            req: TestSirenCtrlReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testWirelessSiren(deviceId, id, req) }
    }

    /**
     * Emits DetectionResp for the zone; testZoneDetectionStop sends the same DetectionZoneReq to
     * end the run.
     */
    override fun testZoneDetection(deviceId: String, zoneId: Int,
            req: DetectionZoneReq): Observable<DetectionResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testZoneDetection(deviceId, zoneId, req) }
    }

    /**
     * Same zoneId and request type as testZoneDetection, but returns only a status.
     */
    override fun testZoneDetectionStop(deviceId: String, zoneId: Int,
            req: DetectionZoneReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testZoneDetectionStop(deviceId, zoneId, req) }
    }

    /**
     * Sends an UnlockModuleReq; module lock settings themselves go through setModuleLockConfig.
     */
    override fun unlockModule(deviceId: String,
            req: UnlockModuleReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.unlockModule(deviceId, req) }
    }

    /**
     * Replaces the proxy channel at id with the given element; addInputChannel adds one without an
     * id.
     */
    override fun updateInputChannel(deviceId: String, id: Int,
            channel: InputProxyChannelList.InputProxyChannel): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.updateInputChannel(deviceId, id, channel) }
    }

    /**
     * Sends a UserInfo by id to the API's updateUser; updateUserInfo below sends the same type to
     * a different API call.
     */
    override fun updateUser(deviceId: String, id: Int,
            userInfo: UserInfo): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.updateUser(deviceId, id, userInfo) }
    }

    /**
     * Same arguments and types as updateUser, but it forwards to the API's updateUserInfo.
     */
    override fun updateUserInfo(deviceId: String, id: Int,
            req: UserInfo): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.updateUserInfo(deviceId, id, req) }
    }

    /**
     * Writes a UserPermission by id, the same type that getUserPermission reads.
     */
    override fun updateUserPermission(deviceId: String, id: Int,
            req: UserPermission): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.updateUserPermission(deviceId, id, req) }
    }

    /**
     * The only method that subscribes by itself. The returned Disposable comes straight from
     * subscribe, and disposing it before the upload finishes means the callback is not invoked.
     */
    override fun uploadAudio(deviceId: String, fileName: String, filePath: String,
            callBack: ((String) -> Unit)): Disposable? {
        // The token falls back to "" when none is stored, so the upload is still attempted rather
        // than failing here. "force" and the target format are fixed for every upload.
        val map = mutableMapOf(Pair("voiceName", fileName), Pair("tagetFormat", "wav"),
            Pair("force", "true"),
            Pair("accessToken", RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(
                deviceId) ?: ""))
        // The file is opened from filePath as given; the upload runs on the io scheduler, and the
        // callback always runs on the Android main thread because of observeOn.
        return CustomAudioUploadRepository.uploadFile(deviceId, File(filePath), map)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ res ->
                // A reply without a URL is also reported as an empty string, so the caller cannot
                // tell it apart from a request error.
                handleUploadAudio(callBack, res)
            }, {
                //  请求出错 回调 空串表示出错
                onUploadAudioError(callBack, it)
            })
    }

    /**
     * Returns UserCheckResponse from the API's userCheck, taking no body.
     */
    override fun userCheck(deviceId: String): Observable<UserCheckResponse> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.userCheck(deviceId) }
    }

    /**
     * The SubSysListReq overload of clearAlarm; the string-id overload near the top addresses one
     * target instead.
     */
    override fun clearAlarm(deviceId: String,
            req: SubSysListReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.clearAlarm(deviceId, req) }
    }

    /**
     * The DeleteCloudUserReq overload of deleteCloudUser; the integer userId overload sends no
     * body.
     */
    override fun deleteCloudUser(deviceId: String,
            req: DeleteCloudUserReq): Observable<BaseResponseStatusResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.deleteCloudUser(deviceId, req) }
    }
}

/**
 * The per-request classes of this service (ArcCapApi, SetDeviceInfoApi ...) take the site's
 * Oblatix info and answer the device's response stream; this hands one of them to
 * `flatMapObservable` on SiteOblatixInfoProvider.getOblatixInfo(siteId), with the response type
 * the calling method declares.
 */
@Suppress("UNCHECKED_CAST")
private fun <S : io.reactivex.ObservableSource<*>, T> ((OblatixInfoBean) -> S).onInfo(): io.reactivex.functions.Function<OblatixInfoBean, io.reactivex.ObservableSource<T>> =
    io.reactivex.functions.Function { info -> this(info) as io.reactivex.ObservableSource<T> }

/** The same for the classes that declare `kotlin.jvm.functions.Function1` as their supertype. */
@Suppress("UNCHECKED_CAST")
@JvmName("onInfoJvm")
private fun <S : io.reactivex.ObservableSource<*>, T> kotlin.jvm.functions.Function1<OblatixInfoBean, S>.onInfo(): io.reactivex.functions.Function<OblatixInfoBean, io.reactivex.ObservableSource<T>> =
    io.reactivex.functions.Function { info -> invoke(info) as io.reactivex.ObservableSource<T> }
