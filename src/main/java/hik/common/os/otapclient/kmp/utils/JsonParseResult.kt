/*
 * Holds the outcome of a decode. Success carries the value; Error carries a message, an optional
 * cause and optional source text.
 */
package hik.common.os.otapclient.kmp.utils

/**
 * JSON解析结果封装类
 * 用于返回详细的解析错误信息，而不是简单的null
 */
sealed class JsonParseResult<out T> {
    data class Success<T>(val data: T) : JsonParseResult<T>()
    data class Error<T>(
        val message: String,
        val exception: Throwable? = null,
        val jsonString: String? = null
    ) : JsonParseResult<T>()
}
