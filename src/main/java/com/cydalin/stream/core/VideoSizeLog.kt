/*
 * Builds the video_size_changed log text when invoked, from the core hash label then the stream
 * id, width and height separated by spaces; stream 1 at 1920 by 1080 gives "1 1920 1080" after the
 * label.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class VideoSizeLog(private val core: PlayCore, private val streamId: Int, private val width: Int, private val height: Int) : () -> String {

    override fun invoke() = buildString {
        Helpers.appendCoreHash(core, this, " video_size_changed ")
        append(streamId)
        append(' ')
        append(width)
        append(' ')
        append(height)
    }
}
