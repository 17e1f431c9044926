/*
 * Pairs loaded image bytes with their creation time, valid for 30 seconds.
 */
package hik.common.os.deviceconfigwebview.cache

internal class OblatixImageCache(val value: ByteArray, val time: Long = System.currentTimeMillis()) {
    fun isValid(): Boolean {
        return System.currentTimeMillis() - time < 30_000
    }
}
