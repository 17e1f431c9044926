/*
 * Builds a log message only when invoked: the Helpers.appendCoreHash output for the core with the
 * surfaceDestroyed label, then the callback's playId.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class SurfaceHolderDestroyedMessage(
    private val playCore: PlayCore,
    private val callback: PlayCore.SurfaceHolderCallback
) : () -> String? {

    override fun invoke(): String? {
        return buildString {
            Helpers.appendCoreHash(playCore, this, " surfaceDestroyed ")
            append(callback.playId)
        }
    }
}
