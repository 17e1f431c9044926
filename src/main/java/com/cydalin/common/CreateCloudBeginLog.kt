package com.cydalin.common

import com.cydalin.stream.source.internal.CloudPlaybackSource

/**
 * Used as a Function0, so the message text is built only when invoke runs.
 */
internal class CreateCloudBeginLog(private val source: CloudPlaybackSource) : Function0<String> {
    override fun invoke(): String {
        return "createCloud begin ${source.deviceSerial}-${source.channelNo}"
    }
}
