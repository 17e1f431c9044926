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

/**
 * Loads one zone's status by sending several requests at once, and stores the zone config and
 * alarm host status as each response arrives.
 */
class DetectorStatusV1Presenter(info: DeviceInfo, activity: DetectorStatusActivity) : DetectorStatusPresenter(info, activity), DetectorStatusContract.Presenter {
    var zoneConfig: ZoneConfigResp? = null
    var alarmHostStatus: AlarmHostStatusResp.AlarmHostStatus? = null

    override fun loadStatus(zoneId: Int) {
        // Every request is cast to Observable<Any> so they can share one list and be merged into a
        // single stream.
        val observableList: MutableList<Observable<Any>> = ArrayList()
        var observable: Observable<Any>
        val serial = userId
        // Asks only for zone status, and only for this one zone, so the alarm host reply holds
        // just that zone's entry.
        observable = Axiom2HttpUtil.getExternalDeviceStatus(serial, AlarmHostStatusCondInfo().apply {
            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond().apply {
                zoneStatus = true
                this.zoneNo = arrayListOf(zoneId)
            }
        }) as Observable<Any>
        observableList.add(observable)
        // The zone config request is sent for every detector type. Unlisted types therefore still
        // get status and config, just no item config.
        observable = Axiom2HttpUtil.getZoneConfigById(serial, zoneId) as Observable<Any>
        observableList.add(observable)
        // Adds the item config request that matches the detector type. Types not named here get no
        // item config request.
        when (deviceInfo.detectorType) {
            DetectorType.PassiveInfraredDetector, DetectorType.InfraredCurtainDetector -> {
                observable = Axiom2HttpUtil.getPassiveInfraredDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.Pircam, DetectorType.PircamPhone -> {
                observable = Axiom2HttpUtil.getPircamItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.MagneticContactDetector, DetectorType.MagneticContactDetector1 -> {
                observable = Axiom2HttpUtil.getMagneticContactItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.PanicButton -> {
                observable = Axiom2HttpUtil.getPanicButtonItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.SlimMagneticContactDetector -> {
                observable = Axiom2HttpUtil.getSlimMagneticContactItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.IRMirror, DetectorType.IRCurtain, DetectorType.IRCurtainPet -> {
                observable = Axiom2HttpUtil.getCurtainInfraredDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.IndoorDualTechnologyDetector -> {
                observable = Axiom2HttpUtil.getIndoorDualTechnologyDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.GlassBreakDetector -> {
                observable = Axiom2HttpUtil.getGlassBreakDetectorItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.MagneticShockDetector -> {
                observable = Axiom2HttpUtil.getMagnetShockItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.FloodDetector -> {
                observable = Axiom2HttpUtil.getWaterLeakItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.WirelessSmokeDetector -> {
                observable = Axiom2HttpUtil.getWirelessSmokeItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.WirelessGlassBreakDetector -> {
                observable = Axiom2HttpUtil.getWirelessGlassBreakItemConfig(serial, zoneId) as Observable<Any>
                observableList.add(observable)
            }
            DetectorType.TemperatureHumidityDetector -> {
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
