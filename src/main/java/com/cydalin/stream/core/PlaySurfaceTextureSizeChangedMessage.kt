/*
 * Builds a log message only when invoked: the Helpers.appendCoreHash output with the
 * onPlaySurfaceTextureSizeChanged label, then playId, width and height separated by spaces. Width
 * and height are fixed at construction.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class PlaySurfaceTextureSizeChangedMessage(
    private val playCore: PlayCore,
    private val listener: PlayCore.PlaySurfaceTextureListener,
    private val width: Int,
    private val height: Int
) : () -> String? {

    override fun invoke(): String? {
        return buildString {
            Helpers.appendCoreHash(playCore, this, " onPlaySurfaceTextureSizeChanged ")
            append(listener.playId)
            append(' ')
            append(width)
            append(' ')
            append(height)
        }
    }
}
