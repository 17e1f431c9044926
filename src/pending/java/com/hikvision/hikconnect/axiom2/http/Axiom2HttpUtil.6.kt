package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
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
import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusResp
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
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationCap
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp
import com.hikvision.hikconnect.axiom2.http.bean.USSDResp
import ezpm.locator.ServiceLocator
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

// Wrappers around Axiom2HttpService that subscribe each request on the shared scheduler Schedulers.io().
class Axiom2HttpUtil {


    /**
     * Every wrapper passes its arguments unchanged to the service method of the same name and only
     * adds subscribeOn(Schedulers.io()). New endpoints should follow the same pattern so that all calls here
     * behave alike.
     */
    fun getSecurityCap(deviceId: String): a0<SecurityCapResp> {
        return service.getSecurityCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSendArc(deviceId: String, id: Int): a0<SendArcResp> {
        return service.getSendArc(deviceId,id).subscribeOn(Schedulers.io())
    }

    fun getSendArcCap(deviceId: String): a0<SendARCCapResp> {
        return service.getSendArcCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSendArcList(deviceId: String): a0<SendArcListResp> {
        return service.getSendArcList(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSendCloud(deviceId: String): a0<SendCloudResp> {
        return service.getSendCloud(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSendCloudCap(deviceId: String): a0<SendCloudCapResp> {
        return service.getSendCloudCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSignalStrength(deviceId: String): a0<SignalStrengthResp> {
        return service.getSignalStrength(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the Int-keyed lookups in this class, this one takes an Id object and forwards it as
     * given.
     */
    fun getSingleExtensionModule(deviceId: String, id: Id): a0<ExtensionModuleResp> {
        return service.getSingleExtensionModule(deviceId,id).subscribeOn(Schedulers.io())
    }

    fun getSirenAddAsyncCap(deviceId: String): a0<SirenModeCapResp> {
        return service.getSirenAddAsyncCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSirenById(deviceId: String, id: Int): a0<SirenStatusInfoResp> {
        return service.getSirenById(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getSirenCap(deviceId: String): a0<SirenCapabilityResp> {
        return service.getSirenCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSirenStatus(deviceId: String): a0<SirenStatusResp> {
        return service.getSirenStatus(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSlimMagneticContactCap(deviceId: String): a0<SlimMagneticContactCapResp> {
        return service.getSlimMagneticContactCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSlimMagneticContactItemConfig(deviceId: String, id: Int): a0<SlimMagneticContactItemResp> {
        return service.getSlimMagneticContactItemConfig(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * The request descriptor is forwarded untouched, so this wrapper fills in no defaults.
     */
    fun getSourceCap(deviceId: String,req: SourceDescriptorReq): a0<SourceCapabilityResp> {
        return service.getSourceCap(deviceId,req).subscribeOn(Schedulers.io())
    }

    fun getStreamingChannelCap(deviceId: String, id: Int): a0<StreamingChannelCap> {
        return service.getStreamingChannelCap(deviceId,id).subscribeOn(Schedulers.io())
    }

    fun getStreamingChannelConfig(deviceId: String, id: Int): a0<StreamingChannel> {
        return service.getStreamingChannelConfig(deviceId,id).subscribeOn(Schedulers.io())
    }

    fun getStreamingChannelList(deviceId: String): a0<StreamingChannelList> {
        return service.getStreamingChannelList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The search request is forwarded untouched. Unlike getSubsysTimeConfig, this call takes a
     * request and returns a SubSysTimeSearchResp.
     */
    fun getSubSysTimeConfigList(deviceId: String, req: SubSysTimeReq): a0<SubSysTimeSearchResp> {
        return service.getSubSysTimeConfigList(deviceId,req).subscribeOn(Schedulers.io())
    }

    fun getSubsysConfig(deviceId: String): a0<SubsysConfigResp> {
        return service.getSubsysConfig(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSubsysStatus(deviceId: String): a0<SubSystemResp> {
        return service.getSubsysStatus(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSubsysTimeCap(deviceId: String): a0<SubSysTimeCapabilityResp> {
        return service.getSubsysTimeCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSubsysTimeConfig(deviceId: String): a0<SubSysTimeResp> {
        return service.getSubsysTimeConfig(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSubsystemCap(deviceId: String): a0<SubsysCapResp> {
        return service.getSubsystemCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Takes a SubSysListReq, so the filter is whatever the caller built; nothing here narrows or
     * checks it.
     */
    fun getSysFault(deviceId: String, req: SubSysListReq): a0<SystemFaultResp> {
        return service.getSysFault(deviceId,req).subscribeOn(Schedulers.io())
    }

    fun getSystemManage(deviceId: String): a0<SystemManageInfo> {
        return service.getSystemManage(deviceId).subscribeOn(Schedulers.io())
    }

    fun getSystemManageCap(deviceId: String): a0<SystemManageCapResp> {
        return service.getSystemManageCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getTemperatureHumidityDetectorCap(deviceId: String, id: Int): a0<TemperatureHumidityDetectorCapResp> {
        return service.getTemperatureHumidityDetectorCap(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int): a0<TemperatureHumidityDetectorItemResp> {
        return service.getTemperatureHumidityDetectorItemConfig(deviceId,id).subscribeOn(Schedulers.io())
    }

    /**
     * The Int here is passed as the service's zoneId. The other Int-taking calls in this class
     * pass an item id instead.
     */
    fun getTestZoneDetectionCap(deviceId: String, zoneId: Int): a0<DetectionCapResp> {
        return service.getTestZoneDetectionCap(deviceId,zoneId).subscribeOn(Schedulers.io())
    }

    fun getTime(deviceId: String): a0<Time> {
        return service.getTime(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Declared with the same Time result as getTime, so the type alone does not tell a capability
     * answer from a time value. Callers must keep the two apart by which method they called.
     */
    fun getTimeCapabilities(deviceId: String): a0<Time> {
        return service.getTimeCapabilities(deviceId).subscribeOn(Schedulers.io())
    }

    fun getTransmitterCap(deviceId: String): a0<TransmitterCapResp> {
        return service.getTransmitterCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The three transmitter calls take the same TransmitterParam type, and each forwards the
     * object as given. Any checks on its contents are left to the caller or the service.
     */
    fun getTransmitterConfig(deviceId: String,param: TransmitterParam): a0<TransmitterResp> {
        return service.getTransmitterConfig(deviceId,param).subscribeOn(Schedulers.io())
    }

    fun getTransmitterExternalDetectorCap(deviceId: String,param: TransmitterParam): a0<TransmitterExternalDetectorCapResp> {
        return service.getTransmitterExternalDetectorCap(deviceId,param).subscribeOn(Schedulers.io())
    }

    fun getTransmitterExternalDetectorConfig(deviceId: String,param: TransmitterParam): a0<TransmitterExternalDetectorResp> {
        return service.getTransmitterExternalDetectorConfig(deviceId,param).subscribeOn(Schedulers.io())
    }

    fun getUKCertificationCap(deviceId: String): a0<UKCertificationCap> {
        return service.getUKCertificationCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Named ...Resp but typed UKCertificationInfo; the name follows the service method, not the
     * result type.
     */
    fun getUKCertificationResp(deviceId: String): a0<UKCertificationInfo> {
        return service.getUKCertificationResp(deviceId).subscribeOn(Schedulers.io())
    }

    fun getUSSDCapabilities(deviceId: String): a0<USSDCapResp> {
        return service.getUSSDCapabilities(deviceId).subscribeOn(Schedulers.io())
    }

    fun getUSSDRemainder(deviceId: String): a0<USSDResp> {
        return service.getUSSDRemainder(deviceId).subscribeOn(Schedulers.io())
    }

}
