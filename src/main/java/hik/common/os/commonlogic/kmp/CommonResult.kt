/*
 * An operation's outcome is either Success with optional data or Error with a CommonException and
 * optional partial data. Each accessor branches on which subclass the instance is, and getOrThrow
 * returns null for a Success whose data is null.
 */
package hik.common.os.commonlogic.kmp

sealed class CommonResult<out T>(open val data: T?) {
    data class Success<T>(override val data: T?) : CommonResult<T>(data)
    data class Error<T>(override val data: T?, val exception: CommonException) : CommonResult<T>(data)

    val isSuccess: Boolean get() = this is Success
    val isError: Boolean get() = this is Error

    fun getOrNull(): T? = (this as? Success)?.data
    @Throws(CommonException::class)
    fun getOrThrow(): T? = when (this) {
        is Success -> this.data
        is Error -> throw this.exception
    }
    fun exceptionOrNull(): CommonException? = (this as? Error)?.exception
    /**
     * Unlike getOrNull, an Error can still yield a value through the block, and the data stored in
     * the Error is ignored.
     */
    fun getOrElse(block: (CommonException) -> @UnsafeVariance T?): T? = when (this) {
        is Success -> this.data
        is Error -> block(this.exception)
    }

    companion object {
        fun <T> success(data: T?): CommonResult<T> = Success(data)
        fun <T> error(exception: CommonException, data: T? = null): CommonResult<T> = Error(data, exception)
    }
}
