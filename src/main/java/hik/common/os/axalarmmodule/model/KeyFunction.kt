package hik.common.os.axalarmmodule.model

/**
 * 遥控器/键盘的一个功能键：键号与所配置的功能
 */
class KeyFunction(
    var keyId: Int? = null,
    var function: String? = null,
)
