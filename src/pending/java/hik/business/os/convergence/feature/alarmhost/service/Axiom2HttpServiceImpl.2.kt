package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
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
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import io.reactivex.Observable
import ezpm.siteapi.SiteApiProvider

/**
 * Each call binds the API of the current site and then issues the request for the given device.
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {
    /**
     * If binding the site API fails, flatMapObservable never runs the lambda. No request reaches
     * the device, and the subscriber receives the binding error instead.
     */
    override fun confirmSysFault(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp> {
        // Axiom2ModelManager.siteId is read when this method is called, not when the result is
        // subscribed. An Observable built before a site switch still targets the earlier site, and
        // the same holds for every method here.
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.confirmSysFault(deviceId, req) }
    }

    /**
     * Addresses a single output by id, while ctrlOutputs sends the same ControlOutputReq without
     * an id.
     */
    override fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.ctrlOutput(deviceId, id, req) }
    }

    override fun ctrlOutputs(deviceId: String, req: ControlOutputReq): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.ctrlOutputs(deviceId, req) }
    }

    override fun ctrlPircamCapture(
            deviceId: String,
            zoneId: Int,
            req: CtrlPircamCaptureReq
    ): Observable<CtrlPircamCaptureResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.ctrlPircamCapture(deviceId, zoneId, req) }
    }

    override fun ctrlSiren(deviceId: String, id: Int, req: CtrlSirenReq): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.ctrlSiren(deviceId, id, req) }
    }

    override fun deleteCard(deviceId: String, id: Int): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteCard(deviceId, id) }
    }

    /**
     * Returns ResponseStatus rather than the BaseResponseStatusResp most calls here use.
     * deleteUser and factoryReset share this type, so callers read their status through a
     * different bean.
     */
    override fun deleteChannelById(deviceId: String, id: Int): Observable<ResponseStatus> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteChannelById(deviceId, id) }
    }

    override fun deleteCloudUser(deviceId: String, userId: Int): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteCloudUser(deviceId, userId) }
    }

    /**
     * The body is a CustomAudioResp, forwarded unchanged as the request.
     */
    override fun deleteCustomAudioConfig(
            deviceId: String,
            req: CustomAudioResp
    ): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteCustomAudioConfig(deviceId, req) }
    }

    override fun deleteExtensionMulti(deviceId: String, req: ExtensionDeleteReq): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteExtensionMulti(deviceId, req) }
    }

    override fun deleteRemoteCtrl(deviceId: String, id: Int): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteRemoteCtrl(deviceId, id) }
    }

    override fun deleteUser(deviceId: String, id: Int): Observable<ResponseStatus> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.deleteUser(deviceId, id) }
    }

    /**
     * Takes the same SubSysListReq body type as confirmSysFault.
     */
    override fun disarm(deviceId: String, req: SubSysListReq): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.disarm(deviceId, req) }
    }

    /**
     * Same target as disarmSubsys, but with an OperateCodeReq body that is forwarded as given.
     */
    override fun disarmSubSysWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.disarmSubSysWithPwd(deviceId, id, req) }
    }

    /**
     * The subsystem id is a String, unlike the Int ids taken by the output, siren and delete
     * calls, and is passed through unchanged.
     */
    override fun disarmSubsys(deviceId: String, id: String): Observable<BaseResponseStatusResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.disarmSubsys(deviceId, id) }
    }

    /**
     * mode is forwarded as a raw String with no check here, so any value the caller passes goes
     * straight into the reset request.
     */
    override fun factoryReset(deviceId: String, mode: String): Observable<ResponseStatus> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.factoryReset(deviceId, mode) }
    }

    override fun findMeTest(deviceId: String, req: FindMeReq): Observable<FindMeResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.findMeTest(deviceId, req) }
    }

    override fun getAddKeypadAsync(deviceId: String): Observable<KeypadInfo> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddKeypadAsync(deviceId) }
    }

    override fun getAddKeypadList(deviceId: String): Observable<KeypadListAddResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddKeypadList(deviceId) }
    }

    override fun getAddOutputModuleAsync(deviceId: String): Observable<ConfigOutputModuleInfo> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddOutputModuleAsync(deviceId) }
    }

    override fun getAddRepeaterAsync(deviceId: String): Observable<ConfigRepeaterInfo> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddRepeaterAsync(deviceId) }
    }

    override fun getAddSirenAsync(deviceId: String): Observable<ConfigSirenItemInfo> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddSirenAsync(deviceId) }
    }

    override fun getAddTransmitterCap(deviceId: String): Observable<AsyncAddModeCap> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddTransmitterCap(deviceId) }
    }

    /**
     * Unlike getAddTransmitterCap, this capability query carries a request body along with the
     * device id.
     */
    override fun getAddWiredExtDevCap(
            deviceId: String,
            req: AddWiredExtDevCapReq
    ): Observable<AddWiredExtDevCapResp> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddWiredExtDevCap(deviceId, req) }
    }

    override fun getAddZoneAsync(deviceId: String): Observable<ZoneItemConfigInfo> {
        return SiteApiProvider.bindSiteRepository(Axiom2ModelManager.siteId)
                .flatMapObservable { api -> api.getAddZoneAsync(deviceId) }
    }

}
