package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import ezpm.devicesite.ApiConstants
import io.reactivex.Observable

// Each request first resolves the API of the current site, then sends the call through it.
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {
    /**
     * Axiom2ModelManager.siteId is evaluated when this method is called, not when the result
     * is subscribed to. A site change after that still uses the earlier site.
     */
    override fun setNetworkInterfaces(
        deviceId: String,
        req: NetworkIPAddressBean
    ): Observable<ResponseStatus> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setNetworkInterfaces(
                    deviceId,
                    req
                )
            }

    /**
     * Unlike the other setters, this one takes no id argument. The id comes from req itself, so
     * req.id must be set before calling.
     */
    override fun setNotificationByEmail(
        deviceId: String,
        req: MailingBean
    ): Observable<ResponseStatus> {
        // The id is read from req when this method is called, before the site's API is resolved.
        // It is then passed to the API as its own argument, next to the whole req.
        val value = req.id.value
        return ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setNotificationByEmail(
                    deviceId,
                    value,
                    req
                )
            }
    }

    /**
     * Returns ResponseStatus, like setNetworkInterfaces, rather than BaseResponseStatusResp.
     */
    override fun setNtpDataToServers(
        deviceId: String,
        ntpServer: NTPServer
    ): Observable<ResponseStatus> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setNtpDataToServers(
                    deviceId,
                    ntpServer
                )
            }

    /**
     * id is passed through unchanged next to req. This class does no range or existence check on
     * it.
     */
    override fun setOutdoorConfig(
        deviceId: String,
        id: Int,
        req: OutdoorResp
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setOutdoorConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * id and configOutputInfo go to the API as given, with no check or change here.
     */
    override fun setOutputConfig(
        deviceId: String,
        id: Int,
        configOutputInfo: ConfigOutputInfo
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setOutputConfig(
                    deviceId,
                    id,
                    configOutputInfo
                )
            }

    /**
     * Same shape as setOutputConfig, but sends a ConfigOutputModuleInfo for the item with this id.
     */
    override fun setOutputModConfig(
        deviceId: String,
        id: Int,
        req: ConfigOutputModuleInfo
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setOutputModConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends no item id. The target is carried in OutputModuleModReq alone.
     */
    override fun setOutputModuleMode(
        deviceId: String,
        req: OutputModuleModReq
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setOutputModuleMode(
                    deviceId,
                    req
                )
            }

    /**
     * Sends the PaceTestReq for deviceId on the current site's API. Nothing here waits for or
     * reads the test result beyond the returned status.
     */
    override fun setPaceTest(deviceId: String, req: PaceTestReq): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPaceTest(
                    deviceId,
                    req
                )
            }

    /**
     * id is forwarded unchanged. Validating it is left to the API call.
     */
    override fun setPanicButtonItemConfig(
        deviceId: String,
        id: Int,
        req: PanicButtonItemResp
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPanicButtonItemConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * id is forwarded unchanged with the detector config.
     */
    override fun setPassiveInfraredDetectorItemConfig(
        deviceId: String,
        id: Int,
        req: PassiveInfraredDetectorItemResp
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPassiveInfraredDetectorItemConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends no item id. Only deviceId and the PircamAddStatusResp body are sent.
     */
    override fun setPircamAddStatus(
        deviceId: String,
        req: PircamAddStatusResp
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPircamAddStatus(
                    deviceId,
                    req
                )
            }

    /**
     * id is forwarded unchanged with the pircam config.
     */
    override fun setPircamItemConfig(
        deviceId: String,
        id: Int,
        req: PircamItemResp
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPircamItemConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * id is forwarded unchanged with the subsystem request.
     */
    override fun setPublicSubsystemConfig(
        deviceId: String,
        id: Int,
        req: PublicSubsystemInfoReq
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setPublicSubsystemConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends no item id. The mode is carried in RegisterModeReq.
     */
    override fun setRegisterMode(
        deviceId: String,
        req: RegisterModeReq
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRegisterMode(
                    deviceId,
                    req
                )
            }

    /**
     * id is forwarded unchanged with the remote control config.
     */
    override fun setRemoteCtrlConfig(
        deviceId: String,
        id: Int,
        req: ConfigRemoteCtrlInfo
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRemoteCtrlConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends no item id. The mode is carried in RemoteCtrlModReq.
     */
    override fun setRemoteCtrlMode(
        deviceId: String,
        req: RemoteCtrlModReq
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRemoteCtrlMode(
                    deviceId,
                    req
                )
            }

    /**
     * id is forwarded unchanged with the repeater config.
     */
    override fun setRepeaterConfig(
        deviceId: String,
        id: Int,
        req: ConfigRepeaterInfo
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRepeaterConfig(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends no item id. The forwarding settings are carried in SetRepeaterManualForwardReq.
     */
    override fun setRepeaterManualForward(
        deviceId: String,
        req: SetRepeaterManualForwardReq
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRepeaterManualForward(
                    deviceId,
                    req
                )
            }

    /**
     * Sends no item id. The mode is carried in RepeaterModReq.
     */
    override fun setRepeaterMode(
        deviceId: String,
        req: RepeaterModReq
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setRepeaterMode(
                    deviceId,
                    req
                )
            }

    /**
     * Returns ResponseStatus, unlike most setters here, which return BaseResponseStatusResp.
     */
    override fun setSecurityAdminAccesses(
        deviceId: String,
        req: SecurityAdminAccessesResp
    ): Observable<ResponseStatus> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setSecurityAdminAccesses(
                    deviceId,
                    req
                )
            }

    /**
     * Takes a single SendArcListItem, not the whole list. id is forwarded unchanged next to it.
     */
    override fun setSendArc(
        deviceId: String,
        id: Int,
        req: SendArcListResp.SendArcListItem
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setSendArc(
                    deviceId,
                    id,
                    req
                )
            }

    /**
     * Sends no item id. The whole SendCloudResp goes as the body.
     */
    override fun setSendCloud(
        deviceId: String,
        req: SendCloudResp
    ): Observable<BaseResponseStatusResp> =
        ApiConstants.siteOblatixRepository
            .getApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api ->
                api.setSendCloud(
                    deviceId,
                    req
                )
            }
}
