/*
 * Builds a log message only when invoked: the Helpers.appendCoreHash output with the
 * surfaceChanged label, then the callback's playId, width and height separated by spaces.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class SurfaceHolderChangedMessage(
    private val playCore: PlayCore,
    private val callback: PlayCore.SurfaceHolderCallback,
    private val width: Int,
    private val height: Int
) : () -> String? {

    override fun invoke(): String? {
        return buildString {
            Helpers.appendCoreHash(playCore, this, " surfaceChanged ")
            append(callback.playId)
            append(' ')
            append(width)
            append(' ')
            append(height)
        }
    }
}
