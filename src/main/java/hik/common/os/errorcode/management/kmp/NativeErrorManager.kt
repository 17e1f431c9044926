/*
 * Bridges to the singleton hik.common.os.errorcode.management.ErrorManager. It passes code and
 * attachment between that package's ErrorEntity and this kmp ErrorEntity in both directions, so
 * each read of the last error builds a new kmp object.
 */
package hik.common.os.errorcode.management.kmp

/**
 * 错误管理类
 * 针对于Android用户侧
 */
object NativeErrorManager {

    fun getErrorString(code: String): String{
        return hik.common.os.errorcode.management.ErrorManager.getInstance().getErrorString(code)
    }

    fun getLastError(): ErrorEntity? {
        val errorEntity = hik.common.os.errorcode.management.ErrorManager.getInstance().getLastError()
        return if (errorEntity != null) {
            ErrorEntity(errorEntity.code, errorEntity.attachment)
        } else {
            null
        }
    }

    fun setLastError(errorEntity: ErrorEntity?) {
        errorEntity?.let {
            hik.common.os.errorcode.management.ErrorManager.getInstance().setLastError(
                hik.common.os.errorcode.management.ErrorEntity(
                    it.code,
                    it.attachment
                )
            )
            // Returning here skips the reset below, so only a null argument clears the stored
            // error.
            return
        }
        hik.common.os.errorcode.management.ErrorManager.getInstance().setLastError(null)
    }
}
