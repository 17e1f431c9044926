/*
 * Wraps the end callback so the flow's onCompletion can invoke it.
 */
package hik.business.os.convergence.component.utils.countdown

/**
 * Flow 倒计时结束
 */
internal class CountdownEnd(private val end: () -> Unit) {
    /**
     * End
     */
    suspend fun run() {
        end()
    }
}
