package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AllCardReaderResp
import com.hikvision.hikconnect.axiom2.http.bean.AllKeypadResp
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.http.bean.BatteryStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListAddResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp
import ezpm.locator.ServiceLocator
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

/**
 * Wrappers that request device configuration, capability and status data from the
 * Axiom2 HTTP service and subscribe each request on the shared scheduler.
 */
class Axiom2HttpUtil {

    /**
     * Every wrapper follows the same pattern: it passes its arguments to the service unchanged and
     * adds subscribeOn(Schedulers.io()). No observeOn is applied here, so the caller chooses the thread that
     * receives the result. deviceId is never checked here, so an empty or unknown id goes to the
     * service as is. Any rejection shows up as an error from the returned a0.
     */
    fun getAddKeypadAsync(deviceId: String): a0<KeypadInfo> =
        service.getAddKeypadAsync(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAddKeypadList(deviceId: String): a0<KeypadListAddResp> =
        service.getAddKeypadList(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAddOutputModuleAsync(deviceId: String): a0<ConfigOutputModuleInfo> =
        service.getAddOutputModuleAsync(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAddRepeaterAsync(deviceId: String): a0<ConfigRepeaterInfo> =
        service.getAddRepeaterAsync(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAddSirenAsync(deviceId: String): a0<ConfigSirenItemInfo> =
        service.getAddSirenAsync(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAddTransmitterCap(deviceId: String): a0<AsyncAddModeCap> =
        service.getAddTransmitterCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * The request body is passed through without being copied or validated, so its contents decide
     * which capability the service is asked for.
     */
    fun getAddWiredExtDevCap(deviceId: String, req: AddWiredExtDevCapReq): a0<AddWiredExtDevCapResp> =
        service.getAddWiredExtDevCap(deviceId, req)
            .subscribeOn(Schedulers.io())

    fun getAddZoneAsync(deviceId: String): a0<ZoneItemConfigInfo> =
        service.getAddZoneAsync(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAdminUserPermissionCap(deviceId: String): a0<AdminPermissionCapResp> =
        service.getAdminUserPermissionCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAdvanceConfig(deviceId: String): a0<AdvanceConfigInfo> =
        service.getAdvanceConfig(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAdvanceConfigCap(deviceId: String): a0<AdvanceConfigCapResp> =
        service.getAdvanceConfigCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAlarmHostCap(deviceId: String): a0<AlarmHostCap> =
        service.getAlarmHostCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAlarmHostStatusCap(deviceId: String): a0<AlarmHostStatusCondCapResp> =
        service.getAlarmHostStatusCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllArcConfigList(deviceId: String): a0<ArcConfigListResp> =
        service.getAllArcConfigList(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllCard(deviceId: String): a0<CardListResp> =
        service.getAllCard(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllCardReaderConfig(deviceId: String): a0<AllCardReaderResp> =
        service.getAllCardReaderConfig(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllExtDevStatus(deviceId: String): a0<ExDevStatusResp> =
        service.getAllExtDevStatus(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllKeypadConfig(deviceId: String): a0<AllKeypadResp> =
        service.getAllKeypadConfig(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllOutputMod(deviceId: String): a0<OutputModuleResp> =
        service.getAllOutputMod(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllRemoteCtrlConfig(deviceId: String): a0<RemoteCtrlListResp> =
        service.getAllRemoteCtrlConfig(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllRepeater(deviceId: String): a0<RepeaterResp> =
        service.getAllRepeater(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllSirenConfig(deviceId: String): a0<SirenResp> =
        service.getAllSirenConfig(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllZoneConfig(deviceId: String): a0<GetZoneConfigResp> =
        service.getAllZoneConfig(deviceId)
            .subscribeOn(Schedulers.io())

    fun getAllZoneStatus(deviceId: String): a0<ZoneResp> =
        service.getAllZoneStatus(deviceId)
            .subscribeOn(Schedulers.io())

    fun getArcCap(deviceId: String): a0<ArcConfigCapResp> =
        service.getArcCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * id picks a single entry and is not range-checked here. Use getAllArcConfigList when the
     * valid ids are not yet known.
     */
    fun getArcConfig(deviceId: String, id: Int): a0<ArcConfigListResp.ArcConfigResp> =
        service.getArcConfig(deviceId, id)
            .subscribeOn(Schedulers.io())

    /**
     * req is forwarded as given. Which subsystems are covered depends entirely on the list inside
     * it.
     */
    fun getArmStatus(deviceId: String, req: SubSysListReq): a0<ArmStatusResp> =
        service.getArmStatus(deviceId, req)
            .subscribeOn(Schedulers.io())

    fun getBattery(deviceId: String): a0<BatteryStatusResp> =
        service.getBattery(deviceId)
            .subscribeOn(Schedulers.io())

    fun getCOCap(deviceId: String): a0<COCapResp> =
        service.getCOCap(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * id is forwarded without a bounds check. An id that does not exist surfaces as an error from
     * the service call.
     */
    fun getCOItemConfig(deviceId: String, id: Int): a0<COItemResp> =
        service.getCOItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())

    fun getCardAddAsync(deviceId: String): a0<ConfigCardInfo> =
        service.getCardAddAsync(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * Both this method and getCardAddAsync return ConfigCardInfo, so one consumer can handle an
     * existing card and one being added.
     */
    fun getCardById(deviceId: String, id: Int): a0<ConfigCardInfo> =
        service.getCardById(deviceId, id)
            .subscribeOn(Schedulers.io())

    fun getCardCap(deviceId: String): a0<CardCapResp> =
        service.getCardCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getCardModeCap(deviceId: String): a0<CardModeCapResp> =
        service.getCardModeCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getCardReaderCap(deviceId: String): a0<CardReaderCapResp> =
        service.getCardReaderCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getCardReaderModeCap(deviceId: String): a0<CardReaderModeCapResp> =
        service.getCardReaderModeCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getCardReaderStatus(deviceId: String): a0<CardReaderStatusResp> =
        service.getCardReaderStatus(deviceId)
            .subscribeOn(Schedulers.io())

    fun getCertiStandardCap(deviceId: String): a0<CertificationStandardCapResp> =
        service.getCertiStandardCap(deviceId)
            .subscribeOn(Schedulers.io())

    fun getChannelInfoList(deviceId: String): a0<ChannelInfoListResp> =
        service.getChannelInfoList(deviceId)
            .subscribeOn(Schedulers.io())

    /**
     * userId goes to the service without validation. Unlike getCloudUserByPage, this returns one
     * user, not a page.
     */
    fun getCloudUser(deviceId: String, userId: Int): a0<CloudUserManageResp> =
        service.getCloudUser(deviceId, userId)
            .subscribeOn(Schedulers.io())

    /**
     * Paging and filter conditions live entirely in req. This method adds no default page size or
     * offset.
     */
    fun getCloudUserByPage(deviceId: String, req: CloudUserManageCondReq): a0<CloudUserManageListCondResp> =
        service.getCloudUserByPage(deviceId, req)
            .subscribeOn(Schedulers.io())

    fun getCloudUserManageCap(deviceId: String): a0<CloudUserManageCapResp> =
        service.getCloudUserManageCap(deviceId)
            .subscribeOn(Schedulers.io())


}
