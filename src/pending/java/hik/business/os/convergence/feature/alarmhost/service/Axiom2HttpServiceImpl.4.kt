package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfoCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import ezpm.site.SiteRepository
import io.reactivex.Observable

/*
 * Axiom2 HTTP service. Each request is chained on the current site before it is sent to the device.
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * Every getter below has the same shape: a site lookup first, then one device call for
     * deviceId. Any change to the gating here should be made in all of them.
     */
    override fun getCardReaderCap(deviceId: String): Observable<CardReaderCapResp> {
        // The site id is read once, when this method is called, not when the result is subscribed.
        // If the site changes in between, the lookup still uses the old id. Every method below
        // reads it the same way.
        val siteId = Axiom2ModelManager.siteId

        // The device request waits on this site lookup. If the lookup fails, the stream ends with
        // that error and the request is never made.
        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            // The emitted site value is ignored; only a successful lookup matters. The call sits
            // inside the lambda, so it runs only after each successful lookup and never before.
            cardReaderCapCall(deviceId)

        }
    }

    override fun getCardReaderModeCap(deviceId: String): Observable<CardReaderModeCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            cardReaderModeCapCall(deviceId)

        }
    }

    override fun getCardReaderStatus(deviceId: String): Observable<CardReaderStatusResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            cardReaderStatusCall(deviceId)

        }
    }

    override fun getCertiStandardCap(deviceId: String): Observable<CertificationStandardCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            certiStandardCapCall(deviceId)

        }
    }

    override fun getChannelInfoList(deviceId: String): Observable<ChannelInfoListResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            channelInfoListCall(deviceId)

        }
    }

    /**
     * userId is forwarded unchanged. No range or sign check is done here.
     */
    override fun getCloudUser(deviceId: String, userId: Int): Observable<CloudUserManageResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            cloudUserCall(deviceId, userId)

        }
    }

    /**
     * req is passed on as is. No paging or bounds check is made at this layer, so any limits must
     * come from the caller.
     */
    override fun getCloudUserByPage(
        deviceId: String,
        req: CloudUserManageCondReq
    ): Observable<CloudUserManageListCondResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            cloudUserByPageCall(deviceId, req)

        }
    }

    override fun getCloudUserManageCap(deviceId: String): Observable<CloudUserManageCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            cloudUserManageCapCall(deviceId)

        }
    }

    override fun getCloudUserManageList(deviceId: String): Observable<CloudUserManageListResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            cloudUserManageListCall(deviceId)

        }
    }

    override fun getCommunication(deviceId: String): Observable<CommunicationResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            communicationCall(deviceId)

        }
    }

    /**
     * The stream emits whatever the device call emits. This layer adds no retry, timeout or
     * scheduler choice, so callers must handle those.
     */
    override fun getCurrentAddAsyncTransmitter(deviceId: String): Observable<TransmitterResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            currentAddAsyncTransmitterCall(deviceId)

        }
    }

    override fun getCurrentCard(deviceId: String): Observable<ConfigCardInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            currentCardCall(deviceId)

        }
    }

    override fun getCurrentCardReaderAsync(deviceId: String): Observable<CardReaderInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            currentCardReaderAsyncCall(deviceId)

        }
    }

    override fun getCurrentRemoteCtrl(deviceId: String): Observable<ConfigRemoteCtrlInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            currentRemoteCtrlCall(deviceId)

        }
    }

    override fun getCurtainInfraredDetectorCap(deviceId: String): Observable<CurtainInfraredDetectorCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            curtainInfraredDetectorCapCall(deviceId)

        }
    }

    /**
     * This returns the same response type as getCurtainInfraredDetectorCap, but zoneId is also
     * passed to the call, unchanged.
     */
    override fun getCurtainInfraredDetectorCapNew(
        deviceId: String,
        zoneId: Int
    ): Observable<CurtainInfraredDetectorCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            curtainInfraredDetectorCapNewCall(deviceId, zoneId)

        }
    }

    /**
     * id is forwarded unchanged to the call that selects the item.
     */
    override fun getCurtainInfraredDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Observable<CurtainInfraredDetectorItemResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            curtainInfraredDetectorItemConfigCall(deviceId, id)

        }
    }

    override fun getCustomAudioCap(deviceId: String): Observable<CustomAudioCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            customAudioCapCall(deviceId)

        }
    }

    override fun getCustomAudioConfig(deviceId: String): Observable<CustomAudioAllResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            customAudioConfigCall(deviceId)

        }
    }

    override fun getCustomMessageCap(deviceId: String): Observable<CustomMessageCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            customMessageCapCall(deviceId)

        }
    }

    override fun getCustomMessageConfig(deviceId: String): Observable<CustomMessageAllResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            customMessageConfigCall(deviceId)

        }
    }

    override fun getDeviceCap(deviceId: String): Observable<DeviceCap> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            deviceCapCall(deviceId)

        }
    }

    override fun getDeviceInfo(deviceId: String): Observable<DeviceInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            deviceInfoCall(deviceId)

        }
    }

    override fun getDeviceInfoCap(deviceId: String): Observable<DeviceInfoCap> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            deviceInfoCapCall(deviceId)

        }
    }

    override fun getDeviceTime(deviceId: String): Observable<DeviceTimeInfo> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            deviceTimeCall(deviceId)

        }
    }

    override fun getDeviceTimeCap(deviceId: String): Observable<DeviceTimeCapResp> {
        val siteId = Axiom2ModelManager.siteId

        return SiteRepository.siteSingle(siteId)

            .flatMapObservable {
            deviceTimeCapCall(deviceId)

        }
    }
}
