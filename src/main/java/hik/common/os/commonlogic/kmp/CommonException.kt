/*
 * An exception that carries a string code and optional data alongside its message and cause.
 */
package hik.common.os.commonlogic.kmp

class CommonException(
    val code: String,
    message: String?,
    val data: Any? = null,
    cause: Throwable? = null
) : Exception(message, cause)
