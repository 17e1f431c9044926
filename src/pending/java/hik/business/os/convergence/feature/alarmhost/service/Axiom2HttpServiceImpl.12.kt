package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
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
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import ezpm.site.SiteApiFactory
import io.reactivex.Observable

// Alarm host HTTP service: each call resolves the API of the current site and
// sends the device request through it.
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * The site id is read when this method runs, not when the returned Observable is subscribed. A
     * stream built before a site switch still passes the earlier id to SiteApiFactory. The same
     * holds for every method in this class.
     */
    override fun operateRepeatersMatch(
        deviceId: String,
        req: RepeatersMatchReq
    ): Observable<RepeatersMatchResultResp> = SiteApiFactory.create(Axiom2ModelManager.siteId)
        .flatMapObservable { it.operateRepeatersMatch(deviceId, req) }

    override fun postZoneConfigById(
        deviceId: String,
        zoneId: Int,
        req: ZoneItemConfigInfo
    ): Observable<ZoneItemConfigInfo> {
        // The device call sits inside flatMapObservable, so it starts only once the site API has
        // been produced. If producing it fails, that error reaches the subscriber and no device
        // request is sent.
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.postZoneConfigById(deviceId, zoneId, req) }
    }

    /**
     * Only the device id is forwarded here; no request body goes with the reboot.
     */
    override fun reboot(deviceId: String): Observable<ResponseStatus> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.reboot(deviceId) }
    }

    override fun rebootAccessModuleDetector(
        deviceId: String,
        req: RebootAccessModuleDetectorReq
    ): Observable<BaseResponseStatusResp> {
        // This class holds no API instance. Every call asks SiteApiFactory again, so nothing is
        // shared or cached between calls here.
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.rebootAccessModuleDetector(deviceId, req) }
    }

    /**
     * Paging values travel inside req untouched. This layer neither checks nor advances them; a
     * caller wanting more pages builds the next req itself.
     */
    override fun searchCardReaderConfigByPage(
        deviceId: String,
        req: CardReaderConfigSearchByPageReq
    ): Observable<CardReaderConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchCardReaderConfigByPage(deviceId, req) }
    }

    override fun searchKeypadConfigByPage(
        deviceId: String,
        req: KeypadConfigSearchByPageReq
    ): Observable<KeypadConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchKeypadConfigByPage(deviceId, req) }
    }

    override fun searchModuleLockConfigByPage(
        deviceId: String,
        req: ModuleLockConfigSearchByPageReq
    ): Observable<ModuleLockConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchModuleLockConfigByPage(deviceId, req) }
    }

    override fun searchRepeaterConfigByPage(
        deviceId: String,
        req: RepeaterConfigSearchByPageReq
    ): Observable<RepeaterConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchRepeaterConfigByPage(deviceId, req) }
    }

    override fun searchSirenConfigByPage(
        deviceId: String,
        req: SirenConfigSearchByPageReq
    ): Observable<SirenConfigSearchByPageResp> {
        return SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.searchSirenConfigByPage(deviceId, req) }
    }

    override fun searchSubSysConfig(
        deviceId: String,
        req: SubsysConfigSearchReq
    ): Observable<SubsysConfigSearchResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.searchSubSysConfig(deviceId, req) }

    override fun setAdvanceConfig(
        deviceId: String,
        req: AdvanceConfigInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setAdvanceConfig(deviceId, req) }

    /**
     * The id is forwarded unchanged next to deviceId, with no range or null check at this layer.
     */
    override fun setArcConfig(
        deviceId: String,
        id: Int,
        req: ArcConfigListResp.ArcConfigResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setArcConfig(deviceId, id, req) }

    override fun setCOItemConfig(
        deviceId: String,
        id: Int,
        req: COItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCOItemConfig(deviceId, id, req) }

    override fun setCardConfig(
        deviceId: String,
        id: Int,
        req: ConfigCardInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setCardConfig(deviceId, id, req) }

    /**
     * Card mode and card reader mode are separate calls with different request types. Passing
     * one's request to the other does not compile.
     */
    override fun setCardMode(deviceId: String, req: CardModReq): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setCardMode(deviceId, req) }

    override fun setCardReaderConfig(
        deviceId: String,
        id: Int,
        req: CardReaderInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCardReaderConfig(deviceId, id, req) }

    override fun setCardReaderMode(
        deviceId: String,
        req: CardReaderModReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setCardReaderMode(deviceId, req) }

    override fun setCertiStandard(
        deviceId: String,
        req: CertificationStandardReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId).flatMapObservable { it.setCertiStandard(deviceId, req) }

    /**
     * userId is forwarded as given. Nothing here checks that the user exists before the request is
     * built.
     */
    override fun setCloudUser(
        deviceId: String,
        userId: Int,
        req: CloudUserManageReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCloudUser(deviceId, userId, req) }

    override fun setCurtainInfraredDetectorItemConfig(
        deviceId: String,
        id: Int,
        req: CurtainInfraredDetectorItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCurtainInfraredDetectorItemConfig(deviceId, id, req) }

    /**
     * The result uses the same bean type as the request, so what comes back can be read with the
     * same fields that were sent.
     */
    override fun setCustomAudioConfig(
        deviceId: String,
        req: CustomAudioResp
    ): Observable<CustomAudioResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCustomAudioConfig(deviceId, req) }

    override fun setCustomMessageConfig(
        deviceId: String,
        req: CustomMessageResp
    ): Observable<CustomMessageResp> =
        SiteApiFactory.create(Axiom2ModelManager.siteId)
            .flatMapObservable { it.setCustomMessageConfig(deviceId, req) }

}
