package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload without soundPromptParam still decodes; with
 * kotlinx.serialization's default settings, null-valued fields equal their defaults and are left
 * out when encoding.
 */
@Serializable
data class LinkageParamDto(

    val soundPromptParam: SoundPromptParamDto? = null
) {
    /**
     * 音效
     *
     * @property functionSound 提示音
     * @property functionButtonItem 提示音功能选项 {@link FunctionButtonItemDto}
     * @property buttonSound 按键音
     * @property alarmSound 报警提示音
     * @property remoteArmAndDisarm 远程布撤防成功提示音
     * @property armingAndDisarming 报警进入布防提示音
     */
    @Serializable
    data class SoundPromptParamDto(
        /* 功能提示音 false：关 true 开 */
        val functionSound: Boolean? = null,

        /* 提示音功能项 */
        val functionButtonItem: FunctionButtonItemDto? = null,

        /* 按键音 false：关 true 开 */
        val buttonSound: Boolean? = null,

        /* 报警提示音 false：关 true 开 */
        val alarmSound: Boolean? = null,

        /* 远程布撤防成功提示音 false：关 true 开 */
        val remoteArmAndDisarm: Boolean? = null,

        /* 报警进入布防提示音 false：关 true 开 */
        val armingAndDisarming: Boolean? = null

    )
}
