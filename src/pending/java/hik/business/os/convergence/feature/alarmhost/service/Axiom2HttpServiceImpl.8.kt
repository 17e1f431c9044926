package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus

import ezpm.site.SiteClientProvider
import io.reactivex.Observable

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.JuridicalInfoBean

import kotlin.Pair

/**
 * ARouter resolves this implementation by this path string. Callers that look it up by path must
 * use the same value, so renaming it breaks those lookups.
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * 获取紧急按钮能力集
     */
    override fun getPanicButtonCap(deviceId: String, zoneId: Int): Observable<PanicButtonCapResp> {
        // Axiom2ModelManager.siteId is read when this method is called, not when the Observable is
        // subscribed. A site change in between is therefore not picked up. Every method in this
        // class follows the same pattern. Through flatMapObservable, the device request starts
        // only after the site client has been obtained, and a failure to obtain it ends the stream
        // with that error.
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPanicButtonCap(deviceId, zoneId) }
    }

    /**
     * 获取指定紧急按钮配置
     */
    override fun getPanicButtonItemConfig(deviceId: String, id: Int): Observable<PanicButtonItemResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPanicButtonItemConfig(deviceId, id) }
    }

    /**
     * 获取被动红外探测器能力集
     */
    override fun getPassiveInfraredDetectorCap(deviceId: String, zoneId: Int?): Observable<PassiveInfraredDetectorCapResp> {
        // A null zoneId calls the one-argument overload instead of passing null to the client.
        return if (zoneId != null) {
            SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPassiveInfraredDetectorCap(deviceId, zoneId) }
        } else {
            SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPassiveInfraredDetectorCap(deviceId) }
        }
    }


    /**
     * 获取指定被动红外探测器配置
     */
    override fun getPassiveInfraredDetectorItemConfig(deviceId: String, id: Int): Observable<PassiveInfraredDetectorItemResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPassiveInfraredDetectorItemConfig(deviceId, id) }
    }

    override fun getPictureDevicePush(deviceId: String, id: Int): Observable<ResponseStatus> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPictureDevicePush(deviceId, id) }
    }

    override fun getPircamAddCap(deviceId: String): Observable<PircamAddCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamAddCap(deviceId) }
    }

    override fun getPircamAddStatus(deviceId: String): Observable<PircamAddStatusResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamAddStatus(deviceId) }
    }

    override fun getPircamCap(deviceId: String, zoneId: Int): Observable<PircamCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamCap(deviceId, zoneId) }
    }

    /**
     * Unlike the other getters, this one also forwards a request body (req) along with deviceId
     * and zoneId.
     */
    override fun getPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Observable<QueryPircamCaptureResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamCapture(deviceId, zoneId, req) }
    }

    override fun getPircamItemConfig(deviceId: String, id: Int): Observable<PircamItemResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPircamItemConfig(deviceId, id) }
    }

    override fun getPublicSubsystemCap(deviceId: String): Observable<PublicSubsystemCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPublicSubsystemCap(deviceId) }
    }

    override fun getPublicSubsystemConfig(deviceId: String): Observable<PublicSubsystemInfoResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getPublicSubsystemConfig(deviceId) }
    }

    /**
     * Only installers whose isInvestigateFlag is set trigger the two lookups; everyone else gets
     * an empty pair at once. The pair is always (name, email).
     */
    override fun getRealUserInfo(deviceId: String): Observable<Pair<String, String>> {
        return if ((LoginServer.getInstance() as LoginServer).installerEntity.isInvestigateFlag) {
            // A null response body makes t!! throw. The outer onErrorReturn turns that, or any
            // failure of this fetch, into ("", "").
            CloudRetrofitClient.getInstance().api.getJuridicalInfoObs(deviceId)
                .map { t: BaseObjectBean<JuridicalInfoBean?>? -> (t!!.data as JuridicalInfoBean?) }
                .flatMap(
                    { bean: JuridicalInfoBean? ->
                        SmsServer.getAlarmDeviceUserByDeviceId(deviceId).map { ssoInfoB: SsoInfoB? ->
                            val name = bean?.realName ?: ""
                            val email = ssoInfoB?.email ?: ""
                            // A missing bean, realName, ssoInfoB or email each becomes "", so
                            // neither half of the pair is ever null. For example, realName "A"
                            // with a null email gives ("A", "").
                            Pair<String, String>(name, email)
                        }.onErrorReturnItem(Pair<String, String>("", ""))
                    })
                .onErrorReturn { Pair<String, String>("", "") }
        } else {
            // This empty pair is also what every failure path emits, so callers cannot tell "flag
            // off" from "lookup failed".
            Observable.just<Pair<String, String>>(Pair<String, String>("", ""))
        }
    }

    override fun getRegisterModeCap(deviceId: String): Observable<RegisterModeCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRegisterModeCap(deviceId) }
    }

    override fun getRemoteCtrlAddAsync(deviceId: String): Observable<ConfigRemoteCtrlInfo> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRemoteCtrlAddAsync(deviceId) }
    }

    override fun getRemoteCtrlCap(deviceId: String): Observable<RemoteCtrlCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRemoteCtrlCap(deviceId) }
    }

    override fun getRemoteCtrlInfoById(deviceId: String, id: Int): Observable<ConfigRemoteCtrlInfo> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRemoteCtrlInfoById(deviceId, id) }
    }

    override fun getRemoteCtrlModCap(deviceId: String): Observable<RemoteCtrlModCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRemoteCtrlModCap(deviceId) }
    }

    override fun getRepeaterAddAsyncCap(deviceId: String): Observable<RepeaterModCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterAddAsyncCap(deviceId) }
    }

    override fun getRepeaterCap(deviceId: String): Observable<RepeaterCapabilityResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterCap(deviceId) }
    }

    /**
     * The req object is forwarded to the site client unchanged. This method does no validation of
     * its own.
     */
    override fun getRepeaterManualForward(deviceId: String, req: GetRepeaterManualForwardReq): Observable<RepeaterManualForwardResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterManualForward(deviceId, req) }
    }

    override fun getRepeaterManualForwardCap(deviceId: String): Observable<RepeaterManualForwardCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterManualForwardCap(deviceId) }
    }

    override fun getRepeaterStatus(deviceId: String): Observable<RepeaterStatusResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId).flatMapObservable { it.getRepeaterStatus(deviceId) }
    }

}
