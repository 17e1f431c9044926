package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.EmailTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtentionConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationList
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import io.reactivex.Observable as a0
import ezpm.site.Dispatch

import kotlin.Pair

/**
 * Callers obtain this service through ARouter by this path string, so changing it breaks every
 * lookup that uses the old path.
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * Axiom2ModelManager.siteId is read when this method is called, not when the result is
     * subscribed. A site change after the call but before subscription still targets the old site.
     */
    override fun getDeviceUpgradePatrollStatus(deviceId: String): a0<DeviceUpgradePatrollStatusResp> {
        // The device request runs only after the repository for the site has been resolved. A
        // failure in that step reaches the caller as the result's error, and no device request is
        // made.
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getDeviceUpgradePatrollStatus(deviceId)
        }
    }

    /**
     * The request body is passed through as given. Any defaults or validation are left to the API
     * layer.
     */
    override fun getDeviceUpgradeStatus(
        deviceId: String,
        req: UpgradeStatusReq
    ): a0<DeviceUpgradeStatusResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getDeviceUpgradeStatus(deviceId, req)
        }
    }
    override fun getEHomeCap(deviceId: String): a0<EHomeCap> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEHomeCap(deviceId)
        }
    }

    override fun getEHomeInfo(deviceId: String): a0<EHomeInfo> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEHomeInfo(deviceId)
        }
    }

    override fun getEHomeList(deviceId: String): a0<EHomeListResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEHomeList(deviceId)
        }
    }

    override fun getEmailAsyncTestResult(deviceId: String): a0<EmailTestResultResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEmailAsyncTestResult(deviceId)
        }
    }

    /**
     * The same id selects the matching item for getEventRecordConfig, so capability and
     * configuration can be fetched for one record.
     */
    override fun getEventRecordCap(deviceId: String, id: Int): a0<EventRecordCapResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEventRecordCap(
                deviceId,
                id
            )
        }
    }

    override fun getEventRecordConfig(deviceId: String, id: Int): a0<EventRecordInfo> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getEventRecordConfig(
                deviceId,
                id
            )
        }
    }

    override fun getExDeviceCommonCfg(deviceId: String): a0<ExDeviceCommonResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExDeviceCommonCfg(deviceId)
        }
    }

    override fun getExDeviceCommonCfgCap(deviceId: String): a0<ExDeviceCommonCapResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExDeviceCommonCfgCap(
                deviceId
            )
        }
    }

    override fun getExtensionModuleCap(deviceId: String): a0<ExtensionModuleCapResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExtensionModuleCap(deviceId)
        }
    }

    override fun getExtensionStatus(deviceId: String): a0<ExtensionStatusResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExtensionStatus(deviceId)
        }
    }

    override fun getExtentionConfig(deviceId: String): a0<ExtentionConfigResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExtentionConfig(deviceId)
        }
    }

    /**
     * The status condition is forwarded untouched, so filtering by device is decided by how the
     * caller fills it.
     */
    override fun getExternalDeviceStatus(deviceId: String, req: AlarmHostStatusCondInfo): a0<AlarmHostStatusResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getExternalDeviceStatus(
                deviceId,
                req
            )
        }
    }

    /**
     * The pair is passed through from the API exactly as returned. Callers must read both parts in
     * the order the API defines.
     */
    override fun getOblatixDeviceCap(deviceId: String): a0<Pair<Boolean, Int>> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getOblatixDeviceCap(deviceId)
        }
    }

    override fun getOblatixNetwork(deviceId: String): a0<NetworkOBLATIXBean> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getOblatixNetwork(deviceId)
        }
    }

    override fun getOblatixNetworkCap(deviceId: String): a0<OBLATIXNetworkCap> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getOblatixNetworkCap(deviceId)
        }
    }

    override fun getFTPNotificationCap(deviceId: String): a0<FTPNotificationCapResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getFTPNotificationCap(deviceId)
        }
    }

    override fun getFTPNotificationList(deviceId: String): a0<FTPNotificationList> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getFTPNotificationList(
                deviceId
            )
        }
    }

    override fun getFaultCheckCap(deviceId: String): a0<SystemFaultCheckCapResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getFaultCheckCap(deviceId)
        }
    }

    override fun getFaultCheckInfo(deviceId: String): a0<SystemFaultCheckInfo> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getFaultCheckInfo(deviceId)
        }
    }

    override fun getGlassBreakDetectorCap(deviceId: String): a0<GlassBreakDetectorCapResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getGlassBreakDetectorCap(deviceId)
        }
    }

    /**
     * This returns the same type as getGlassBreakDetectorCap, but the request is scoped to one
     * zone. Callers that know the zone use this variant.
     */
    override fun getGlassBreakDetectorCapNew(deviceId: String, zoneId: Int): a0<GlassBreakDetectorCapResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getGlassBreakDetectorCapNew(
                deviceId,
                zoneId
            )
        }
    }

    /**
     * The id selects one detector item, unlike the device-wide capability calls above.
     */
    override fun getGlassBreakDetectorItemConfig(
        deviceId: String,
        id: Int
    ): a0<GlassBreakDetectorItemResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getGlassBreakDetectorItemConfig(deviceId, id)
        }
    }

    override fun getHeatDetectorCap(deviceId: String): a0<HeatDetectorCapResp> {
        return Dispatch.repository.fetch(
            Axiom2ModelManager.siteId
        ).flatMapObservable { api ->
            api.getHeatDetectorCap(deviceId)
        }
    }

}
