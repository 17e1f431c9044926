package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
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
import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusResp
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
import io.reactivex.Observable
import ezpm.site.ApiDeviceSiteRepository

// Alarm host HTTP service; each request first resolves the current site.
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * Every method here has the same shape: resolve the current site, then send the device request
     * through it. If the site cannot be resolved, the returned stream fails with that error and
     * the device request is never made.
     */
    override fun getRepeatersMatchCap(deviceId: String): Observable<RepeatersMatchCapResp> {
        // The site id is read from Axiom2ModelManager when this method is called, not when the
        // stream is subscribed. A stream built before a site switch still targets the site that
        // was current when it was built.
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getRepeatersMatchCap(deviceId) }
    }

    override fun getRepeatersMatchProgress(deviceId: String): Observable<RepeatersMatchProgressResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getRepeatersMatchProgress(deviceId) }
    }

    override fun getSecurityAdminAccesses(deviceId: String): Observable<SecurityAdminAccessesResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSecurityAdminAccesses(deviceId) }
    }

    override fun getSecurityCap(deviceId: String): Observable<SecurityCapResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSecurityCap(deviceId) }
    }

    /**
     * id is forwarded unchanged with no range or existence check here, so an unknown id is left
     * for the site call to report.
     */
    override fun getSendArc(deviceId: String, id: Int): Observable<SendArcResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendArc(deviceId, id) }
    }

    override fun getSendArcCap(deviceId: String): Observable<SendARCCapResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendArcCap(deviceId) }
    }

    override fun getSendArcList(deviceId: String): Observable<SendArcListResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendArcList(deviceId) }
    }

    override fun getSendCloud(deviceId: String): Observable<SendCloudResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendCloud(deviceId) }
    }

    override fun getSendCloudCap(deviceId: String): Observable<SendCloudCapResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSendCloudCap(deviceId) }
    }

    override fun getSignalStrength(deviceId: String): Observable<SignalStrengthResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSignalStrength(deviceId) }
    }

    /**
     * The Id object is passed through by reference without copying. The Kotlin type rules out
     * null.
     */
    override fun getSingleExtensionModule(deviceId: String, id: Id): Observable<ExtensionModuleResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSingleExtensionModule(deviceId, id) }
    }

    override fun getSirenAddAsyncCap(deviceId: String): Observable<SirenModeCapResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSirenAddAsyncCap(deviceId) }
    }

    /**
     * id goes to the site call as given. Its validity is decided by the device, not by this
     * method.
     */
    override fun getSirenById(deviceId: String, id: Int): Observable<SirenStatusInfoResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSirenById(deviceId, id) }
    }

    override fun getSirenCap(deviceId: String): Observable<SirenCapabilityResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSirenCap(deviceId) }
    }

    override fun getSirenStatus(deviceId: String): Observable<SirenStatusResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSirenStatus(deviceId) }
    }

    override fun getSlimMagneticContactCap(deviceId: String): Observable<SlimMagneticContactCapResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSlimMagneticContactCap(deviceId) }
    }

    /**
     * id selects one contact's configuration and reaches the site call unchanged.
     */
    override fun getSlimMagneticContactItemConfig(
        deviceId: String,
        id: Int
    ): Observable<SlimMagneticContactItemResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSlimMagneticContactItemConfig(deviceId, id) }
    }

    /**
     * req is handed to the site call as is, with no validation here. Any later change the caller
     * makes to the same object is visible to that call until it reads it.
     */
    override fun getSourceCap(
        deviceId: String,
        req: SourceDescriptorReq
    ): Observable<SourceCapabilityResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSourceCap(deviceId, req) }
    }

    /**
     * The id is passed as given to fetch the capabilities of that one streaming channel.
     */
    override fun getStreamingChannelCap(deviceId: String, id: Int): Observable<StreamingChannelCap> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getStreamingChannelCap(deviceId, id) }
    }

    override fun getStreamingChannelConfig(deviceId: String, id: Int): Observable<StreamingChannel> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getStreamingChannelConfig(deviceId, id) }
    }

    override fun getStreamingChannelList(deviceId: String): Observable<StreamingChannelList> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getStreamingChannelList(deviceId) }
    }

    /**
     * req is passed through untouched, with no validation or copying. The search criteria it
     * carries are applied entirely by the site call.
     */
    override fun getSubSysTimeConfigList(
        deviceId: String,
        req: SubSysTimeReq
    ): Observable<SubSysTimeSearchResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSubSysTimeConfigList(deviceId, req) }
    }

    override fun getSubsysConfig(deviceId: String): Observable<SubsysConfigResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSubsysConfig(deviceId) }
    }

    /**
     * Unlike the other methods, this one forwards to a site call whose name differs from its own.
     */
    override fun getSubsysStatus(deviceId: String): Observable<SubSystemResp> {
        // The same deviceId is passed as both arguments of getSubsysStatusParallel, so callers
        // cannot supply a different value for the second one.
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSubsysStatusParallel(deviceId, deviceId) }
    }

    override fun getSubsysTimeCap(deviceId: String): Observable<SubSysTimeCapabilityResp> {
        return ApiDeviceSiteRepository.getSite(Axiom2ModelManager.siteId)
            .flatMapObservable { site -> site.getSubsysTimeCap(deviceId) }
    }
}
