/*
 * Loads data for an external-device screen from the alarm host whose key was current when the
 * presenter was built. Each Axiom2HttpUtil response stream goes to subscribeAsync with an observer
 * that receives this presenter and the view. getExternalDeviceStatus fetches real-time status
 * alone. getZoneDetails fans out into several requests chosen by detector type and merges them
 * into one stream for a single subscriber.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import app.model.DeviceCapStore as IsapiDataCache
import app.util4.DeviceConfigCache
import app.detector.mapping.AlarmHostStatusObserver
import app.detector.mapping.ExternalDeviceStatusSubscriber
import ezpm.oblatixNetwork.ResponseObserver
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

@Deprecated("")
class ExternalDevicePresenter(view: ExternalDeviceActivity) : BasePresenter(view), ExternalDeviceContract.Presenter {

    val deviceView: ExternalDeviceActivity = view

    /**
     * A missing key becomes an empty string, and the value is never refreshed afterwards.
     */
    private val deviceId: String = DeviceConfigCache.getInstance().currentKey ?: ""

    /**
     * Internal visibility lets other classes of the module, including the observers given this
     * presenter, reach these fields.
     */
    internal var alarmHostStatus: AlarmHostStatusResp.AlarmHostStatus? = null//实时状态

    internal var zoneConfig: ZoneConfigResp? = null

    //是否静默加载，即不显示加载框
    internal var silentLoading = false
    /**
     * Only getExternalDeviceStatus and getZoneDetails honour this flag; requestPictureDevicePush
     * shows the waiting dialog regardless.
     */
    fun setSilentLoading(silentLoading: Boolean) {
        this.silentLoading = silentLoading
    }

    fun getExternalDeviceStatus(req: AlarmHostStatusCondInfo) {
        val view = deviceView
        if (!silentLoading) {
            view.showWaitingDialog()
        }

        //获取实时状态
        subscribeAsync(
            Axiom2HttpUtil.getExternalDeviceStatus(deviceId, req),
            AlarmHostStatusObserver(this, view)
        )
    }

    internal var cachedResult: Any? = null
    fun onZoneIndexChanged(zoneIndex: Int) {
    }

    /**
     * Sends two to four requests together. Real-time status and zone config are always requested,
     * zone capabilities only when not cached, and one detector config when detectorType matches a
     * case below. For example, OptPir with capabilities cached sends three requests; a null or
     * unlisted type with nothing cached also sends three, with no detector config.
     */
    fun getZoneDetails(req: AlarmHostStatusCondInfo, detectorType: DetectorType?, zoneIndex: Int) {
        val view = deviceView
        if (!silentLoading) {
            view.showWaitingDialog()
        }

        val reqList = ArrayList<Observable<Any>>()

        // 获取实时状态
        val realtimeStatusReq = Axiom2HttpUtil.getExternalDeviceStatus(deviceId, req)
        // The unchecked casts let responses of different types share one list, so items reach the
        // subscriber typed only as Any.
        reqList.add(realtimeStatusReq as Observable<Any>)

        // 获取指定的defense信息
        val zoneConfigReq =
            Axiom2HttpUtil.getZoneConfigById(deviceId, zoneIndex)
        reqList.add(zoneConfigReq as Observable<Any>)

        // 获取zone能力
        val zoneCapRef = Ref.ObjectRef<ZoneCapResp?>()
        // The cache is keyed by the response class's fully qualified name.
        zoneCapRef.element = IsapiDataCache.capsByClassName[ZoneCapResp::class.java.name] as ZoneCapResp?
        if(zoneCapRef.element == null) {
            val zoneCapReq = Axiom2HttpUtil.getZoneCap(deviceId)
            reqList.add(zoneCapReq as Observable<Any>)
        }
        when (detectorType) {

            // Normal and WR31 share the magnetic-contact config request, and three infrared types
            // share the curtain one further down.
            DetectorType.Normal, DetectorType.WR31 -> {
                val magneticContactDetailReq =
                    Axiom2HttpUtil.getMagneticContactItemConfig(deviceId, zoneIndex)
                reqList.add(magneticContactDetailReq as Observable<Any>)
            }
            DetectorType.OptExpand -> {
                val slimMagneticContactDetailReq =
                    Axiom2HttpUtil.getSlimMagneticContactItemConfig(deviceId, zoneIndex)
                reqList.add(slimMagneticContactDetailReq as Observable<Any>)
            }
            DetectorType.PIRCam -> {
                val pircamDetailReq =
                    Axiom2HttpUtil.getPircamItemConfig(deviceId, zoneIndex)
                reqList.add(pircamDetailReq as Observable<Any>)
            }
            DetectorType.OptPir -> {
                val optPirDetailReq =
                    Axiom2HttpUtil.getPassiveInfraredDetectorItemConfig(deviceId, zoneIndex)
                reqList.add(optPirDetailReq as Observable<Any>)
            }
            DetectorType.Transmitter -> {
                val panicDetailReq =
                    Axiom2HttpUtil.getPanicButtonItemConfig(deviceId, zoneIndex)
                reqList.add(panicDetailReq as Observable<Any>)
            }
            DetectorType.TripleTechInfrared, DetectorType.PassiveInfrared, DetectorType.Curtain -> {
                val curtainInfraredDetectorItemRespReq = Axiom2HttpUtil.getCurtainInfraredDetectorItemConfig(deviceId, zoneIndex)
                reqList.add(curtainInfraredDetectorItemRespReq as Observable<Any>)
            }
            DetectorType.DualTechnology -> {
                val dualTechnologyReq = Axiom2HttpUtil.getIndoorDualTechnologyDetectorItemConfig(deviceId, zoneIndex)
                reqList.add(dualTechnologyReq as Observable<Any>)
            }
            DetectorType.GlassBreak -> {
                val glassBreakReq = Axiom2HttpUtil.getGlassBreakDetectorItemConfig(deviceId, zoneIndex)
                reqList.add(glassBreakReq as Observable<Any>)
            }
            DetectorType.MagneticShock -> {
                val magnetShockReq = Axiom2HttpUtil.getMagnetShockItemConfig(deviceId, zoneIndex)
                reqList.add(magnetShockReq as Observable<Any>)
            }
            DetectorType.WaterDetector -> {
                val waterLeakReq = Axiom2HttpUtil.getWaterLeakItemConfig(deviceId, zoneIndex)
                reqList.add(waterLeakReq as Observable<Any>)
            }
            DetectorType.WirelessExpander -> {
                val wirelessExpanderReq = Axiom2HttpUtil.getWirelessSmokeItemConfig(deviceId, zoneIndex)
                reqList.add(wirelessExpanderReq as Observable<Any>)
            }
            DetectorType.WirelessGlassBreak -> {
                val wirelessGlassBreakReq = Axiom2HttpUtil.getWirelessGlassBreakItemConfig(deviceId, zoneIndex)
                reqList.add(wirelessGlassBreakReq as Observable<Any>)
            }
            DetectorType.TemperatureHumidity -> {
                val temperatureHumidityDetectorItemConfigReq = Axiom2HttpUtil.getTemperatureHumidityDetectorItemConfig(deviceId, zoneIndex)
                reqList.add(temperatureHumidityDetectorItemConfigReq as Observable<Any>)
            }
            else -> {
            }
        }

        // mergeDelayError emits responses as they arrive and holds any error until every request
        // has finished, so one failure does not cut off the others' results.
        val reqs = Observable.mergeDelayError(reqList)
        subscribeAsync(reqs, ExternalDeviceStatusSubscriber(this, zoneCapRef, view))
    }

    /**
     * Asks for the zone's picture device push; the result goes to a generic ResponseObserver
     * rather than a dedicated one.
     */
    fun requestPictureDevicePush(zoneIndex: Int) {
        val view: BaseActivity = deviceView
        view.showWaitingDialog()

        subscribeAsync(Axiom2HttpUtil.getPictureDevicePush(deviceId, zoneIndex), ResponseObserver(this, view, 7))
    }
}
