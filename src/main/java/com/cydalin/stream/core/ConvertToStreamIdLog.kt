/*
 * Builds the message that a displayId has no mapped streamId; displayId is appended through its
 * string form, between the fixed prefix and suffix.
 */
package com.cydalin.stream.core

import com.ez.player.EZMediaPlayer

internal class ConvertToStreamIdLog(private val displayId: EZMediaPlayer.PlayerDisplayId) :
    () -> String? {
    override fun invoke(): String? {
        return buildString {
            append("convertToStreamId displayId=")
            append(displayId)
            append(" no mapped streamId")
        }
    }
}
