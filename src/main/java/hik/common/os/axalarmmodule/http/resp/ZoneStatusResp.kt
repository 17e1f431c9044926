/*
 * Extends the common status with alarm, masking and health fields, plus one nested object per
 * detector kind holding that kind's extra status. magnetOpenStatus appears both at the top level
 * and inside MagnetShockDetector, and the two are parsed independently.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 防区(探测器)状态：外设通用状态之外，带报警/遮挡/视频复核状态与各类探测器的附加状态
 */
class ZoneStatusResp : BaseExtDevStatusResp() {
    var alarmStatus: String? = null
    var maskingStatus: String? = null
    var healthStatus: String? = null
    var humidityValue: Double? = null
    var chanDetectResult: String? = null
    var videoRecheckStatus: String? = null
    var magnetOpenStatus: String? = null
    var magnetShockDetector: MagnetShockDetector? = null
    var waterLeakDetector: WaterLeakDetector? = null
    var tripleTechnologyPirDetector: TripleTechnologyPirDetectorDTO? = null
    var pircam180Detector: Pircam180Detector? = null
    var wiredPircamDetector: WiredPircamDetector? = null

    class MagnetShockDetector {
        var magnetOpenStatus: String? = null
    }

    class WaterLeakDetector {
        var waterDetectedAlarm: String? = null
    }

    class TripleTechnologyPirDetectorDTO {
        var pircamConnected: String? = null
    }

    class Pircam180Detector {
        var pircamConnected: String? = null
    }

    /**
     * Unlike the other nested objects, this one holds numbers: a bus number and an input voltage.
     */
    class WiredPircamDetector {
        var busNum: Int? = null
        var inputVoltage: Int? = null
    }
}
