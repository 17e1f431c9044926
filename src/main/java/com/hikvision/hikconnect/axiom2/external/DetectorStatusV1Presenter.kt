/*
 * Loads the status screen data for one zone by sending two or three requests together and handing
 * every response to one observer. The list always starts with the alarm host status limited to
 * this zone and then the zone's config. A third, type-specific item config request is added only
 * for the detector types the when names. The merged stream lets replies arrive in any order. The
 * presenter itself and a holder for the item reply are passed to V1StatusObserver, and nothing in
 * this class assigns zoneConfig or alarmHostStatus.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import io.reactivex.Observable
import app.detector.mapping.V1StatusObserver
import kotlin.jvm.internal.Ref

class DetectorStatusV1Presenter(info: DeviceInfo, activity: DetectorStatusActivity) : DetectorStatusPresenter(info, activity), DetectorStatusContract.Presenter {
    /**
     * Null until a reply fills it, so read it only after loadStatus has had answers.
     */
    var zoneConfig: ZoneConfigResp? = null
    /**
     * Same as zoneConfig: null before the first load and never assigned in this class.
     */
    var alarmHostStatus: AlarmHostStatusResp.AlarmHostStatus? = null

    /**
     * Builds the request list in a fixed order: device status, zone config, then the optional item
     * config. For example, a MAGNETIC_CONTACT detector gives three requests, while
     * WIRELESS_CO_DETECTOR, which has no branch, gives only two.
     */
    override fun loadStatus(zoneId: Int) {
        val observableList: MutableList<Observable<Any>> = ArrayList()
        // Reused for each request. The unchecked casts to Observable<Any> let replies of different
        // types share one list for the merge.
        var observable: Observable<Any>
        // userId from the base presenter is sent as the device serial in every request below.
        val serial = userId
        // Asks only for zone status, and only for this zone, so the reply does not carry the
        // host's full status.
        observable = Axiom2HttpUtil.getExternalDeviceStatus(serial, AlarmHostStatusCondInfo().apply {
            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond().apply {
                zoneStatus = true
                // A one-element list holding zoneId.
                this.zoneNo = arrayListOf(zoneId)
            }
        }) as Observable<Any>
        observableList.add(observable)
        // Zone config is fetched by its own request here, while
        // DetectorStatusV2Presenter.toZoneConfig builds the same type from a zone status reply.
        observable = Axiom2HttpUtil.getZoneConfigById(serial, zoneId) as Observable<Any>
        observableList.add(observable)
        // Adds the item config request that matches the detector type. Types not named here get no
        // item config request.
        // Another enum version's names (PassiveInfraredDetector, Pircam, FloodDetector ...) mended to the current
        // constants, paired by the item config each branch requests.
        when (deviceInfo.detectorType) {
            DetectorType.PASSIVE_INFRARED_DETECTOR -> {
                observable = Axiom2HttpUtil.getPassiveInfraredDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            // Three detector types share the one pircam item config request.
            DetectorType.PIRCAM_DETECTOR, DetectorType.DOUBLE_PIRCAM_DETECTOR, DetectorType.WIRELESS_180_PANORAMIC_DETECTOR -> {
                observable = Axiom2HttpUtil.getPircamItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.MAGNETIC_CONTACT -> {
                observable = Axiom2HttpUtil.getMagneticContactItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.PANIC_BUTTON -> {
                observable = Axiom2HttpUtil.getPanicButtonItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> {
                observable = Axiom2HttpUtil.getSlimMagneticContactItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.CURTAIN_INFRARED_DETECTOR -> {
                observable = Axiom2HttpUtil.getCurtainInfraredDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> {
                observable = Axiom2HttpUtil.getIndoorDualTechnologyDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.GLASS_BREAK_DETECTOR -> {
                observable = Axiom2HttpUtil.getGlassBreakDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.MAGNET_SHOCK_DETECTOR -> {
                observable = Axiom2HttpUtil.getMagnetShockItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.WATER_LEAK_DETECTOR -> {
                observable = Axiom2HttpUtil.getWaterLeakItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.WIRELESS_SMOKE_DETECTOR -> {
                observable = Axiom2HttpUtil.getWirelessSmokeItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.WIRELESS_GLASS_BREAK_DETECTOR -> {
                observable = Axiom2HttpUtil.getWirelessGlassBreakItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            // Last named branch. WIRELESS_CO_DETECTOR, WIRELESS_HEAT_DETECTOR and
            // WIRELESS_OUTDOOR_DETECTOR fall into else and get no item request, though
            // DetectorStatusV2Presenter.getDetectorStatusInfo has branches for them.
            DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> {
                observable = Axiom2HttpUtil.getTemperatureHumidityDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            else -> {

            }
        }

        // Set by the observer when the detector item response arrives.
        val item = Ref.ObjectRef<Any?>()
        // All requests run together; a failing one does not cancel the others. V1StatusObserver
        // stores the zone config, the alarm host status and the item as each response arrives.
        subscribeAsync(Observable.mergeDelayError(observableList), V1StatusObserver(this, item, view))
    }

}
