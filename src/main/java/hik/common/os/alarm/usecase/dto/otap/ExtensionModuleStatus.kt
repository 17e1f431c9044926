package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 扩展模块状态信息
 */
@Serializable
data class ExtensionModuleStatus(

    override val onlineStatus: String?,

    override val openStatus: String?,

    override val heartbeatStatus: String?,

    override val antiDismantle: String?,

    override val paramStatus: String?,

    override val powerSupplySource: String?,

    override val batteryType: String?,

    override val batteryStatus: String?,

    override val batteryChargeStatus: String?,

    override val batteryValue: Int?,

    override val signalIntensityValue: Int?,

    override val signalIntensityLevel: Int?,

    override val temperatureValue: Int?,

    override val temperatureStatus: String?,

    override val faultNum: Int?,

    override val isViaRepeater: Boolean?,

    override val busNum: Int?,

    override val inputVoltage: Int?,

    override val repeaterName: String?,

    override val batteryOnlineStatus: String?,

    override val addedStatus: String?,

    override val addedFailedReason: String?,

    override val needUpdateReason: String?,

    override val disableUpdateReason: List<String>?,

    override val backlightStatus: String?,

    override val rs485DIPAddr: Int?,

    override val class24Status: String?,

    /**
     * R3电台噪声信息
     */
    @SerialName("R3NoiseInfo")
    val r3NoiseInfo: NoiseInfoDTO?,

    /**
     * RX电台噪声信息
     */
    @SerialName("RXNoiseInfo")
    val rXNoiseInfo: NoiseInfoDTO?,


    ) : ShadowBasicStatus {
    /**
     * 扩展模块-噪声信息
     */
    @Serializable
    data class NoiseInfoDTO(
        /**
         * 实时平均噪声
         */
        val averageNoise: Int?,
        /**
         * 基准噪声
         */
        val allowedNoise: Int?,
    )
}
