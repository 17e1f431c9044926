/*
 * Pairs each arm or disarm action with its lowercase request string.
 */
package hik.common.os.axalarmmodule.constant

/**
 * 布撤防方式：value 为请求中的布防类型
 */
enum class ArmWay(val value: String) {
    AWAY("away"),
    STAY("stay"),
    DISARM("disarm")
}
