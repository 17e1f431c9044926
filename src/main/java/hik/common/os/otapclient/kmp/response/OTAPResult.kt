/*
 * Models an operation outcome as either Success, with data that may be null, or Error, with a code
 * and optional message and data.
 */
package hik.common.os.otapclient.kmp.response

@Deprecated(
    message = "使用Kotlin原生Result替换",
    level = DeprecationLevel.WARNING
)
sealed class OTAPResult<out T> {
    data class Success<out T>(val data: T?) : OTAPResult<T>()
    data class Error<out T>(val code: String, val message: String = "", val data: T? = null) :
        OTAPResult<T>()

    fun isError() = this is Error
    fun isSuccess() = this is Success
}
