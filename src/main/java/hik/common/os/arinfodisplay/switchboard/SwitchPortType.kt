package hik.common.os.arinfodisplay.switchboard

/**
 * 交换机端口类型
 *
 */
enum class SwitchPortType {
    /**
     * 电口
     */
    Electrical,

    /**
     * 光口
     */
    Optical
}
