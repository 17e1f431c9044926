/*
 * Holds one alarm-host zone's status snapshot as a tree of immutable data classes. Each
 * detector-specific attribute group is nested inside ZoneStatus. @Keep stops code shrinking from
 * removing or renaming these classes and their fields.
 */
package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Every field except zoneID is nullable, so only the zone ID is required. Any other value may be
 * missing and is then null. States are strings and readings such as battery, humidity, signal and
 * temperature are Int values. Each detector group is a nested object that can itself be null.
 */
@NoArg
@Keep
data class ZoneStatus(
        //总报警
        val alarmStatus: String?,
        //防拆报警状态
        val antiDismantle: String?,
        // 安防状态
        val armStatus: String?,
        //电量状态
        val batteryStatus: String?,
        //电池类型
        val batteryType: String?,
        //电量
        val batteryValue: Int?,
        //旁路状态
        val bypassStatus: String?,
        //总故障
        val faultStatus: String?,
        val healthStatus: String?,
        //心跳状态
        val heartbeatStatus: String?,
        //湿度值
        val humidityValue: Int?,
        //磁感探测器属性
        val magnetShockDetector: MagnetShockDetector?,
        //在线状态
        val onlineStatus: String?,
        //电源供电
        val powerSupplySource: String?,
        //防区隔离状态
        val shieldedStatus: String?,
        //信号强度
        val signalIntensityValue: Int?,
        //烟感探测器属性
        val smokeDetector: SmokeDetector?,
        //温感探测器属性
        val temperatureDetector: TemperatureDetector?,
        //温度值
        val temperatureValue: Int?,
        //探测器触发状态
        val triggerStatus: String?,
        //三技术 pir探测器属性
        val tripleTechnologyPirDetector: TripleTechnologyPirDetector?,
        //视频通道ID
        val videoChannelID: Int?,
        //漏水探测器属性
        val waterLeakDetector: WaterLeakDetector?,
        val zoneID: Int
) {
    /**
     *  Pir 探测器的一些独自特性
     */
    @NoArg
    @Keep
    data class TripleTechnologyPirDetector(
            //  视频联动
            val pircamConnected: String?
    )

    /**
     * Carries only the temperature alarm state, apart from the numeric temperatureValue reading on
     * ZoneStatus.
     */
    @NoArg
    @Keep
    data class TemperatureDetector(
            //  温度报警状态
            val temperatureDetectedAlarm: String?
    )

    /**
     * Carries only the water-leak alarm state, which may be null.
     */
    @NoArg
    @Keep
    data class WaterLeakDetector(
            //  漏水报警状态
            val waterDetectedAlarm: String?
    )

    /**
     * Carries only the smoke alarm state, which may be null.
     */
    @NoArg
    @Keep
    data class SmokeDetector(
            //  烟雾报警状态
            val smokeDetectedAlarm: String?
    )

    /**
     * Open, shock and tilt states are separate nullable strings, so any of them may be null on its
     * own.
     */
    @NoArg
    @Keep
    data class MagnetShockDetector(
            //  磁感开关状态
            val magnetOpenStatus: String?,
            //  磁感震动状态
            val magnetShockStatus: String?,
            //  磁感倾斜状态
            val magnetTiltStatus: String?
    )
}
