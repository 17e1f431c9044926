/*
 * Gives each PIN code check kind an integer code; unknown is -1.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.model

/**
 * 配置点检
 *
 */
enum class PinCodeCheckTypeEnum(val type: Int) {
    UNKNOWN(-1), //未知
    AUTO_UPGRADE(0)//自动升级
}
