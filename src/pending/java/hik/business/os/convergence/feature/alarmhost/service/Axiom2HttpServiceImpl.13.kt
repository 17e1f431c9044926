package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import ezpm.devicesite.ApiConstants
import io.reactivex.Observable

/**
 * 报警主机HTTP配置服务组件impl
 *
 * Description: <报警主机HTTP配置服务组件>
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * Every setter here has the same shape. The site request runs first, and only if it succeeds
     * is its result passed to the per-call function. That function's Observable becomes the stream
     * the caller sees. If the site request fails, the error goes straight to the subscriber and
     * the device call is never built.
     */
    override fun setDeviceDisplaySequence(
        deviceId: String, req: DisplaySequenceReq
    ): Observable<BaseResponseStatusResp> {
        // The site id is read when this method is called, not when the returned Observable is
        // subscribed. A stream created before a site switch still carries the earlier id.
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(DeviceDisplaySequenceFunction(deviceId, req))
    }

    /**
     * This returns ResponseStatus rather than BaseResponseStatusResp. The EHome, network, FTP and
     * HTTP host setters return the same type, so callers must handle two status types across this
     * service.
     */
    override fun setDeviceInfo(deviceId: String, req: DeviceInfo): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(DeviceInfoFunction(deviceId, req))
    }

    override fun setDeviceTime(deviceId: String, req: DeviceTimeInfo): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(DeviceTimeFunction(deviceId, req))
    }

    override fun setEHomeInfo(deviceId: String, req: EHomeInfo): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(EHomeInfoFunction(deviceId, req))
    }

    /**
     * Unlike setEHomeInfo, this passes an id through to its function, so the device call is made
     * for that one id.
     */
    override fun setEHomeInfoById(deviceId: String, id: Int, req: EHomeInfo): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(EHomeInfoByIdFunction(deviceId, id, req))
    }

    override fun setEventRecordConfig(
        deviceId: String, id: Int, req: EventRecordInfo
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(EventRecordConfigFunction(deviceId, id, req))
    }

    override fun setExDeviceCommonCfg(
        deviceId: String, req: ExDeviceCommonResp
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(ExDeviceCommonCfgFunction(deviceId, req))
    }

    override fun setExtensionConfig(
        deviceId: String, id: Int, req: ExtensionModuleResp
    ): Observable<BaseResponseStatusResp> {
        // The function takes the ExtensionModuleReq wrapper, not the bare response bean, so req is
        // placed into a new wrapper first. This wrapping happens at call time, even if the
        // returned Observable is never subscribed.
        val moduleReq = ExtensionModuleReq()
        moduleReq.setExtensionModuleResp(req)
        // The wrapper is handed to the function, not req itself. Changes made to req after this
        // call reach the request only if setExtensionModuleResp keeps a reference to it.
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(ExtensionConfigFunction(deviceId, id, moduleReq))
    }

    override fun setOblatixNetwork(
        deviceId: String, req: NetworkOBLATIXBean
    ): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(OblatixNetworkFunction(deviceId, req))
    }

    override fun setFTPNotification(
        deviceId: String, id: Int, req: FTPNotificationResp
    ): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(FTPNotificationFunction(deviceId, id, req))
    }

    override fun setFaultCheckInfo(
        deviceId: String, req: SystemFaultCheckInfo
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(FaultCheckInfoFunction(deviceId, req))
    }

    override fun setGlassBreakDetectorItemConfig(
        deviceId: String, id: Int, req: GlassBreakDetectorItemResp
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(GlassBreakDetectorItemConfigFunction(deviceId, id, req))
    }

    override fun setHeatDetectorItemConfig(
        deviceId: String, id: Int, req: HeatDetectorItemResp
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(HeatDetectorItemConfigFunction(deviceId, id, req))
    }

    override fun setHttpHosts(
        deviceId: String, req: HttpHostNotificationListResp
    ): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(HttpHostsFunction(deviceId, req))
    }

    override fun setIndoorDualTechnologyDetectorItemConfig(
        deviceId: String, id: Int, req: IndoorDualTechnologyDetectorItemResp
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(IndoorDualTechnologyDetectorItemConfigFunction(deviceId, id, req))
    }

    override fun setKeypadConfig(
        deviceId: String, id: Int, req: KeypadInfo
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(KeypadConfigFunction(deviceId, id, req))
    }

    /**
     * This setter has no id parameter, so the request covers the device as a whole.
     */
    override fun setKeypadMode(deviceId: String, req: KeypadModReq): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(KeypadModeFunction(deviceId, req))
    }

    override fun setMagnetShockItemConfig(
        deviceId: String, id: Int, req: MagnetShockItemResp
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(MagnetShockItemConfigFunction(deviceId, id, req))
    }

    override fun setMagneticContactItemConfig(
        deviceId: String, id: Int, req: MagneticContactItemResp
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(MagneticContactItemConfigFunction(deviceId, id, req))
    }

    /**
     * The advanced settings for a phone entry go through their own function. They are separate
     * from setMessageSendPhoneConfig, so updating both requires two calls and two subscriptions.
     */
    override fun setMessageSendPhoneAdvancedConfig(
        deviceId: String,
        id: Int,
        req: MessageSendPhoneAdvancedInfo
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(MessageSendPhoneAdvancedConfigFunction(deviceId, id, req))
    }

    override fun setMessageSendPhoneConfig(
        deviceId: String, id: Int, req: MessageSendPhoneInfo
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(MessageSendPhoneConfigFunction(deviceId, id, req))
    }

    override fun setModuleLockConfig(
        deviceId: String, req: ModuleLockResp
    ): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.siteRequest(Axiom2ModelManager.siteId)
            .flatMapObservable(ModuleLockConfigFunction(deviceId, req))
    }
}
