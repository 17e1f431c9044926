/*
 * Asks the device for a capture; a non-null reply that is not a ByteArray throws at the cast.
 */
package hik.business.os.convergence.manager.arpanel

internal suspend fun captureResult(deviceSerial: String): ByteArray? {
    return ARSwitherCallback.sendAndAwait(
        "action" to "capture",
        "deviceSerial" to deviceSerial,
    ) as ByteArray?
}
