package hik.common.os.otapclient

/**
 * Result callback: onSuccess carries the parsed value, onFailed the exception raised while
 * handling the request.
 */
interface RequestResult<T> {

    /**
     * 业务处理发生异常
     *
     * @param t 异常
     */
    fun onFailed(t: Throwable)

    /**
     * 业务处理成功
     *
     * @param t 返回值
     */
    fun onSuccess(t: T)
}
