/*
 * Logs a player change: Helpers.appendCoreHash output with " ezMediaPlayer set ", then the earlier
 * player hash code and core.playerHashCode as read at invoke time.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class EzMediaPlayerSetLog(
    private val core: PlayCore,
    private val prePlayerHashCode: Int
) : () -> String? {
    override fun invoke(): String? {
        return buildString {
            Helpers.appendCoreHash(core, this, " ezMediaPlayer set ")
            append(prePlayerHashCode)
            append(' ')
            append(core.playerHashCode)
        }
    }
}
