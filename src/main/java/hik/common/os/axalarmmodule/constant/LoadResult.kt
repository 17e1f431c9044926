package hik.common.os.axalarmmodule.constant

/**
 * version defaults to the creation time in milliseconds, so two results with equal data still
 * compare unequal.
 */
sealed interface LoadResult<out T> {
    /**
     * 加载中
     */
    data object Loading : LoadResult<Nothing>

    /**
     * 加载成功
     * @param data 数据
     * @param version 版本号
     */
    data class Success<out T>(val data: T, val version: Long = System.currentTimeMillis()) :
        LoadResult<T>

    /**
     * 加载失败
     * @param error 错误信息
     * @param version 版本号
     */
    data class Error(val error: Throwable? = null, val version: Long = System.currentTimeMillis()) :
        LoadResult<Nothing>
}
