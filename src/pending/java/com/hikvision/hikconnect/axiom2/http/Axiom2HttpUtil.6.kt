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
import ezpm.rx0.a0
import app.rx.schedule.f

// Wrappers around Axiom2HttpService that subscribe each request on the shared scheduler f.c.
class Axiom2HttpUtil {

    companion object {
        /**
         * Resolved once, when the companion is first initialized, and shared by every instance.
         * The cast throws if the locator returns null or another type. That failure shows up on
         * first use of the class, not on each call. A service registered after that first use is
         * never picked up, because the value is a val.
         */
        private val service: Axiom2HttpService =
            ServiceLocator.getService(Axiom2HttpService::class.java) as Axiom2HttpService
    }

    /**
     * Every wrapper passes its arguments unchanged to the service method of the same name and only
     * adds subscribeOn(f.c). New endpoints should follow the same pattern so that all calls here
     * behave alike.
     */
    fun getSecurityCap(deviceId: String): a0<SecurityCapResp> {
        return service.getSecurityCap(deviceId).subscribeOn(f.c)
    }

    fun getSendArc(deviceId: String, id: Int): a0<SendArcResp> {
        return service.getSendArc(deviceId,id).subscribeOn(f.c)
    }

    fun getSendArcCap(deviceId: String): a0<SendARCCapResp> {
        return service.getSendArcCap(deviceId).subscribeOn(f.c)
    }

    fun getSendArcList(deviceId: String): a0<SendArcListResp> {
        return service.getSendArcList(deviceId).subscribeOn(f.c)
    }

    fun getSendCloud(deviceId: String): a0<SendCloudResp> {
        return service.getSendCloud(deviceId).subscribeOn(f.c)
    }

    fun getSendCloudCap(deviceId: String): a0<SendCloudCapResp> {
        return service.getSendCloudCap(deviceId).subscribeOn(f.c)
    }

    fun getSignalStrength(deviceId: String): a0<SignalStrengthResp> {
        return service.getSignalStrength(deviceId).subscribeOn(f.c)
    }

    /**
     * Unlike the Int-keyed lookups in this class, this one takes an Id object and forwards it as
     * given.
     */
    fun getSingleExtensionModule(deviceId: String, id: Id): a0<ExtensionModuleResp> {
        return service.getSingleExtensionModule(deviceId,id).subscribeOn(f.c)
    }

    fun getSirenAddAsyncCap(deviceId: String): a0<SirenModeCapResp> {
        return service.getSirenAddAsyncCap(deviceId).subscribeOn(f.c)
    }

    fun getSirenById(deviceId: String, id: Int): a0<SirenStatusInfoResp> {
        return service.getSirenById(deviceId, id).subscribeOn(f.c)
    }

    fun getSirenCap(deviceId: String): a0<SirenCapabilityResp> {
        return service.getSirenCap(deviceId).subscribeOn(f.c)
    }

    fun getSirenStatus(deviceId: String): a0<SirenStatusResp> {
        return service.getSirenStatus(deviceId).subscribeOn(f.c)
    }

    fun getSlimMagneticContactCap(deviceId: String): a0<SlimMagneticContactCapResp> {
        return service.getSlimMagneticContactCap(deviceId).subscribeOn(f.c)
    }

    fun getSlimMagneticContactItemConfig(deviceId: String, id: Int): a0<SlimMagneticContactItemResp> {
        return service.getSlimMagneticContactItemConfig(deviceId, id).subscribeOn(f.c)
    }

    /**
     * The request descriptor is forwarded untouched, so this wrapper fills in no defaults.
     */
    fun getSourceCap(deviceId: String,req: SourceDescriptorReq): a0<SourceCapabilityResp> {
        return service.getSourceCap(deviceId,req).subscribeOn(f.c)
    }

    fun getStreamingChannelCap(deviceId: String, id: Int): a0<StreamingChannelCap> {
        return service.getStreamingChannelCap(deviceId,id).subscribeOn(f.c)
    }

    fun getStreamingChannelConfig(deviceId: String, id: Int): a0<StreamingChannel> {
        return service.getStreamingChannelConfig(deviceId,id).subscribeOn(f.c)
    }

    fun getStreamingChannelList(deviceId: String): a0<StreamingChannelList> {
        return service.getStreamingChannelList(deviceId).subscribeOn(f.c)
    }

    /**
     * The search request is forwarded untouched. Unlike getSubsysTimeConfig, this call takes a
     * request and returns a SubSysTimeSearchResp.
     */
    fun getSubSysTimeConfigList(deviceId: String, req: SubSysTimeReq): a0<SubSysTimeSearchResp> {
        return service.getSubSysTimeConfigList(deviceId,req).subscribeOn(f.c)
    }

