/*
 * Gives the alarm host's device requests one service object that ARouter finds by its route path,
 * and hands each call to the api object read from Axiom2RetrofitClient2.instance. Every device
 * method takes deviceId first, then an id, a request body or nothing. It returns the api's result
 * without subscribing, so no request starts inside this class, and timing, threading and error
 * handling stay with the caller. Four methods do work of their own: armSubSys fixes an extra
 * argument, confirmSysFault attaches ConfirmSysFaultAction, setCloudUser maps through
 * SetCloudUserMapper, and setTimeZone wraps its string in a plain-text body. The class keeps no
 * state between calls, so it needs no call order.
 */
package hik.business.os.convergence.alarmhost.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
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
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModReq
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlSirenReq
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtentionConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListAddResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneListResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SecurityCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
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
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCap
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo
import com.hikvision.hikconnect.axiom2.http.bean.UserList
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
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

import io.reactivex.z

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * ARouter registers this class under this path string, and callers get it through the
 * Axiom2HttpService type without constructing it. If the string changes, a lookup that uses the
 * old path no longer finds this class.
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * This getter has no backing field. Each access reads Axiom2RetrofitClient2.instance.api
     * again, so the class never keeps its own copy and always uses whatever that holder returns at
     * call time. Each method below reads it once per call.
     */
    private val api: Axiom2ISAPIService
        get() = Axiom2RetrofitClient2.instance.api

    /**
     * The expression bodies here act the same as the block bodies further down: both return the
     * api value unchanged. deviceId is a non-null String in every signature, so Kotlin rejects a
     * null passed from Java when the method is entered, before api is read.
     */
    override fun userCheck(deviceId: String): z<UserCheckResponse> = api.userCheck(deviceId)

    override fun getIPCCap(deviceId: String): z<RacmCap> = api.getIPCCap(deviceId)

    /**
     * The input channel calls come in four kinds: capability, full list, status list and single
     * status. getInputChannelStatus takes an id and returns the nested status type declared inside
     * InputProxyChannelStatusList, so one channel can be read without fetching the whole list.
     */
    override fun getInputChannelListCap(deviceId: String): z<InputProxyChannelListCap> {
        return api.getInputChannelListCap(deviceId)
    }

    override fun getInputChannelList(deviceId: String): z<InputProxyChannelList> {
        return api.getInputChannelList(deviceId)
    }

    override fun getInputChannelStatusList(deviceId: String): z<InputProxyChannelStatusList> {
        return api.getInputChannelStatusList(deviceId)
    }

    override fun getInputChannelStatus(deviceId: String, id: Int): z<InputProxyChannelStatusList.InputProxyChannelStatus> {
        return api.getInputChannelStatus(deviceId, id)
    }

    /**
     * Adding and updating take the same nested InputProxyChannel type, and only the update carries
     * an id, so this class does not choose the id of a new channel. Both report through
     * ResponseStatus rather than BaseResponseStatusResp, so callers test success on a different
     * type than most setters further down.
     */
    override fun addInputChannel(deviceId: String, channel: InputProxyChannelList.InputProxyChannel): z<ResponseStatus> {
        return api.addInputChannel(deviceId, channel)
    }

    override fun updateInputChannel(deviceId: String, id: Int, channel: InputProxyChannelList.InputProxyChannel): z<ResponseStatus> {
        return api.updateInputChannel(deviceId, id, channel)
    }

    /**
     * getModuleLockConfig returns ModuleLockResp and setModuleLockConfig takes that same type. A
     * caller can therefore read the object, change fields and write it back. unlockModule is a
     * separate request with its own UnlockModuleReq and does not go through that object.
     */
    override fun getModuleLockCap(deviceId: String): z<ModuleLockCapResp> {
        return api.getModuleLockCap(deviceId)
    }

    override fun getModuleLockConfig(deviceId: String): z<ModuleLockResp> {
        return api.getModuleLockConfig(deviceId)
    }

    override fun setModuleLockConfig(deviceId: String, req: ModuleLockResp): z<BaseResponseStatusResp> {
        return api.setModuleLockConfig(deviceId, req)
    }

    override fun unlockModule(deviceId: String, req: UnlockModuleReq): z<BaseResponseStatusResp> {
        return api.unlockModule(deviceId, req)
    }

    /**
     * This is a read, yet it takes a SourceDescriptorReq body. The descriptor goes through exactly
     * as given and is not checked or filled in here.
     */
    override fun getSourceCap(deviceId: String, req: SourceDescriptorReq): z<SourceCapabilityResp> {
        return api.getSourceCap(deviceId, req)
    }

    /**
     * The Int id is not checked here. An unknown id is reported only through the ResponseStatus
     * that comes back.
     */
    override fun deleteChannelById(deviceId: String, id: Int): z<ResponseStatus> {
        return api.deleteChannelById(deviceId, id)
    }

    /**
     * The method named as the config read returns the capability type SystemFaultCheckCapResp. The
     * values that can be written back come from getFaultCheckInfo, whose SystemFaultCheckInfo type
     * is what setFaultCheckInfo accepts.
     */
    override fun getFaultCheckConfig(deviceId: String): z<SystemFaultCheckCapResp> {
        return api.getFaultCheckConfig(deviceId)
    }

    override fun getFaultCheckInfo(deviceId: String): z<SystemFaultCheckInfo> {
        return api.getFaultCheckInfo(deviceId)
    }

    override fun setFaultCheckInfo(deviceId: String, req: SystemFaultCheckInfo): z<BaseResponseStatusResp> {
        return api.setFaultCheckInfo(deviceId, req)
    }

    /**
     * mode passes through as free text with no check against allowed values, so any string the
     * caller gives reaches the api. Like reboot just below, this reports through ResponseStatus.
     */
    override fun factoryReset(deviceId: String, mode: String): z<ResponseStatus> {
        return api.factoryReset(deviceId, mode)
    }

    override fun reboot(deviceId: String): z<ResponseStatus> {
        return api.reboot(deviceId)
    }

    /**
     * getSubsysConfig further down returns the whole SubsysConfigResp, while this setter writes
     * one SubsysConfigItem under an id. Changes therefore go out one subsystem per call.
     */
    override fun setSubsystemConfig(deviceId: String, id: Int, req: SubsysConfigItem): z<BaseResponseStatusResp> {
        return api.setSubsystemConfig(deviceId, id, req)
    }

    override fun getSubsystemCap(deviceId: String): z<SubsysCapResp> {
        return api.getSubsystemCap(deviceId)
    }

    /**
     * The read returns PublicSubsystemInfoResp, but the per-id write takes PublicSubsystemInfoReq.
     * A caller has to build the request type and cannot send the response object straight back.
     */
    override fun getPublicSubsystemCap(deviceId: String): z<PublicSubsystemCapResp> {
        return api.getPublicSubsystemCap(deviceId)
    }

    override fun getPublicSubsystemConfig(deviceId: String): z<PublicSubsystemInfoResp> {
        return api.getPublicSubsystemConfig(deviceId)
    }

    override fun setPublicSubsystemConfig(deviceId: String, id: Int, req: PublicSubsystemInfoReq): z<BaseResponseStatusResp> {
        return api.setPublicSubsystemConfig(deviceId, id, req)
    }

    /**
     * The advanced phone-message settings follow a three-step shape: a capability read, a read of
     * the whole list as MessageSendPhoneAdvancedListResp, and a per-id write of one
     * MessageSendPhoneAdvancedInfo.
     */
    override fun getMessageSendPhoneAdvancedCap(deviceId: String): z<MessageSendPhoneAdvancedCap> {
        return api.getMessageSendPhoneAdvancedCap(deviceId)
    }

    /**
     * The zone alarm time filter is a single object with no id. The same ZoneAlarmTimeFilterInfo
     * type is read and written, so a full read-modify-write round trip needs no conversion.
     */
    override fun getZoneAlarmTimeFilterCap(deviceId: String): z<ZoneAlarmTimeFilterCap> {
        return api.getZoneAlarmTimeFilterCap(deviceId)
    }

    override fun getZoneAlarmTimeFilterInfo(deviceId: String): z<ZoneAlarmTimeFilterInfo> {
        return api.getZoneAlarmTimeFilterInfo(deviceId)
    }

    override fun setZoneAlarmTimeFilterInfo(deviceId: String, req: ZoneAlarmTimeFilterInfo): z<BaseResponseStatusResp> {
        return api.setZoneAlarmTimeFilterInfo(deviceId, req)
    }

    override fun getMessageSendPhoneAdvancedConfig(deviceId: String): z<MessageSendPhoneAdvancedListResp> {
        return api.getMessageSendPhoneAdvancedConfig(deviceId)
    }

    override fun setMessageSendPhoneAdvancedConfig(deviceId: String, id: Int, req: MessageSendPhoneAdvancedInfo): z<BaseResponseStatusResp> {
        return api.setMessageSendPhoneAdvancedConfig(deviceId, id, req)
    }

    /**
     * The plain phone-message settings mirror the advanced ones above but use their own types. A
     * list read returns MessageSendPhoneListResp, and each write sends one MessageSendPhoneInfo
     * under an id.
     */
    override fun getMessageSendPhoneCap(deviceId: String): z<MessageSendPhoneCapResp> {
        return api.getMessageSendPhoneCap(deviceId)
    }

    override fun getMessageSendPhoneConfig(deviceId: String): z<MessageSendPhoneListResp> {
        return api.getMessageSendPhoneConfig(deviceId)
    }

    override fun setMessageSendPhoneConfig(deviceId: String, id: Int, req: MessageSendPhoneInfo): z<BaseResponseStatusResp> {
        return api.setMessageSendPhoneConfig(deviceId, id, req)
    }

    /**
     * The dial setter takes the same WirelessDialResp type the getter returns, with no id. It
     * reports through ResponseStatus, not BaseResponseStatusResp.
     */
    override fun getWirelessDialCap(deviceId: String): z<WirelessDialCap> {
        return api.getWirelessDialCap(deviceId)
    }

    override fun getWirelessDialConfig(deviceId: String): z<WirelessDialResp> {
        return api.getWirelessDialConfig(deviceId)
    }

    override fun setWirelessDialConfig(deviceId: String, req: WirelessDialResp): z<ResponseStatus> {
        return api.setWirelessDialConfig(deviceId, req)
    }

    /**
     * The list read has no id, while capability, config read and config write all take the same
     * channel id. setStreamingChannelConfig accepts the StreamingChannel object that
     * getStreamingChannelConfig returns.
     */
    override fun getStreamingChannelList(deviceId: String): z<StreamingChannelList> {
        return api.getStreamingChannelList(deviceId)
    }

    override fun getStreamingChannelCap(deviceId: String, id: Int): z<StreamingChannelCap> {
        return api.getStreamingChannelCap(deviceId, id)
    }

    override fun getStreamingChannelConfig(deviceId: String, id: Int): z<StreamingChannel> {
        return api.getStreamingChannelConfig(deviceId, id)
    }

    override fun setStreamingChannelConfig(deviceId: String, id: Int, req: StreamingChannel): z<ResponseStatus> {
        return api.setStreamingChannelConfig(deviceId, id, req)
    }

    /**
     * Event record settings are kept per id as well, and EventRecordInfo goes both ways. Unlike
     * the streaming setter above, the write reports through BaseResponseStatusResp.
     */
    override fun getEventRecordCap(deviceId: String, id: Int): z<EventRecordCapResp> {
        return api.getEventRecordCap(deviceId, id)
    }

    override fun getEventRecordConfig(deviceId: String, id: Int): z<EventRecordInfo> {
        return api.getEventRecordConfig(deviceId, id)
    }

    override fun setEventRecordConfig(deviceId: String, id: Int, req: EventRecordInfo): z<BaseResponseStatusResp> {
        return api.setEventRecordConfig(deviceId, id, req)
    }

    /**
     * Admin and operator capabilities come from two separate calls with the same return type
     * UserPermissionCapResp. The caller chooses which role to ask for, because nothing here infers
     * the role from a user id.
     */
    override fun getUserPermission(deviceId: String, id: Int): z<UserPermission> {
        return api.getUserPermission(deviceId, id)
    }

    override fun getAdminUserPermissionCap(deviceId: String): z<UserPermissionCapResp> {
        return api.getAdminUserPermissionCap(deviceId)
    }

    override fun getOperatorUserPermissionCap(deviceId: String): z<UserPermissionCapResp> {
        return api.getOperatorUserPermissionCap(deviceId)
    }

    /**
     * Among the user writes here, this is the only one that returns a UserInfo rather than a
     * status. Callers get an object back, not just a success flag.
     */
    override fun addUser(deviceId: String, req: UserInfo): z<UserInfo> {
        return api.addUser(deviceId, req)
    }

    override fun deleteUser(deviceId: String, id: Int): z<ResponseStatus> {
        return api.deleteUser(deviceId, id)
    }

    /**
     * updateUser and updateUserInfo further down have the same parameters and return type but call
     * different api methods. They cannot be swapped at this level, even though either compiles for
     * the same arguments.
     */
    override fun updateUser(deviceId: String, id: Int, userInfo: UserInfo): z<ResponseStatus> {
        return api.updateUser(deviceId, id, userInfo)
    }

    override fun getAlarmHostCap(deviceId: String): z<AlarmHostCap> {
        return api.getAlarmHostCap(deviceId)
    }

    override fun getNetworkCap(deviceId: String): z<NetworkCapResp> {
        return api.getNetworkCap(deviceId)
    }

    /**
     * DeviceInfo goes both ways without an id, so the whole object is read and written back. The
     * write reports through ResponseStatus.
     */
    override fun getDeviceInfo(deviceId: String): z<DeviceInfo> {
        return api.getDeviceInfo(deviceId)
    }

    override fun setDeviceInfo(deviceId: String, req: DeviceInfo): z<ResponseStatus> {
        return api.setDeviceInfo(deviceId, req)
    }

    /**
     * Each status read runs once per call. Nothing in this class polls or caches, so a refreshed
     * status takes another call.
     */
    override fun getSubsysStatus(deviceId: String): z<SubSystemResp> {
        return api.getSubsysStatus(deviceId)
    }

    override fun getAllZoneStatus(deviceId: String): z<ZoneResp> {
        return api.getAllZoneStatus(deviceId)
    }

    override fun getAllExtDevStatus(deviceId: String): z<ExDevStatusResp> {
        return api.getAllExtDevStatus(deviceId)
    }

    override fun getBattery(deviceId: String): z<BatteryStatusResp> {
        return api.getBattery(deviceId)
    }

    override fun getCommunication(deviceId: String): z<CommunicationResp> {
        return api.getCommunication(deviceId)
    }

    /**
     * id and ways are Strings here, not the Int ids used by most other methods, and they pass
     * through unparsed. The fourth argument is fixed to the literal "json", so callers cannot
     * change it. arm further down is a separate entry that takes an ArmReq body instead.
     */
    override fun armSubSys(deviceId: String, id: String, ways: String): z<BaseResponseStatusResp> {
        return api.armSubSys(deviceId, id, ways, "json")
    }

    /**
     * Takes the same String id form as armSubSys, with no extra arguments.
     */
    override fun disarmSubsys(deviceId: String, id: String): z<BaseResponseStatusResp> {
        return api.disarmSubsys(deviceId, id)
    }

    /**
     * This overload takes a String id. The SubSysListReq overload further down resolves at compile
     * time, by argument type, to the matching api overload. Passing the wrong type picks the other
     * request.
     */
    override fun clearAlarm(deviceId: String, id: String): z<BaseResponseStatusResp> {
        return api.clearAlarm(deviceId, id)
    }

    /**
     * The read returns the whole GetOutputResp, and the write sends one ConfigOutputInfo under an
     * id.
     */
    override fun getOutputConfig(deviceId: String): z<GetOutputResp> {
        return api.getOutputConfig(deviceId)
    }

    override fun setOutputConfig(deviceId: String, id: Int, configOutputInfo: ConfigOutputInfo): z<BaseResponseStatusResp> {
        return api.setOutputConfig(deviceId, id, configOutputInfo)
    }

    /**
     * ctrlOutput and ctrlOutputs send the same ControlOutputReq type. Only the first carries an
     * id, so the same body goes either to one numbered output or to the call with no id.
     */
    override fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): z<BaseResponseStatusResp> {
        return api.ctrlOutput(deviceId, id, req)
    }

    override fun ctrlOutputs(deviceId: String, req: ControlOutputReq): z<BaseResponseStatusResp> {
        return api.ctrlOutputs(deviceId, req)
    }

    /**
     * bypass and bypassRecover further down take the same Int id and no body. The class does not
     * record which ids are bypassed, so undoing a bypass means the caller passes the id again.
     */
    override fun bypass(deviceId: String, id: Int): z<BaseResponseStatusResp> {
        return api.bypass(deviceId, id)
    }

    /**
     * getAllZoneConfig returns GetZoneConfigResp. getZoneConfigById returns the same
     * ZoneItemConfigInfo type that setZoneConfig writes, so a one-zone edit pairs those two calls.
     */
    override fun getAllZoneConfig(deviceId: String): z<GetZoneConfigResp> {
        return api.getAllZoneConfig(deviceId)
    }

    override fun setZoneConfig(deviceId: String, id: Int, req: ZoneItemConfigInfo): z<BaseResponseStatusResp> {
        return api.setZoneConfig(deviceId, id, req)
    }

    /**
     * Sirens follow the capability, read-all and per-id write pattern. ConfigSirenItemInfo is both
     * the write body and the result of getAddSirenAsync further down.
     */
    override fun getSirenCap(deviceId: String): z<SirenCapabilityResp> {
        return api.getSirenCap(deviceId)
    }

    override fun getAllSirenConfig(deviceId: String): z<SirenResp> {
        return api.getAllSirenConfig(deviceId)
    }

    override fun setSirenConfig(deviceId: String, id: Int, req: ConfigSirenItemInfo): z<BaseResponseStatusResp> {
        return api.setSirenConfig(deviceId, id, req)
    }

    /**
     * getCurrentRemoteCtrl takes no id. It returns the same ConfigRemoteCtrlInfo that
     * setRemoteCtrlConfig writes under an id, and that getRemoteCtrlAddAsync and
     * getRemoteCtrlInfoById also return.
     */
    override fun getCurrentRemoteCtrl(deviceId: String): z<ConfigRemoteCtrlInfo> {
        return api.getCurrentRemoteCtrl(deviceId)
    }

    override fun setRemoteCtrlConfig(deviceId: String, id: Int, req: ConfigRemoteCtrlInfo): z<BaseResponseStatusResp> {
        return api.setRemoteCtrlConfig(deviceId, id, req)
    }

    override fun getAllRemoteCtrlConfig(deviceId: String): z<RemoteCtrlListResp> {
        return api.getAllRemoteCtrlConfig(deviceId)
    }

    /**
     * The delete takes only the id. Unlike the input channel delete, it reports through
     * BaseResponseStatusResp.
     */
    override fun deleteRemoteCtrl(deviceId: String, id: Int): z<BaseResponseStatusResp> {
        return api.deleteRemoteCtrl(deviceId, id)
    }

    /**
     * getCurrentCard, getCardById and getCardAddAsync all return ConfigCardInfo, which is also
     * what setCardConfig sends. A card from any of these reads can go straight back as the write
     * body.
     */
    override fun getCurrentCard(deviceId: String): z<ConfigCardInfo> {
        return api.getCurrentCard(deviceId)
    }

    override fun setCardConfig(deviceId: String, id: Int, req: ConfigCardInfo): z<BaseResponseStatusResp> {
        return api.setCardConfig(deviceId, id, req)
    }

    override fun getAllCard(deviceId: String): z<CardListResp> {
        return api.getAllCard(deviceId)
    }

    override fun getCardById(deviceId: String, id: Int): z<ConfigCardInfo> {
        return api.getCardById(deviceId, id)
    }

    override fun deleteCard(deviceId: String, id: Int): z<BaseResponseStatusResp> {
        return api.deleteCard(deviceId, id)
    }

    /**
     * Repeaters use the same pattern: a capability read, a read of all into RepeaterResp, and a
     * per-id write of ConfigRepeaterInfo. getAddRepeaterAsync returns that same type.
     */
    override fun getRepeaterCap(deviceId: String): z<RepeaterCapabilityResp> {
        return api.getRepeaterCap(deviceId)
    }

    override fun getAllRepeater(deviceId: String): z<RepeaterResp> {
        return api.getAllRepeater(deviceId)
    }

    override fun setRepeaterConfig(deviceId: String, id: Int, req: ConfigRepeaterInfo): z<BaseResponseStatusResp> {
        return api.setRepeaterConfig(deviceId, id, req)
    }

    /**
     * For output modules, the per-id write sends ConfigOutputModuleInfo, the type
     * getAddOutputModuleAsync returns, while the list read returns OutputModuleResp.
     */
    override fun getOutputModCap(deviceId: String): z<OutputModuleCapabilityResp> {
        return api.getOutputModCap(deviceId)
    }

    override fun setOutputModConfig(deviceId: String, id: Int, req: ConfigOutputModuleInfo): z<BaseResponseStatusResp> {
        return api.setOutputModConfig(deviceId, id, req)
    }

    override fun getAllOutputMod(deviceId: String): z<OutputModuleResp> {
        return api.getAllOutputMod(deviceId)
    }

    /**
     * Subsystem time settings have a capability read, a read of all into SubSysTimeResp, and a
     * per-id write of ConfigSubSysTimeInfo.
     */
    override fun getSubsysTimeCap(deviceId: String): z<SubSysTimeCapabilityResp> {
        return api.getSubsysTimeCap(deviceId)
    }

    override fun getSubsysTimeConfig(deviceId: String): z<SubSysTimeResp> {
        return api.getSubsysTimeConfig(deviceId)
    }

    override fun setSubsysTimeConfig(deviceId: String, id: Int, req: ConfigSubSysTimeInfo): z<BaseResponseStatusResp> {
        return api.setSubsysTimeConfig(deviceId, id, req)
    }

    /**
     * These capability reads each reach the api on every call. Nothing is cached here, so repeated
     * screens repeat the request unless the caller keeps the result.
     */
    override fun getOutputCap(deviceId: String): z<OutputCapResp> {
        return api.getOutputCap(deviceId)
    }

    override fun getRemoteCtrlCap(deviceId: String): z<RemoteCtrlCapResp> {
        return api.getRemoteCtrlCap(deviceId)
    }

    override fun getZoneCap(deviceId: String): z<ZoneCapResp> {
        return api.getZoneCap(deviceId)
    }

    override fun getCardCap(deviceId: String): z<CardCapResp> {
        return api.getCardCap(deviceId)
    }

    override fun bypassRecover(deviceId: String, id: Int): z<BaseResponseStatusResp> {
        return api.bypassRecover(deviceId, id)
    }

    /**
     * The host configuration capability is a single read with no id or body.
     */
    override fun getHostConfigCap(deviceId: String): z<HostConfigCapResp> {
        return api.getHostConfigCap(deviceId)
    }

    /**
     * getUserList returns UserList. Single-user changes go through updateUser or updateUserInfo
     * with an Int id.
     */
    override fun getUserList(deviceId: String): z<UserList> {
        return api.getUserList(deviceId)
    }

    override fun updateUserInfo(deviceId: String, id: Int, req: UserInfo): z<ResponseStatus> {
        return api.updateUserInfo(deviceId, id, req)
    }

    /**
     * AdvanceConfigInfo is both what getAdvanceConfig returns and what setAdvanceConfig takes,
     * with no id.
     */
    override fun getAdvanceConfigCap(deviceId: String): z<AdvanceConfigCapResp> {
        return api.getAdvanceConfigCap(deviceId)
    }

    override fun getAdvanceConfig(deviceId: String): z<AdvanceConfigInfo> {
        return api.getAdvanceConfig(deviceId)
    }

    override fun setAdvanceConfig(deviceId: String, req:AdvanceConfigInfo): z<BaseResponseStatusResp> {
        return api.setAdvanceConfig(deviceId, req)
    }

    /**
     * getUserPermission above returns UserPermission for one id, and updateUserPermission writes
     * that same type under an id, so a one-user permission edit is a direct round trip.
     */
    override fun getUserPermissionList(deviceId: String): z<UserPermissionListResp> {
        return api.getUserPermissionList(deviceId)
    }

    override fun updateUserPermission(deviceId: String, id: Int, req: UserPermission): z<ResponseStatus> {
        return api.updateUserPermission(deviceId, id, req)
    }

    /**
     * The security capability is one read with no parameters besides the device.
     */
    override fun getSecurityCap(deviceId: String): z<SecurityCapResp> {
        return api.getSecurityCap(deviceId)
    }

    /**
     * SubSysListReq is shared by getSysFault, confirmSysFault, getArmStatus, disarm and
     * clearAlarm. One request object built by a caller can be reused across these calls.
     */
    override fun getSysFault(deviceId: String, req: SubSysListReq): z<SystemFaultResp> {
        return api.getSysFault(deviceId, req)
    }

    /**
     * doOnNext attaches ConfirmSysFaultAction, built with the same req and deviceId, to the api's
     * result before it is returned. The action is created once, when this method runs, so every
     * emission and every subscription to the returned value shares that one instance.
     */
    override fun confirmSysFault(deviceId: String, req: SubSysListReq): z<BaseResponseStatusResp> {
        return api.confirmSysFault(deviceId, req)
            .doOnNext(ConfirmSysFaultAction(req, deviceId))
    }

    /**
     * The capability read and the setter use different types: CertificationStandardCapResp in,
     * CertificationStandardReq out.
     */
    override fun getCertiStandardCap(deviceId: String): z<CertificationStandardCapResp> {
        return api.getCertiStandardCap(deviceId)
    }

    override fun setCertiStandard(deviceId: String, req: CertificationStandardReq): z<BaseResponseStatusResp>{
        return api.setCertiStandard(deviceId, req)
    }

    /**
     * This reads the arm state for the subsystems selected by req rather than for one id. It
     * returns ArmStatusResp and does not change any state.
     */
    override fun getArmStatus(deviceId: String, req: SubSysListReq): z<ArmStatusResp>{
        return api.getArmStatus(deviceId,req)
    }

    /**
     * Returns one page per call for the conditions in ZoneCondReq, passed through unchanged.
     * Walking every page, and deciding when to stop, is left to the caller.
     */
    override fun getZoneStatusByPage(deviceId: String, req: ZoneCondReq): z<ZoneSearchResp> {
        return api.getZoneStatusByPage(deviceId,req)
    }

    /**
     * This single-zone read is the one to pair with setZoneConfig: both use ZoneItemConfigInfo
     * under the same Int id.
     */
    override fun getZoneConfigById(deviceId: String, id: Int): z<ZoneItemConfigInfo> {
        return api.getZoneConfigById(deviceId,id)
    }

    /**
     * This read has no filter parameters, so the device decides what counts as unrelated.
     */
    override fun getUnrelatedZones(deviceId: String): z<NotRelatedZoneResp> {
        return api.getUnrelatedZones(deviceId)
    }

    /**
     * The siren and repeater status types here, like the card reader and keypad status types
     * further down, come from the hik.common.os.axalarmmodule.http.resp package, not the bean
     * package the others use. Changes there reach these signatures.
     */
    override fun getOutputModStatus(deviceId: String): z<OutputModStatusResp> {
        return api.getOutputModStatus(deviceId)
    }

    override fun getSirenStatus(deviceId: String): z<SirenStatusResp> {
        return api.getSirenStatus(deviceId)
    }

    override fun getRepeaterStatus(deviceId: String): z<RepeaterStatusResp> {
        return api.getRepeaterStatus(deviceId)
    }

    /**
     * Status and config paging share the same OutputCondReq. One condition object can drive both
     * reads, each returning its own result type.
     */
    override fun getOutputStatusByPage(deviceId: String, req: OutputCondReq): z<OutputSearchResp> {
        return api.getOutputStatusByPage(deviceId,req)
    }

    override fun getOutputConfigByPage(deviceId: String, req: OutputCondReq): z<OutputConfigSearchResp> {
        return api.getOutputConfigByPage(deviceId,req)
    }

    /**
     * Each device kind has an add flow split across calls: a mode write (setRemoteCtrlMode here,
     * setZoneMode and others further down) and a get…AddAsync read that returns the resulting
     * item. This class neither sequences nor waits between them, so the caller orders the calls.
     */
    override fun getRemoteCtrlAddAsync(deviceId: String): z<ConfigRemoteCtrlInfo> {
        return api.getRemoteCtrlAddAsync(deviceId)
    }

    override fun getRemoteCtrlModCap(deviceId: String): z<RemoteCtrlModCapResp> {
        return api.getRemoteCtrlModCap(deviceId)
    }

    override fun setRemoteCtrlMode(deviceId: String, req: RemoteCtrlModReq): z<BaseResponseStatusResp> {
        return api.setRemoteCtrlMode(deviceId, req)
    }

    /**
     * The read returns ExtentionConfigResp. The per-id write, setExtentionConfig, takes only the
     * nested ExtentionListItem, so one entry is taken from the response and sent back under its
     * id.
     */
    override fun getExtentionConfig(deviceId: String): z<ExtentionConfigResp> {
        return api.getExtentionConfig(deviceId)
    }

    /**
     * The card mode capability and setCardMode make up the mode half of the card add flow.
     * getCardAddAsync further down returns the resulting ConfigCardInfo.
     */
    override fun getCardModeCap(deviceId: String): z<CardModeCapResp> {
        return api.getCardModeCap(deviceId)
    }

    override fun setCardMode(deviceId: String, req: CardModReq): z<BaseResponseStatusResp> {
        return api.setCardMode(deviceId, req)
    }

    /**
     * getAddKeypadList returns a KeypadListAddResp list, while getAddKeypadAsync further down
     * returns a single KeypadInfo. These are two different api calls, not two views of one.
     */
    override fun getAddKeypadList(deviceId: String): z<KeypadListAddResp> {
        return api.getAddKeypadList(deviceId)
    }

    override fun getCardAddAsync(deviceId: String): z<ConfigCardInfo> {
        return api.getCardAddAsync(deviceId)
    }

    override fun getExtentionModuleCap(deviceId: String): z<ExtensionModuleCapResp> {
        return api.getExtentionModuleCap(deviceId)
    }

    override fun setExtentionConfig(deviceId: String, id: Int, req: ExtentionConfigResp.ExtentionListItem): z<BaseResponseStatusResp> {
        return api.setExtentionConfig(deviceId, id, req)
    }

    /**
     * The register mode write takes a RegisterModeReq. Its capability comes from
     * getRegisterModeCap further down, and nothing here checks the request against it.
     */
    override fun setRegisterMode(deviceId: String, req: RegisterModeReq): z<BaseResponseStatusResp> {
        return api.setRegisterMode(deviceId, req)
    }

    override fun getSubsysConfig(deviceId: String): z<SubsysConfigResp> {
        return api.getSubsysConfig(deviceId)
    }

    /**
     * The keypad capability read stands on its own. Per-keypad writes use setKeypadConfig with
     * KeypadInfo further down.
     */
    override fun getKeypadCap(deviceId: String): z<KeypadCapResp> {
        return api.getKeypadCap(deviceId)
    }

    /**
     * Siren control and testWirelessSiren further down both act on one siren id, but they take
     * different bodies, CtrlSirenReq and TestSirenCtrlReq, and call different api methods.
     */
    override fun ctrlSiren(deviceId: String, id: Int, req: CtrlSirenReq): z<BaseResponseStatusResp> {
        return api.ctrlSiren(deviceId, id, req)
    }

    /**
     * DeviceTimeInfo is read and written here. The separate getTime and setTime further down use
     * the Time type and different api methods, so the two time paths are not interchangeable.
     */
    override fun getDeviceTimeCap(deviceId: String): z<DeviceTimeCapResp> {
        return api.getDeviceTimeCap(deviceId)
    }

    override fun getDeviceTime(deviceId: String): z<DeviceTimeInfo> {
        return api.getDeviceTime(deviceId)
    }

    override fun setDeviceTime(deviceId: String, req: DeviceTimeInfo): z<BaseResponseStatusResp> {
        return api.setDeviceTime(deviceId, req)
    }

    /**
     * SystemManageInfo goes both ways. setSystemManage is declared before getSystemManage, but
     * nothing requires that order of calls.
     */
    override fun getSystemManageCap(deviceId: String): z<SystemManageCapResp> {
        return api.getSystemManageCap(deviceId)
    }

    override fun setSystemManage(deviceId: String, req: SystemManageInfo): z<BaseResponseStatusResp> {
        return api.setSystemManage(deviceId, req)
    }

    override fun getSystemManage(deviceId: String): z<SystemManageInfo> {
        return api.getSystemManage(deviceId)
    }

    /**
     * Card reader settings are per id with CardReaderInfo. getCurrentCardReaderAsync further down
     * returns the same type.
     */
    override fun getCardReaderCap(deviceId: String): z<CardReaderCapResp> {
        return api.getCardReaderCap(deviceId)
    }

    override fun setCardReaderConfig(deviceId: String, id: Int, req: CardReaderInfo): z<BaseResponseStatusResp> {
        return api.setCardReaderConfig(deviceId, id, req)
    }

    override fun getAllCardReaderConfig(deviceId: String): z<AllCardReaderResp> {
        return api.getAllCardReaderConfig(deviceId)
    }

    /**
     * KeypadInfo is the per-id write body and also the result of getAddKeypadAsync. The read of
     * all returns AllKeypadResp instead.
     */
    override fun setKeypadConfig(deviceId: String, id: Int, req: KeypadInfo): z<BaseResponseStatusResp> {
        return api.setKeypadConfig(deviceId, id, req)
    }

    override fun getAllKeypadConfig(deviceId: String): z<AllKeypadResp> {
        return api.getAllKeypadConfig(deviceId)
    }

    override fun getRegisterModeCap(deviceId: String): z<RegisterModeCapResp> {
        return api.getRegisterModeCap(deviceId)
    }

    /**
     * Like the siren and repeater status types, these status types are imported from the
     * axalarmmodule response package.
     */
    override fun getCardReaderStatus(deviceId: String): z<CardReaderStatusResp> {
        return api.getCardReaderStatus(deviceId)
    }

    override fun getKeypadStatus(deviceId: String): z<KeypadStatusResp> {
        return api.getKeypadStatus(deviceId)
    }

    override fun getExtensionStatus(deviceId: String): z<ExtensionStatusResp> {
        return api.getExtensionStatus(deviceId)
    }

    /**
     * AlarmHostStatusCondInfo sets the conditions for the status query. getAlarmHostStatusCap
     * further down returns the matching capability, but nothing here checks the conditions against
     * it.
     */
    override fun getExternalDeviceStatus(deviceId: String, req: AlarmHostStatusCondInfo): z<AlarmHostStatusResp> {
        return api.getExternalDeviceStatus(deviceId, req)
    }

    /**
     * setPaceTest, getPaceTest and getPaceTestResult are three independent calls. This class
     * neither waits after the start nor polls for a result, so timing the result read is up to the
     * caller.
     */
    override fun setPaceTest(deviceId: String, req: PaceTestReq): z<BaseResponseStatusResp> {
        return api.setPaceTest(deviceId, req)
    }

    override fun getPaceTest(deviceId: String): z<PaceTestResp> {
        return api.getPaceTest(deviceId)
    }

    override fun getPaceTestResult(deviceId: String): z<PaceTestResultResp> {
        return api.getPaceTestResult(deviceId)
    }

    override fun getAlarmHostStatusCap(deviceId: String): z<AlarmHostStatusCondCapResp> {
        return api.getAlarmHostStatusCap(deviceId)
    }

    /**
     * For ARC settings, the list read returns ArcConfigListResp. The per-id read and write both
     * use its nested ArcConfigResp, so one entry can be read, edited and sent back under the same
     * id.
     */
    override fun getArcCap(deviceId: String): z<ArcConfigCapResp> {
        return api.getArcCap(deviceId)
    }

    override fun getAllArcConfigList(deviceId: String): z<ArcConfigListResp> {
        return api.getAllArcConfigList(deviceId)
    }

    override fun getArcConfig(deviceId: String, id: Int): z<ArcConfigListResp.ArcConfigResp> {
        return api.getArcConfig(deviceId, id)
    }

    override fun setArcConfig(deviceId: String, id: Int, req: ArcConfigListResp.ArcConfigResp): z<BaseResponseStatusResp> {
        return api.setArcConfig(deviceId, id, req)
    }

    /**
     * Each detector kind from here on has a capability read, a per-id item read and a per-id item
     * write. The write takes exactly the item type the read returns, so a read-modify-write round
     * trip needs no conversion.
     */
    override fun getPircamCap(deviceId: String): z<PircamCapResp> {
        return api.getPircamCap(deviceId)
    }

    override fun getPircamItemConfig(deviceId: String, id: Int): z<PircamItemResp> {
        return api.getPircamItemConfig(deviceId, id)
    }

    override fun setPircamItemConfig(deviceId: String, id: Int, req: PircamItemResp): z<BaseResponseStatusResp> {
        return api.setPircamItemConfig(deviceId, id, req)
    }

    /**
     * The panic button uses the same per-id round trip with PanicButtonItemResp in both
     * directions.
     */
    override fun getPanicButtonCap(deviceId: String): z<PanicButtonCapResp> {
        return api.getPanicButtonCap(deviceId)
    }

    override fun getPanicButtonItemConfig(deviceId: String, id: Int): z<PanicButtonItemResp> {
        return api.getPanicButtonItemConfig(deviceId, id)
    }

    override fun setPanicButtonItemConfig(deviceId: String, id: Int, req: PanicButtonItemResp): z<BaseResponseStatusResp> {
        return api.setPanicButtonItemConfig(deviceId, id, req)
    }

    /**
     * Magnetic contacts and slim magnetic contacts further down use separate types and api
     * methods. A change to one does not carry over to the other.
     */
    override fun getMagneticContactCap(deviceId: String): z<MagneticContactCapResp> {
        return api.getMagneticContactCap(deviceId)
    }

    override fun getMagneticContactItemConfig(deviceId: String, id: Int): z<MagneticContactItemResp> {
        return api.getMagneticContactItemConfig(deviceId, id)
    }

    override fun setMagneticContactItemConfig(deviceId: String, id: Int, req: MagneticContactItemResp): z<BaseResponseStatusResp> {
        return api.setMagneticContactItemConfig(deviceId, id, req)
    }

    override fun getSlimMagneticContactCap(deviceId: String): z<SlimMagneticContactCapResp> {
        return api.getSlimMagneticContactCap(deviceId)
    }

    override fun getSlimMagneticContactItemConfig(deviceId: String, id: Int): z<SlimMagneticContactItemResp> {
        return api.getSlimMagneticContactItemConfig(deviceId, id)
    }

    override fun setSlimMagneticContactItemConfig(deviceId: String, id: Int, req: SlimMagneticContactItemResp): z<BaseResponseStatusResp> {
        return api.setSlimMagneticContactItemConfig(deviceId, id, req)
    }

    /**
     * PassiveInfraredDetectorItemResp is both the per-id read result and the per-id write body.
     */
    override fun getPassiveInfraredDetectorCap(deviceId: String): z<PassiveInfraredDetectorCapResp> {
        return api.getPassiveInfraredDetectorCap(deviceId)
    }

    override fun getPassiveInfraredDetectorItemConfig(deviceId: String, id: Int): z<PassiveInfraredDetectorItemResp> {
        return api.getPassiveInfraredDetectorItemConfig(deviceId, id)
    }

    override fun setPassiveInfraredDetectorItemConfig(deviceId: String, id: Int, req: PassiveInfraredDetectorItemResp): z<BaseResponseStatusResp> {
        return api.setPassiveInfraredDetectorItemConfig(deviceId, id, req)
    }

    /**
     * The curtain detector keeps its own capability and item types, apart from the passive
     * detector above, even though the call shape is the same.
     */
    override fun getCurtainInfraredDetectorCap(deviceId: String): z<CurtainInfraredDetectorCapResp> {
        return api.getCurtainInfraredDetectorCap(deviceId)
    }

    override fun getCurtainInfraredDetectorItemConfig(deviceId: String, id: Int): z<CurtainInfraredDetectorItemResp> {
        return api.getCurtainInfraredDetectorItemConfig(deviceId, id)
    }

    override fun setCurtainInfraredDetectorItemConfig(deviceId: String, id: Int, req: CurtainInfraredDetectorItemResp): z<BaseResponseStatusResp> {
        return api.setCurtainInfraredDetectorItemConfig(deviceId, id, req)
    }

    /**
     * The indoor dual-technology detector follows the same three-call shape with its own types.
     */
    override fun getIndoorDualTechnologyDetectorCap(deviceId: String): z<IndoorDualTechnologyDetectorCapResp> {
        return api.getIndoorDualTechnologyDetectorCap(deviceId)
    }

    override fun getIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int): z<IndoorDualTechnologyDetectorItemResp> {
        return api.getIndoorDualTechnologyDetectorItemConfig(deviceId, id)
    }

    override fun setIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int, req: IndoorDualTechnologyDetectorItemResp): z<BaseResponseStatusResp> {
        return api.setIndoorDualTechnologyDetectorItemConfig(deviceId, id, req)
    }

    /**
     * This glass break detector and the wireless glass break calls near the end use different
     * types and api methods, so each has to be changed on its own.
     */
    override fun getGlassBreakDetectorCap(deviceId: String): z<GlassBreakDetectorCapResp> {
        return api.getGlassBreakDetectorCap(deviceId)
    }

    override fun getGlassBreakDetectorItemConfig(deviceId: String, id: Int): z<GlassBreakDetectorItemResp> {
        return api.getGlassBreakDetectorItemConfig(deviceId, id)
    }

    override fun setGlassBreakDetectorItemConfig(deviceId: String, id: Int, req: GlassBreakDetectorItemResp): z<BaseResponseStatusResp> {
        return api.setGlassBreakDetectorItemConfig(deviceId, id, req)
    }

    /**
     * setZoneMode starts the zone add flow with a ZoneModReq. getAddZoneAsync returns the added
     * ZoneItemConfigInfo, and getZoneAddAsyncCap further down supplies the capability. Nothing
     * here links the three calls.
     */
    override fun setZoneMode(deviceId: String, req: ZoneModReq): z<BaseResponseStatusResp> {
        return api.setZoneMode(deviceId, req)
    }

    override fun getAddZoneAsync(deviceId: String): z<ZoneItemConfigInfo> {
        return api.getAddZoneAsync(deviceId)
    }

    /**
     * The siren add flow uses the same pair of a mode write with SirenModReq and an async read
     * returning ConfigSirenItemInfo.
     */
    override fun setSirenMode(deviceId: String, req: SirenModReq): z<BaseResponseStatusResp> {
        return api.setSirenMode(deviceId, req)
    }

    override fun getAddSirenAsync(deviceId: String): z<ConfigSirenItemInfo> {
        return api.getAddSirenAsync(deviceId)
    }

    /**
     * The repeater add flow pairs RepeaterModReq with an async read of ConfigRepeaterInfo.
     */
    override fun setRepeaterMode(deviceId: String, req: RepeaterModReq): z<BaseResponseStatusResp> {
        return api.setRepeaterMode(deviceId, req)
    }

    override fun getAddRepeaterAsync(deviceId: String): z<ConfigRepeaterInfo> {
        return api.getAddRepeaterAsync(deviceId)
    }

    /**
     * The output module add flow pairs OutputModuleModReq with an async read of
     * ConfigOutputModuleInfo.
     */
    override fun setOutputModuleMode(deviceId: String, req: OutputModuleModReq): z<BaseResponseStatusResp> {
        return api.setOutputModuleMode(deviceId, req)
    }

    override fun getAddOutputModuleAsync(deviceId: String): z<ConfigOutputModuleInfo> {
        return api.getAddOutputModuleAsync(deviceId)
    }

    /**
     * The keypad add flow pairs KeypadModReq with an async read of KeypadInfo.
     */
    override fun setKeypadMode(deviceId: String, req: KeypadModReq): z<BaseResponseStatusResp> {
        return api.setKeypadMode(deviceId, req)
    }

    override fun getAddKeypadAsync(deviceId: String): z<KeypadInfo> {
        return api.getAddKeypadAsync(deviceId)
    }

    /**
     * The user capability is read per Int id here, unlike the admin and operator capability reads
     * above, which take no id.
     */
    override fun getUserCapById(deviceId: String, id: Int): z<UserCap> {
        return api.getUserCapById(deviceId, id)
    }

    /**
     * cloudUserAdd takes the same CloudUserManageReq as setCloudUser but no id. It returns only a
     * status, so no new id comes back through this method.
     */
    override fun cloudUserAdd(deviceId: String, req: CloudUserManageReq): z<BaseResponseStatusResp> {
        return api.cloudUserAdd(deviceId, req)
    }

    override fun getRemoteCtrlInfoById(deviceId: String, id: Int): z<ConfigRemoteCtrlInfo> {
        return api.getRemoteCtrlInfoById(deviceId, id)
    }

    /**
     * The per-id read returns CloudUserManageResp, while setCloudUser takes CloudUserManageReq. A
     * caller has to build a request and cannot echo the response back.
     */
    override fun getCloudUser(deviceId: String, id: Int): z<CloudUserManageResp> {
        return api.getCloudUser(deviceId, id)
    }

    /**
     * The api result goes through a fresh SetCloudUserMapper before it is returned, so callers see
     * the mapper's BaseResponseStatusResp, not the api's raw value. This is the only method here
     * that changes the result value.
     */
    override fun setCloudUser(deviceId: String, id: Int, req: CloudUserManageReq): z<BaseResponseStatusResp> {
        return api.setCloudUser(deviceId, id, req).map(SetCloudUserMapper())
    }

    /**
     * deleteCloudUser is overloaded by its second parameter: an Int id removes by id, and a
     * DeleteCloudUserReq sends a body. Kotlin picks the overload at compile time from the argument
     * type.
     */
    override fun deleteCloudUser(deviceId: String, id: Int): z<BaseResponseStatusResp> {
        return api.deleteCloudUser(deviceId, id)
    }

    override fun deleteCloudUser(deviceId: String, req: DeleteCloudUserReq): z<BaseResponseStatusResp> {
        return api.deleteCloudUser(deviceId, req)
    }

    /**
     * The public names contain "AddAsync", but the api methods called are named get…AsyncCap.
     * Renaming either side means updating these five forwards together.
     */
    override fun getZoneAddAsyncCap(deviceId: String): z<ZoneModCapResp> {
        return api.getZoneAsyncCap(deviceId)
    }

    override fun getKeypadAddAsyncCap(deviceId: String): z<KeypadModCapResp> {
        return api.getKeypadAsyncCap(deviceId)
    }

    override fun getOutputModuleAddAsyncCap(deviceId: String): z<OutputModuleModCapResp> {
        return api.getOutputModuleAsyncCap(deviceId)
    }

    override fun getRepeaterAddAsyncCap(deviceId: String): z<RepeaterModCapResp> {
        return api.getRepeaterAsyncCap(deviceId)
    }

    override fun getSirenAddAsyncCap(deviceId: String): z<SirenModeCapResp> {
        return api.getSirenAsyncCap(deviceId)
    }

    /**
     * ExDeviceCommonResp is both read and written with no id. The capability comes from
     * getExDeviceCommonCfgCap.
     */
    override fun getExDeviceCommonCfgCap(deviceId: String): z<ExDeviceCommonCapResp>{
        return api.getExDeviceCommonCfgCap(deviceId)
    }

    override fun getExDeviceCommonCfg(deviceId: String): z<ExDeviceCommonResp>{
        return api.getExDeviceCommonCfg(deviceId)
    }

    override fun setExDeviceCommonCfg(deviceId: String, req: ExDeviceCommonResp): z<BaseResponseStatusResp>{
        return api.setExDeviceCommonCfg(deviceId, req)
    }

    /**
     * Although named as a read, this returns only a ResponseStatus, so the caller gets back no
     * data besides the status.
     */
    override fun getPictureDevicePush(deviceId: String, id: Int): z<ResponseStatus> {
        return api.getPictureDevicePush(deviceId, id)
    }

    /**
     * The device capability read takes no id or body.
     */
    override fun getDeviceCap(deviceId: String): z<DeviceCap> {
        return api.getDeviceCap(deviceId)
    }

    /**
     * getTimeCapabilities and getTime both return Time, and setTime accepts it. The time zone goes
     * through setTimeZone as a raw string instead.
     */
    override fun getTimeCapabilities(deviceId: String): z<Time> {
        return api.getTimeCapabilities(deviceId)
    }

    override fun getTime(deviceId: String): z<Time> {
        return api.getTime(deviceId)
    }

    override fun setTime(deviceId: String, time: Time): z<ResponseStatus> {
        return api.setTime(deviceId, time)
    }

    /**
     * OkHttp's RequestBody.create with a String uses UTF-8 when the media type names no charset,
     * so "UTC" becomes a three-byte body typed text/plain; charset=utf-8. The literal "text/plain"
     * parses, so the media type is not null. An empty timeZone sends an empty body.
     */
    override fun setTimeZone(deviceId: String, timeZone: String): z<ResponseStatus> {
        val body: RequestBody = RequestBody.create(MediaType.parse("text/plain"), timeZone)
        return api.setTimeZone(deviceId, body)
    }

    /**
     * getUsersByType further down returns the same CloudUserManageListResp as
     * getCloudUserManageList, narrowed by its GetUsersByTypeReq, so one list handler can serve
     * both calls.
     */
    override fun getCloudUserManageCap(deviceId: String): z<CloudUserManageCapResp> {
        return api.getCloudUserManageCap(deviceId)
    }

    override fun getCloudUserManageList(deviceId: String): z<CloudUserManageListResp> {
        return api.getCloudUserManageList(deviceId)
    }

    /**
     * The test runs on one siren id with a TestSirenCtrlReq. It reports only a status; any outcome
     * has to be read by another call.
     */
    override fun testWirelessSiren(deviceId: String, id: Int, req: TestSirenCtrlReq): z<BaseResponseStatusResp> {
        return api.testWirelessSiren(deviceId, id, req)
    }

    override fun getUsersByType(deviceId: String, req: GetUsersByTypeReq): z<CloudUserManageListResp> {
        return api.getUsersByType(deviceId, req)
    }

    /**
     * Starting a zone detection test returns DetectionResp, and stopping it with
     * testZoneDetectionStop further down returns BaseResponseStatusResp, both with the same id and
     * DetectionZoneReq. Nothing here stops a test the caller leaves running.
     */
    override fun testZoneDetection(deviceId: String, id: Int, req: DetectionZoneReq): z<DetectionResp> {
        return api.testZoneDetection(deviceId, id, req)
    }

    override fun getTestZoneDetectionCap(deviceId: String, id: Int): z<DetectionCapResp> {
        return api.getTestZoneDetectionCap(deviceId, id)
    }

    /**
     * Start and stop take the same DetectionSignalStrengthModeReq and both return DetectionResp.
     * The readings come from getSignalStrength, which this class does not poll.
     */
    override fun startSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq): z<DetectionResp> {
        return api.startSignalStrengthDetection(deviceId, req)
    }

    override fun stopSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq): z<DetectionResp> {
        return api.stopSignalStrengthDetection(deviceId, req)
    }

    override fun getSignalStrength(deviceId: String): z<SignalStrengthResp> {
        return api.getSignalStrength(deviceId)
    }

    /**
     * The card reader add flow pairs CardReaderModReq with getCurrentCardReaderAsync, which
     * returns CardReaderInfo.
     */
    override fun getCardReaderModeCap(deviceId: String): z<CardReaderModeCapResp> {
        return api.getCardReaderModeCap(deviceId)
    }

    override fun setCardReaderMode(deviceId: String, req: CardReaderModReq): z<BaseResponseStatusResp> {
        return api.setCardReaderMode(deviceId, req)
    }

    override fun getCurrentCardReaderAsync(deviceId: String): z<CardReaderInfo> {
        return api.getCurrentCardReaderAsync(deviceId)
    }

    /**
     * This looks up permissions with a GetUserPermissionReq body rather than an Int id, and
     * returns UserPermissionResp, not the UserPermission type that getUserPermission returns.
     */
    override fun getUserPermissionByName(deviceId: String, req: GetUserPermissionReq): z<UserPermissionResp> {
        return api.getUserPermissionByName(deviceId, req)
    }

    /**
     * arm takes an ArmReq body and always goes to the api's arm method. armSubSys above uses
     * String ids and the fixed extra argument instead.
     */
    override fun arm(deviceId: String, req: ArmReq): z<BaseResponseStatusResp> {
        return api.arm(deviceId, req)
    }

    /**
     * disarm selects subsystems with a SubSysListReq, the same type getArmStatus uses, so one
     * selection can be used to check and then change the arm state.
     */
    override fun disarm(deviceId: String, req: SubSysListReq): z<BaseResponseStatusResp> {
        return api.disarm(deviceId, req)
    }

    /**
     * This overload of clearAlarm takes a SubSysListReq and calls the api overload of the same
     * type, not the String-id request above.
     */
    override fun clearAlarm(deviceId: String, req: SubSysListReq): z<BaseResponseStatusResp> {
        return api.clearAlarm(deviceId, req)
    }

    override fun testZoneDetectionStop(deviceId: String, id: Int, req: DetectionZoneReq): z<BaseResponseStatusResp> {
        return api.testZoneDetectionStop(deviceId, id, req)
    }

    /**
     * getSendArc returns SendArcResp, but setSendArc takes the nested SendArcListItem from
     * SendArcListResp. A write is built from a list entry, not from the single-item read.
     */
    override fun getSendArcCap(deviceId: String): z<SendARCCapResp> {
        return api.getSendArcCap(deviceId)
    }

    override fun getSendArcList(deviceId: String): z<SendArcListResp> {
        return api.getSendArcList(deviceId)
    }

    override fun getSendArc(deviceId: String, id: Int): z<SendArcResp> {
        return api.getSendArc(deviceId, id)
    }

    override fun setSendArc(deviceId: String, id: Int, req: SendArcListResp.SendArcListItem): z<BaseResponseStatusResp> {
        return api.setSendArc(deviceId, id, req)
    }

    /**
     * SendCloudResp goes both ways with no id, so the whole setting is replaced on each write.
     */
    override fun getSendCloudCap(deviceId: String): z<SendCloudCapResp> {
        return api.getSendCloudCap(deviceId)
    }

    override fun getSendCloud(deviceId: String): z<SendCloudResp> {
        return api.getSendCloud(deviceId)
    }

    override fun setSendCloud(deviceId: String, req: SendCloudResp): z<BaseResponseStatusResp> {
        return api.setSendCloud(deviceId, req)
    }

    /**
     * findMeTest returns a FindMeResp rather than a bare status, so its result carries data beyond
     * success or failure.
     */
    override fun findMeTest(deviceId: String, req: FindMeReq): z<FindMeResp> {
        return api.findMeTest(deviceId, req)
    }

    /**
     * oneKeyAlarm is a single forward with an OneKeyAlarmReq body and no id. It passes nothing to
     * confirm or delay the request.
     */
    override fun oneKeyAlarm(deviceId: String, req: OneKeyAlarmReq): z<BaseResponseStatusResp> {
        return api.oneKeyAlarm(deviceId, req)
    }

    /**
     * Magnet shock detectors follow the per-id round trip with MagnetShockItemResp in both
     * directions.
     */
    override fun getMagnetShockCap(deviceId: String): z<MagnetShockCapResp> {
        return api.getMagnetShockCap(deviceId)
    }

    override fun getMagnetShockItemConfig(deviceId: String, id: Int): z<MagnetShockItemResp> {
        return api.getMagnetShockItemConfig(deviceId, id)
    }

    override fun setMagnetShockItemConfig(deviceId: String, id: Int, req: MagnetShockItemResp): z<BaseResponseStatusResp> {
        return api.setMagnetShockItemConfig(deviceId, id, req)
    }

    /**
     * Water leak detectors use WaterLeakItemResp for both the per-id read and the per-id write.
     */
    override fun getWaterLeakCap(deviceId: String): z<WaterLeakCapResp> {
        return api.getWaterLeakCap(deviceId)
    }

    override fun getWaterLeakItemConfig(deviceId: String, id: Int): z<WaterLeakItemResp> {
        return api.getWaterLeakItemConfig(deviceId, id)
    }

    override fun setWaterLeakItemConfig(deviceId: String, id: Int, req: WaterLeakItemResp): z<BaseResponseStatusResp> {
        return api.setWaterLeakItemConfig(deviceId, id, req)
    }

    /**
     * Wireless smoke detectors use WirelessSmokeItemResp for both the per-id read and the per-id
     * write.
     */
    override fun getWirelessSmokeCap(deviceId: String): z<WirelessSmokeCapResp> {
        return api.getWirelessSmokeCap(deviceId)
    }

    override fun getWirelessSmokeItemConfig(deviceId: String, id: Int): z<WirelessSmokeItemResp> {
        return api.getWirelessSmokeItemConfig(deviceId, id)
    }

    override fun setWirelessSmokeItemConfig(deviceId: String, id: Int, req: WirelessSmokeItemResp): z<BaseResponseStatusResp> {
        return api.setWirelessSmokeItemConfig(deviceId, id, req)
    }

    /**
     * The wireless glass break types are separate from the GlassBreakDetector types above, so the
     * two families cannot share request objects.
     */
    override fun getWirelessGlassBreakCap(deviceId: String): z<WirelessGlassBreakCapResp> {
        return api.getWirelessGlassBreakCap(deviceId)
    }

    override fun getWirelessGlassBreakItemConfig(deviceId: String, id: Int): z<WirelessGlassBreakItemResp> {
        return api.getWirelessGlassBreakItemConfig(deviceId, id)
    }

    override fun setWirelessGlassBreakItemConfig(deviceId: String, id: Int, req: WirelessGlassBreakItemResp): z<BaseResponseStatusResp> {
        return api.setWirelessGlassBreakItemConfig(deviceId, id, req)
    }

    /**
     * init receives a Context that may be null and does nothing with it. The class has no state to
     * set up, and the api is read on each call instead.
     */
    override fun init(context: Context?) {
    }


}
