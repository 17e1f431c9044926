/*
 * Builds a log message only when invoked: the Helpers.appendCoreHash output with the
 * onSurfaceTextureAvailable label, then the listener's playId, width and height separated by
 * spaces.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class SurfaceTextureAvailableMessage(
    private val playCore: PlayCore,
    private val listener: PlayCore.SurfaceTextureListener,
    private val width: Int,
    private val height: Int
) : () -> String? {

    override fun invoke(): String? {
        return buildString {
            Helpers.appendCoreHash(playCore, this, " onSurfaceTextureAvailable ")
            append(listener.playId)
            append(' ')
            append(width)
            append(' ')
            append(height)
        }
    }
}
