/*
 * Six logging severity levels, declared in order from All to Fatal.
 */
package hik.common.baseability.api

/**
 * 日志级别
 */
enum class LogLevel {
    All,
    Debug,
    Info,
    Warn,
    Error,
    Fatal

}
