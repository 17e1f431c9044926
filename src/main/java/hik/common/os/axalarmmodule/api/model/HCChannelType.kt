package hik.common.os.axalarmmodule.api.model

/**
 * 应用渠道：AlarmModuleService.getHCChannelType 返回当前应用所属渠道，无渠道时为 null
 */
enum class HCChannelType {
    NEXECUR
}
