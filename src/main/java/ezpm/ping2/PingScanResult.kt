/*
 * One probe outcome; reachable only when round-trip time exceeds zero.
 */
package ezpm.ping2

data class PingScanResult(
    val rttMs: Float = -1f,
    val timedOut: Boolean = false,
    val reason: String,
    val source: String,
) {
    val isReachable: Boolean get() = rttMs > 0f
}
