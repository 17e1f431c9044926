package com.cydalin.stream.source.internal

/**
 * A playback whose stop time is known only once the player has read the media (a file or an
 * address): the core sets it, and [onStopTimeSet] is told.
 */
abstract class StopTimeFromSourcePlaybackSource : PlaybackSource() {
    var onStopTimeSet: ((stopTime: Long) -> Unit)? = null

    @JvmName("updateStopTime") // PlaybackSource's stopTime setter takes the JVM name setStopTime
    fun setStopTime(time: Long) {
        stopTime = time
        onStopTimeSet?.invoke(time)
    }
}
