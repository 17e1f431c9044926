package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields default to null, so payloads missing these keys still decode.
 */
@Serializable
data class LinkageParamDto(
    /**
     * 预置点联动参数
     */
    var MiveTroParam: MiveTroParamDto? = null,

) {
    /**
     * 布撤防提示音指示灯配置
     *
     */
    @Serializable
    data class ArmAndDisarmIndicatorCfgDto(
        @SerialName("LEDEnabled")
        val lEDEnabled: Boolean? = null,
        val buzzerEnabled: Boolean? = null
    ) {

    }
    /**
     * Property names are used unchanged as the serialized keys.
     */
    @Serializable
    data class CombKeyDto(
        val combKey: Int? = null,
        val combFunction: String? = null

    ) {

    }

}
