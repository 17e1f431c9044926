package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

/**
 * Thin pass-through over Axiom2HttpService for device settings writes. No method checks or alters
 * its arguments. deviceId, id and the request body reach the service exactly as given, so checks
 * on empty, zero or out-of-range values are left to the callee or to the device's reply.
 */
class Axiom2HttpUtil {


    fun setMessageSendPhoneAdvancedConfig(deviceId: String, id: Int, req: MessageSendPhoneAdvancedInfo): a0<BaseResponseStatusResp> {
        // Every method ends with subscribeOn(Schedulers.io()), so the request is subscribed on that one
        // scheduler no matter which thread calls it. Changing the scheduler in only one method
        // would make that call behave differently from all its siblings.
        return service.setMessageSendPhoneAdvancedConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setMessageSendPhoneConfig(deviceId: String, id: Int, req: MessageSendPhoneInfo): a0<BaseResponseStatusResp> {
        return service.setMessageSendPhoneConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setModuleLockConfig(deviceId: String, req: ModuleLockResp): a0<BaseResponseStatusResp> {
        return service.setModuleLockConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike most setters here, this one yields ResponseStatus rather than BaseResponseStatusResp.
     * The email, NTP, security-admin and streaming-channel setters do the same, so callers must
     * unpack a different status type for these five.
     */
    fun setNetworkInterfaces(deviceId: String, req: NetworkIPAddressBean): a0<ResponseStatus> {
        return service.setNetworkInterfaces(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setNotificationByEmail(deviceId: String, req: MailingBean): a0<ResponseStatus> {
        return service.setNotificationByEmail(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setNtpDataToServers(deviceId: String, ntpServer: NTPServer): a0<ResponseStatus> {
        return service.setNtpDataToServers(deviceId, ntpServer).subscribeOn(Schedulers.io())
    }

    fun setOutdoorConfig(deviceId: String, id: Int, req: OutdoorResp): a0<BaseResponseStatusResp> {
        return service.setOutdoorConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setOutputConfig(deviceId: String, id: Int, configOutputInfo: ConfigOutputInfo): a0<BaseResponseStatusResp> {
        return service.setOutputConfig(deviceId, id, configOutputInfo).subscribeOn(Schedulers.io())
    }

    fun setOutputModConfig(deviceId: String, id: Int, req: ConfigOutputModuleInfo): a0<BaseResponseStatusResp> {
        return service.setOutputModConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * Mode setters (output module, remote control, repeater, siren) take only deviceId and the
     * request. The matching per-item config setters also pass an id.
     */
    fun setOutputModuleMode(deviceId: String, req: OutputModuleModReq): a0<BaseResponseStatusResp> {
        return service.setOutputModuleMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setPaceTest(deviceId: String, req: PaceTestReq): a0<BaseResponseStatusResp> {
        return service.setPaceTest(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setPanicButtonItemConfig(deviceId: String, id: Int, req: PanicButtonItemResp): a0<BaseResponseStatusResp> {
        return service.setPanicButtonItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setPassiveInfraredDetectorItemConfig(deviceId: String, id: Int, req: PassiveInfraredDetectorItemResp): a0<BaseResponseStatusResp> {
        return service.setPassiveInfraredDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setPircamAddStatus(deviceId: String, req: PircamAddStatusResp): a0<BaseResponseStatusResp> {
        return service.setPircamAddStatus(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setPircamItemConfig(deviceId: String, id: Int, req: PircamItemResp): a0<BaseResponseStatusResp> {
        return service.setPircamItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setPublicSubsystemConfig(deviceId: String, id: Int, req: PublicSubsystemInfoReq): a0<BaseResponseStatusResp> {
        return service.setPublicSubsystemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setRegisterMode(deviceId: String, req: RegisterModeReq): a0<BaseResponseStatusResp> {
        return service.setRegisterMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setRemoteCtrlConfig(deviceId: String, id: Int, req: ConfigRemoteCtrlInfo): a0<BaseResponseStatusResp> {
        return service.setRemoteCtrlConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setRemoteCtrlMode(deviceId: String, req: RemoteCtrlModReq): a0<BaseResponseStatusResp> {
        return service.setRemoteCtrlMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setRepeaterConfig(deviceId: String, id: Int, req: ConfigRepeaterInfo): a0<BaseResponseStatusResp> {
        return service.setRepeaterConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setRepeaterManualForward(deviceId: String, req: SetRepeaterManualForwardReq): a0<BaseResponseStatusResp> {
        return service.setRepeaterManualForward(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setRepeaterMode(deviceId: String, req: RepeaterModReq): a0<BaseResponseStatusResp> {
        return service.setRepeaterMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setSecurityAdminAccesses(deviceId: String, req: SecurityAdminAccessesResp): a0<ResponseStatus> {
        return service.setSecurityAdminAccesses(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Takes a single SendArcListResp.SendArcListItem, not the whole list. Entries are written one
     * call at a time, with id passed alongside unchanged.
     */
    fun setSendArc(deviceId: String, id: Int, req: SendArcListResp.SendArcListItem): a0<BaseResponseStatusResp> {
        return service.setSendArc(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setSendCloud(deviceId: String, req: SendCloudResp): a0<BaseResponseStatusResp> {
        return service.setSendCloud(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setSirenConfig(deviceId: String, id: Int, req: ConfigSirenItemInfo): a0<BaseResponseStatusResp> {
        return service.setSirenConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setSirenMode(deviceId: String, req: SirenModReq): a0<BaseResponseStatusResp> {
        return service.setSirenMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setSlimMagneticContactItemConfig(deviceId: String, id: Int, req: SlimMagneticContactItemResp): a0<BaseResponseStatusResp> {
        return service.setSlimMagneticContactItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setStreamingChannelConfig(deviceId: String, id: Int, req: StreamingChannel): a0<ResponseStatus> {
        return service.setStreamingChannelConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setSubsysTimeConfig(deviceId: String, id: Int, req: ConfigSubSysTimeInfo): a0<BaseResponseStatusResp> {
        return service.setSubsysTimeConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setSubsystemConfig(deviceId: String, id: Int, req: SubsysConfigItem): a0<BaseResponseStatusResp> {
        return service.setSubsystemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    fun setSystemManage(deviceId: String, req: SystemManageInfo): a0<BaseResponseStatusResp> {
        return service.setSystemManage(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun setTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int, req: TemperatureHumidityDetectorItemResp): a0<BaseResponseStatusResp> {
        // Same pattern as the other setters. Only the line wrapping differs, and the scheduler is
        // still Schedulers.io().
        return service.setTemperatureHumidityDetectorItemConfig(deviceId, id, req)
            .subscribeOn(Schedulers.io())
    }
}
