package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
class ZoneBasicStatus : ShadowBasicStatus {

    /**
     * Each null default makes its field optional, so a payload that omits it decodes to null
     * instead of failing.
     */
    @Serializable
    data class WaterLeakDetectorDTO(
        /**
         * the water leak alarm status
         */
        val waterDetectedAlarm: String? = null,
    )

    @Serializable
    data class TemperatureDetectorDTO(
        /**
         * the temperature alarm status
         */
        val temperatureDetectedAlarm: String? = null,
    )

    @Serializable
    data class TripleTechnologyPirDetectorDTO(
        /**
         * the PIR camera connection status
         */
        val pircamConnected: String? = null,
    )

}
