package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 探测器报警输入配置
 */
@Serializable
data class DetectorInputParam(
    /** 报警输入列表 */
    val inputList: List<InputListDTO>? = null
) {
    /**
     * 自定义脉冲参数
     */
    @Serializable
    data class CustomParamDTO(
        /** 脉冲数量 */
        val pulseNum: Int? = null,
        /** 超时时间 */
        val timeout: Int? = null
    )

    /**
     * 单个报警输入配置（一条 detector input）
     */
    @Serializable
    data class InputListDTO(
        /** 报警输入ID */
        @SerialName("ID")
        val id: Int? = null,
        /** 报警输入名称 */
        val name: String? = null,
        /** 是否启用该报警输入 */
        val enabled: Boolean? = null,
        /** 报警输入模式 */
        val inputMode: String? = null,
        /** 自定义参数 */
        val customParam: CustomParamDTO? = null,
        /** 该报警输入所属防区ID */
        val inputZoneID: Int? = null
    )
}
