/*
 * Base for live-view streams that report the quality given at construction as their streamQuality.
 */
package hik.common.os.playersdk.stream.frame.stream

abstract class LiveViewStream(
    private val quality: Int,
    timeoutSec: Int,
    secretKey: String?
) : Stream(timeoutSec, secretKey) {
    override val streamQuality: Int
        get() = quality
}
