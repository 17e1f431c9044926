/*
 * Turns a ZoneStatus model into a ZoneItemResp whose Zone field holds a filled ZoneStatusResp.
 * Each source field is copied across. Some go as they are, and some go through BannerUtils helpers
 * that get the source value plus two status words. Nested detectors are read with safe calls, so a
 * missing detector leaves its fields null.
 */
package ezpm.alarm2

import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCurrentStatus
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp

import ezpm.router.BannerUtils

import hik.business.os.convergence.feature.alarmhost.statussync.otapmodel.ZoneStatus

public class ZoneStatusConverter : Converter2<Any, Any> {
    public override fun convert(otapModel: Any): Any {
        // Any input other than a ZoneStatus fails here with a ClassCastException before anything
        // is built.
        val source: ZoneStatus = otapModel as ZoneStatus
        val result: ZoneItemResp = ZoneItemResp()
        val status: ZoneStatusResp = ZoneStatusResp()
        status.setId(source.zoneID)
        val flag: String? = source.onlineStatus
        // The checks run in a fixed priority order and the first match wins. A zone reported both
        // offline and fault becomes "offline", and one both triggered and online becomes
        // "trigger". If none match, the status is null.
        status.setStatus(if (flag == "offline") "offline" else if (source.faultStatus == "fault") "breakDown" else if (source.triggerStatus == "triggered") "trigger" else if (source.heartbeatStatus == "abnormal") "heartbeatAbnormal" else if (source.onlineStatus == "online") "online" else null)
        status.setTamperEvident(BannerUtils.toBinaryStatus(source.antiDismantle, "normal", "abnormal"))
        status.setShielded(BannerUtils.toBinaryStatus(source.shieldedStatus, "shielded", "normal"))
        status.setBypassed(BannerUtils.toBinaryStatus(source.bypassStatus, "bypassed", "normal"))
        status.setAlarm(BannerUtils.toBinaryStatus(source.alarmStatus, "alarm", "normal"))
        status.setArmed(BannerUtils.toBinaryStatus(source.armStatus, "armed", "armFailed"))
        status.setPowerSupplySource(source.powerSupplySource)
        status.setBatteryType(source.batteryType)
        status.setCharge(source.batteryStatus)
        status.setChargeValue(source.batteryValue)
        status.setSignal(source.signalIntensityValue)
        status.setTemperature(source.temperatureValue)
        status.setHumidity(source.humidityValue)
        status.setHealthStatus(source.healthStatus)
        // Each of these three reads gives null when its detector object is missing.
        status.setWaterDetectorAlarm(source.waterLeakDetector?.waterDetectedAlarm)
        status.setSmokeDetectedExceed(source.smokeDetector?.smokeDetectedAlarm)
        status.setTemperatureExceed(source.temperatureDetector?.temperatureDetectedAlarm)
        status.setMagnetOpenStatus(BannerUtils.toMagnetStatus(source.magnetShockDetector?.magnetOpenStatus))

        // The magnet open value was already set on the status itself above and is set again inside
        // this nested object. mscs stays null when the zone has no magnet shock detector.
        val detector: ZoneStatus.MagnetShockDetector? = source.magnetShockDetector
        var mscs: MagnetShockCurrentStatus? = null

        if (detector != null) {
            mscs = MagnetShockCurrentStatus()
            mscs.setMagnetOpenStatus(BannerUtils.toMagnetStatus(detector.magnetOpenStatus))
            mscs.setMagnetShockStatus(BannerUtils.toMagnetStatus(detector.magnetShockStatus))
            mscs.setMagnetTiltStatus(BannerUtils.toMagnetStatus(detector.magnetTiltStatus))
        }

        status.setMagnetShockCurrentStatus(mscs)
        status.setPirCamConnected(
            BannerUtils.toBinaryStatus(source.tripleTechnologyPirDetector?.pircamConnected, "connected", "notConnected")
        )
        // The status reaches callers only through this wrapper's Zone field.
        result.Zone = status
        return result
    }
}
