/*
 * Names the two log categories, each carrying its directory name.
 */
package hik.common.os.usersubmitlog.type

enum class LogType(val dirName : String) {
    // 其它日志
    OTHER("other"),
    // 终端日志
    DEVICE_LOG("deviceLog")
}
