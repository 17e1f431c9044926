package ezpm.alarm2

import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCurrentStatus
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp

import ezpm.router.BannerUtils

import hik.business.os.convergence.feature.alarmhost.statussync.otapmodel.ZoneStatus

/**
 * Converts a ZoneStatus into a ZoneItemResp; any other input throws ClassCastException.
 */
public class ZoneStatusConverter : Converter2 {
    public override fun convert(otapModel: Any): Any {
        val source: ZoneStatus = otapModel as ZoneStatus
        val result: ZoneItemResp = ZoneItemResp()
        val status: ZoneStatusResp = ZoneStatusResp()
        status.setId(source.getZoneID())
        val flag: String? = source.getOnlineStatus()
        // Order sets precedence: offline beats fault, trigger and heartbeat abnormal, and online
        // is checked last; any other combination leaves the status null.
        status.setStatus(if (flag == "offline") "offline" else if (source.getFaultStatus() == "fault") "breakDown" else if (source.getTriggerStatus() == "triggered") "trigger" else if (source.getHeartbeatStatus() == "abnormal") "heartbeatAbnormal" else if (source.getOnlineStatus() == "online") "online" else null)
        status.setTamperEvident(BannerUtils.toBinaryStatus(source.getAntiDismantle(), "normal", "abnormal"))
        status.setShielded(BannerUtils.toBinaryStatus(source.getShieldedStatus(), "shielded", "normal"))
        status.setBypassed(BannerUtils.toBinaryStatus(source.getBypassStatus(), "bypassed", "normal"))
        status.setAlarm(BannerUtils.toBinaryStatus(source.getAlarmStatus(), "alarm", "normal"))
        // Arm status pairs "armed" with "armFailed" rather than "normal".
        status.setArmed(BannerUtils.toBinaryStatus(source.getArmStatus(), "armed", "armFailed"))
        status.setPowerSupplySource(source.getPowerSupplySource())
        status.setBatteryType(source.getBatteryType())
        status.setCharge(source.getBatteryStatus())
        status.setChargeValue(source.getBatteryValue())
        status.setSignal(source.getSignalIntensityValue())
        status.setTemperature(source.getTemperatureValue())
        status.setHumidity(source.getHumidityValue())
        status.setHealthStatus(source.getHealthStatus())
        // Each detector may be absent, in which case null is passed on.
        status.setWaterDetectorAlarm(source.getWaterLeakDetector()?.getWaterDetectedAlarm())
        status.setSmokeDetectedExceed(source.getSmokeDetector()?.getSmokeDetectedAlarm())
        status.setTemperatureExceed(source.getTemperatureDetector()?.getTemperatureDetectedAlarm())
        // Open status is set here and again inside the nested magnet shock object.
        status.setMagnetOpenStatus(BannerUtils.toMagnetStatus(source.getMagnetShockDetector()?.getMagnetOpenStatus()))

        val detector: ZoneStatus.MagnetShockDetector? = source.getMagnetShockDetector()
        var mscs: MagnetShockCurrentStatus? = null

        // The nested status exists only when a magnet shock detector is present; otherwise null is
        // stored.
        if (detector != null) {
            mscs = MagnetShockCurrentStatus()
            mscs.setMagnetOpenStatus(BannerUtils.toMagnetStatus(detector.getMagnetOpenStatus()))
            mscs.setMagnetShockStatus(BannerUtils.toMagnetStatus(detector.getMagnetShockStatus()))
            mscs.setMagnetTiltStatus(BannerUtils.toMagnetStatus(detector.getMagnetTiltStatus()))
        }

        status.setMagnetShockCurrentStatus(mscs)
        status.setPirCamConnected(
            BannerUtils.toBinaryStatus(source.getTripleTechnologyPirDetector()?.getPircamConnected(), "connected", "notConnected")
        )
        result.Zone = status
        return result
    }
}
