/*
 * Gets and sets the last error through NativeErrorManager and resolves message text. A null entity
 * or ERROR_COMMON_ERROR_UNSHOW gives an empty string.
 */
package hik.common.os.errorcode.management.kmp

/**
 * 错误管理类， 用来获取最近的一个错误错误提示信息
 */
object ErrorManager {

    fun getErrorString(code: String): String{
        if (code == CustomError.ERROR_COMMON_ERROR_UNSHOW) {
            return ""
        }
        return NativeErrorManager.getErrorString(code)
    }

    val lastErrorMessage: String
        get() = getErrorString(lastError)

    var lastError: ErrorEntity?
        get() = NativeErrorManager.getLastError()
        set(errorEntity) {
            NativeErrorManager.setLastError(errorEntity)
        }

    fun getErrorString(errorEntity: ErrorEntity?): String {
        return if (errorEntity == null) {
            ""
        } else getErrorString(errorEntity.code)

    }

}
