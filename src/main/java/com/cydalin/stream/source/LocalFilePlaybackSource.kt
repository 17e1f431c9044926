package com.cydalin.stream.source

import com.cydalin.stream.source.internal.StopTimeFromSourcePlaybackSource

/**
 * The playback of a file on the phone. With auto detection on, the player works out the file's
 * type itself.
 */
class LocalFilePlaybackSource(val filePath: String) : StopTimeFromSourcePlaybackSource() {

    override val deviceSerial: String?
        get() = null

    override val channelNo: Int
        get() = 0

    var autoDetectFileTypeEnabled = false
        private set

    fun setAutoDetectFileType(enable: Boolean) {
        autoDetectFileTypeEnabled = enable
    }
}
