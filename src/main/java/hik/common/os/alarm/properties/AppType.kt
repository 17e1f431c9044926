package hik.common.os.alarm.properties

/**
 * 当前运行的 app 类型
 */
internal enum class AppType {
    /**
     * Every derived flag in PlatformProperties switches on these three values.
     */
    HPP, HC_P, HC_T
}
