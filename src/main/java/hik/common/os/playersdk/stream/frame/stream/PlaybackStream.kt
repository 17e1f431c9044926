/*
 * Base for playback streams that have a fixed quality and a start and end time; subclasses
 * implement pause, resume and rate change, each returning a Boolean.
 */
package hik.common.os.playersdk.stream.frame.stream

import hik.common.os.playersdk.Type

import java.util.Calendar

abstract class PlaybackStream(
    private val quality: Int,
    val startTime: Calendar,
    val endTime: Calendar, timeoutSec: Int, secretKey: String?
) : Stream(timeoutSec, secretKey) {
    override val streamQuality: Int
        get() = quality
    abstract fun pause(): Boolean
    abstract fun resume(): Boolean
    abstract fun changeRate(@Type.PlaybackSpeed speed: Int): Boolean
}
