package com.cydalin.stream.source

import com.cydalin.stream.source.internal.StopTimeFromSourcePlaybackSource

/**
 * The playback of a media address (an http address is played by the system player).
 */
class UrlPlaybackSource(val url: String) : StopTimeFromSourcePlaybackSource() {

    override val deviceSerial: String?
        get() = null

    override val channelNo: Int
        get() = 0
}
