package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.CommonSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneListResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.NetTestCap
import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp
import ezpm.siteapi.SiteApiFactory
import io.reactivex.Observable

// Each request resolves the API of the current site first, then issues the device call on it.
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {
    /**
     * Axiom2ModelManager.siteId is read when this method is called, not when the Observable is
     * subscribed. An Observable built before the site changes still targets the old site. Every
     * method in this class follows this pattern.
     */
    override fun getOutputSingleConfig(deviceId: String, id: Int): Observable<ConfigOutputInfo> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputSingleConfig(deviceId, id) }

    /**
     * outputID is forwarded unchanged. This method does not check its range or whether the output
     * exists.
     */
    override fun getOutputCap(deviceId: String, outputID: Int): Observable<OutputCapResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputCap(deviceId, outputID) }

    override fun getOutputConfig(deviceId: String): Observable<GetOutputResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputConfig(deviceId) }

    override fun getNetworkCap(deviceId: String): Observable<NetworkCapResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNetworkCap(deviceId) }

    override fun getNetworkInterfaces(deviceId: String): Observable<NetworkInterfaceResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNetworkInterfaces(deviceId) }

    override fun getPaceTest(deviceId: String): Observable<PaceTestResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getPaceTest(deviceId) }

    override fun getPaceTestResult(deviceId: String): Observable<PaceTestResultResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getPaceTestResult(deviceId) }

    /**
     * simId selects which SIM the capability is read for. It is passed through with no check, so
     * an unknown id is left for the device to reject.
     */
    override fun getNetTestCap(deviceId: String, simId: Int): Observable<NetTestCap> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNetTestCap(deviceId, simId) }

    override fun getNetTestResult(deviceId: String, simId: Int): Observable<NetTestResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNetTestResult(deviceId, simId) }

    override fun getNtpDataFromServers(deviceId: String): Observable<NTPServer> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getNtpDataFromServers(deviceId) }

    override fun getMessageSendPhoneCap(deviceId: String): Observable<MessageSendPhoneCapResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getMessageSendPhoneCap(deviceId) }

    override fun getMessageSendPhoneConfig(deviceId: String): Observable<MessageSendPhoneListResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getMessageSendPhoneConfig(deviceId) }

    /**
     * req carries the paging settings and is forwarded as given. A caller that wants more pages
     * must issue a new call with an updated req.
     */
    override fun getOnlineDeviceUpgrade(
        deviceId: String, req: CommonSearchByPageReq
    ): Observable<OnlineUpgradeDeviceResp> = SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable {
        api -> api.getOnlineDeviceUpgrade(deviceId, req) }

    override fun getOutdoorCap(deviceId: String): Observable<OutdoorCapResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutdoorCap(deviceId) }

    override fun getOutdoorConfig(deviceId: String, id: Int): Observable<OutdoorResp> = SiteApiFactory.createApi(
        Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutdoorConfig(deviceId, id) }

    /**
     * Configuration and status lookups take the same OutputCondReq type. One filter built by a
     * caller can serve both, but each call is a separate device request.
     */
    override fun getOutputConfigByPage(deviceId: String, req: OutputCondReq): Observable<OutputConfigSearchResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOutputConfigByPage(deviceId, req) }
    }

    override fun getOutputStatusByPage(deviceId: String, req: OutputCondReq): Observable<OutputSearchResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOutputStatusByPage(deviceId, req) }
    }

    override fun getModuleLockCap(deviceId: String): Observable<ModuleLockCapResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getModuleLockCap(deviceId) }
    }

    override fun getModuleLockConfig(deviceId: String): Observable<ModuleLockResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getModuleLockConfig(deviceId) }
    }

    override fun getOperatorUserPermissionCap(deviceId: String): Observable<OperatorPermissionCapResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOperatorUserPermissionCap(deviceId) }
    }

    /**
     * Unlike getOutdoorCap, this variant is scoped by zoneId. A caller must pick the one the
     * device expects, because neither falls back to the other here.
     */
    override fun getOutdoorCapNew(deviceId: String, zoneId: Int): Observable<OutdoorCapResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOutdoorCapNew(deviceId, zoneId) }
    }

    override fun getOutputModCap(deviceId: String, outputModuleId: Int): Observable<OutputModuleCapabilityResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable {
                api -> api.getOutputModCap(deviceId, outputModuleId) }
    }

    /**
     * Filtering and paging for output modules come entirely from req. Nothing is defaulted or
     * trimmed in this class.
     */
    override fun getOutputModResp(deviceId: String, req: OutputModuleSearchReq): Observable<OutputModuleSearchResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputModResp(deviceId, req) }
    }

    override fun getOutputModStatus(deviceId: String): Observable<OutputModStatusResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputModStatus(deviceId) }
    }

    /**
     * Like every call here, this one resolves the site API afresh. No api instance is kept between
     * requests.
     */
    override fun getOutputModuleAddAsyncCap(deviceId: String): Observable<OutputModuleModCapResp> {
        return SiteApiFactory.createApi(Axiom2ModelManager.siteId).flatMapObservable { api -> api.getOutputModuleAddAsyncCap(deviceId) }
    }
}
