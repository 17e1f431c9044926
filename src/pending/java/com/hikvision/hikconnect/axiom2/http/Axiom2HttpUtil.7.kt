package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.NetTestReq
import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchResultResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.UserCap
import com.hikvision.hikconnect.axiom2.http.bean.UserList
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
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

import ezpm.service.ServiceLocator
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

// Wrappers around the device HTTP service that fetch users, wireless modules,
// zones and detection state, and send a few commands.
class Axiom2HttpUtil {


    /**
     * Every method below forwards its arguments unchanged to the same-named service method. All of
     * them except postZoneConfigById also add subscribeOn(Schedulers.io()). Nothing is validated, mapped or
     * cached here, so ids, simIds and request bodies reach the service exactly as the caller
     * passed them.
     */
    fun getUnrelatedZones(deviceId: String): a0<NotRelatedZoneResp> {
        return service.getUnrelatedZones(deviceId).subscribeOn(Schedulers.io())
    }

    fun getUserCapById(deviceId: String, id: Int): a0<UserCap> {
        return service.getUserCapById(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getUserList(deviceId: String): a0<UserList> {
        return service.getUserList(deviceId).subscribeOn(Schedulers.io())
    }

    fun getUserPermission(deviceId: String, id: Int): a0<UserPermission> {
        return service.getUserPermission(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getUserPermissionByName(deviceId: String, req: GetUserPermissionReq): a0<UserPermissionResp> {
        return service.getUserPermissionByName(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun getUserPermissionList(deviceId: String): a0<UserPermissionListResp> {
        return service.getUserPermissionList(deviceId).subscribeOn(Schedulers.io())
    }

    fun getUsersByType(deviceId: String, req: GetUsersByTypeReq): a0<CloudUserManageListResp> {
        return service.getUsersByType(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun getWaterLeakCap(deviceId: String): a0<WaterLeakCapResp> {
        return service.getWaterLeakCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getWaterLeakItemConfig(deviceId: String, id: Int): a0<WaterLeakItemResp> {
        return service.getWaterLeakItemConfig(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getWirelessAccessPointList(deviceId: String, id: Int): a0<WirelessAccessPointResp> {
        return service.getWirelessAccessPointList(deviceId, id).subscribeOn(Schedulers.io())
    }

    /**
     * simId is passed through without any range check. The cap and config calls for the same simId
     * are independent requests.
     */
    fun getWirelessDialCap(deviceId: String, simId: Int): a0<WirelessDialCap> {
        return service.getWirelessDialCap(deviceId, simId).subscribeOn(Schedulers.io())
    }

    fun getWirelessDialConfig(deviceId: String, simId: Int): a0<WirelessDialResp> {
        return service.getWirelessDialConfig(deviceId, simId).subscribeOn(Schedulers.io())
    }

    fun getWirelessGlassBreakCap(deviceId: String): a0<WirelessGlassBreakCapResp> {
        return service.getWirelessGlassBreakCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns the same response type as getWirelessGlassBreakCap, but the request also carries
     * zoneId.
     */
    fun getWirelessGlassBreakCapNew(deviceId: String, zoneId: Int): a0<WirelessGlassBreakCapResp> {
        return service.getWirelessGlassBreakCapNew(deviceId, zoneId).subscribeOn(Schedulers.io())
    }

    fun getWirelessGlassBreakItemConfig(deviceId: String, id: Int): a0<WirelessGlassBreakItemResp> {
        return service.getWirelessGlassBreakItemConfig(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getWirelessNetCap(deviceId: String, id: Int): a0<WirelessNetCap> {
        return service.getWirelessNetCap(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getWirelessServer(deviceId: String, id: Int): a0<WirelessServerResp> {
        return service.getWirelessServer(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getWirelessSmokeCap(deviceId: String): a0<WirelessSmokeCapResp> {
        return service.getWirelessSmokeCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getWirelessSmokeItemConfig(deviceId: String, id: Int): a0<WirelessSmokeItemResp> {
        return service.getWirelessSmokeItemConfig(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getZoneAddAsyncCap(deviceId: String): a0<ZoneModCapResp> {
        return service.getZoneAddAsyncCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getZoneAlarmTimeFilterCap(deviceId: String): a0<ZoneAlarmTimeFilterCap> {
        return service.getZoneAlarmTimeFilterCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getZoneAlarmTimeFilterInfo(deviceId: String): a0<ZoneAlarmTimeFilterInfo> {
        return service.getZoneAlarmTimeFilterInfo(deviceId).subscribeOn(Schedulers.io())
    }

    fun getZoneCap(deviceId: String): a0<ZoneCapResp> {
        return service.getZoneCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * zoneAttrib may be null and is forwarded as null. This class does not substitute a default.
     */
    fun getZoneCapResp(deviceId: String, zoneAttrib: String?): a0<ZoneCapResp> {
        return service.getZoneCapResp(deviceId, zoneAttrib).subscribeOn(Schedulers.io())
    }

    fun getZoneConfigById(deviceId: String, id: Int): a0<ZoneItemConfigInfo> {
        return service.getZoneConfigById(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getZoneDetectionProgress(deviceId: String, id: Int): a0<DetectionProgressResp> {
        return service.getZoneDetectionProgress(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getZoneStatusById(deviceId: String, zoneId: Int): a0<ZoneStatusInfoResp> {
        return service.getZoneStatusById(deviceId, zoneId).subscribeOn(Schedulers.io())
    }

    /**
     * Paging is defined entirely by req. This class neither loops over pages nor merges results,
     * so a caller wanting later pages must send a new request.
     */
    fun getZoneStatusByPage(deviceId: String, req: ZoneCondReq): a0<ZoneSearchResp> {
        return service.getZoneStatusByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    fun getZoneWakeupStatus(deviceId: String, zoneId: Int): a0<ZoneWakeupStatusResp> {
        return service.getZoneWakeupStatus(deviceId, zoneId).subscribeOn(Schedulers.io())
    }

    /**
     * Sends req for the given simId as a command. The result type is ResponseStatus rather than
     * BaseResponseStatusResp, which oneKeyAlarm returns.
     */
    fun netTestControlMode(deviceId: String, simId: Int, req: NetTestReq): a0<ResponseStatus> {
        return service.netTestControlMode(deviceId, simId, req).subscribeOn(Schedulers.io())
    }

    fun oneKeyAlarm(deviceId: String, req: OneKeyAlarmReq): a0<BaseResponseStatusResp> {
        return service.oneKeyAlarm(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * One call sends one match operation. Any polling for a later result is left to the caller.
     */
    fun operateRepeatersMatch(deviceId: String, req: RepeatersMatchReq): a0<RepeatersMatchResultResp> {
        return service.operateRepeatersMatch(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike every other method in this class, this one applies no subscribeOn(Schedulers.io()). The a0 is
     * returned as the service built it, so the caller decides where it is subscribed. Adding the
     * call here would change the threading for every existing caller of this method.
     */
    fun postZoneConfigById(deviceId: String, zoneId: Int, req: ZoneItemConfigInfo): a0<ZoneItemConfigInfo> {
        return service.postZoneConfigById(deviceId, zoneId, req)
    }

    fun reboot(deviceId: String): a0<ResponseStatus> {
        return service.reboot(deviceId).subscribeOn(Schedulers.io())
    }

    fun rebootAccessModuleDetector(deviceId: String, req: RebootAccessModuleDetectorReq): a0<BaseResponseStatusResp> {
        return service.rebootAccessModuleDetector(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Returns one page, as selected by req. Later pages need further calls.
     */
    fun searchCardReaderConfigByPage(deviceId: String, req: CardReaderConfigSearchByPageReq): a0<CardReaderConfigSearchByPageResp> {
        return service.searchCardReaderConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Returns one page, as selected by req. Later pages need further calls.
     */
    fun searchKeypadConfigByPage(deviceId: String, req: KeypadConfigSearchByPageReq): a0<KeypadConfigSearchByPageResp> {
        return service.searchKeypadConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Returns one page, as selected by req. Later pages need further calls.
     */
    fun searchModuleLockConfigByPage(deviceId: String, req: ModuleLockConfigSearchByPageReq): a0<ModuleLockConfigSearchByPageResp> {
        return service.searchModuleLockConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }
}