    fun getSubsysConfig(deviceId: String): a0<SubsysConfigResp> {
        return service.getSubsysConfig(deviceId).subscribeOn(f.c)
    }

    fun getSubsysStatus(deviceId: String): a0<SubSystemResp> {
        return service.getSubsysStatus(deviceId).subscribeOn(f.c)
    }

    fun getSubsysTimeCap(deviceId: String): a0<SubSysTimeCapabilityResp> {
        return service.getSubsysTimeCap(deviceId).subscribeOn(f.c)
    }

    fun getSubsysTimeConfig(deviceId: String): a0<SubSysTimeResp> {
        return service.getSubsysTimeConfig(deviceId).subscribeOn(f.c)
    }

    fun getSubsystemCap(deviceId: String): a0<SubsysCapResp> {
        return service.getSubsystemCap(deviceId).subscribeOn(f.c)
    }

    /**
     * Takes a SubSysListReq, so the filter is whatever the caller built; nothing here narrows or
     * checks it.
     */
    fun getSysFault(deviceId: String, req: SubSysListReq): a0<SystemFaultResp> {
        return service.getSysFault(deviceId,req).subscribeOn(f.c)
    }

    fun getSystemManage(deviceId: String): a0<SystemManageInfo> {
        return service.getSystemManage(deviceId).subscribeOn(f.c)
    }

    fun getSystemManageCap(deviceId: String): a0<SystemManageCapResp> {
        return service.getSystemManageCap(deviceId).subscribeOn(f.c)
    }

    fun getTemperatureHumidityDetectorCap(deviceId: String, id: Int): a0<TemperatureHumidityDetectorCapResp> {
        return service.getTemperatureHumidityDetectorCap(deviceId, id).subscribeOn(f.c)
    }

    fun getTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int): a0<TemperatureHumidityDetectorItemResp> {
        return service.getTemperatureHumidityDetectorItemConfig(deviceId,id).subscribeOn(f.c)
    }

    /**
     * The Int here is passed as the service's zoneId. The other Int-taking calls in this class
     * pass an item id instead.
     */
    fun getTestZoneDetectionCap(deviceId: String, zoneId: Int): a0<DetectionCapResp> {
        return service.getTestZoneDetectionCap(deviceId,zoneId).subscribeOn(f.c)
    }

    fun getTime(deviceId: String): a0<Time> {
        return service.getTime(deviceId).subscribeOn(f.c)
    }

    /**
     * Declared with the same Time result as getTime, so the type alone does not tell a capability
     * answer from a time value. Callers must keep the two apart by which method they called.
     */
    fun getTimeCapabilities(deviceId: String): a0<Time> {
        return service.getTimeCapabilities(deviceId).subscribeOn(f.c)
    }

    fun getTransmitterCap(deviceId: String): a0<TransmitterCapResp> {
        return service.getTransmitterCap(deviceId).subscribeOn(f.c)
    }

    /**
     * The three transmitter calls take the same TransmitterParam type, and each forwards the
     * object as given. Any checks on its contents are left to the caller or the service.
     */
    fun getTransmitterConfig(deviceId: String,param: TransmitterParam): a0<TransmitterResp> {
        return service.getTransmitterConfig(deviceId,param).subscribeOn(f.c)
    }

    fun getTransmitterExternalDetectorCap(deviceId: String,param: TransmitterParam): a0<TransmitterExternalDetectorCapResp> {
        return service.getTransmitterExternalDetectorCap(deviceId,param).subscribeOn(f.c)
    }

    fun getTransmitterExternalDetectorConfig(deviceId: String,param: TransmitterParam): a0<TransmitterExternalDetectorResp> {
        return service.getTransmitterExternalDetectorConfig(deviceId,param).subscribeOn(f.c)
    }

    fun getUKCertificationCap(deviceId: String): a0<UKCertificationCap> {
        return service.getUKCertificationCap(deviceId).subscribeOn(f.c)
    }

    /**
     * Named ...Resp but typed UKCertificationInfo; the name follows the service method, not the
     * result type.
     */
    fun getUKCertificationResp(deviceId: String): a0<UKCertificationInfo> {
        return service.getUKCertificationResp(deviceId).subscribeOn(f.c)
    }

    fun getUSSDCapabilities(deviceId: String): a0<USSDCapResp> {
        return service.getUSSDCapabilities(deviceId).subscribeOn(f.c)
    }

    fun getUSSDRemainder(deviceId: String): a0<USSDResp> {
        return service.getUSSDRemainder(deviceId).subscribeOn(f.c)
    }

}
