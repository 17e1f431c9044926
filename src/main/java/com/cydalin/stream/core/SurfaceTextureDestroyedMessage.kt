/*
 * Builds a log message only when invoked: the Helpers.appendCoreHash output with the
 * onSurfaceTextureDestroyed label, then the listener's playId.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class SurfaceTextureDestroyedMessage(
    private val playCore: PlayCore,
    private val listener: PlayCore.SurfaceTextureListener
) : () -> String? {

    override fun invoke(): String? {
        return buildString {
            Helpers.appendCoreHash(playCore, this, " onSurfaceTextureDestroyed ")
            append(listener.playId)
        }
    }
}
