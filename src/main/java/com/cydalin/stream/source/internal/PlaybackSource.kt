package com.cydalin.stream.source.internal

/**
 * A recorded span that is played back, from [startTime] to [stopTime] (milliseconds).
 */
abstract class PlaybackSource : PlaySource() {
    var startTime: Long = 0L

    var stopTime: Long = 0L
}
