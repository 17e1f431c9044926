/*
 * Builds the onSurfaceTextureSizeChanged log text. After the Helpers core hash prefix come the
 * listener's play id, width and height, separated by spaces. For example, play id 3 at 1920×1080
 * ends in "3 1920 1080".
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class SurfaceTextureSizeLog(
    private val core: PlayCore,
    private val listener: PlayCore.SurfaceTextureListener,
    private val width: Int,
    private val height: Int
) : Function0<String?> {

    override fun invoke(): String? {
        val builder = StringBuilder()
        Helpers.appendCoreHash(core, builder, " onSurfaceTextureSizeChanged ")
        builder.append(listener.playId).append(' ')
            .append(width).append(' ')
            .append(height)
        return builder.toString()
    }
}
