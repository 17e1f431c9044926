/*
 * A sealed outcome type: Success carries the data and Failure carries the thrown error.
 */
package hik.common.os.axalarmmodule.share.data

/**
 * 分享权限页请求的结果：成功时带数据，失败时带异常
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Because T is declared out, one Failure of type Result<Nothing> can stand for a Result of any
     * T.
     */
    data class Failure(val error: Throwable) : Result<Nothing>()
}
