package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

// Linkage parameters. FunctionButtonItemDto holds the panic and medical mute flags
// of a function button; InputInfoDto holds the identifying fields of an input.
@Serializable
data class LinkageParamDto(
    val FunctionButton: FunctionButtonDto? = null,
    val Input: InputDto? = null,
) {
    /**
     * Each flag defaults to null, so an absent key decodes as null, not false.
     */
    @Serializable
    data class FunctionButtonItemDto(
        // 紧急报警静音
        val mutePanicAlarm: Boolean? = null,
        // 医疗报警静音
        val muteMedicalAlarm: Boolean? = null,
    )

    /**
     * Property names are the serialized keys as written, including uppercase ID; absent keys stay
     * null.
     */
    @Serializable
    data class InputInfoDto(
        // 输入号
        val ID: Int? = null,
        // 输入名称
        val name: String? = null,
        // IO 开启状态
        val enabled: Boolean? = null,
        // 输入类型
        val inputMode: String? = null,
        // 输入所属防区 ID
        val inputZoneID: Int? = null
    )
}
