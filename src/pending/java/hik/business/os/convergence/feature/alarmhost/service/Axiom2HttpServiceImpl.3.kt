package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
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
import com.hikvision.hikconnect.axiom2.http.bean.BatteryStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp
import io.reactivex.Observable
import ezpm.site.SiteRepository

// Implements the Axiom2 HTTP service: each method fetches host, zone, card,
// output or status data for a device through the request of the current site.
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * 获取管理员用户权限能力集
     */
    override fun getAdminUserPermissionCap(deviceId: String): Observable<AdminPermissionCapResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AdminUserPermissionCapApi(deviceId))

    /**
     * 获取高级配置
     */
    override fun getAdvanceConfig(deviceId: String): Observable<AdvanceConfigInfo> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AdvanceConfigApi(deviceId))

    /**
     * 获取高级配置能力集
     */
    override fun getAdvanceConfigCap(deviceId: String): Observable<AdvanceConfigCapResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AdvanceConfigCapApi(deviceId))

    /**
     * 获取报警主机能力集
     */
    override fun getAlarmHostCap(deviceId: String): Observable<AlarmHostCap> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AlarmHostCapApi(deviceId))

    /**
     * 获取报警主机状态能力集
     */
    override fun getAlarmHostStatusCap(deviceId: String): Observable<AlarmHostStatusCondCapResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AlarmHostStatusCapApi(deviceId))

    /**
     * 获取ARC 列表配置
     */
    override fun getAllArcConfigList(deviceId: String): Observable<ArcConfigListResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllArcConfigListApi(deviceId))

    /**
     * 获取所有卡
     */
    override fun getAllCard(deviceId: String): Observable<CardListResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllCardApi(deviceId))

    /**
     * 获取所有读卡器配置
     */
    override fun getAllCardReaderConfig(deviceId: String): Observable<AllCardReaderResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllCardReaderConfigApi(deviceId))

    /**
     * 获取所有扩展模块设备状态信息
     */
    override fun getAllExtDevStatus(deviceId: String): Observable<ExDevStatusResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllExtDevStatusApi(deviceId))

    /**
     * 获取所有键盘配置
     */
    override fun getAllKeypadConfig(deviceId: String): Observable<AllKeypadResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllKeypadConfigApi(deviceId))

    /**
     * 获取所有拓展模块输出配置
     */
    override fun getAllOutputMod(deviceId: String): Observable<OutputModuleResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllOutputModApi(deviceId))

    /**
     * 获取所有遥控器配置
     */
    override fun getAllRemoteCtrlConfig(deviceId: String): Observable<RemoteCtrlListResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllRemoteCtrlConfigApi(deviceId))

    /**
     * 获取所有中继配置
     */
    override fun getAllRepeater(deviceId: String): Observable<RepeaterResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllRepeaterApi(deviceId))

    /**
     * 获取所有警笛配置
     */
    override fun getAllSirenConfig(deviceId: String): Observable<SirenResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllSirenConfigApi(deviceId))

    /**
     * 获取所有防区配置信息
     */
    override fun getAllZoneConfig(deviceId: String): Observable<GetZoneConfigResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllZoneConfigApi(deviceId))

    /**
     * 获取所有防区状态
     */
    override fun getAllZoneStatus(deviceId: String): Observable<ZoneResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(AllZoneStatusApi(deviceId))

    /**
     * 获取ARC 关联能力集
     */
    override fun getArcCap(deviceId: String): Observable<ArcConfigCapResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(ArcCapApi(deviceId))

    /**
     * 获取ARC 配置，需要指定ID
     */
    override fun getArcConfig(deviceId: String, id: Int): Observable<ArcConfigListResp.ArcConfigResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(ArcConfigApi(deviceId, id))

    /**
     * 获取布防状态
     * @param req 请求参数，子系统列表
     */
    override fun getArmStatus(deviceId: String, req: SubSysListReq): Observable<ArmStatusResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(ArmStatusApi(deviceId, req))

    /**
     * 获取电池状态
     */
    override fun getBattery(deviceId: String): Observable<BatteryStatusResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(BatteryApi(deviceId))

    /**
     * 获取CO能力
     */
    override fun getCOCap(deviceId: String): Observable<COCapResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(COCapApi(deviceId))

    /**
     * 获取CO具体项目配置，需要指定ID
     */
    override fun getCOItemConfig(deviceId: String, id: Int): Observable<COItemResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(COItemConfigApi(deviceId, id))

    /**
     * 获取添加卡的信息
     */
    override fun getCardAddAsync(deviceId: String): Observable<ConfigCardInfo> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(CardAddAsyncApi(deviceId))

    /**
     * 获取卡配置信息，需要指定ID
     */
    override fun getCardById(deviceId: String, id: Int): Observable<ConfigCardInfo> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(CardByIdApi(deviceId, id))

    /**
     * 获取卡能力信息
     */
    override fun getCardCap(deviceId: String): Observable<CardCapResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(CardCapApi(deviceId))

    /**
     * 获取卡模式能力
     */
    override fun getCardModeCap(deviceId: String): Observable<CardModeCapResp> =
        SiteRepository.request(Axiom2ModelManager.siteId)
            .flatMapObservable(CardModeCapApi(deviceId))
}
