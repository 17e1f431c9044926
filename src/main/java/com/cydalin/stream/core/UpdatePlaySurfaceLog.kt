/*
 * Formats the debug line for a surface update: player hash, device serial, channel, play id,
 * stored and incoming surfaces, then the new width and height.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class UpdatePlaySurfaceLog(
    private val core: PlayCore,
    private val playId: Int,
    private val inSurface: Any?,
    private val width: Int,
    private val height: Int
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder()
        Helpers.appendCoreHash(core, builder, " playSurface player=")
        builder.append(core.playerHashCode)
        builder.append(" update ")
        Helpers.appendDeviceSerial(core, builder, '-')
        // The stored surface is read from core.playSurfaces when the line is built, and prints as
        // null when none is registered for playId.
        return builder
            .append(core.channelNo).append(' ')
            .append(playId).append(' ')
            .append(core.playSurfaces[playId]?.rawSurface).append(' ')
            .append(inSurface).append(' ')
            .append(width).append(' ')
            .append(height).toString()
    }
}
