/*
 * Distinguishes user actions from time-consuming events when logging.
 */
package hik.common.os.eventstatistics.kmp.param

/**
 * 事件类型
 */
enum class EZEventType {
    USER_ACTION,
    TIME_CONSUME
}
