package com.cydalin.debug.streamevent

import com.cydalin.common.GlobalHolder
import com.cydalin.common.QueueScopeHelper
import com.cydalin.debug.streamevent.model.PlaybackEvent
import com.cydalin.stream.source.CloudStoragePlaybackSource
import com.cydalin.stream.source.LocalFilePlaybackSource
import com.cydalin.stream.source.LocalPlaybackSource
import com.cydalin.stream.source.UrlPlaybackSource
import com.cydalin.stream.source.internal.PlaybackExSource
import com.cydalin.stream.source.internal.PlaybackSource

/**
 * The playback session's event: the kind of records (by the source) and their span.
 */
class PlaybackCoreEventRecorder(source: PlaybackSource, userId: String?) : PlayCoreEventRecorder(
    source,
    userId,
    {
        PlaybackEvent(
            source.deviceSerial ?: "",
            source.channelNo,
            userId,
            playbackTypeOf(source),
            source.startTime,
            source.stopTime
        )
    },
    threadPool
) {

    override val event: PlaybackEvent
        get() = super.event as PlaybackEvent

    companion object {
        /**
         * One queue for all playback recorders, so each row's writes run in the order queued.
         */
        private val threadPool = QueueScopeHelper(GlobalHolder.ioScope)

        /**
         * The list's playback kinds: device records by protocol (1 new, 2 old, 0 while the
         * source leaves it to the device), 3 cloud storage, 5 local file, 7 URL.
         */
        private fun playbackTypeOf(source: PlaybackSource): Int = when (source) {
            is LocalPlaybackSource -> when ((source as PlaybackExSource).newProtocol) {
                true -> 1
                false -> 2
                null -> 0
            }
            is CloudStoragePlaybackSource -> 3
            is LocalFilePlaybackSource -> 5
            is UrlPlaybackSource -> 7
            else -> 0
        }
    }
}
