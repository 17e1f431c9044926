package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo
import ezpm.siteapi.SiteApiProvider
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each call first resolves the API for the current site, then issues the Axiom2 request on it.
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * The site id is read when this method is called, not when the result is subscribed, so a site
     * switch in between still targets the earlier site. The device call runs only after the site
     * API is emitted, and an error while resolving the API reaches the subscriber in place of a
     * response. Every method below follows this pattern.
     */
    override fun setSirenConfig(
        deviceId: String,
        id: Int,
        req: ConfigSirenItemInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSirenConfigApi(deviceId, id, req)
        }

    override fun setSirenMode(
        deviceId: String,
        req: SirenModReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSirenModeApi(deviceId, req)
        }

    override fun setSlimMagneticContactItemConfig(
        deviceId: String,
        id: Int,
        req: SlimMagneticContactItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSlimMagneticContactItemConfigApi(deviceId, id, req)
        }

    /**
     * Unlike most setters here, this one returns ResponseStatus rather than
     * BaseResponseStatusResp, so callers must read the status through that type.
     */
    override fun setStreamingChannelConfig(
        deviceId: String,
        id: Int,
        req: StreamingChannel
    ): Observable<ResponseStatus> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setStreamingChannelConfigApi(deviceId, id, req)
        }

    override fun setSubsysTimeConfig(
        deviceId: String,
        id: Int,
        req: ConfigSubSysTimeInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSubsysTimeConfigApi(deviceId, id, req)
        }

    override fun setSubsystemConfig(
        deviceId: String,
        id: Int,
        req: SubsysConfigItem
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSubsystemConfigApi(deviceId, id, req)
        }

    override fun setSystemManage(
        deviceId: String,
        req: SystemManageInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setSystemManageApi(deviceId, req)
        }

    override fun setTemperatureHumidityDetectorItemConfig(
        deviceId: String,
        id: Int,
        req: TemperatureHumidityDetectorItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTemperatureHumidityDetectorItemConfigApi(deviceId, id, req)
        }

    override fun setTime(deviceId: String, time: Time): Observable<ResponseStatus> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTimeApi(deviceId, time)
        }

    /**
     * The time zone is sent as the raw string rather than as a serialized object, so the caller
     * must pass it already in the form the device expects.
     */
    override fun setTimeZone(deviceId: String, timeZone: String): Observable<ResponseStatus> {
        // The body is built once, before the site API is resolved, and is shared by every
        // subscription to the returned Observable. Because "text/plain" carries no charset, OkHttp
        // encodes the string as UTF-8 and appends a charset to the content type. An empty string
        // is still sent, as a body of zero bytes.
        val body = timeZone.toRequestBody("text/plain".toMediaTypeOrNull())
        return SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTimeZoneApi(deviceId, body)
        }
    }

    override fun setTransmitterConfig(
        deviceId: String,
        req: TransmitterResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTransmitterConfigApi(deviceId, req)
        }

    override fun setTransmitterCtrlMode(
        deviceId: String,
        req: AsyncAddModeReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTransmitterCtrlModeApi(deviceId, req)
        }

    override fun setTransmitterExternalDetectorConfig(
        deviceId: String,
        req: TransmitterExternalDetectorReq
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setTransmitterExternalDetectorConfigApi(deviceId, req)
        }

    override fun setUKCertification(
        deviceId: String,
        req: UKCertificationInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setUKCertificationApi(deviceId, req)
        }

    /**
     * No request object is passed. Only the device id identifies the target.
     */
    override fun setUpgradePatrol(deviceId: String): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setUpgradePatrolApi(deviceId)
        }

    override fun setUserPermissionTemplate(
        deviceId: String,
        req: UserPermissionTemplate
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setUserPermissionTemplateApi(deviceId, req)
        }

    override fun setWaterLeakItemConfig(
        deviceId: String,
        id: Int,
        req: WaterLeakItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWaterLeakItemConfigApi(deviceId, id, req)
        }

    /**
     * The id selects which access point on the device is configured. The result is a
     * ResponseStatus.
     */
    override fun setWirelessAccessPoint(
        deviceId: String,
        id: Int,
        pointInfo: WirelessAccessPointInfo
    ): Observable<ResponseStatus> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWirelessAccessPointApi(deviceId, id, pointInfo)
        }

    /**
     * The id here is named simId and is passed in the same position that the other setters use for
     * an item id.
     */
    override fun setWirelessDialConfig(
        deviceId: String,
        simId: Int,
        req: WirelessDialResp
    ): Observable<ResponseStatus> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWirelessDialConfigApi(deviceId, simId, req)
        }

    override fun setWirelessGlassBreakItemConfig(
        deviceId: String,
        id: Int,
        req: WirelessGlassBreakItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWirelessGlassBreakItemConfigApi(deviceId, id, req)
        }

    override fun setWirelessSmokeItemConfig(
        deviceId: String,
        id: Int,
        req: WirelessSmokeItemResp
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setWirelessSmokeItemConfigApi(deviceId, id, req)
        }

    override fun setZoneAlarmTimeFilterInfo(
        deviceId: String,
        req: ZoneAlarmTimeFilterInfo
    ): Observable<BaseResponseStatusResp> =
        SiteApiProvider.getSiteApi(Axiom2ModelManager.siteId).flatMapObservable { api ->
            api.setZoneAlarmTimeFilterInfoApi(deviceId, req)
        }

}
