package hik.business.os.convergence.feature.alarmhost.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.NetTestReq
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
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
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneWakeupStatusResp
import ezpm.site.SiteRepository
import io.reactivex.Observable

// Each request first resolves the current site, then runs the call against it
// and returns the result as an observable.
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    override fun getWaterLeakCap(deviceId: String): Observable<WaterLeakCapResp> {
        // The site id is read when this method is called, not when the result is subscribed. If
        // the site changes in between, the request still goes to the earlier site. Every method
        // below works the same way.
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWaterLeakCap(deviceId) }
    }

    override fun getWaterLeakItemConfig(
        deviceId: String,
        id: Int
    ): Observable<WaterLeakItemResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWaterLeakItemConfig(deviceId, id) }
    }

    override fun getWirelessAccessPointList(
        deviceId: String,
        id: Int
    ): Observable<WirelessAccessPointResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.getWirelessAccessPointList(deviceId, id)
        }
    }

    override fun getWirelessDialCap(deviceId: String, simId: Int): Observable<WirelessDialCap> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessDialCap(deviceId, simId) }
    }

    override fun getWirelessDialConfig(
        deviceId: String,
        simId: Int
    ): Observable<WirelessDialResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessDialConfig(deviceId, simId) }
    }

    override fun getWirelessGlassBreakCap(deviceId: String): Observable<WirelessGlassBreakCapResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessGlassBreakCap(deviceId) }
    }

    override fun getWirelessGlassBreakCapNew(deviceId: String, zoneId: Int): Observable<WirelessGlassBreakCapResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessGlassBreakCapNew(deviceId, zoneId) }
    }

    override fun getWirelessGlassBreakItemConfig(
        deviceId: String,
        id: Int
    ): Observable<WirelessGlassBreakItemResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessGlassBreakItemConfig(deviceId, id) }
    }

    override fun getWirelessNetCap(deviceId: String, id: Int): Observable<WirelessNetCap> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessNetCap(deviceId, id) }
    }

    override fun getWirelessServer(deviceId: String, id: Int): Observable<WirelessServerResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessServer(deviceId, id) }
    }

    override fun getWirelessSmokeCap(deviceId: String): Observable<WirelessSmokeCapResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessSmokeCap(deviceId) }
    }

    override fun getWirelessSmokeItemConfig(
        deviceId: String,
        id: Int
    ): Observable<WirelessSmokeItemResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getWirelessSmokeItemConfig(deviceId, id) }
    }

    override fun getZoneAddAsyncCap(deviceId: String): Observable<ZoneModCapResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneAddAsyncCap(deviceId) }
    }

    override fun getZoneAlarmTimeFilterCap(deviceId: String): Observable<ZoneAlarmTimeFilterCap> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneAlarmTimeFilterCap(deviceId) }
    }

    override fun getZoneAlarmTimeFilterInfo(deviceId: String): Observable<ZoneAlarmTimeFilterInfo> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneAlarmTimeFilterInfo(deviceId) }
    }

    override fun getZoneCap(deviceId: String): Observable<ZoneCapResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneCap(deviceId) }
    }

    /**
     * zoneAttrib may be null and is passed to the api unchanged. Any default for a missing value
     * is left to that call.
     */
    override fun getZoneCapResp(deviceId: String, zoneAttrib: String?): Observable<ZoneCapResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneCapResp(deviceId, zoneAttrib) }
    }

    override fun getZoneConfigById(deviceId: String, id: Int): Observable<ZoneItemConfigInfo> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneConfigById(deviceId, id) }
    }

    override fun getZoneDetectionProgress(
        deviceId: String,
        id: Int
    ): Observable<DetectionProgressResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.getZoneDetectionProgress(
                deviceId, id
            )
        }
    }

    override fun getZoneStatusById(deviceId: String, id: Int): Observable<ZoneStatusInfoResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneStatusById(deviceId, id) }
    }

    /**
     * Paging and filter values travel inside req untouched. This layer does not check them or
     * combine pages.
     */
    override fun getZoneStatusByPage(
        deviceId: String,
        req: ZoneCondReq
    ): Observable<ZoneSearchResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneStatusByPage(deviceId, req) }
    }

    override fun getZoneWakeupStatus(
        deviceId: String,
        zoneId: Int
    ): Observable<ZoneWakeupStatusResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.getZoneWakeupStatus(deviceId, zoneId) }
    }

    /**
     * There is nothing to prepare here. The site id is looked up on every call, and the context is
     * not kept, so the service holds no state between requests.
     */
    override fun init(context: Context?) {

    }

    /**
     * deviceId, simId and req are forwarded exactly as given, and no retry is added at this layer.
     * A failed site lookup means the test command is never sent.
     */
    override fun netTestControlMode(
        deviceId: String,
        simId: Int,
        req: NetTestReq
    ): Observable<ResponseStatus> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.netTestControlMode(deviceId, simId, req) }
    }

    /**
     * This call is not retried here either. A failed site lookup surfaces as an error, and the
     * alarm request never leaves the app.
     */
    override fun oneKeyAlarm(
        deviceId: String,
        req: OneKeyAlarmReq
    ): Observable<BaseResponseStatusResp> {
        return SiteRepository.requestSite(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.oneKeyAlarm(deviceId, req) }
    }


}
