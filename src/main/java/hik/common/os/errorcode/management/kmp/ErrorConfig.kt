package hik.common.os.errorcode.management.kmp

/**
 * 错误管理配置类
 */
class ErrorConfig(
    val convert: Boolean = true
)
