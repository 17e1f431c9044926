package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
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
import com.hikvision.hikconnect.axiom2.http.bean.UserCap
import com.hikvision.hikconnect.axiom2.http.bean.UserList
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import ezpm.site.SiteRepository
import io.reactivex.Observable

// Service methods that fetch subsystem, system, transmitter, user and permission data
// for a device, each built from the current site id and an API call.
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {
    override fun getSubsysTimeConfig(deviceId: String): Observable<SubSysTimeResp> {
        // Both Axiom2ModelManager.siteId and the mapper from Axiom2HttpApi are evaluated when this
        // method is called, not on subscribe. An Observable built before the current site changes
        // keeps the earlier site id and device id. Every method in this class follows the same
        // pattern.
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.subsysTimeConfigApi(deviceId))
    }

    override fun getSubsystemCap(deviceId: String): Observable<SubsysCapResp> {
        // flatMapObservable runs the device call only after the site Single succeeds. If the site
        // lookup errors, that error reaches the subscriber and the device call is never made.
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.subsystemCapApi(deviceId))
    }

    override fun getSysFault(deviceId: String, req: SubSysListReq): Observable<SystemFaultResp> {
        // The request is passed to the API as given; this method does not inspect or change it.
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.sysFaultApi(deviceId, req))
    }

    override fun getSystemManage(deviceId: String): Observable<SystemManageInfo> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.systemManageApi(deviceId))
    }

    override fun getSystemManageCap(deviceId: String): Observable<SystemManageCapResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.systemManageCapApi(deviceId))
    }

    override fun getTemperatureHumidityDetectorCap(
        deviceId: String,
        id: Int
    ): Observable<TemperatureHumidityDetectorCapResp> {
        // The detector id travels with the device id. The capability and item-config calls both
        // take the same pair, so one pair addresses one detector in both.
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.temperatureHumidityDetectorCapApi(deviceId, id))
    }

    override fun getTemperatureHumidityDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Observable<TemperatureHumidityDetectorItemResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.temperatureHumidityDetectorItemConfigApi(deviceId, id))
    }

    override fun getTestZoneDetectionCap(deviceId: String, zoneId: Int): Observable<DetectionCapResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.testZoneDetectionCapApi(deviceId, zoneId))
    }

    override fun getTime(deviceId: String): Observable<Time> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.timeApi(deviceId))
    }

    /**
     * This shares the Time response type with getTime, so callers tell the two results apart only
     * by which method produced them.
     */
    override fun getTimeCapabilities(deviceId: String): Observable<Time> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.timeCapabilitiesApi(deviceId))
    }

    override fun getTransmitterCap(deviceId: String): Observable<TransmitterCapResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.transmitterCapApi(deviceId))
    }

    override fun getTransmitterConfig(
        deviceId: String,
        param: TransmitterParam
    ): Observable<TransmitterResp> {
        // The transmitter config, external-detector capability and external-detector config calls
        // all accept the same TransmitterParam, so one param value can drive all three.
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.transmitterConfigApi(deviceId, param))
    }

    override fun getTransmitterExternalDetectorCap(
        deviceId: String,
        param: TransmitterParam
    ): Observable<TransmitterExternalDetectorCapResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.transmitterExternalDetectorCapApi(deviceId, param))
    }

    override fun getTransmitterExternalDetectorConfig(
        deviceId: String,
        param: TransmitterParam
    ): Observable<TransmitterExternalDetectorResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.transmitterExternalDetectorConfigApi(deviceId, param))
    }

    override fun getUKCertificationCap(deviceId: String): Observable<UKCertificationCap> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.ukCertificationCapApi(deviceId))
    }

    override fun getUKCertificationResp(deviceId: String): Observable<UKCertificationInfo> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.ukCertificationRespApi(deviceId))
    }

    override fun getUSSDCapabilities(deviceId: String): Observable<USSDCapResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.ussdCapabilitiesApi(deviceId))
    }

    override fun getUSSDRemainder(deviceId: String): Observable<USSDResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.ussdRemainderApi(deviceId))
    }

    override fun getUnrelatedZones(deviceId: String): Observable<NotRelatedZoneResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.unrelatedZonesApi(deviceId))
    }

    /**
     * The user id limits this capability query to one user, while getUserList takes only the
     * device id.
     */
    override fun getUserCapById(deviceId: String, id: Int): Observable<UserCap> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.userCapByIdApi(deviceId, id))
    }

    override fun getUserList(deviceId: String): Observable<UserList> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.userListApi(deviceId))
    }

    override fun getUserPermission(deviceId: String, id: Int): Observable<UserPermission> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.userPermissionApi(deviceId, id))
    }

    /**
     * Permissions are looked up from the request object rather than a numeric id, and the result
     * is UserPermissionResp instead of UserPermission.
     */
    override fun getUserPermissionByName(
        deviceId: String,
        req: GetUserPermissionReq
    ): Observable<UserPermissionResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.userPermissionByNameApi(deviceId, req))
    }

    override fun getUserPermissionList(deviceId: String): Observable<UserPermissionListResp> {
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.userPermissionListApi(deviceId))
    }

    override fun getUsersByType(
        deviceId: String,
        req: GetUsersByTypeReq
    ): Observable<CloudUserManageListResp> {
        // The result type is CloudUserManageListResp, not UserList, so this query cannot stand in
        // for getUserList.
        return SiteRepository.siteSingle(Axiom2ModelManager.siteId)
            .flatMapObservable(Axiom2HttpApi.usersByTypeApi(deviceId, req))
    }
}
