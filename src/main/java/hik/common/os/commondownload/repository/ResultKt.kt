/*
 * Chainable helpers for Result. onSuccess and onError run a side effect and return the same
 * instance. map and flatmap transform only a Success and pass an Error through unchanged.
 */
@file:JvmName("ResultKt")

package hik.common.os.commondownload.repository

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) {
        action(this.data)
    }
    return this
}

inline fun <T> Result<T>.onError(action: (Result.Error) -> Unit): Result<T> {
    if (this is Result.Error) {
        action(this)
    }
    return this
}

inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> {
    return when (this) {
        is Result.Success -> Result.Success(transform(data))
        is Result.Error -> this
    }
}

inline fun <T> Result<T>.isSuccess() = this is Result.Success

/**
 * Unlike map, the transform may itself return Error, which then replaces the Success.
 */
inline fun <T, R> Result<T>.flatmap(transform: (T) -> Result<R>): Result<R> {
    return when (this) {
        is Result.Success -> transform(this.data)
        is Result.Error -> this
    }
}
