package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
class ZoneBasicStatus : ShadowBasicStatus {

    /**
     * Every field defaults to null: a missing key leaves its field null.
     */
    @Serializable
    data class ElectronicFenceDetector(
        /** 电子围栏当前电压
         */
        val currentVoltage: Float? = null,
        /** 电子围栏是否运行在瞬态高压
         */
        val isHighVoltageTime: Boolean? = null,
        /** 电子围栏线路状态
         */
        val cableStatus: String? = null
    )
}
