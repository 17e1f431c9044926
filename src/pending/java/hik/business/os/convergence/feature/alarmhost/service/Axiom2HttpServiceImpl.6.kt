package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp
import ezpm.site.SiteClientProvider
import io.reactivex.Observable

// Each request resolves the client of the current site first, then runs the device call on it.
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * The site id is read when this method is called, not when the Observable is subscribed. An
     * Observable built before a site switch still targets the site that was current when it was
     * created.
     */
    override fun getHeatDetectorItemConfig(deviceId: String, id: Int): Observable<HeatDetectorItemResp> {
        // The site client is resolved first and the device call runs only on the client it emits.
        // If resolving the client fails, the error ends the stream and the device request is never
        // issued.
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getHeatDetectorItemConfig(deviceId, id) }
                )
    }

    /**
     * Capability responses like this one describe what the host accepts. Callers can read them
     * before asking for or changing the matching configuration.
     */
    override fun getHostConfigCap(deviceId: String): Observable<HostConfigCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getHostConfigCap(deviceId) }
                )
    }

    override fun getHostControlCap(deviceId: String): Observable<HostControlCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getHostControlCap(deviceId) }
                )
    }

    override fun getHttpHostCap(deviceId: String): Observable<HttpHostNotificationCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getHttpHostCap(deviceId) }
                )
    }

    override fun getHttpHosts(deviceId: String): Observable<HttpHostNotificationListResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getHttpHosts(deviceId) }
                )
    }

    /**
     * This returns RacmCap, while IPCCapResp is the type of getIPCSubSysCap below. The two share
     * the same id argument, so callers must pick the method by the response type they need.
     */
    override fun getIPCCap(deviceId: String): Observable<RacmCap> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getIPCCap(deviceId) }
                )
    }

    /**
     * channelID picks one IPC channel on the device identified by deviceId. Here deviceId names
     * the host and channelID names the channel on it.
     */
    override fun getIPCSubSys(deviceId: String, channelID: Int): Observable<IPCLinkSubSys> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getIPCSubSys(deviceId, channelID) }
                )
    }

    override fun getIPCSubSysCap(deviceId: String): Observable<IPCCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getIPCSubSysCap(deviceId) }
                )
    }

    override fun getIndoorDualTechnologyDetectorCap(deviceId: String): Observable<IndoorDualTechnologyDetectorCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getIndoorDualTechnologyDetectorCap(deviceId) }
                )
    }

    override fun getIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int): Observable<IndoorDualTechnologyDetectorItemResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getIndoorDualTechnologyDetectorItemConfig(deviceId, id) }
                )
    }

    override fun getInputChannelList(deviceId: String): Observable<InputProxyChannelList> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getInputChannelList(deviceId) }
                )
    }

    override fun getInputChannelListCap(deviceId: String): Observable<InputProxyChannelListCap> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getInputChannelListCap(deviceId) }
                )
    }

    /**
     * Unlike getInputChannelStatusList, this emits a single InputProxyChannelStatus for the
     * channel with the given id, not the whole list wrapper.
     */
    override fun getInputChannelStatus(deviceId: String, id: Int): Observable<InputProxyChannelStatusList.InputProxyChannelStatus> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getInputChannelStatus(deviceId, id) }
                )
    }

    override fun getInputChannelStatusList(deviceId: String): Observable<InputProxyChannelStatusList> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getInputChannelStatusList(deviceId) }
                )
    }

    override fun getInstallerPermissionCap(deviceId: String): Observable<RemotePermissionCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getInstallerPermissionCap(deviceId) }
                )
    }

    override fun getKeypadAddAsyncCap(deviceId: String): Observable<KeypadModCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getKeypadAddAsyncCap(deviceId) }
                )
    }

    /**
     * keypadId is sent along with deviceId, so the capability applies to one keypad rather than to
     * every keypad on the host.
     */
    override fun getKeypadCap(deviceId: String, keypadId: Int): Observable<KeypadCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getKeypadCap(deviceId, keypadId) }
                )
    }

    override fun getKeypadStatus(deviceId: String): Observable<KeypadStatusResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getKeypadStatus(deviceId) }
                )
    }

    /**
     * zoneId picks the zone whose capability is returned. getMagnetShockItemConfig below takes its
     * item by id in the same way.
     */
    override fun getMagnetShockCap(deviceId: String, zoneId: Int): Observable<MagnetShockCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getMagnetShockCap(deviceId, zoneId) }
                )
    }

    override fun getMagnetShockItemConfig(deviceId: String, id: Int): Observable<MagnetShockItemResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getMagnetShockItemConfig(deviceId, id) }
                )
    }

    override fun getMagneticContactCap(deviceId: String): Observable<MagneticContactCapResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getMagneticContactCap(deviceId) }
                )
    }

    override fun getMagneticContactItemConfig(deviceId: String, id: Int): Observable<MagneticContactItemResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getMagneticContactItemConfig(deviceId, id) }
                )
    }

    override fun getMailing(deviceId: String): Observable<MailingResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getMailing(deviceId) }
                )
    }

    override fun getMailingCapabilities(deviceId: String): Observable<MailingCapabilitiesResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getMailingCapabilities(deviceId) }
                )
    }

    /**
     * The advanced phone-sending capability and config come as a pair.
     * getMessageSendPhoneAdvancedConfig returns the list form, and this returns the capability
     * that goes with it.
     */
    override fun getMessageSendPhoneAdvancedCap(deviceId: String): Observable<MessageSendPhoneAdvancedCap> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getMessageSendPhoneAdvancedCap(deviceId) }
                )
    }

    override fun getMessageSendPhoneAdvancedConfig(deviceId: String): Observable<MessageSendPhoneAdvancedListResp> {
        return SiteClientProvider.getSiteClient(Axiom2ModelManager.siteId)
                .flatMapObservable(
                        getApi { it.getMessageSendPhoneAdvancedConfig(deviceId) }
                )
    }

}
