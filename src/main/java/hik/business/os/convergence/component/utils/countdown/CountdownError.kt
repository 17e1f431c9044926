package hik.business.os.convergence.component.utils.countdown

/**
 * Flow 倒计时错误
 *
 */
internal class CountdownError {
    /**
     * Error
     *
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun run(throwable: Throwable) {
        // Errors are ignored
    }
}
