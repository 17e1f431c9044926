package com.cydalin.stream.source.internal

/**
 * A device playback that may be forced onto the new (true) or the old (false) playback
 * protocol; null leaves the choice to the device.
 */
interface PlaybackExSource {
    val newProtocol: Boolean?
}
