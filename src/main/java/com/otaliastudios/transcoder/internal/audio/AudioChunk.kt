package com.otaliastudios.transcoder.internal.audio

import java.nio.ShortBuffer

/**
 * A chunk to be written.
 *
 * @property buffer The actual buffer slice. Can be empty to notify about EOS.
 * @property timeUs The buffer timestamp.
 * @property timeStretch The stretch factor.
 * @property release The method to call when we are done with this audio chunk.
 */
data class AudioChunk(
    val buffer: ShortBuffer,
    val timeUs: Long,
    val timeStretch: Double,
    val release: () -> Unit
) {
    override fun toString(): String =
        "Chunk(buffer=$buffer, timeUs=$timeUs, timeStretch=$timeStretch, release=$release)"

    companion object {
        /**
         * Shared end-of-stream marker: the buffer has zero capacity, the timestamp and stretch are
         * zero, and release does nothing.
         */
        val EMPTY = AudioChunk(ShortBuffer.allocate(0), 0L, 0.0, { })
    }
}
